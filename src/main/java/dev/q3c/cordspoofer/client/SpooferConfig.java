/*
 * Saves and restores the spoofer state as a pretty-printed JSON object in the loader's config
 * directory. load reads the file into a Data holder and pushes the enabled flag, the deltas and
 * the range into SpooferState; save takes a snapshot of the same fields and writes it back out. A
 * missing file is a silent no-op, and read or parse failures are logged and leave the state as it
 * was.
 */
package dev.q3c.cordspoofer.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Persists the spoofer to {@code config/cord-spoofer.json} so the spoofed session comes back on
 * launch: enabled flag, deltas, and randomization range.
 */
public final class SpooferConfig {
    private static final Logger LOG = LoggerFactory.getLogger("cordspoofer");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve("cord-spoofer.json");

    private SpooferConfig() {
    }

    private static final class Data {
        boolean enabled;
        double dx;
        double dy;
        double dz;
        /**
         * Stored as the enum constant's name, e.g. "FAR"; valueOf on load is case-sensitive.
         */
        String range;
    }

    public static void load() {
        if (!Files.exists(FILE)) {
            return;
        }
        try {
            Data data = GSON.fromJson(Files.readString(FILE), Data.class);
            // Gson yields null for empty file content, so an empty file counts as no saved state.
            if (data == null) {
                return;
            }
            SpooferState.setEnabled(data.enabled);
            // Fields absent from the JSON keep Java defaults, so a file with only "enabled"
            // restores deltas of 0.0.
            SpooferState.setDeltas(data.dx, data.dy, data.dz);
            if (data.range != null) {
                try {
                    SpooferState.setRange(SpooferState.RandomRange.valueOf(data.range));
                } catch (IllegalArgumentException ignored) {
                    // Unknown enum value; keep the current range.
                }
            }
        } catch (IOException | JsonSyntaxException e) {
            LOG.warn("failed to read cord-spoofer.json, using defaults", e);
        }
    }

    public static void save() {
        Data data = new Data();
        data.enabled = SpooferState.isEnabled();
        data.dx = SpooferState.dx();
        data.dy = SpooferState.dy();
        data.dz = SpooferState.dz();
        data.range = SpooferState.range().name();
        try {
            // Creating the parent first lets the first save succeed when the config directory does
            // not exist yet.
            Files.createDirectories(FILE.getParent());
            Files.writeString(FILE, GSON.toJson(data));
        } catch (IOException e) {
            LOG.warn("failed to write cord-spoofer.json", e);
        }
    }
}

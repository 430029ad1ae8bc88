package net.fabricmc.loader.api;

import java.nio.file.Path;

import net.minecraft.client.Minecraft;

/** Stand-in for Fabric Loader's API: the config directory is {@code config/} under the game's run directory. */
public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    private FabricLoader() {
    }

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Path getConfigDir() {
        return Minecraft.getInstance().gameDirectory.resolve("config");
    }
}

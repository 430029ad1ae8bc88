package dev.q3c.cordspoofer.client;

import net.fabricmc.api.ClientModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Client entrypoint. Loads persisted state, registers the open-panel keybind, and opens the panel
 * on key press. Everything else is spoofed through the mixins, keyed off {@link SpoofScope} and
 * {@link SpooferState#isEnabled()}.
 */
public final class CordSpooferClient implements ClientModInitializer {
    public static final Logger LOG = LoggerFactory.getLogger("cordspoofer");

    @Override
    public void onInitializeClient() {
        // Loads persisted state before the keybind exists, so the panel never opens over default
        // state.
        SpooferConfig.load();
        Keybinds.register();
        LOG.info("cord spoofer ready - press ] to open the panel");
    }
}

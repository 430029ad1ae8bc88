package dev.q3c.cordspoofer.client;

import com.mojang.blaze3d.platform.InputConstants;

import dev.q3c.cordspoofer.client.screen.SpooferScreen;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;
import net.minecraft.resources.Identifier;

import org.lwjgl.glfw.GLFW;

/**
 * The single key that opens the panel. Pressed in-game (never while a screen is open) it opens
 * the panel.
 */
public final class Keybinds {
    private static final KeyMapping.Category CATEGORY = KeyMapping.Category.register(Identifier.fromNamespaceAndPath("cordspoofer", "main"));

    private static KeyMapping openPanel;

    private Keybinds() {
    }

    public static KeyMapping openPanel() {
        return openPanel;
    }

    public static void register() {
        // Defaults to the right bracket key, matching the startup log message.
        openPanel = KeyMappingHelper.registerKeyMapping(new KeyMapping("key.cordspoofer.open_panel", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_RIGHT_BRACKET, CATEGORY));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Drained in a loop, so several presses queued within one tick are all consumed and
            // none carries into a later tick.
            while (openPanel.consumeClick()) {
                // Only open over gameplay; if a screen is already up, the keypress is ignored.
                if (client.screen == null) {
                    client.setScreen(new SpooferScreen(null));
                }
            }
        });
    }
}

package net.minecraft.client.gui.narration;

import net.minecraft.network.chat.Component;

/** Stand-in for Minecraft's narration output: what a widget says of itself. */
public interface NarrationElementOutput {
    /**
     * Takes no element type, unlike Minecraft's add.
     */
    void add(Component message);
}

package com.mojang.blaze3d.platform;

/** Stand-in for Minecraft's input constants: the kinds of key a mapping can be bound to. */
public final class InputConstants {
    private InputConstants() {
    }

    public enum Type {
        /**
         * Only KEYSYM here; Minecraft also has SCANCODE and MOUSE.
         */
        KEYSYM
    }
}

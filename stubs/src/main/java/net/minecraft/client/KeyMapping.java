package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

/** Stand-in for Minecraft's key mapping: counts the presses of its key until they are consumed. */
public class KeyMapping {
    private static final List<KeyMapping> ACTIVE = new ArrayList<>();

    private final int key;
    private int clickCount;

    public KeyMapping(String name, InputConstants.Type type, int key, Category category) {
        // Name, type and category are ignored here, while Minecraft keeps them for options and
        // controls.
        this.key = key;
    }

    /** Lets the mapping receive key presses, as the game does with those in its options. */
    public static void activate(KeyMapping mapping) {
        ACTIVE.add(mapping);
    }

    public static void click(int key) {
        for (KeyMapping mapping : ACTIVE) {
            if (mapping.key == key) {
                mapping.clickCount++;
            }
        }
    }

    public boolean consumeClick() {
        if (clickCount == 0) {
            return false;
        }
        clickCount--;
        return true;
    }

    /** The bound key's name: a printable key's code is its character. */
    public Component getTranslatedKeyMessage() {
        return Component.literal(String.valueOf((char) key));
    }

    public record Category(Identifier id) {
        public static Category register(Identifier id) {
            return new Category(id);
        }
    }
}

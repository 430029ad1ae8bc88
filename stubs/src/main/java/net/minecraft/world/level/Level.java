package net.minecraft.world.level;

/** Stand-in for Minecraft's world: the F3 position entry is handed one and does not read it. */
public class Level {
}

package net.minecraft.world.level.chunk;

/** Stand-in for Minecraft's chunk: the F3 position entry is handed two and does not read them. */
public class LevelChunk {
}

/*
 * The Block and Chunk lines carry only the plain coordinates, and Facing only the direction name,
 * without the extra figures Minecraft's own lines add.
 */
package net.minecraft.client.gui.components.debug;

import java.util.List;
import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.LevelChunk;

/** Stand-in for Minecraft's F3 position entry: the camera entity's XYZ, Block, Chunk and Facing lines. */
public class DebugEntryPosition {
    public static final Identifier GROUP = Identifier.fromNamespaceAndPath("minecraft", "position");
    private static final String[] FACING = {"south (Towards positive Z)", "west (Towards negative X)", "north (Towards negative Z)", "east (Towards positive X)"};

    public void display(DebugScreenDisplayer displayer, Level serverOrClientLevel, LevelChunk clientChunk, LevelChunk serverChunk) {
        Entity entity = Minecraft.getInstance().getCameraEntity();
        BlockPos pos = entity.blockPosition();
        displayer.addToGroup(GROUP, List.of(
                String.format(Locale.ROOT, "XYZ: %.3f / %.5f / %.3f", entity.getX(), entity.getY(), entity.getZ()),
                String.format(Locale.ROOT, "Block: %d %d %d", pos.getX(), pos.getY(), pos.getZ()),
                String.format(Locale.ROOT, "Chunk: %d %d %d", pos.getX() >> 4, pos.getY() >> 4, pos.getZ() >> 4),
                "Facing: " + FACING[Math.floorMod(Math.round(entity.yRot / 90), 4)]));
    }
}

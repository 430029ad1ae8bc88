package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.phys.Vec3;

/** Stand-in for Minecraft's entity: computes each position read from its fields, never through another read. */
public class Entity {
    private static final double WIDTH = 0.6;
    private static final double HEIGHT = 1.8;
    private static final double EYE_HEIGHT = 1.62;

    private Vec3 position = new Vec3(0, 0, 0);
    private Vec3 oldPosition = position;
    public float yRot;

    /**
     * Unlike Minecraft, which keeps the old position until the next tick, each call here makes the
     * previous position the old one, so getPosition lerps between the last two calls.
     */
    public void setPos(double x, double y, double z) {
        oldPosition = position;
        position = new Vec3(x, y, z);
    }

    public double getX() {
        return position.x;
    }

    public double getY() {
        return position.y;
    }

    public double getZ() {
        return position.z;
    }

    public double getX(double scale) {
        return position.x + WIDTH * scale;
    }

    public double getY(double scale) {
        return position.y + HEIGHT * scale;
    }

    public double getZ(double scale) {
        return position.z + WIDTH * scale;
    }

    public double getEyeY() {
        return position.y + EYE_HEIGHT;
    }

    public Vec3 position() {
        return position;
    }

    public Vec3 getPosition(float partialTick) {
        return oldPosition.lerp(position, partialTick);
    }

    public Vec3 getEyePosition() {
        return position.add(0, EYE_HEIGHT, 0);
    }

    public Vec3 getEyePosition(float partialTick) {
        return oldPosition.lerp(position, partialTick).add(0, EYE_HEIGHT, 0);
    }

    public BlockPos blockPosition() {
        return BlockPos.containing(position.x, position.y, position.z);
    }

    public ChunkPos chunkPosition() {
        return new ChunkPos((int) Math.floor(position.x) >> 4, (int) Math.floor(position.z) >> 4);
    }
}

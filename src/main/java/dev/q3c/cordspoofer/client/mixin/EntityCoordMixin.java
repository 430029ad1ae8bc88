/*
 * Adds the SpooferState delta to the return values of Entity's position getters, but only when the
 * receiver is the local player, spoofing is enabled and a SpoofScope is open; otherwise each
 * getter returns its vanilla value. Scalar getters add one component, and vector getters add all
 * three through Vec3.add. Block and chunk positions are rebuilt from the already-spoofed getters
 * rather than by offsetting the original, so their rounding matches the spoofed coordinates.
 * SpoofScope.withoutSpoof sets the depth to zero, which switches every hook off for its block.
 */
package dev.q3c.cordspoofer.client.mixin;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import dev.q3c.cordspoofer.client.SpoofScope;
import dev.q3c.cordspoofer.client.SpooferState;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Spoofs the local player's position reads by adding the spoof delta -- but ONLY inside a
 * {@link SpoofScope} and ONLY on the player.
 */
@Mixin(Entity.class)
public abstract class EntityCoordMixin {
    /**
     * The two static flags are checked before the type test. The cast through Object is needed
     * because the mixin class is not a LocalPlayer subtype at compile time.
     */
    @Unique
    private boolean cordspoofer$shouldSpoof() {
        return SpoofScope.isActive() && SpooferState.isEnabled() && ((Object) this) instanceof LocalPlayer;
    }

    @ModifyReturnValue(method = "getX()D", at = @At("RETURN"))
    private double cordspoofer$getX(double original) {
        return cordspoofer$shouldSpoof() ? original + SpooferState.dx() : original;
    }

    @ModifyReturnValue(method = "getY()D", at = @At("RETURN"))
    private double cordspoofer$getY(double original) {
        return cordspoofer$shouldSpoof() ? original + SpooferState.dy() : original;
    }

    @ModifyReturnValue(method = "getZ()D", at = @At("RETURN"))
    private double cordspoofer$getZ(double original) {
        return cordspoofer$shouldSpoof() ? original + SpooferState.dz() : original;
    }

    /**
     * The delta is added unchanged to whatever the scaled variant computed, since the offset is a
     * constant translation.
     */
    @ModifyReturnValue(method = "getX(D)D", at = @At("RETURN"))
    private double cordspoofer$getXScaled(double original) {
        return cordspoofer$shouldSpoof() ? original + SpooferState.dx() : original;
    }

    @ModifyReturnValue(method = "getY(D)D", at = @At("RETURN"))
    private double cordspoofer$getYScaled(double original) {
        return cordspoofer$shouldSpoof() ? original + SpooferState.dy() : original;
    }

    @ModifyReturnValue(method = "getZ(D)D", at = @At("RETURN"))
    private double cordspoofer$getZScaled(double original) {
        return cordspoofer$shouldSpoof() ? original + SpooferState.dz() : original;
    }

    // Eye height follows the spoofed y.
    @ModifyReturnValue(method = "getEyeY()D", at = @At("RETURN"))
    private double cordspoofer$getEyeY(double original) {
        return cordspoofer$shouldSpoof() ? original + SpooferState.dy() : original;
    }

    @ModifyReturnValue(method = "position()Lnet/minecraft/world/phys/Vec3;", at = @At("RETURN"))
    private Vec3 cordspoofer$position(Vec3 original) {
        if (!cordspoofer$shouldSpoof()) {
            return original;
        }
        return original.add(SpooferState.dx(), SpooferState.dy(), SpooferState.dz());
    }

    /**
     * Partial-tick interpolation happens before the hook, and a constant delta shifts every
     * interpolated point by the same amount.
     */
    @ModifyReturnValue(method = "getPosition(F)Lnet/minecraft/world/phys/Vec3;", at = @At("RETURN"))
    private Vec3 cordspoofer$getPosition(Vec3 original) {
        if (!cordspoofer$shouldSpoof()) {
            return original;
        }
        return original.add(SpooferState.dx(), SpooferState.dy(), SpooferState.dz());
    }

    @ModifyReturnValue(method = "getEyePosition()Lnet/minecraft/world/phys/Vec3;", at = @At("RETURN"))
    private Vec3 cordspoofer$getEyePosition(Vec3 original) {
        if (!cordspoofer$shouldSpoof()) {
            return original;
        }
        return original.add(SpooferState.dx(), SpooferState.dy(), SpooferState.dz());
    }

    @ModifyReturnValue(method = "getEyePosition(F)Lnet/minecraft/world/phys/Vec3;", at = @At("RETURN"))
    private Vec3 cordspoofer$getEyePositionPartial(Vec3 original) {
        if (!cordspoofer$shouldSpoof()) {
            return original;
        }
        return original.add(SpooferState.dx(), SpooferState.dy(), SpooferState.dz());
    }

    @ModifyReturnValue(method = "blockPosition()Lnet/minecraft/core/BlockPos;", at = @At("RETURN"))
    private BlockPos cordspoofer$blockPosition(BlockPos original) {
        if (!cordspoofer$shouldSpoof()) {
            return original;
        }
        // These getX/getY/getZ calls re-enter the hooks above while the scope is still open, so
        // they return spoofed values. For example, real x 5.5 with dx 100.7 gives floor(106.2) =
        // 106, whereas the original block x 5 plus 100.7 would not land on a whole block.
        Entity self = (Entity) (Object) this;
        return BlockPos.containing(self.getX(), self.getY(), self.getZ());
    }

    @ModifyReturnValue(method = "chunkPosition()Lnet/minecraft/world/level/ChunkPos;", at = @At("RETURN"))
    private ChunkPos cordspoofer$chunkPosition(ChunkPos original) {
        if (!cordspoofer$shouldSpoof()) {
            return original;
        }
        // This re-enters the blockPosition hook, so pos is already the spoofed block. The >> 4
        // shift floors toward negative infinity, so block x -1 maps to chunk -1 and block x 106
        // maps to chunk 6.
        BlockPos pos = ((Entity) (Object) this).blockPosition();
        return new ChunkPos(pos.getX() >> 4, pos.getZ() >> 4);
    }
}

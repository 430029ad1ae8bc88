package dev.q3c.cordspoofer.client;

import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;

/**
 * Rewrites the local player's debug coordinate lines with the spoofed origin. Lines that are not
 * spoofed are returned untouched.
 *
 * <p>Reading the player's position is routed through {@link SpoofScope} so it comes back REAL, and
 * the delta is added explicitly -- otherwise the player-position mixins would add the delta a
 * second time.
 */
public final class SpooferLineRewriter {
    private SpooferLineRewriter() {
    }

    public static String rewrite(String line) {
        if (line == null || line.isEmpty() || !SpooferState.isEnabled()) {
            return line;
        }
        LocalPlayer player = Minecraft.getInstance().player;
        if (player == null) {
            return line;
        }

        // withoutSpoof: read the REAL position, then add the delta ourselves.
        double[] real = SpoofScope.withoutSpoof(() -> new double[]{player.getX(), player.getY(), player.getZ()});
        double sx = real[0] + SpooferState.dx();
        double sy = real[1] + SpooferState.dy();
        double sz = real[2] + SpooferState.dz();

        if (line.startsWith("XYZ: ")) {
            // Locale.ROOT keeps the decimal separator a dot whatever the system locale.
            return String.format(Locale.ROOT, "XYZ: %.5f / %.5f / %.5f", sx, sy, sz);
        }
        if (line.startsWith("Block: ")) {
            // Math.floor rather than an int cast, so -0.5 lands in block -1 instead of block 0.
            int bx = (int) Math.floor(sx);
            int by = (int) Math.floor(sy);
            int bz = (int) Math.floor(sz);
            // For bx = -1: bx & 15 = 15 (local block) and bx >> 4 = -1 (chunk). Both stay correct
            // for negatives, unlike % and /.
            return String.format(Locale.ROOT, "Block: %d %d %d [%d %d %d in %d %d %d]", bx, by, bz, bx & 15, by & 15, bz & 15, bx >> 4, by >> 4, bz >> 4);
        }
        if (line.startsWith("Chunk: ")) {
            int cx = ((int) Math.floor(sx)) >> 4;
            int cy = ((int) Math.floor(sy)) >> 4;
            int cz = ((int) Math.floor(sz)) >> 4;
            // cx >> 5 groups chunks by 32, floored the same way for negative chunks.
            return String.format(Locale.ROOT, "Chunk: %d %d %d in %d %d %d", cx, cy, cz, cx >> 5, cy >> 5, cz >> 5);
        }
        return line;
    }
}

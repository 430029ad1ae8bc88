package dev.q3c.cordspoofer.client;

import java.util.concurrent.ThreadLocalRandom;

/**
 * Process-lifetime spoofer state: whether it is on, and the current coordinate delta.
 *
 * <p>Spoofing is a constant offset {@code (dx, dy, dz)}: the fake position is always
 * {@code true + delta}. Randomize writes an arbitrary target and adopts it.
 */
public final class SpooferState {
    public enum RandomRange {
        NEAR(10_000),
        FAR(2_000_000);

        public final int bound;

        RandomRange(int bound) {
            this.bound = bound;
        }
    }

    private static boolean enabled;
    private static double dx;
    private static double dy;
    private static double dz;
    private static RandomRange range = RandomRange.FAR;

    private SpooferState() {
    }

    public static RandomRange range() {
        return range;
    }

    public static void setRange(RandomRange r) {
        // Null falls back to FAR, the same value the field starts with.
        range = r == null ? RandomRange.FAR : r;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean v) {
        enabled = v;
    }

    public static double dx() {
        return dx;
    }

    public static double dy() {
        return dy;
    }

    public static double dz() {
        return dz;
    }

    public static void setDeltas(double x, double y, double z) {
        dx = x;
        dy = y;
        dz = z;
    }

    /**
     * Adopt {@code (target)} as the new spoofed position, given the real position it was read
     * at: {@code delta = target - real}.
     */
    public static void adoptTarget(double tx, double ty, double tz, double realX, double realY, double realZ) {
        // The delta is fixed at this moment. Moving afterwards shifts the fake position by the
        // same amount, so it tracks real movement.
        dx = tx - realX;
        dy = ty - realY;
        dz = tz - realZ;
    }

    /**
     * New random fake origin around the given real position: x and z within the current range,
     * y between 60 and 120.
     */
    public static void randomizeFrom(double realX, double realY, double realZ) {
        ThreadLocalRandom r = ThreadLocalRandom.current();
        int b = range.bound;
        // nextInt's upper bound is exclusive, so the integer part is in [-b, b]. Adding a [0, 1)
        // fraction gives [-b, b + 1), e.g. FAR spans -2,000,000 up to just under 2,000,001.
        double tx = r.nextInt(-b, b + 1) + r.nextDouble();
        double tz = r.nextInt(-b, b + 1) + r.nextDouble();
        // Integer part is 60..119, so ty is in [60, 120).
        double ty = 60 + r.nextInt(60) + r.nextDouble();
        adoptTarget(tx, ty, tz, realX, realY, realZ);
    }
}

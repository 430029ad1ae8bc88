package dev.q3c.cordspoofer.client;

import java.util.function.DoubleSupplier;
import java.util.function.Supplier;

/**
 * A nesting-counted scope for code that should see spoofed coordinates. The entity-position
 * mixins consult this: while it is active, the local player's position reads are spoofed;
 * {@link #withoutSpoof} suppresses that and the true position is returned.
 *
 * <p>The rewriter wraps its own {@code player.getX()} reads in {@link #withoutSpoof}, so those read
 * real coordinates and the delta is added back explicitly, without being applied twice.
 */
public final class SpoofScope {
    /**
     * A single static counter shared by all threads, with no synchronization.
     */
    private static int depth;

    private SpoofScope() {
    }

    public static void begin() {
        depth++;
    }

    public static void end() {
        // An end without a matching begin is a no-op, so depth never goes negative.
        if (depth > 0) {
            depth--;
        }
    }

    /** True when entity coordinate reads should be spoofed (and no suppression is in force). */
    public static boolean isActive() {
        return depth > 0;
    }

    /** Run {@code block} with spoofing fully suppressed, then restore the previous depth. */
    public static <T> T withoutSpoof(Supplier<T> block) {
        int saved = depth;
        // Depth is zeroed rather than decremented, so any number of nested begin calls is
        // suppressed. The finally restores it even if block throws.
        depth = 0;
        try {
            return block.get();
        } finally {
            depth = saved;
        }
    }

    public static double withoutSpoof(DoubleSupplier block) {
        int saved = depth;
        depth = 0;
        try {
            return block.getAsDouble();
        } finally {
            depth = saved;
        }
    }
}

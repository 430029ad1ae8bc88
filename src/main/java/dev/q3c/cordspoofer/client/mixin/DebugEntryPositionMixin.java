/*
 * Opens a SpoofScope when the F3 position entry's display starts and closes it when display
 * returns, so the coordinate reads made while its lines are built fall inside the scope. The test
 * expects the lines to show the real position plus the deltas, and no scope left open afterwards.
 */
package dev.q3c.cordspoofer.client.mixin;

import dev.q3c.cordspoofer.client.SpoofScope;
import dev.q3c.cordspoofer.client.SpooferLineRewriter;

import java.util.Collection;

import net.minecraft.client.gui.components.debug.DebugEntryPosition;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Builds the F3 coordinate lines inside a {@link SpoofScope}, and hands each line through
 * {@link SpooferLineRewriter} on its way to the F3 screen.
 */
@Mixin(DebugEntryPosition.class)
public abstract class DebugEntryPositionMixin {
    @Inject(method = "display", at = @At("HEAD"))
    private void cordspoofer$beginScope(CallbackInfo ci) {
        SpoofScope.begin();
    }

    @Inject(method = "display", at = @At("RETURN"))
    private void cordspoofer$endScope(CallbackInfo ci) {
        SpoofScope.end();
    }

    /**
     * Index 1 is addToGroup's Collection argument. toList returns a new unmodifiable list with one
     * rewritten string per line, in the same order.
     */
    @ModifyArg(method = "display", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/components/debug/DebugScreenDisplayer;addToGroup(Lnet/minecraft/resources/Identifier;Ljava/util/Collection;)V"), index = 1)
    private Collection<String> cordspoofer$rewriteLines(Collection<String> lines) {
        return lines.stream().map(SpooferLineRewriter::rewrite).toList();
    }
}

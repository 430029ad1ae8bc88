/*
 * Draws a knob over the segment look: a square inset two pixels, at the right and light while the
 * state is on, at the left and dark while it is off.
 */
package dev.q3c.cordspoofer.client.screen.widget;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

/** An on/off switch: a segment, selected while on, that hands on the flipped state; its knob shows the current one. */
public class ToggleWidget extends SegmentButton {

    private final BooleanSupplier state;

    public ToggleWidget(int x, int y, int w, int h, BooleanSupplier state, Consumer<Boolean> onChange) {
        // The action reads state when clicked and hands on its negation, so onChange must change
        // what state reports for the knob to move.
        super(x, y, w, h, Component.empty(), state, () -> onChange.accept(!state.getAsBoolean()));
        this.state = state;
    }

    @Override
    protected void extractWidgetRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
        super.extractWidgetRenderState(g, mouseX, mouseY, partialTick);
        boolean on = state.getAsBoolean();
        int knob = getHeight() - 4;
        // A 20-pixel-high switch gets a 16-pixel knob. When it is on in a box at x 0 of width 60,
        // the knob starts at 60 - 2 - 16 = 42.
        int knobX = on ? getX() + getWidth() - 2 - knob : getX() + 2;
        g.fill(knobX, getY() + 2, knobX + knob, getY() + 2 + knob, on ? 0xFFF3F3F3 : 0xFF4A4A4A);
    }
}

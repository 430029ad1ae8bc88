/*
 * Draws a flat button with a highlighted look and runs an action when clicked. Whether it is
 * highlighted comes from a supplier polled on every frame, not from stored state, so paired
 * buttons stay in step with whatever they read. For the background, border and text colours, being
 * selected takes priority over being hovered, and the label is centred in the box.
 */
package dev.q3c.cordspoofer.client.screen.widget;

import java.util.function.BooleanSupplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public class SegmentButton extends AbstractWidget {

    /**
     * This is read on each render, so the highlight follows outside state without the widget being
     * notified.
     */
    private final BooleanSupplier selected;
    private final Runnable action;

    public SegmentButton(int x, int y, int w, int h, Component msg, BooleanSupplier selected, Runnable action) {
        super(x, y, w, h, msg);
        this.selected = selected;
        this.action = action;
    }

    @Override
    public void onClick(MouseButtonEvent event, boolean doubleClicked) {
        // With a null action a click does nothing.
        if (action != null) action.run();
    }

    @Override
    protected void extractWidgetRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
        boolean sel = selected.getAsBoolean();
        boolean hover = isHovered();
        int x = getX();
        int y = getY();
        int w = getWidth();
        int h = getHeight();
        // Being selected overrides hover; hover only changes the background and text of an
        // unselected button.
        int bg = sel ? 0xFF1D1D1D : hover ? 0xFF141414 : 0xFF0E0E0E;
        int border = sel ? 0xFF3A3A3A : 0xFF1F1F1F;
        int text = sel ? 0xFFF3F3F3 : hover ? 0xFFBFBFBF : 0xFF808080;

        g.fill(x, y, x + w, y + h, bg);
        Palette.border(g, x, y, w, h, border);

        Font font = Minecraft.getInstance().font;
        Component msg = getMessage();
        int tw = font.width(msg);
        int tx = x + (w - tw) / 2;
        // Centres the text vertically by treating it as 8 px tall. For h = 16, ty is y + 4.
        int ty = y + (h - 8) / 2;
        g.text(font, msg, tx, ty, text, false);
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput narration) {
        // Uses the standard button narration built from the message.
        defaultButtonNarrationText(narration);
    }
}

/*
 * Draws one-pixel outlines with fill. border draws the top and bottom rows at full width, then
 * side columns only between them. A 10 by 4 box at 0,0 fills rows 0 and 3, and columns 0 and 9
 * over rows 1 and 2.
 */
package dev.q3c.cordspoofer.client.screen.widget;

import net.minecraft.client.gui.GuiGraphicsExtractor;

/** The one-pixel lines the panel and its widgets are drawn with. */
public final class Palette {
    private Palette() {
    }

    public static void border(GuiGraphicsExtractor g, int x, int y, int w, int h, int color) {
        hLine(g, x, y, w, color);
        hLine(g, x, y + h - 1, w, color);
        g.fill(x, y + 1, x + 1, y + h - 1, color);
        g.fill(x + w - 1, y + 1, x + w, y + h - 1, color);
    }

    public static void hLine(GuiGraphicsExtractor g, int x, int y, int w, int color) {
        g.fill(x, y, x + w, y + 1, color);
    }
}

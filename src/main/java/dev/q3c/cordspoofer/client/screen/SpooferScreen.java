/*
 * Builds a centred panel for editing a coordinate offset. Three text fields show the real player
 * position plus the deltas held in SpooferState, and buttons randomize the deltas, zero them, or
 * adopt typed values as new deltas. realPos reads the position with spoofing suspended, and
 * shownPos adds the deltas to it, so the fields show shifted coordinates while new deltas are
 * worked out from real ones. Every handler that changes state calls SpooferConfig.save, and the
 * three action handlers also rewrite the fields. Widget positions hang off panelX and panelY,
 * which init sets, so init must run before px, py or rendering use them.
 */
package dev.q3c.cordspoofer.client.screen;

import dev.q3c.cordspoofer.client.Keybinds;
import dev.q3c.cordspoofer.client.SpoofScope;
import dev.q3c.cordspoofer.client.SpooferConfig;
import dev.q3c.cordspoofer.client.SpooferState;
import dev.q3c.cordspoofer.client.screen.widget.FlatButton;
import dev.q3c.cordspoofer.client.screen.widget.Palette;
import dev.q3c.cordspoofer.client.screen.widget.SegmentButton;
import dev.q3c.cordspoofer.client.screen.widget.ToggleWidget;

import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;

public class SpooferScreen extends Screen {

    /**
     * Layout sizes in pixels, relative to the panel's top-left corner. The Y values order the rows
     * from top to bottom: header, toggle, three fields, actions, range divider, range buttons,
     * footer.
     */
    private static final int PANEL_W = 268;
    private static final int PANEL_H = 216;
    private static final int PAD_X = 16;
    private static final int HEADER_H = 32;
    private static final int TOGGLE_Y = 44;
    private static final int FIELD_START_Y = 68;
    private static final int FIELD_ROW = 26;
    private static final int FIELD_H = 18;
    private static final int ACTION_Y = 148;
    private static final int ACTION_H = 20;
    private static final int RANGE_DIV_Y = 176;
    private static final int RANGE_Y = 182;
    private static final int RANGE_H = 16;
    private static final int FOOTER_Y = 202;

    private final Screen parent;
    private int panelX;
    private int panelY;
    private EditBox xField;
    private EditBox yField;
    private EditBox zField;

    public SpooferScreen(Screen parent) {
        super(Component.literal("cord spoofer"));
        this.parent = parent;
    }

    /**
     * Turns a panel-relative offset into a screen X. On a 428-wide screen panelX is (428 - 268) /
     * 2 = 80, so px(16) is 96.
     */
    private int px(int offset) {
        return panelX + offset;
    }

    private int py(int offset) {
        return panelY + offset;
    }

    /**
     * Reads the position inside SpoofScope.withoutSpoof so the true position is returned, not the
     * shifted one. With no player loaded it falls back to (0, 64, 0).
     */
    private static double[] realPos() {
        return SpoofScope.withoutSpoof(() -> {
            LocalPlayer player = Minecraft.getInstance().player;
            if (player == null) return new double[]{0.0, 64.0, 0.0};
            return new double[]{player.getX(), player.getY(), player.getZ()};
        });
    }

    /**
     * Adds each stored delta to the real position. For example, a real x of 100 with a dx of 250
     * shows as 350.
     */
    private static double[] shownPos() {
        double[] real = realPos();
        return new double[]{real[0] + SpooferState.dx(), real[1] + SpooferState.dy(), real[2] + SpooferState.dz()};
    }

    @Override
    protected void init() {
        // Integer division centres the panel, and every widget below is placed from this origin.
        panelX = (width - PANEL_W) / 2;
        panelY = (height - PANEL_H) / 2;

        // The close button sits 24 px in from the panel's right edge and goes through onClose, so
        // closing this way also saves.
        addRenderableWidget(new FlatButton(px(PANEL_W - 24), py(9), 14, 14,
                Component.literal("\u00D7"), this::onClose));

        // The toggle polls isEnabled for its look and saves each change at once.
        addRenderableWidget(new ToggleWidget(px(PANEL_W - PAD_X - 36), py(TOGGLE_Y), 40, 16,
                SpooferState::isEnabled, enabled -> {
                    SpooferState.setEnabled(enabled);
                    SpooferConfig.save();
                }));

        // The fields are filled from the shown position taken here, and later changes reach them
        // only through refreshFields.
        double[] shown = shownPos();
        int fieldX = px(PAD_X + 16);
        int fieldW = 220;
        xField = coordField(fieldX, py(FIELD_START_Y), fieldW, shown[0]);
        yField = coordField(fieldX, py(FIELD_START_Y + FIELD_ROW), fieldW, shown[1]);
        zField = coordField(fieldX, py(FIELD_START_Y + FIELD_ROW * 2), fieldW, shown[2]);
        addRenderableWidget(xField);
        addRenderableWidget(yField);
        addRenderableWidget(zField);

        addRenderableWidget(new FlatButton(px(PAD_X), py(ACTION_Y), 76, ACTION_H,
                Component.literal("randomize"), this::onRandomize));
        addRenderableWidget(new FlatButton(px(PAD_X + 84), py(ACTION_Y), 52, ACTION_H,
                Component.literal("reset"), this::onReset));
        // The apply button fills the rest of the row: 268 - 32 - 144 = 92 px wide, which ends
        // PAD_X from the right edge.
        addRenderableWidget(new FlatButton(px(PAD_X + 144), py(ACTION_Y), PANEL_W - PAD_X * 2 - 144,
                ACTION_H, Component.literal("apply"), this::onApply));

        // The two range buttons act as a radio pair. Each one checks the current range to decide
        // whether it is highlighted, and a click writes its range and saves.
        addRenderableWidget(new SegmentButton(px(PAD_X + 40), py(RANGE_Y), 56, RANGE_H,
                Component.literal("near"), () -> SpooferState.range() == SpooferState.RandomRange.NEAR, () -> {
            SpooferState.setRange(SpooferState.RandomRange.NEAR);
            SpooferConfig.save();
        }));
        addRenderableWidget(new SegmentButton(px(PAD_X + 102), py(RANGE_Y), 56, RANGE_H,
                Component.literal("far"), () -> SpooferState.range() == SpooferState.RandomRange.FAR, () -> {
            SpooferState.setRange(SpooferState.RandomRange.FAR);
            SpooferConfig.save();
        }));
    }

    /**
     * Creates a borderless box capped at 24 characters and prefilled with the value to two
     * decimals. Its underline is drawn separately by drawFieldUnderline.
     */
    private EditBox coordField(int x, int y, int w, double value) {
        EditBox box = new EditBox(font, x, y, w, FIELD_H, Component.empty());
        box.setMaxLength(24);
        box.setBordered(false);
        box.setTextColor(0xFFF3F3F3);
        box.setValue(formatCoord(value));
        return box;
    }

    /**
     * Passes the real position, not the shown one, to randomizeFrom, then rewrites the fields from
     * the resulting deltas.
     */
    private void onRandomize() {
        double[] real = realPos();
        SpooferState.randomizeFrom(real[0], real[1], real[2]);
        refreshFields();
        SpooferConfig.save();
    }

    private void onReset() {
        SpooferState.setDeltas(0, 0, 0);
        refreshFields();
        SpooferConfig.save();
    }

    /**
     * Reads the field text as target shown coordinates. An axis whose text does not parse keeps
     * its current shown value. The targets and the real position go to adoptTarget, then the
     * fields are rewritten in two-decimal form.
     */
    private void onApply() {
        double[] real = realPos();
        double[] current = shownPos();
        double tx = parseOr(xField.getValue(), current[0]);
        double ty = parseOr(yField.getValue(), current[1]);
        double tz = parseOr(zField.getValue(), current[2]);
        SpooferState.adoptTarget(tx, ty, tz, real[0], real[1], real[2]);
        refreshFields();
        SpooferConfig.save();
    }

    private void refreshFields() {
        double[] shown = shownPos();
        xField.setValue(formatCoord(shown[0]));
        yField.setValue(formatCoord(shown[1]));
        zField.setValue(formatCoord(shown[2]));
    }

    /**
     * Whitespace is trimmed first. Any text that Double.parseDouble rejects, including an empty
     * string, yields the fallback.
     */
    private static double parseOr(String raw, double fallback) {
        try {
            return Double.parseDouble(raw.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /**
     * Locale.ROOT keeps a dot as the decimal separator whatever the system locale, so parseOr can
     * read the value back. For example, 1.5 becomes "1.50".
     */
    private static String formatCoord(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
        // Drawing order matters here. The dim backdrop and panel fill go first, then the widgets
        // via super, then the underlines and labels, so the panel fill never hides the widgets.
        g.fill(0, 0, width, height, 0xC0000000);
        drawPanel(g);
        super.extractRenderState(g, mouseX, mouseY, partialTick);
        drawFieldChrome(g);
        drawText(g);
    }

    private void drawPanel(GuiGraphicsExtractor g) {
        g.fill(panelX, panelY, px(PANEL_W), py(PANEL_H), 0xFF0E0E0E);
        Palette.border(g, panelX, panelY, PANEL_W, PANEL_H, 0xFF1F1F1F);
        Palette.hLine(g, panelX + 1, py(HEADER_H - 1), PANEL_W - 2, 0xFF171717);
        Palette.hLine(g, panelX + 1, py(RANGE_DIV_Y), PANEL_W - 2, 0xFF171717);
    }

    private void drawFieldChrome(GuiGraphicsExtractor g) {
        drawFieldUnderline(g, xField);
        drawFieldUnderline(g, yField);
        drawFieldUnderline(g, zField);
    }

    private void drawFieldUnderline(GuiGraphicsExtractor g, EditBox box) {
        int color = box.isFocused() ? 0xFF3A3A3A : 0xFF1F1F1F;
        int y = box.getY() + FIELD_H - 2;
        g.fill(box.getX() - 2, y, box.getX() + box.getWidth() + 2, y + 1, color);
    }

    private void drawText(GuiGraphicsExtractor g) {
        g.text(font, "cord spoofer", px(PAD_X), py(12), 0xFFF3F3F3, false);
        g.text(font, "spoof", px(PAD_X), py(48), 0xFFBFBFBF, false);

        int labelX = px(PAD_X);
        g.text(font, "x", labelX, py(FIELD_START_Y + 5), 0xFF808080, false);
        g.text(font, "y", labelX, py(FIELD_START_Y + FIELD_ROW + 5), 0xFF808080, false);
        g.text(font, "z", labelX, py(FIELD_START_Y + FIELD_ROW * 2 + 5), 0xFF808080, false);

        g.text(font, "range", px(PAD_X), py(RANGE_Y + 4), 0xFF808080, false);

        // Shows the key currently bound to open the panel, lowercased, inside square brackets.
        String keyName = Keybinds.openPanel().getTranslatedKeyMessage().getString().toLowerCase(Locale.ROOT);
        String openHint = "[" + keyName + "] open";
        g.text(font, openHint, px(PAD_X), py(FOOTER_Y), 0xFF4A4A4A, false);

        String credit = "made by kestrel/rowan";
        // Right-aligns the text: its x is the panel's right edge minus PAD_X minus the text width.
        int cw = font.width(credit);
        g.text(font, credit, px(PANEL_W) - PAD_X - cw, py(FOOTER_Y), 0xFF4A4A4A, false);
    }

    /**
     * Returning false stops the game from pausing while the panel is open.
     */
    @Override
    public boolean isPauseScreen() {
        return false;
    }

    @Override
    public void onClose() {
        // Saves before handing control back to the screen that opened this one.
        SpooferConfig.save();
        minecraft.setScreen(parent);
    }
}

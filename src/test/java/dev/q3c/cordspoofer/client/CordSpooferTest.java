/*
 * Drives the mod through a client built once, whose constructor runs the client entrypoints.
 * Before each test the player is put back at 10.5, 64, -20.25, with spoofing off, zero deltas, FAR
 * range, and the panel open. Tests then press keys, click widgets found by type or label, and type
 * into fields. They check SpooferState, the saved JSON file and the F3 lines that
 * DebugEntryPosition produces through the mixin.
 */
package dev.q3c.cordspoofer.client;

import static dev.q3c.cordspoofer.client.SpooferState.RandomRange.FAR;
import static dev.q3c.cordspoofer.client.SpooferState.RandomRange.NEAR;
import static org.junit.jupiter.api.Assertions.*;

import dev.q3c.cordspoofer.client.screen.SpooferScreen;
import dev.q3c.cordspoofer.client.screen.widget.ToggleWidget;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.debug.DebugEntryPosition;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.Entity;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** The mod as the game runs it: its entrypoint, its mixins, and its panel driven as a player does. */
class CordSpooferTest {
    /**
     * The path is relative to the working directory. FabricLoader's config directory resolves to
     * the same place because CLIENT's game directory is the empty path.
     */
    private static final Path CONFIG = Path.of("config", "cord-spoofer.json");
    private static final Minecraft CLIENT = new Minecraft(Path.of(""));

    @BeforeEach
    void freshState() {
        CLIENT.player = new LocalPlayer();
        CLIENT.player.setPos(10.5, 64, -20.25);
        SpooferState.setEnabled(false);
        SpooferState.setDeltas(0, 0, 0);
        SpooferState.setRange(FAR);
        // The panel is opened last so that its init runs against the state just reset.
        CLIENT.setScreen(new SpooferScreen(null));
    }

    private static List<Object> state() {
        // Fixed order for comparing against lists: enabled, dx, dy, dz, range.
        return List.of(SpooferState.isEnabled(), SpooferState.dx(), SpooferState.dy(), SpooferState.dz(), SpooferState.range());
    }

    @Test
    void bracketOpensThePanelOnlyOverGameplay() {
        SpooferScreen open = (SpooferScreen) CLIENT.screen;
        CLIENT.setScreen(null);
        // With no screen open, the key press goes to the key mappings, and the end-of-tick
        // listeners then open the panel.
        CLIENT.pressKey(GLFW.GLFW_KEY_RIGHT_BRACKET);
        CLIENT.tick();
        assertInstanceOf(SpooferScreen.class, CLIENT.screen);

        CLIENT.setScreen(null);
        CLIENT.pressKey(GLFW.GLFW_KEY_RIGHT_BRACKET);
        // The press is counted while no screen is open, but a screen is open by tick time, so that
        // screen must stay rather than be replaced.
        CLIENT.setScreen(open);
        CLIENT.tick();
        assertSame(open, CLIENT.screen);
    }

    @Test
    void whatWasSavedComesBackAtTheNextStart() {
        SpooferState.setEnabled(true);
        SpooferState.setDeltas(1.5, -2, 3);
        SpooferState.setRange(NEAR);
        SpooferConfig.save();
        // Resetting the state first means the values seen after onInitializeClient can only come
        // from the file saved just before.
        freshState();
        new CordSpooferClient().onInitializeClient();
        assertEquals(List.of(true, 1.5, -2.0, 3.0, NEAR), state());
    }

    @Test
    void aBrokenFileOrAnUnknownRangeKeepsWhatIsThere() throws IOException {
        Files.createDirectories(CONFIG.getParent());
        // Truncated JSON must leave all five values at their defaults.
        Files.writeString(CONFIG, "{\"enabled\": tru");
        SpooferConfig.load();
        assertEquals(List.of(false, 0.0, 0.0, 0.0, FAR), state());

        // enabled and dx are taken from the file, while the unknown range name leaves FAR in
        // place.
        Files.writeString(CONFIG, "{\"enabled\": true, \"dx\": 7, \"range\": \"MIDDLE\"}");
        SpooferConfig.load();
        assertEquals(List.of(true, 7.0, 0.0, 0.0, FAR), state());
    }

    // The panel.

    private static AbstractWidget click(Predicate<AbstractWidget> which) {
        // Clicks one pixel inside the top-left corner of the first matching child. orElseThrow
        // fails the test if no child matches.
        AbstractWidget widget = CLIENT.screen.children().stream().filter(which).findFirst().orElseThrow();
        CLIENT.screen.mouseClicked(new MouseButtonEvent(widget.getX() + 1, widget.getY() + 1, 0), false);
        return widget;
    }

    private static void click(String label) {
        click(w -> w.getMessage().getString().equals(label));
    }

    private static List<EditBox> fields() {
        return CLIENT.screen.children().stream().filter(EditBox.class::isInstance).map(EditBox.class::cast).toList();
    }

    private static List<String> shown() {
        return fields().stream().map(EditBox::getValue).toList();
    }

    private static void type(EditBox field, String text) {
        click(field::equals);
        // The field is cleared by backspaces first, so the typed text replaces its value rather
        // than extending it.
        while (!field.getValue().isEmpty()) {
            CLIENT.pressKey(GLFW.GLFW_KEY_BACKSPACE);
        }
        text.chars().forEach(c -> CLIENT.screen.charTyped((char) c));
    }

    @Test
    void theSwitchTogglesSpoofingAndSaves() throws IOException {
        click(ToggleWidget.class::isInstance);
        assertTrue(SpooferState.isEnabled());
        assertTrue(Files.readString(CONFIG).contains("\"enabled\": true"));
    }

    @Test
    void applyAdoptsTheTypedPositionAndKeepsAFieldThatDoesNotParse() {
        type(fields().get(0), "100");
        type(fields().get(1), "up");
        type(fields().get(2), "-300.5");
        click("apply");
        // The deltas are the typed value minus the real position: 100 - 10.5 = 89.5 and -300.5 -
        // (-20.25) = -280.25. "up" does not parse, so dy stays 0.
        assertEquals(List.of(false, 89.5, 0.0, -280.25, FAR), state());
        // The fields are shown again with two decimals, and y shows 64 + 0.
        assertEquals(List.of("100.00", "64.00", "-300.50"), shown());
    }

    @Test
    void randomizeStaysInThePickedRangeAndResetGoesBackToTheRealPosition() throws IOException {
        click("near");
        assertTrue(Files.readString(CONFIG).contains("NEAR"));
        click("randomize");
        double x = 10.5 + SpooferState.dx();
        double y = 64 + SpooferState.dy();
        // NEAR must keep x within 10001 of the origin and y in [60, 120). The bounds are checked
        // on the shown position, which is the real position plus the delta.
        assertTrue(Math.abs(x) <= 10_001 && y >= 60 && y < 120, x + " " + y);
        click("reset");
        assertEquals(List.of("10.50", "64.00", "-20.25"), shown());
        click("far");
        assertTrue(Files.readString(CONFIG).contains("FAR"));
    }

    @Test
    void theCloseButtonSavesAndGoesBackToTheGame() throws IOException {
        SpooferState.setDeltas(5, 0, 0);
        // The close button's label is the multiplication sign.
        click("\u00D7");
        assertNull(CLIENT.screen);
        assertTrue(Files.readString(CONFIG).contains("\"dx\": 5.0"));
    }

    @Test
    void theFooterNamesTheBoundKey() {
        // A 1 by 1 image is enough, since only the recorded texts are checked.
        GuiGraphicsExtractor g = new GuiGraphicsExtractor(new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB), 1);
        CLIENT.screen.extractRenderState(g, 0, 0, 0);
        // The key's name is its code as a character, so the right bracket key appears as ] inside
        // the footer's own brackets.
        assertTrue(g.texts.contains("[]] open"), g.texts.toString());
    }

    // The mixins.

    /** Every position read that EntityCoordMixin spoofs. */
    private static double[] reads(Entity e) {
        // The order of reads here fixes the indices of the expected deltas below.
        return new double[]{e.getX(), e.getY(), e.getZ(), e.getX(1), e.getY(1), e.getZ(1), e.getEyeY(),
            e.position().x, e.position().y, e.position().z, e.getPosition(1).x, e.getPosition(1).y, e.getPosition(1).z,
            e.getEyePosition().x, e.getEyePosition().y, e.getEyePosition().z, e.getEyePosition(1).x, e.getEyePosition(1).y, e.getEyePosition(1).z,
            e.blockPosition().getX(), e.blockPosition().getY(), e.blockPosition().getZ(), e.chunkPosition().x(), e.chunkPosition().z()};
    }

    @Test
    void onlyThePlayersReadsInsideAScopeWithSpoofingOnAreSpoofed() {
        // Block and chunk positions floor. x moves from 10.5 to 116.25, so its block goes from 10
        // to 116 (+106) and its chunk from 0 to 7. z moves from -20.25 to -320.25, so its block
        // goes from -21 to -321 and its chunk from -2 to -21 (-19).
        double[] delta = {105.75, 5, -300, 105.75, 5, -300, 5, 105.75, 5, -300, 105.75, 5, -300, 105.75, 5, -300, 105.75, 5, -300, 106, 5, -300, 7, -19};
        Entity other = new Entity();
        other.setPos(10.5, 64, -20.25);
        SpooferState.setDeltas(105.75, 5, -300);
        SpooferState.setEnabled(true);
        double[] real = reads(CLIENT.player);
        SpoofScope.begin();
        try {
            double[] spoofed = reads(CLIENT.player);
            for (int i = 0; i < real.length; i++) {
                assertEquals(real[i] + delta[i], spoofed[i], 1e-9, "read " + i);
            }
            // Another entity at the same spot still reads real. withoutSpoof gives real reads
            // inside a scope, and so does turning spoofing off.
            assertArrayEquals(real, reads(other));
            assertArrayEquals(real, SpoofScope.withoutSpoof(() -> reads(CLIENT.player)));
            SpooferState.setEnabled(false);
            assertArrayEquals(real, reads(CLIENT.player));
        } finally {
            // Ending the scope in finally keeps a failed assertion from leaving a scope open for
            // later tests.
            SpoofScope.end();
        }
    }

    private static List<String> f3() {
        List<String> shown = new ArrayList<>();
        // The displayer collects every line handed to it. display does not read the level or chunk
        // arguments, so null is passed.
        new DebugEntryPosition().display((group, lines) -> shown.addAll(lines), null, null, null);
        return shown;
    }

    @Test
    void theF3LinesShowTheFakePositionOnce() {
        List<String> real = f3();
        // -20.25 floors to block -21, which is chunk -21 >> 4 = -2, and a yaw of 0 gives south.
        assertEquals(List.of("XYZ: 10.500 / 64.00000 / -20.250", "Block: 10 64 -21", "Chunk: 0 4 -2", "Facing: south (Towards positive Z)"), real);
        SpooferState.setDeltas(100, 5, -300);
        SpooferState.setEnabled(true);
        // The deltas are added once: 10.5 + 100 = 110.5, 64 + 5 = 69 and -20.25 - 300 = -320.25,
        // even though the lines are built inside a scope and then passed through the rewriter.
        assertEquals(List.of("XYZ: 110.50000 / 69.00000 / -320.25000", "Block: 110 69 -321 [14 5 15 in 6 4 -21]",
                "Chunk: 6 4 -21 in 0 0 -1", real.get(3)), f3());
        assertFalse(SpoofScope.isActive());
    }
}

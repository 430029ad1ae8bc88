package net.minecraft.client;

import java.nio.file.Path;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.loader.impl.StandInLoader;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.Entity;

/** Stand-in for the Minecraft client; creating it runs the mod's client entrypoints, as Fabric Loader does. */
public class Minecraft {
    /** The GUI of a 1280 by 720 window at GUI scale 3. */
    public static final int GUI_WIDTH = 427;
    public static final int GUI_HEIGHT = 240;

    private static Minecraft instance;

    public final Path gameDirectory;
    public final Font font = new Font();
    public LocalPlayer player;
    public Screen screen;

    public Minecraft(Path gameDirectory) {
        instance = this;
        this.gameDirectory = gameDirectory;
        StandInLoader.runClientEntrypoints();
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public Entity getCameraEntity() {
        return player;
    }

    /**
     * Unlike Minecraft, the old screen gets no removed() call, and null never becomes the title
     * screen.
     */
    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) {
            screen.init(this, GUI_WIDTH, GUI_HEIGHT);
        }
    }

    /** A key press goes to the open screen, else to the key mappings. */
    public void pressKey(int key) {
        if (screen != null) {
            screen.keyPressed(key);
        } else {
            KeyMapping.click(key);
        }
    }

    public void tick() {
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }
}

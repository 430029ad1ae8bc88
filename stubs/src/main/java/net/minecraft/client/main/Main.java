/*
 * Replaces Minecraft's launcher with a loop that plays one command per line of standard input and
 * ticks after each; it reads only a --gameDir given as the first two arguments, where Minecraft
 * parses its options in any order.
 */
package net.minecraft.client.main;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.debug.DebugEntryPosition;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.player.LocalPlayer;

import org.lwjgl.glfw.GLFW;

/** Stand-in for Minecraft's main class: plays the commands on standard input (see the README), a tick after each. */
public final class Main {
    private Main() {
    }

    public static void main(String[] args) throws IOException {
        Minecraft client = new Minecraft(Path.of(args.length > 1 && args[0].equals("--gameDir") ? args[1] : ""));
        client.player = new LocalPlayer();
        client.player.setPos(0.5, 64, 0.5);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; client.tick()) {
            String[] words = line.trim().split("\\s+");
            String rest = line.trim().substring(words[0].length()).trim();
            switch (words[0]) {
                case "tp" -> client.player.setPos(Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]));
                case "key" -> client.pressKey(switch (rest) {
                    case "escape" -> GLFW.GLFW_KEY_ESCAPE;
                    case "backspace" -> GLFW.GLFW_KEY_BACKSPACE;
                    default -> Character.toUpperCase(rest.charAt(0));
                });
                case "click" -> client.screen.mouseClicked(new MouseButtonEvent(Double.parseDouble(words[1]), Double.parseDouble(words[2]), 0), false);
                case "type" -> rest.chars().forEach(c -> client.screen.charTyped((char) c));
                case "screenshot" -> {
                    // No world is drawn: the open screen over black.
                    BufferedImage frame = new BufferedImage(Minecraft.GUI_WIDTH * 2, Minecraft.GUI_HEIGHT * 2, BufferedImage.TYPE_INT_RGB);
                    if (client.screen != null) {
                        client.screen.extractRenderState(new GuiGraphicsExtractor(frame, 2), -1, -1, 0);
                    }
                    ImageIO.write(frame, "png", new File(rest));
                }
                case "f3" -> new DebugEntryPosition().display((group, lines) -> lines.forEach(System.out::println), null, null, null);
                default -> System.out.println("unknown command: " + line);
            }
        }
    }
}

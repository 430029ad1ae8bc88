/*
 * Unlike Minecraft's text field, there is no cursor, selection, character filter or change
 * responder. Every character is appended, and only backspace is handled, dropping the last
 * character.
 */
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

import org.lwjgl.glfw.GLFW;

/** Stand-in for Minecraft's text field: typed characters go to its end, backspace takes the last. */
public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private int maxLength = 32;
    private boolean bordered = true;
    private int textColor = 0xFFE0E0E0;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        setValue(value);
    }

    public void setBordered(boolean bordered) {
        this.bordered = bordered;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setValue(String value) {
        this.value = value.length() > maxLength ? value.substring(0, maxLength) : value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean charTyped(char c) {
        setValue(value + c);
        return true;
    }

    @Override
    public boolean keyPressed(int key) {
        if (key != GLFW.GLFW_KEY_BACKSPACE || value.isEmpty()) {
            return false;
        }
        value = value.substring(0, value.length() - 1);
        return true;
    }

    @Override
    protected void extractWidgetRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
        if (bordered) {
            g.fill(getX(), getY(), getX() + getWidth(), getY() + getHeight(), isFocused() ? 0xFF303030 : 0xFF000000);
        }
        g.text(font, value + (isFocused() ? "_" : ""), getX() + (bordered ? 4 : 0), getY() + (bordered ? 4 : 0), textColor, true);
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput narration) {
        narration.add(getMessage());
    }
}

package net.minecraft.client.gui.components.debug;

import java.util.Collection;

import net.minecraft.resources.Identifier;

/** Stand-in for Minecraft's F3 screen: takes the lines each debug entry shows, by group. */
public interface DebugScreenDisplayer {
    void addToGroup(Identifier group, Collection<String> lines);
}

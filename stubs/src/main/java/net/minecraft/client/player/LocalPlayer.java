package net.minecraft.client.player;

import net.minecraft.world.entity.Entity;

/** Stand-in for Minecraft's local player: the entity this client plays. */
public class LocalPlayer extends Entity {
}

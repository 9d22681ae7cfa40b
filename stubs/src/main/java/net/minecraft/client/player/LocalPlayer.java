// Stand-in for Minecraft 1.17.1 / Forge (not the real game): the player, present while in a world.
package net.minecraft.client.player;

public class LocalPlayer {
}

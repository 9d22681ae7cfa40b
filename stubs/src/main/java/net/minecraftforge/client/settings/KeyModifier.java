// Stand-in for Minecraft 1.17.1 / Forge (not the real Forge): the modifier a key mapping needs.
package net.minecraftforge.client.settings;

public enum KeyModifier { NONE }

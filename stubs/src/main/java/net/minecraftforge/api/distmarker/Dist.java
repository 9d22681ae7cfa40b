// Stand-in for Minecraft 1.17.1 / Forge (not the real Forge): the side a subscriber loads on.
package net.minecraftforge.api.distmarker;

public enum Dist { CLIENT, DEDICATED_SERVER }

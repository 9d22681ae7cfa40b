// Stand-in for Minecraft 1.17.1 / Forge (not the real Forge): posted on the mod bus at client setup.
package net.minecraftforge.fml.event.lifecycle;

public class FMLClientSetupEvent {
}

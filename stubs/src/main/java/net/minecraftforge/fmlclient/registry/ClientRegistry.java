// Stand-in for Minecraft 1.17.1 / Forge (not the real Forge): adds key mappings to the game's options.
package net.minecraftforge.fmlclient.registry;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;

public class ClientRegistry {

    public static void registerKeyBinding(KeyMapping mapping) {
        Minecraft.m_91087_().f_91066_.keyMappings.add(mapping);
    }
}

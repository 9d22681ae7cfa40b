// Stand-in for Minecraft 1.17.1 / Forge (not the real game): a piece of chat or GUI text.
package net.minecraft.network.chat;

public interface Component {
    String getString();
}

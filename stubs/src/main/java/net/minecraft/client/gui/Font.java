// Stand-in for Minecraft 1.17.1 / Forge (not the real game): draws text as one printed line, 6 px a character.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

public class Font {

    public int width(String text) {
        return 6 * text.length();
    }

    public int m_92750_(PoseStack poseStack, String text, float x, float y, int colour) {
        System.out.printf("text %d,%d #%06X %s%n", (int) x, (int) y, colour & 0xFFFFFF, text);
        return (int) x + width(text);
    }
}

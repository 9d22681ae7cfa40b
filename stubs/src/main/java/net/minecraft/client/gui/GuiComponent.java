// Stand-in for Minecraft 1.17.1 / Forge (not the real game): fills and text, each printed as one line.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

public class GuiComponent {

    public static void m_93172_(PoseStack poseStack, int x1, int y1, int x2, int y2, int colour) {
        System.out.printf("fill %d,%d %d,%d #%08X%n", x1, y1, x2, y2, colour);
    }

    public static void m_93208_(PoseStack poseStack, Font font, String text, int centreX, int y, int colour) {
        font.m_92750_(poseStack, text, centreX - font.width(text) / 2, y, colour);
    }

    public static void m_93236_(PoseStack poseStack, Font font, String text, int x, int y, int colour) {
        font.m_92750_(poseStack, text, x, y, colour);
    }
}

// Stand-in for Minecraft 1.17.1 / Forge (not the real Forge): posted when the in-game overlay is drawn.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;

public class RenderGameOverlayEvent {
    public enum ElementType { ALL }

    private final PoseStack poseStack;
    private final ElementType type;

    protected RenderGameOverlayEvent(PoseStack poseStack, ElementType type) {
        this.poseStack = poseStack;
        this.type = type;
    }

    public ElementType getType() {
        return type;
    }

    public PoseStack getMatrixStack() {
        return poseStack;
    }

    public static class Post extends RenderGameOverlayEvent {
        public Post(PoseStack poseStack, ElementType type) {
            super(poseStack, type);
        }
    }
}

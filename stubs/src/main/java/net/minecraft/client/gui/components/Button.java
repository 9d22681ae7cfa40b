// Stand-in for Minecraft 1.17.1 / Forge (not the real game): a button that runs its action on a click and its tooltip when hovered.
package net.minecraft.client.gui.components;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.network.chat.Component;

public class Button extends AbstractWidget {
    private final OnPress onPress;
    private final OnTooltip onTooltip;

    public Button(int x, int y, int width, int height, Component message, OnPress onPress) {
        // This stub passes null and skips it at render; the real constructor passes a no-op
        // tooltip instead.
        this(x, y, width, height, message, onPress, null);
    }

    public Button(int x, int y, int width, int height, Component message, OnPress onPress, OnTooltip onTooltip) {
        super(x, y, width, height, message);
        this.onPress = onPress;
        this.onTooltip = onTooltip;
    }

    @Override
    protected void onClick() {
        onPress.onPress(this);
    }

    @Override
    public void render(PoseStack poseStack, int mouseX, int mouseY) {
        System.out.printf("button %d,%d %dx%d %s%s%n", x, y, width, height, message.getString(), f_93623_ ? "" : " inactive");
        if (onTooltip != null && m_5953_(mouseX, mouseY)) onTooltip.onTooltip(this, poseStack, mouseX, mouseY);
    }

    public interface OnPress {
        void onPress(Button button);
    }

    public interface OnTooltip {
        void onTooltip(Button button, PoseStack poseStack, int mouseX, int mouseY);
    }
}

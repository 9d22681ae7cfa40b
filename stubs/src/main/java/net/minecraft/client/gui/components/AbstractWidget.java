// Stand-in for Minecraft 1.17.1 / Forge (not the real game): a widget with position, size, message and the visible/active flags.
package net.minecraft.client.gui.components;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    protected final int x, y, width, height;
    protected Component message;
    public boolean f_93624_ = true;
    public boolean f_93623_ = true;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void m_93666_(Component message) {
        this.message = message;
    }

    public boolean m_5953_(double mouseX, double mouseY) {
        return f_93624_ && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    /** A left click inside a visible, active widget is taken. */
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (button != 0 || !f_93623_ || !m_5953_(mouseX, mouseY)) return false;
        onClick();
        return true;
    }

    protected void onClick() {
    }

    public boolean keyPressed(int keyCode) {
        return false;
    }

    public boolean charTyped(char c) {
        return false;
    }

    public abstract void render(PoseStack poseStack, int mouseX, int mouseY);
}

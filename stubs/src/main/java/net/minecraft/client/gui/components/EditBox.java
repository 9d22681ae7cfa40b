// Stand-in for Minecraft 1.17.1 / Forge (not the real game): a text field that takes typed characters and Backspace while focused.
package net.minecraft.client.gui.components;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;
import org.lwjgl.glfw.GLFW;

public class EditBox extends AbstractWidget {
    private String value = "";

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    public String m_94155_() {
        return value;
    }

    public void m_94144_(String value) {
        this.value = value;
    }

    @Override
    public boolean keyPressed(int keyCode) {
        if (keyCode != GLFW.GLFW_KEY_BACKSPACE || value.isEmpty()) return false;
        value = value.substring(0, value.length() - 1);
        return true;
    }

    @Override
    public boolean charTyped(char c) {
        // Unlike the real box, this one appends every character, with no 32-character default
        // limit or filter.
        value += c;
        return true;
    }

    @Override
    public void render(PoseStack poseStack, int mouseX, int mouseY) {
        System.out.printf("editbox %d,%d %dx%d %s%n", x, y, width, height, value);
    }
}

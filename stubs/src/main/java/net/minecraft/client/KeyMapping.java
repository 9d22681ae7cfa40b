// Stand-in for Minecraft 1.17.1 / Forge (not the real game): a named key binding that counts clicks and holds a down state.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraftforge.client.settings.KeyModifier;

public class KeyMapping {
    private static final List<KeyMapping> ALL = new ArrayList<>();

    public final String name;
    public final String category;
    public boolean down;
    private InputConstants.Key key;
    private int clickCount;

    public KeyMapping(String name, int keyCode, String category) {
        this.name = name;
        this.category = category;
        this.key = InputConstants.Type.KEYSYM.m_84895_(keyCode);
        ALL.add(this);
    }

    public InputConstants.Key getKey() {
        return key;
    }

    /**
     * The modifier is ignored in this stub, while Forge stores it with the key.
     */
    public void setKeyModifierAndCode(KeyModifier modifier, InputConstants.Key key) {
        this.key = key;
    }

    public static void m_90835_(InputConstants.Key key) {
        for (KeyMapping mapping : ALL) {
            if (mapping.key == key) mapping.clickCount++;
        }
    }

    public boolean m_90859_() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    public void m_7249_(boolean down) {
        this.down = down;
    }
}

// Stand-in for Minecraft 1.17.1 / Forge (not the real game): keys by type and code, with their display names.
package com.mojang.blaze3d.platform;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;

public class InputConstants {

    /**
     * The scan code is ignored in this stub; the real method uses it when the key code is -1.
     */
    public static Key m_84827_(int keyCode, int scanCode) {
        return Type.KEYSYM.m_84895_(keyCode);
    }

    public enum Type {
        KEYSYM, MOUSE;

        private final Map<Integer, Key> keys = new HashMap<>();

        public Key m_84895_(int value) {
            return keys.computeIfAbsent(value, v -> new Key(this, v));
        }
    }

    public static class Key {
        private final Type type;
        private final int value;

        private Key(Type type, int value) {
            this.type = type;
            this.value = value;
        }

        public Component m_84875_() {
            if (type == Type.MOUSE) return new TextComponent("Button " + (value + 1));
            return new TextComponent(value > 32 && value < 127 ? String.valueOf((char) value) : "Key " + value);
        }

        @Override
        public String toString() {
            return type.name().toLowerCase() + "." + value;
        }
    }
}

// Stand-in for Minecraft 1.17.1 / Forge (not the real game): translations from the loaded lang table.
package net.minecraft.client.resources.language;

import java.util.HashMap;
import java.util.Map;

public class I18n {
    public static final Map<String, String> LANGUAGE = new HashMap<>();

    public static String m_118938_(String key) {
        return LANGUAGE.getOrDefault(key, key);
    }
}

// Stand-in for Minecraft 1.17.1 / Forge (not the real game): the key mappings and the hide-GUI flag, saved to options.txt.
package net.minecraft.client;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraftforge.client.settings.KeyModifier;

public class Options {
    public final KeyMapping f_92096_ = mouseMapping("key.attack", 0);
    public final KeyMapping f_92095_ = mouseMapping("key.use", 1);
    public boolean f_92062_;
    public final List<KeyMapping> keyMappings = new ArrayList<>(List.of(f_92096_, f_92095_));

    private static KeyMapping mouseMapping(String name, int button) {
        KeyMapping mapping = new KeyMapping(name, -1, "key.categories.gameplay");
        mapping.setKeyModifierAndCode(KeyModifier.NONE, InputConstants.Type.MOUSE.m_84895_(button));
        return mapping;
    }

    /**
     * This stub writes only key lines, to the working directory; the real save writes every option
     * in the game folder.
     */
    public void m_92169_() {
        List<String> lines = new ArrayList<>();
        for (KeyMapping mapping : keyMappings) lines.add("key_" + mapping.name + ":" + mapping.getKey());
        try {
            Files.write(Path.of("options.txt"), lines);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}

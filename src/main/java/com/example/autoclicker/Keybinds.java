/*
 * Declares the two KeyMappings, defaulting to R and M in one shared category, and registers them
 * during client setup on the mod bus; ClientEvents polls them and ClickerScreen rebinds them.
 */
package com.example.autoclicker;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fmlclient.registry.ClientRegistry;
import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = "autoclicker", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class Keybinds {
    public static final KeyMapping TOGGLE_KEY = new KeyMapping("Вкл/Выкл Автокликер", GLFW.GLFW_KEY_R, "Мой Автокликер");
    public static final KeyMapping MENU_KEY = new KeyMapping("Меню Автокликера", GLFW.GLFW_KEY_M, "Мой Автокликер");

    @SubscribeEvent
    public static void registerKeyBindings(FMLClientSetupEvent event) {
        ClientRegistry.registerKeyBinding(TOGGLE_KEY);
        ClientRegistry.registerKeyBinding(MENU_KEY);
    }
}

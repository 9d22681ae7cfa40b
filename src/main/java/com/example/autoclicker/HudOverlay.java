package com.example.autoclicker;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.language.I18n;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "autoclicker", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class HudOverlay {

    @SubscribeEvent
    public static void onRenderGui(RenderGameOverlayEvent.Post event) {
        // Post fires for each overlay element; filtering on ALL draws the text once per frame.
        if (event.getType() != RenderGameOverlayEvent.ElementType.ALL) return;
        if (!ModState.showHud) return;

        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91066_.f_92062_ || mc.f_91074_ == null || mc.f_91080_ != null) return;

        PoseStack poseStack = event.getMatrixStack();
        String text = ModState.isEnabled ? I18n.m_118938_("hud.autoclicker.on") : I18n.m_118938_("hud.autoclicker.off");
        mc.f_91062_.m_92750_(poseStack, text, 10f, 10f, 0xFFFFFF);

        if (ModState.isEnabled && ModState.isInfinite) {
            mc.f_91062_.m_92750_(poseStack, I18n.m_118938_("hud.autoclicker.afk"), 10f, 22f, 0xFFFFFF);
        }
    }
}

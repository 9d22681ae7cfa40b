/*
 * Polls the two mod key mappings at the start of each client tick, toggles the clicker, and drives
 * the chosen mouse KeyMapping. AFK mode holds it down, single mode fires m_90835_ clicks every
 * delay, and hold mode alternates a press phase of holdDuration with a release phase of delay,
 * using isPerforming and lastActionTime. While f_91080_ is non-null nothing is pressed, and
 * wasEnabledLastFrame makes the release happen once per transition.
 */
package com.example.autoclicker;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "autoclicker", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class ClientEvents {

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Only the START phase is handled, so each tick is processed once.
        if (event.phase != TickEvent.Phase.START) return;

        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return;

        // The loop drains every queued press; each one passes a new ClickerScreen to m_91152_.
        while (Keybinds.MENU_KEY.m_90859_()) {
            mc.m_91152_(new ClickerScreen());
        }

        // Each queued press flips the state, so two presses in one tick cancel out.
        while (Keybinds.TOGGLE_KEY.m_90859_()) {
            ModState.isEnabled = !ModState.isEnabled;
            if (ModState.isEnabled) {
                ModState.lastActionTime = System.currentTimeMillis();
                ModState.isPerforming = true;
                // In single mode the first click fires at once, not after a full delay.
                if (!ModState.isHoldMode && !ModState.isInfinite) {
                    KeyMapping targetKey = ModState.isLeftClick ? mc.f_91066_.f_92096_ : mc.f_91066_.f_92095_;
                    KeyMapping.m_90835_(targetKey.getKey());
                }
            } else {
                releaseKeys(mc);
            }
        }

        if (mc.f_91080_ != null) {
            if (ModState.wasEnabledLastFrame) {
                releaseKeys(mc);
                // Clearing the flag makes the release run only once while the screen stays open.
                ModState.wasEnabledLastFrame = false;
            }
            return;
        }

        KeyMapping targetKey = ModState.isLeftClick ? mc.f_91066_.f_92096_ : mc.f_91066_.f_92095_;
        long currentTime = System.currentTimeMillis();

        // Seconds are scaled to milliseconds and both are truncated: 0.4 s gives 400, and 250.7 ms
        // gives 250.
        long actualHoldMs = ModState.isSeconds ? (long)(ModState.holdDurationUI * 1000) : (long)ModState.holdDurationUI;
        long actualDelayMs = ModState.isSeconds ? (long)(ModState.clickDelayUI * 1000) : (long)ModState.clickDelayUI;

        if (ModState.isEnabled) {
            if (ModState.isInfinite) {
                targetKey.m_7249_(true);
            }
            else if (!ModState.isHoldMode) {
                // The key is held up and clicks come only from m_90835_; with a delay of 0 one
                // click fires every tick.
                targetKey.m_7249_(false);
                if (currentTime - ModState.lastActionTime >= actualDelayMs) {
                    KeyMapping.m_90835_(targetKey.getKey());
                    ModState.lastActionTime = currentTime;
                }
            }
            else {
                if (ModState.isPerforming) {
                    targetKey.m_7249_(true);
                    if (currentTime - ModState.lastActionTime >= actualHoldMs) {
                        // With no delay the hold phase never ends; the timer just restarts and the
                        // key stays down.
                        if (actualDelayMs <= 0) {
                            ModState.lastActionTime = currentTime;
                        } else {
                            targetKey.m_7249_(false);
                            ModState.isPerforming = false;
                            ModState.lastActionTime = currentTime;
                        }
                    }
                } else {
                    targetKey.m_7249_(false);
                    if (currentTime - ModState.lastActionTime >= actualDelayMs) {
                        ModState.isPerforming = true;
                        ModState.lastActionTime = currentTime;
                    }
                }
            }
        } else {
            // Keys are released only on the tick after disabling, so later ticks leave the key
            // states alone.
            if (ModState.wasEnabledLastFrame) {
                releaseKeys(mc);
            }
        }
        ModState.wasEnabledLastFrame = ModState.isEnabled;
    }

    private static void releaseKeys(Minecraft mc) {
        mc.f_91066_.f_92096_.m_7249_(false);
        mc.f_91066_.f_92095_.m_7249_(false);
    }
}

/*
 * Builds an auto-click settings screen whose two columns of widgets are placed from the screen
 * size, and whose buttons flip static flags in ModState and relabel themselves at once. The two
 * bind buttons arm a one-shot capture that m_7933_ and m_6375_ use up to rebind a KeyMapping. The
 * text fields are parsed only in saveSettings, which runs from the save button and from m_7379_,
 * and which also restarts the click timing. m_6305_ repeats the layout arithmetic, so panels and
 * labels line up with the widgets.
 */
package com.example.autoclicker;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.TextComponent;
import net.minecraftforge.client.settings.KeyModifier;
import org.lwjgl.glfw.GLFW;

/**
 * A capture is armed from a bind button and cleared when a key or mouse button is taken; the label
 * of the armed button shows the press-key prompt until then.
 */
public class ClickerScreen extends Screen {

    private EditBox holdBox;
    private EditBox delayBox;
    private Button toggleBindBtn;
    private Button menuBindBtn;

    private boolean bindingToggle = false;
    private boolean bindingMenu = false;

    public ClickerScreen() {
        super(new TextComponent(""));
    }

    @Override
    protected void m_7856_() {
        // Динамический расчет отступов, чтобы поместиться на любом экране
        int centerX = this.f_96543_ / 2;
        // The widget block spans startY to startY + 170 (save button at +150, 20 high), so
        // subtracting 85 centres it vertically.
        int startY = this.f_96544_ / 2 - 85;

        // Column width is capped at 150 and shrinks on narrow screens; for a width of 250, w =
        // (250 - 20) / 2 = 115, leftCol = 125 - 115 - 5 = 5 and rightCol = 130.
        int w = Math.min(150, (this.f_96543_ - 20) / 2);
        int leftCol = centerX - w - 5;
        int rightCol = centerX + 5;

        // --- ЛЕВАЯ КОЛОНКА ---

        // 1. Тип мыши
        this.m_142416_(new Button(leftCol, startY, w, 20,
                new TextComponent(ModState.isLeftClick
                        ? I18n.m_118938_("gui.autoclicker.mouse_left")
                        : I18n.m_118938_("gui.autoclicker.mouse_right")),
                b -> {
                    ModState.isLeftClick = !ModState.isLeftClick;
                    b.m_93666_(new TextComponent(ModState.isLeftClick
                            ? I18n.m_118938_("gui.autoclicker.mouse_left")
                            : I18n.m_118938_("gui.autoclicker.mouse_right")));
                },
                (b, m, x, y) -> m_96602_(m, new TextComponent(I18n.m_118938_("gui.autoclicker.tooltip.mouse")), x, y)));

        // 2. Режим (Удержание/Раз)
        this.m_142416_(new Button(leftCol, startY + 24, w, 20,
                new TextComponent(ModState.isHoldMode
                        ? I18n.m_118938_("gui.autoclicker.mode_hold")
                        : I18n.m_118938_("gui.autoclicker.mode_single")),
                b -> {
                    ModState.isHoldMode = !ModState.isHoldMode;
                    b.m_93666_(new TextComponent(ModState.isHoldMode
                            ? I18n.m_118938_("gui.autoclicker.mode_hold")
                            : I18n.m_118938_("gui.autoclicker.mode_single")));
                    // The callback runs only after this method has finished, so holdBox is
                    // normally set by then; the check guards a press before it exists.
                    if (holdBox != null) {
                        holdBox.f_93624_ = ModState.isHoldMode;
                        holdBox.f_93623_ = ModState.isHoldMode;
                    }
                },
                (b, m, x, y) -> m_96602_(m, new TextComponent(I18n.m_118938_("gui.autoclicker.tooltip.mode")), x, y)));

        // 3. Режим АФК
        this.m_142416_(new Button(leftCol, startY + 48, w, 20,
                new TextComponent(ModState.isInfinite
                        ? I18n.m_118938_("gui.autoclicker.afk_on")
                        : I18n.m_118938_("gui.autoclicker.afk_off")),
                b -> {
                    ModState.isInfinite = !ModState.isInfinite;
                    b.m_93666_(new TextComponent(ModState.isInfinite
                            ? I18n.m_118938_("gui.autoclicker.afk_on")
                            : I18n.m_118938_("gui.autoclicker.afk_off")));
                },
                (b, m, x, y) -> m_96602_(m, new TextComponent(I18n.m_118938_("gui.autoclicker.tooltip.afk")), x, y)));

        // 4. Бинды
        this.toggleBindBtn = new Button(leftCol, startY + 72, w, 20,
                new TextComponent(I18n.m_118938_("gui.autoclicker.toggle") + Keybinds.TOGGLE_KEY.getKey().m_84875_().getString()),
                b -> {
                    // Arming one capture clears the other, so at most one binding waits for input;
                    // the tooltip lambda is skipped while armed so it does not cover the prompt.
                    this.bindingToggle = true;
                    this.bindingMenu = false;
                    b.m_93666_(new TextComponent(I18n.m_118938_("gui.autoclicker.press_key")));
                },
                (b, m, x, y) -> { if (!this.bindingToggle) m_96602_(m, new TextComponent(I18n.m_118938_("gui.autoclicker.tooltip.toggle_bind")), x, y); });
        this.m_142416_(this.toggleBindBtn);

        this.menuBindBtn = new Button(leftCol, startY + 96, w, 20,
                new TextComponent(I18n.m_118938_("gui.autoclicker.menu") + Keybinds.MENU_KEY.getKey().m_84875_().getString()),
                b -> {
                    this.bindingMenu = true;
                    this.bindingToggle = false;
                    b.m_93666_(new TextComponent(I18n.m_118938_("gui.autoclicker.press_key")));
                },
                (b, m, x, y) -> { if (!this.bindingMenu) m_96602_(m, new TextComponent(I18n.m_118938_("gui.autoclicker.tooltip.menu_bind")), x, y); });
        this.m_142416_(this.menuBindBtn);

        // 5. HUD
        this.m_142416_(new Button(leftCol, startY + 120, w, 20,
                new TextComponent(ModState.showHud
                        ? I18n.m_118938_("gui.autoclicker.hud_on")
                        : I18n.m_118938_("gui.autoclicker.hud_off")),
                b -> {
                    ModState.showHud = !ModState.showHud;
                    b.m_93666_(new TextComponent(ModState.showHud
                            ? I18n.m_118938_("gui.autoclicker.hud_on")
                            : I18n.m_118938_("gui.autoclicker.hud_off")));
                },
                (b, m, x, y) -> m_96602_(m, new TextComponent(I18n.m_118938_("gui.autoclicker.tooltip.hud")), x, y)));


        // --- ПРАВАЯ КОЛОНКА ---

        // 1. Время
        this.m_142416_(new Button(rightCol, startY, w, 20,
                new TextComponent(ModState.isSeconds
                        ? I18n.m_118938_("gui.autoclicker.format_sec")
                        : I18n.m_118938_("gui.autoclicker.format_ms")),
                b -> {
                    // The unit flips first, so the conversions below read isSeconds as the new
                    // unit. The stored values are rescaled too, so a field that can't be parsed
                    // at save keeps its old time.
                    ModState.isSeconds = !ModState.isSeconds;
                    ModState.clickDelayUI = ModState.isSeconds ? ModState.clickDelayUI / 1000.0 : ModState.clickDelayUI * 1000.0;
                    ModState.holdDurationUI = ModState.isSeconds ? ModState.holdDurationUI / 1000.0 : ModState.holdDurationUI * 1000.0;
                    // Пересчитываем текст полей при смене единиц
                    try {
                        // Everything but digits and dots is stripped, so a typed unit suffix does
                        // not break parsing; text with two dots still fails, and the catch leaves
                        // the field unchanged.
                        String delayText = delayBox.m_94155_().replaceAll("[^0-9.]", "");
                        if (!delayText.isEmpty()) {
                            double val = Double.parseDouble(delayText);
                            // For example, 1500 ms becomes 1.5 s, and 0.25 s becomes 250 ms.
                            double res = ModState.isSeconds ? val / 1000.0 : val * 1000.0;
                            // Whole results are printed without a fraction, so 2000.0 shows as
                            // "2000".
                            delayBox.m_94144_(res == (long)res ? String.valueOf((long)res) : String.valueOf(res));
                        }
                    } catch (Exception ignored) {}
                    // holdBox is converted in its own try, so a failure in the delay field does
                    // not stop this one.
                    try {
                        if (holdBox != null) {
                            String holdText = holdBox.m_94155_().replaceAll("[^0-9.]", "");
                            if (!holdText.isEmpty()) {
                                double val = Double.parseDouble(holdText);
                                double res = ModState.isSeconds ? val / 1000.0 : val * 1000.0;
                                holdBox.m_94144_(res == (long)res ? String.valueOf((long)res) : String.valueOf(res));
                            }
                        }
                    } catch (Exception ignored) {}
                    b.m_93666_(new TextComponent(ModState.isSeconds
                            ? I18n.m_118938_("gui.autoclicker.format_sec")
                            : I18n.m_118938_("gui.autoclicker.format_ms")));
                },
                (b, m, x, y) -> m_96602_(m, new TextComponent(I18n.m_118938_("gui.autoclicker.tooltip.format")), x, y)));

        // 2. Интервал
        this.delayBox = new EditBox(this.f_96547_, rightCol, startY + 40, w, 20, new TextComponent(""));
        // The stored value is shown in the current unit, with the same whole-number formatting as
        // the unit toggle.
        this.delayBox.m_94144_(ModState.clickDelayUI == (long)ModState.clickDelayUI ? String.valueOf((long)ModState.clickDelayUI) : String.valueOf(ModState.clickDelayUI));
        this.m_142416_(this.delayBox);

        // 3. Удержание
        this.holdBox = new EditBox(this.f_96547_, rightCol, startY + 80, w, 20, new TextComponent(""));
        this.holdBox.m_94144_(ModState.holdDurationUI == (long)ModState.holdDurationUI ? String.valueOf((long)ModState.holdDurationUI) : String.valueOf(ModState.holdDurationUI));
        // Both flags follow isHoldMode, the same pair the mode button updates; m_6305_ draws the
        // hold label and tooltip only in hold mode.
        this.holdBox.f_93624_ = ModState.isHoldMode;
        this.holdBox.f_93623_ = ModState.isHoldMode;
        this.m_142416_(this.holdBox);

        // 6. Сохранить (Центрированная внизу)
        this.m_142416_(new Button(centerX - Math.min(100, w), startY + 150, Math.min(200, w * 2), 20,
                new TextComponent(I18n.m_118938_("gui.autoclicker.save")),
                b -> {
                    // Settings are parsed before the screen is switched to null, so the values are
                    // stored before the tick handler resumes.
                    saveSettings();
                    this.f_96541_.m_91152_(null);
                }));
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Escape cancels the capture and restores the label with the unchanged binding; any other
        // key becomes the binding with no modifier.
        if (this.bindingToggle) {
            if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
                this.bindingToggle = false;
                this.toggleBindBtn.m_93666_(new TextComponent(I18n.m_118938_("gui.autoclicker.toggle") + Keybinds.TOGGLE_KEY.getKey().m_84875_().getString()));
                return true;
            }
            InputConstants.Key key = InputConstants.m_84827_(keyCode, scanCode);
            Keybinds.TOGGLE_KEY.setKeyModifierAndCode(KeyModifier.NONE, key);
            this.bindingToggle = false;
            this.toggleBindBtn.m_93666_(new TextComponent(I18n.m_118938_("gui.autoclicker.toggle") + key.m_84875_().getString()));
            // The same call follows every rebind, from the key path and from the mouse path.
            Minecraft.m_91087_().f_91066_.m_92169_();
            return true;
        }
        if (this.bindingMenu) {
            if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
                this.bindingMenu = false;
                this.menuBindBtn.m_93666_(new TextComponent(I18n.m_118938_("gui.autoclicker.menu") + Keybinds.MENU_KEY.getKey().m_84875_().getString()));
                return true;
            }
            InputConstants.Key key = InputConstants.m_84827_(keyCode, scanCode);
            Keybinds.MENU_KEY.setKeyModifierAndCode(KeyModifier.NONE, key);
            this.bindingMenu = false;
            this.menuBindBtn.m_93666_(new TextComponent(I18n.m_118938_("gui.autoclicker.menu") + key.m_84875_().getString()));
            Minecraft.m_91087_().f_91066_.m_92169_();
            return true;
        }
        // With no capture pending, keys, including Escape, get the superclass handling.
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // While a capture is pending, any mouse button, even a click over another widget, becomes
        // the binding, and the event is not passed on, so that widget does not react.
        if (this.bindingToggle) {
            InputConstants.Key key = InputConstants.Type.MOUSE.m_84895_(button);
            Keybinds.TOGGLE_KEY.setKeyModifierAndCode(KeyModifier.NONE, key);
            this.bindingToggle = false;
            this.toggleBindBtn.m_93666_(new TextComponent(I18n.m_118938_("gui.autoclicker.toggle") + key.m_84875_().getString()));
            Minecraft.m_91087_().f_91066_.m_92169_();
            return true;
        }
        if (this.bindingMenu) {
            InputConstants.Key key = InputConstants.Type.MOUSE.m_84895_(button);
            Keybinds.MENU_KEY.setKeyModifierAndCode(KeyModifier.NONE, key);
            this.bindingMenu = false;
            this.menuBindBtn.m_93666_(new TextComponent(I18n.m_118938_("gui.autoclicker.menu") + key.m_84875_().getString()));
            Minecraft.m_91087_().f_91066_.m_92169_();
            return true;
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    /**
     * Each field is parsed in its own try, so an unparsable field keeps its previous stored value
     * while the other is still saved. The text is then rewritten with the normalized value.
     */
    private void saveSettings() {
        // Парсер режима удержания
        try {
            String holdText = holdBox.m_94155_().replaceAll("[^0-9.]", "");
            // An empty field becomes 1.0 in the current unit, and the floor of 0.001 turns "0"
            // into 0.001.
            double newHold = holdText.isEmpty() ? 1.0 : Double.parseDouble(holdText);
            ModState.holdDurationUI = Math.max(newHold, 0.001);
            holdBox.m_94144_(ModState.holdDurationUI == (long)ModState.holdDurationUI ? String.valueOf((long)ModState.holdDurationUI) : String.valueOf(ModState.holdDurationUI));
        } catch (Exception ignored) {}

        // Парсер интервала
        try {
            String delayText = delayBox.m_94155_().replaceAll("[^0-9.]", "");
            // An empty delay becomes 0 and negatives are clamped to 0; a delay of 0 means no pause
            // between clicks or holds.
            double newDelay = delayText.isEmpty() ? 0.0 : Double.parseDouble(delayText);
            ModState.clickDelayUI = Math.max(newDelay, 0.0);
            delayBox.m_94144_(ModState.clickDelayUI == (long)ModState.clickDelayUI ? String.valueOf((long)ModState.clickDelayUI) : String.valueOf(ModState.clickDelayUI));
        } catch (Exception ignored) {}

        // Restarting the timer with isPerforming set makes the hold cycle resume with a fresh
        // press phase.
        ModState.lastActionTime = System.currentTimeMillis();
        ModState.isPerforming = true;
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        // The background is drawn first, then panels and labels, then the widgets through super,
        // then tooltips last, so they sit on top of everything.
        this.m_7333_(poseStack);

        int centerX = this.f_96543_ / 2;
        int startY = this.f_96544_ / 2 - 85;
        // The same column width as in m_7856_, so the panels stay behind the widgets.
        int w = Math.min(150, (this.f_96543_ - 20) / 2);
        int leftCol = centerX - w - 5;
        int rightCol = centerX + 5;

        m_93208_(poseStack, this.f_96547_, I18n.m_118938_("gui.autoclicker.title"), centerX, startY - 20, 0xFFAA00);

        // Фон панелей
        m_93172_(poseStack, leftCol - 5, startY - 5, leftCol + w + 5, startY + 145, 0x80000000);
        m_93172_(poseStack, rightCol - 5, startY - 5, rightCol + w + 5, startY + 145, 0x80000000);

        // The label above the delay field changes with the mode, because the delay means a gap
        // between clicks or a gap between holds.
        m_93236_(poseStack, this.f_96547_, ModState.isHoldMode
                ? I18n.m_118938_("gui.autoclicker.interval_hold") : I18n.m_118938_("gui.autoclicker.interval_single"),
                rightCol + 2, startY + 28, 0xFFFFFF);

        if (ModState.isHoldMode) {
            m_93236_(poseStack, this.f_96547_, I18n.m_118938_("gui.autoclicker.hold"),
                    rightCol + 2, startY + 68, 0xFFFFFF);
        }

        super.m_6305_(poseStack, mouseX, mouseY, partialTick);

        // The edit boxes were built without tooltip lambdas, so their tooltips are drawn here
        // after the widgets.
        if (this.delayBox != null && this.delayBox.m_5953_(mouseX, mouseY)) {
            m_96602_(poseStack, new TextComponent(I18n.m_118938_("gui.autoclicker.tooltip.interval")), mouseX, mouseY);
        }
        if (ModState.isHoldMode && this.holdBox != null && this.holdBox.m_5953_(mouseX, mouseY)) {
            m_96602_(poseStack, new TextComponent(I18n.m_118938_("gui.autoclicker.tooltip.hold_time")), mouseX, mouseY);
        }
    }

    @Override
    public void m_7379_() {
        saveSettings();
        super.m_7379_();
    }
}

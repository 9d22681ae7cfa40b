/*
 * Drives the compiled mod in target/classes through StandInClient, which loads it, posts its
 * events, prints what it draws and reports key states, and asserts on that output and on the
 * static ModState fields. Before each test, start resets ModState and the R and M bindings, points
 * System.out at a buffer and builds a fresh client; restore puts the console back afterwards. run
 * clears the buffer, feeds its commands in order and returns only what they printed, so the load
 * messages can be read only before the first run. The string constants are left clicks at the
 * settings screen's widget positions.
 */
package com.example.autoclicker;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraft.client.Minecraft;
import net.minecraftforge.client.settings.KeyModifier;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;
import standin.StandInClient;

/** Loads the built mod through the stand-in client and types commands at it, as a user does. */
class AutoclickerTest {
    /**
     * Left-button clicks in GUI coordinates; the boxes at 220,80 and 220,120 fall inside the delay
     * and hold fields drawn at 218,75 and 218,115, each 150x20, and the tests expect MODE and UNIT
     * to flip those settings and SAVE to close the screen.
     */
    private static final String SAVE = "mouse 0 120 190", MODE = "mouse 0 60 64", UNIT = "mouse 0 220 40",
            DELAY_BOX = "mouse 0 220 80", HOLD_BOX = "mouse 0 220 120";
    /**
     * The real console, kept so restore can put it back.
     */
    private final PrintStream stdout = System.out;
    /**
     * Receives everything the client and the mod print, including the load lines written while
     * start builds the client.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private StandInClient client;

    @BeforeEach
    void start() throws Exception {
        // These fields are static, so they outlive each test and must be reset before the mod is
        // loaded again.
        ModState.isEnabled = false;
        ModState.isHoldMode = true;
        ModState.isLeftClick = true;
        ModState.isInfinite = false;
        ModState.isSeconds = false;
        ModState.showHud = true;
        ModState.clickDelayUI = 0.0;
        ModState.holdDurationUI = 400.0;
        ModState.wasEnabledLastFrame = false;
        // The bindings are static too, so a test that rebinds to G or to a mouse button would
        // otherwise leak that binding into later tests.
        Keybinds.TOGGLE_KEY.setKeyModifierAndCode(KeyModifier.NONE, InputConstants.m_84827_(GLFW.GLFW_KEY_R, 0));
        Keybinds.MENU_KEY.setKeyModifierAndCode(KeyModifier.NONE, InputConstants.m_84827_(GLFW.GLFW_KEY_M, 0));
        // Set before the client is built so the load lines land in out; UTF_8 keeps the Cyrillic
        // category and names readable when out is decoded.
        System.setOut(new PrintStream(out, true, UTF_8));
        // Needs a built project: without META-INF/mods.toml under target/classes the constructor
        // throws.
        client = new StandInClient(Path.of("target/classes"));
    }

    @AfterEach
    void restore() {
        System.setOut(stdout);
    }

    private String run(String... commands) throws Exception {
        // Dropping earlier output means each call returns only the lines its own commands printed.
        out.reset();
        for (String command : commands) client.run(command);
        return out.toString(UTF_8);
    }

    @Test
    void loadsTheModAndItsSubscribersOnTheirBuses() {
        // No run has happened yet, so out still holds what was printed while the mod loaded.
        String loaded = out.toString(UTF_8);
        assertTrue(loaded.contains("mod autoclicker: com.example.autoclicker.Main"));
        assertTrue(loaded.contains("subscriber com.example.autoclicker.Keybinds on MOD"));
        assertTrue(loaded.contains("subscriber com.example.autoclicker.ClientEvents on FORGE"));
        assertTrue(loaded.contains("subscriber com.example.autoclicker.HudOverlay on FORGE"));
    }

    @Test
    void registersToggleAndMenuKeys() throws Exception {
        String keys = run("keys");
        assertTrue(keys.contains("key Мой Автокликер / Вкл/Выкл Автокликер = R"));
        assertTrue(keys.contains("key Мой Автокликер / Меню Автокликера = M"));
    }

    @Test
    void menuKeyOpensTheSettingsScreen() throws Exception {
        // The key press only adds a click to the M mapping; the tick posts the client tick events,
        // after which ClickerScreen is expected to be open.
        assertTrue(run("key M", "tick", "state").startsWith("screen=ClickerScreen"));
    }

    @Test
    void toggleOnClicksAtOnceInSingleMode() throws Exception {
        ModState.isHoldMode = false;
        // Single mode is expected to have clicked attack three times over the two ticks while
        // leaving it up.
        assertTrue(run("key R", "tick 2", "state").contains("attack=up clicks=3"));
    }

    @Test
    void toggleOffReleasesTheKeys() throws Exception {
        ModState.isLeftClick = false;
        // With the right button chosen, use is the mapping held down, and the second R must let it
        // up again.
        assertTrue(run("key R", "tick", "state").contains("use=down"));
        assertTrue(run("key R", "tick", "state").contains("use=up"));
    }

    @Test
    void singleModeClicksEachInterval() throws Exception {
        ModState.isHoldMode = false;
        ModState.isLeftClick = false;
        ModState.clickDelayUI = 50;
        // With a 50 ms pause the first tick gives one use click; after sleeping 80 ms, longer than
        // the pause, the next tick is expected to add exactly one.
        assertTrue(run("key R", "tick", "state").contains("attack=up clicks=0 held=0 use=up clicks=1"));
        assertTrue(run("sleep 80", "tick", "state").contains("use=up clicks=2"));
    }

    @Test
    void holdModeHoldsThenReleasesForTheInterval() throws Exception {
        ModState.holdDurationUI = 20;
        ModState.clickDelayUI = 100_000;
        // Hold 20 ms, pause 100000 ms: the first tick presses attack and counts one held tick;
        // after 40 ms the hold is over and the long pause keeps attack up, so held stays at 1.
        assertTrue(run("key R", "tick", "state").contains("attack=down clicks=0 held=1"));
        assertTrue(run("sleep 40", "tick 2", "state").contains("attack=up clicks=0 held=1"));
    }

    @Test
    void holdModeWithoutIntervalHoldsWithoutEnd() throws Exception {
        ModState.holdDurationUI = 20;
        // The pause is still 0 from start, so attack is expected to stay down past the 20 ms hold
        // and all three ticks count as held.
        assertTrue(run("key R", "tick", "sleep 40", "tick 2", "state").contains("attack=down clicks=0 held=3"));
    }

    @Test
    void afkModeHoldsWhileOn() throws Exception {
        ModState.isInfinite = true;
        // AFK mode is expected to hold attack on every tick while on, and the next R to release
        // it.
        assertTrue(run("key R", "tick 3", "state").contains("attack=down clicks=0 held=3"));
        assertTrue(run("key R", "tick", "state").contains("attack=up"));
    }

    @Test
    void anOpenScreenReleasesTheKeysInHoldAndAfkMode() throws Exception {
        // Runs without and with AFK: an open ClickerScreen is expected to release attack and
        // Escape to bring it back down; the last R turns the clicker off before the next pass.
        for (boolean afk : new boolean[] { false, true }) {
            ModState.isInfinite = afk;
            assertTrue(run("key R", "tick", "key M", "tick 2", "state").startsWith("screen=ClickerScreen attack=up"), "afk " + afk);
            assertTrue(run("key escape", "tick", "state").startsWith("screen=none attack=down"), "afk " + afk);
            run("key R", "tick");
        }
    }

    @Test
    void hudShowsOnOffAndAfk() throws Exception {
        // The HUD line sits at 10,10 in white and shows OFF even while the clicker is off.
        assertEquals("text 10,10 #FFFFFF Autoclicker: OFF\n", run("frame"));
        ModState.isInfinite = true;
        assertEquals("text 10,10 #FFFFFF Autoclicker: ON\ntext 10,22 #FFFFFF AFK mode\n", run("key R", "tick", "frame"));
    }

    @Test
    void hudIsHiddenWithHudOffF1AScreenOrNoPlayer() throws Exception {
        ModState.showHud = false;
        assertFalse(run("frame").contains("Autoclicker"));
        ModState.showHud = true;
        // With no screen open, f1 flips the game's hide-GUI flag, and the HUD is expected to
        // respect it.
        assertFalse(run("key f1", "frame").contains("Autoclicker"));
        // The second f1 shows the GUI again, but the open ClickerScreen must still keep the HUD
        // line away.
        assertFalse(run("key f1", "key M", "tick", "frame").contains("text 10,10"));
        // Without a player nothing at all is expected, not even the OFF line; Escape first closes
        // the screen left open above.
        Minecraft.m_91087_().f_91074_ = null;
        assertEquals("", run("key escape", "frame"));
    }

    @Test
    void screenButtonsToggleTheSettings() throws Exception {
        // Clicks the button, mode, AFK and HUD toggles in turn, then draws the screen to read
        // their labels.
        String drawn = run("key M", "tick", "mouse 0 60 40", MODE, "mouse 0 60 88", "mouse 0 60 160", "frame");
        assertTrue(drawn.contains("Button: Right") && drawn.contains("Mode: Single") && drawn.contains("AFK: On") && drawn.contains("HUD: Off"));
        // In single mode the hold box at 218,115 is expected hidden, also after reopening the
        // screen, and back in hold mode it shows again with 400.
        assertFalse(drawn.contains("editbox 218,115"));
        assertFalse(ModState.isLeftClick || ModState.isHoldMode || !ModState.isInfinite || ModState.showHud);
        assertFalse(run("key escape", "key M", "tick", "frame").contains("editbox 218,115"));
        assertTrue(run(MODE, "frame").contains("editbox 218,115 150x20 400"));
    }

    @Test
    void unitSwitchRescalesBothFieldsApart() throws Exception {
        // One backspace empties the delay box and three empty the 400 in the hold box, as the
        // exact texts checked below show.
        String drawn = run("key M", "tick", DELAY_BOX, "key backspace", "type 1.2.3", HOLD_BOX, "key backspace", "key backspace",
                "key backspace", "type 1500", UNIT, "frame");
        // Switching to seconds turns 1500 into 1.5 but leaves the unparsable 1.2.3 as typed, and
        // ModState is expected to hold 0.4, the earlier 400 rescaled, not the typed 1500.
        assertTrue(drawn.contains("editbox 218,75 150x20 1.2.3") && drawn.contains("editbox 218,115 150x20 1.5"));
        assertEquals(0.4, ModState.holdDurationUI);
        // Back in milliseconds, 0.25 in the hold box is expected to become 250.
        drawn = run(HOLD_BOX, "key backspace", "key backspace", "key backspace", "type 0.25", UNIT, "frame");
        assertTrue(drawn.contains("Unit: Milliseconds") && drawn.contains("editbox 218,115 150x20 250"));
    }

    @Test
    void saveButtonParsesTheFieldsAndCloses() throws Exception {
        // Save is expected to close the screen and store the typed -5 as 5.0 and the hold of 0 as
        // 0.001.
        String state = run("key M", "tick", DELAY_BOX, "key backspace", "type -5", HOLD_BOX, "key backspace", "key backspace",
                "key backspace", "type 0", SAVE, "state");
        assertTrue(state.startsWith("screen=none"));
        assertEquals(5.0, ModState.clickDelayUI);
        assertEquals(0.001, ModState.holdDurationUI);
    }

    @Test
    void escapeSavesEmptyFieldsAsDefaults() throws Exception {
        // With both boxes emptied, Escape is expected to store the delay as 0.0, over the 7 set
        // here, and the hold as 1.0.
        ModState.clickDelayUI = 7;
        run("key M", "tick", DELAY_BOX, "key backspace", HOLD_BOX, "key backspace", "key backspace", "key backspace", "key escape");
        assertEquals(0.0, ModState.clickDelayUI);
        assertEquals(1.0, ModState.holdDurationUI);
    }

    @Test
    void rebindingTakesTheNextKeyAndSavesOptions() throws Exception {
        // Deleted first, so the check below can only pass on a file written during this test.
        Files.deleteIfExists(Path.of("options.txt"));
        // A click at 60,112 starts capture on the toggle button, whose label then reads > Press a
        // key <.
        assertTrue(run("key M", "tick", "mouse 0 60 112", "frame").contains("button 58,107 150x20 > Press a key <"));
        assertTrue(run("key G", "frame").contains("button 58,107 150x20 Toggle: G"));
        // The saved line carries the binding's untranslated name, the same string the keys test
        // shows.
        assertTrue(Files.readString(Path.of("options.txt")).contains("key_Вкл/Выкл Автокликер:"));
        // With the screen closed, G alone is expected to turn the clicker on at the next tick.
        run("key escape", "key G", "tick");
        assertTrue(ModState.isEnabled);
    }

    @Test
    void captureEscapeCancelsAndAMouseButtonBinds() throws Exception {
        // Escape during capture is expected to cancel it and keep R, while a middle click, shown
        // as Button 3, binds the menu key without closing the screen.
        String drawn = run("key M", "tick", "mouse 0 60 112", "key escape", "mouse 0 60 136", "mouse 2", "frame", "state");
        assertTrue(drawn.contains("Toggle: R") && drawn.contains("Menu: Button 3") && drawn.contains("screen=ClickerScreen"));
        // Back in the world, the middle button is expected to open the menu.
        assertTrue(run("key escape", "mouse 2", "tick", "state").startsWith("screen=ClickerScreen"));
    }

    @Test
    void screenDrawsTitlePanelsLabelsAndTooltipsFromTheLangFile() throws Exception {
        // Nine frames, each with the mouse over a different control, so nine tooltips are
        // expected.
        String drawn = run("key M", "tick", "frame 60 40", "frame 60 64", "frame 60 88", "frame 60 112", "frame 60 136",
                "frame 60 160", "frame 220 40", "frame 220 80", "frame 220 120");
        // The title starts at x 153 after centring, in #FFAA00, over a translucent black panel
        // from 53,30 to 213,180.
        assertTrue(drawn.contains("text 153,15 #FFAA00 Autoclicker Settings") && drawn.contains("fill 53,30 213,180 #80000000")
                && drawn.contains("Pause between holds:") && drawn.contains("Hold time:"));
        assertEquals(9, drawn.lines().filter(line -> line.startsWith("tooltip ")).count());
        // A leftover lang key starting with autoclicker. would mean some text was not translated.
        assertFalse(drawn.contains("autoclicker."));
    }
}

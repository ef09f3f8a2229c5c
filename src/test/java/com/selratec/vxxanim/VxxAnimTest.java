/*
 * Runs the mod end to end. Each test deletes vxxanim.json and runs every client entrypoint, then
 * checks the loaded config, the settings screen from the modmenu entrypoint, or what a button
 * draws. Drawing is checked by rendering repeatedly in wall-clock time and comparing the fills
 * recorded by class_332 as text. So the expected strings describe either the state after an
 * animation has settled (250 ms) or the first frame after a press. The press tests then poll for
 * 300 ms while counting how many times the action runs.
 */
package com.selratec.vxxanim;

import static org.junit.jupiter.api.Assertions.*;

import com.selratec.vxxanim.config.ConfigManager;
import com.selratec.vxxanim.config.ModConfigData;
import com.terraformersmc.modmenu.api.ModMenuApi;

import me.shedaniel.clothconfig2.api.ConfigScreen;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.*;

import org.junit.jupiter.api.*;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import java.nio.file.*;
import java.util.*;
import java.util.function.BooleanSupplier;

class VxxAnimTest {
    /**
     * The fill of a 100×20 widget at (10,10) when the pose is unchanged: corners (10,10) and
     * (110,30) in class_339.BODY_COLOR.
     */
    private static final String BODY = "[10.00,10.00 110.00,30.00 #FF6F6F6F]";
    private final Path file = FabricLoader.getInstance().getConfigDir().resolve("vxxanim.json");
    private final class_332 context = new class_332();
    private final List<Long> runs = new ArrayList<>();
    /**
     * Each run of the action records its time, so the tests can check how many runs happened and
     * that none came before the press animation ended.
     */
    private final class_4264 button = new class_4264(10, 10, 100, 20, () -> runs.add(System.currentTimeMillis()));
    private ModConfigData cfg;

    @BeforeEach
    void start() throws Exception {
        Files.deleteIfExists(file);
        // This puts a non-default value on the current object, so the 1.08 expected later can only
        // come from the entrypoint loading the defaults anew.
        ConfigManager.get().maxScale = 1.3f;
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        // Fetched after the entrypoint has replaced the held object. Tests change its fields
        // directly, without saving, to switch features on and off.
        cfg = ConfigManager.get();
    }

    @Test
    void clientEntrypointLoadsDefaultsAndWritesThemOnFirstStart() throws Exception {
        assertEquals(1.08f, cfg.maxScale);
        assertTrue(Files.readString(file).contains("\"maxScale\": 1.08"));
    }

    @Test
    void editedFileIsLoadedAndUnreadableOneGivesDefaults() throws Exception {
        Files.writeString(file, "{\"maxScale\": 1.2}");
        ConfigManager.load();
        assertEquals(1.2f, ConfigManager.get().maxScale);
        assertEquals("#4FA3FF", ConfigManager.get().tintHex);
        // Malformed JSON falls back to the defaults, so maxScale goes from 1.2 back to 1.08.
        Files.writeString(file, "{not json");
        ConfigManager.load();
        assertEquals(1.08f, ConfigManager.get().maxScale);
    }

    @Test
    void modMenuScreenEditsAndSavesSettings() {
        ModMenuApi mod = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0);
        ConfigScreen screen = (ConfigScreen) mod.getModConfigScreenFactory().create(null);
        assertEquals("VxxAnim Settings", screen.getTitle().getString());
        // The next line needs every label to have an en_us translation, because a text with no
        // translation shows its own key.
        assertEquals(10, screen.entries().size());
        screen.entries().forEach(e -> assertNotEquals(e.getLabel().getKey(), e.getLabel().getString()));
        // 3.0 lies outside the entry's bounds and is refused. The accepted 1.2 reaches the config
        // and the file only through screen.save().
        assertFalse(screen.entry("maxScale").enter("3.0"));
        assertTrue(screen.entry("maxScale").enter("1.2"));
        screen.save();
        ConfigManager.load();
        assertEquals(1.2f, ConfigManager.get().maxScale);
    }

    /** Frames until one starts ms after the first, each leaving the pose at its base; gives its fills. */
    private String frames(class_339 widget, int mouseX, int mouseY, long ms) {
        long end = System.currentTimeMillis() + ms;
        // The loop always renders at least once and stops after the first frame that started at or
        // after end, so with ms 0 it renders exactly one frame.
        for (boolean last = false; !last; ) {
            last = System.currentTimeMillis() >= end;
            // Cleared before each render, so only the last frame's fills are returned.
            context.fills().clear();
            widget.render(context, mouseX, mouseY, 0f);
            // Every frame must pop each pose it pushes.
            assertTrue(context.method_51448().atBase());
        }
        return context.fills().toString();
    }

    @Test
    void hoveredButtonGrowsAboutItsCentreUnderTintThenShrinksBack() {
        // Hovered at the default scale of 1.08 about the centre (60,20): the width becomes 108, so
        // x runs from 60-54=6 to 114; the height becomes 21.6, so y runs from 20-10.8=9.2 to 30.8.
        // The tint is a second fill over the same rectangle with alpha 0x96.
        assertEquals("[[6.00,9.20 114.00,30.80 #FF6F6F6F], [6.00,9.20 114.00,30.80 #964FA3FF]]", frames(button, 60, 20, 250));
        assertEquals("[" + BODY + "]", frames(button, 0, 0, 250));
    }

    @Test
    void hoverLeavesOtherWidgetsAndHonoursEachSwitch() {
        assertEquals("[" + BODY + "]", frames(new class_339(10, 10, 100, 20), 60, 20, 250));
        // With a 1 ms duration, a 5 ms run reaches the settled state. With scale off, the body
        // stays unscaled but the tint is still drawn; with tint off, only the scaled body is
        // drawn.
        cfg.animationDurationMs = 1;
        cfg.enableScale = false;
        assertEquals("[" + BODY + ", [10.00,10.00 110.00,30.00 #964FA3FF]]", frames(button, 60, 20, 5));
        cfg.enableScale = true;
        cfg.enableColorTint = false;
        assertEquals("[[6.00,9.20 114.00,30.80 #FF6F6F6F]]", frames(button, 60, 20, 5));
    }

    /** The cases that the comment on vxxanim$parseTint documents. */
    @ParameterizedTest
    @CsvSource(value = {"FFF,000FFF", "#11223344,112233", "1234567,234567", "not a colour,4FA3FF", "NULL,4FA3FF"},
        nullValues = "NULL")
    void tintHexIsParsedAsDocumented(String tintHex, String rgb) {
        cfg.animationDurationMs = 1;
        cfg.tintHex = tintHex;
        // Only the RGB part of the tint fill depends on tintHex; every case expects the alpha byte
        // 96.
        assertTrue(frames(button, 60, 20, 5).endsWith("#96" + rgb + "]]"));
    }

    /** The action runs once, on the first frame after pressDurationMs and not before. */
    private String pressAndRender(BooleanSupplier press) {
        long start = System.currentTimeMillis();
        assertTrue(press.getAsBoolean());
        long pressed = System.currentTimeMillis();
        String first = frames(button, 0, 0, 0);
        while (System.currentTimeMillis() < pressed + 300) {
            // due is read before rendering, so once 120 ms have passed since the press, the frame
            // just rendered must have run the action. The frames before that are covered by the
            // timestamp check below.
            boolean due = System.currentTimeMillis() >= pressed + 120;
            frames(button, 0, 0, 0);
            if (due) assertEquals(1, runs.size());
        }
        assertEquals(1, runs.size());
        assertTrue(runs.get(0) >= start + 120);
        return first;
    }

    @Test
    void clickShrinksButtonUnderPressTintThenRunsActionOnce() {
        // The very first frame after a click already shows the full shrink to 0.96 about (60,20):
        // the width is 96, so x runs from 60-48=12 to 108, and y runs from 10.4 to 29.6. The tint
        // is drawn with alpha 0xAA.
        assertEquals("[[12.00,10.40 108.00,29.60 #FF6F6F6F], [12.00,10.40 108.00,29.60 #AA2E6BFF]]",
            pressAndRender(() -> button.mouseClicked(60, 20, 0)));
    }

    @Test
    void enterRunsActionOnceAfterThePressAnimation() {
        pressAndRender(() -> button.keyPressed(class_4264.KEY_ENTER, 0, 0));
    }

    @Test
    void otherClicksRunNothingAndWithoutPressEffectsAClickRunsAtOnce() {
        // Both calls must return false: button 1, then a left click outside the bounds. The 200 ms
        // of frames that follow show that neither click queued an action.
        assertFalse(button.mouseClicked(60, 20, 1) || button.mouseClicked(200, 20, 0));
        frames(button, 0, 0, 200);
        assertEquals(List.of(), runs);
        cfg.enablePressScale = false;
        cfg.enablePressTint = false;
        // With both press effects off, the action runs inside mouseClicked itself, before any
        // frame is rendered.
        assertTrue(button.mouseClicked(60, 20, 0));
        assertEquals(1, runs.size());
    }
}

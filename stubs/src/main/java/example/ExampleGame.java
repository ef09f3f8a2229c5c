// The example, doing the game's part as the game does it (see the README).
package example;

import com.terraformersmc.modmenu.api.ModMenuApi;

import me.shedaniel.clothconfig2.api.ConfigScreen;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.*;

public final class ExampleGame {
    private static final class_332 CONTEXT = new class_332();
    private static final class_4264 BUTTON = new class_4264(10, 10, 100, 20, ExampleGame::action);
    private static final class_339 WIDGET = new class_339(120, 10, 100, 20);
    private static long phaseStart;
    private static int actions;

    public static void main(String[] args) throws InterruptedException {
        for (ClientModInitializer mod : FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)) {
            mod.onInitializeClient();
            System.out.println("client entrypoint ran: " + mod.getClass().getName());
        }
        for (ModMenuApi mod : FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class)) {
            ConfigScreen screen = (ConfigScreen) mod.getModConfigScreenFactory().create(null);
            System.out.println("settings screen: " + screen.getTitle().getString());
            screen.entries().forEach(entry -> System.out.println("  " + entry));
            for (String arg : args) {
                String[] nameValue = arg.split("=", 2);
                System.out.println((screen.entry(nameValue[0]).enter(nameValue[1]) ? "entered " : "refused ") + arg);
            }
            if (args.length > 0) screen.save();
        }
        System.out.println("frames: ms, fills [x1,y1 x2,y2 #AARRGGBB] of the button, then of the widget");
        frames("mouse over the button", 60, 300);
        frames("mouse away", 0, 300);
        phaseStart = System.nanoTime();
        frames("left click returns " + BUTTON.mouseClicked(60, 20, 0) + "; then, mouse away", 0, -1);
        phaseStart = System.nanoTime();
        frames("Enter returns " + BUTTON.keyPressed(class_4264.KEY_ENTER, 0, 0), 0, -1);
        System.out.println("actions run: " + actions + "; pose stack at its base after every frame");
    }

    private static void action() {
        actions++;
        System.out.println("  action ran at " + (System.nanoTime() - phaseStart) / 1_000_000 + " ms");
    }

    /** Frames with the mouse at (mouseX, 20) for ms; with ms -1, until 3 frames after the action. */
    private static void frames(String phase, int mouseX, long ms) throws InterruptedException {
        System.out.println(phase + ":");
        if (ms >= 0) phaseStart = System.nanoTime();
        int before = actions;
        for (int after = 0; ms < 0 ? after < 3 : System.nanoTime() - phaseStart < ms * 1_000_000; Thread.sleep(16)) {
            long time = (System.nanoTime() - phaseStart) / 1_000_000;
            BUTTON.render(CONTEXT, mouseX, 20, 0f);
            WIDGET.render(CONTEXT, mouseX, 20, 0f);
            System.out.printf("%5d ms %s%n", time, CONTEXT.fills());
            CONTEXT.fills().clear();
            if (!CONTEXT.method_51448().atBase()) throw new IllegalStateException("pose stack not at its base");
            if (actions > before || time > 3000) after++;
        }
    }
}

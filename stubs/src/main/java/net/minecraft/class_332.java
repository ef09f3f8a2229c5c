// Stand-in for Minecraft's draw context (class_332). No renderer: it keeps each filled rectangle,
// its corners mapped through the pose, so a caller can read what reached the screen.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class class_332 {
    public record Fill(float x1, float y1, float x2, float y2, int argb) {
        @Override
        public String toString() {
            return String.format(Locale.ROOT, "[%.2f,%.2f %.2f,%.2f #%08X]", x1, y1, x2, y2, argb);
        }
    }

    private final class_4587 pose = new class_4587();
    private final List<Fill> fills = new ArrayList<>();

    /** The pose stack. */
    public class_4587 method_51448() {
        return pose;
    }

    /** Fills a rectangle with an ARGB colour. */
    public void method_25294(int x1, int y1, int x2, int y2, int argb) {
        float[] from = pose.map(x1, y1), to = pose.map(x2, y2);
        fills.add(new Fill(from[0], from[1], to[0], to[1], argb));
    }

    /** The fills so far; a caller clears it between frames. */
    public List<Fill> fills() {
        return fills;
    }
}

// Stand-in for Minecraft's widget (class_339): bounds, hover state, a body drawn as one fill of
// its bounds, and a left click inside them.
package net.minecraft;

public class class_339 {
    public static final int BODY_COLOR = 0xFF6F6F6F;
    private final int x, y, width, height;
    private boolean hovered;

    public class_339(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public int method_46426() { return x; }
    public int method_46427() { return y; }
    public int method_25368() { return width; }
    public int method_25364() { return height; }
    public boolean method_25367() { return hovered; }

    public boolean method_25405(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    public void render(class_332 context, int mouseX, int mouseY, float delta) {
        hovered = method_25405(mouseX, mouseY);
        context.method_25294(x, y, x + width, y + height, BODY_COLOR);
    }

    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Only the mouse button and the bounds are checked, and no click sound plays; Minecraft
        // also requires the widget to be active and visible.
        if (button != 0 || !method_25405(mouseX, mouseY)) return false;
        onClick(mouseX, mouseY);
        return true;
    }

    public void onClick(double mouseX, double mouseY) {}
}

// Stand-in for Minecraft's pressable button (class_4264): it runs its action when clicked, or on
// Enter or Space while focused.
package net.minecraft;

public class class_4264 extends class_339 {
    public static final int KEY_ENTER = 257, KEY_SPACE = 32; // GLFW key codes
    private final Runnable action;

    public class_4264(int x, int y, int width, int height, Runnable action) {
        super(x, y, width, height);
        this.action = action;
    }

    public void onPress() {
        action.run();
    }

    @Override
    public void onClick(double mouseX, double mouseY) {
        onPress();
    }

    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (keyCode != KEY_ENTER && keyCode != KEY_SPACE) return false;
        onPress();
        return true;
    }
}

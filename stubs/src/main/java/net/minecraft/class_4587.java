// Stand-in for Minecraft's pose stack (class_4587): 2D poses, each {scaleX, scaleY, translateX,
// translateY}, applied to what is drawn after them.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

public class class_4587 {
    private final Deque<float[]> poses = new ArrayDeque<>(List.of(new float[]{1, 1, 0, 0}));

    /** Push. */
    public void method_22903() {
        poses.push(poses.peek().clone());
    }

    /** Pop; popping the base pose is an error, as in the game. */
    public void method_22909() {
        if (atBase()) throw new IllegalStateException("pose stack is at its base");
        poses.pop();
    }

    /** Translate. */
    public void method_46416(float x, float y, float z) {
        float[] p = poses.peek();
        p[2] += p[0] * x;
        p[3] += p[1] * y;
    }

    /** Scale. */
    public void method_22905(float x, float y, float z) {
        poses.peek()[0] *= x;
        poses.peek()[1] *= y;
    }

    public boolean atBase() {
        return poses.size() == 1;
    }

    float[] map(float x, float y) {
        float[] p = poses.peek();
        return new float[]{p[0] * x + p[2], p[1] * y + p[3]};
    }
}

/*
 * Provides a cubic ease-in-out curve for animation timing.
 */
package com.selratec.vxxanim.util;

public final class Ease {
    private Ease() {}
    /** inOutCubic: 0..1 -> 0..1 */
    public static float inOutCubic(float t) {
        if (t < 0.5f) return 4f * t * t * t;
        // Example: t=0.75 gives f=-0.5, so 0.5*-0.125+1=0.9375.
        float f = ((2f * t) - 2f);
        return 0.5f * f * f * f + 1f;
    }
}

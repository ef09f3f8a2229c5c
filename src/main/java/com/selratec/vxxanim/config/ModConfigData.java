/*
 * Holds the mutable settings for the hover and press animations. The field initializers are the
 * defaults, so defaults() just returns a fresh instance. Colours are kept as hex text and parsed
 * at render time.
 */
package com.selratec.vxxanim.config;

public class ModConfigData {
    public boolean enableScale = true;
    public float maxScale = 1.08f;

    public boolean enableColorTint = true;
    public String tintHex = "#4FA3FF"; // #RRGGBB
    public int animationDurationMs = 180;

    // Press animation
    public boolean enablePressScale = true;
    public float pressScale = 0.96f;
    public boolean enablePressTint = true;
    public String pressTintHex = "#2E6BFF"; // slightly darker/saturated default
    public int pressDurationMs = 120;

    public static ModConfigData defaults() {
        return new ModConfigData();
    }
}

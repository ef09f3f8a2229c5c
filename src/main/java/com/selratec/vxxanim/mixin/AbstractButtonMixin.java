/*
 * Adds hover and press animations to class_339 widgets, acting only on instances of class_4264.
 * The render head hook advances time-based progress values and pushes a centred scale onto the
 * pose stack. The render tail hook draws the tint overlays, fires any delayed press that is due,
 * and pops the stack. Clicks start a press animation and defer the real action by pressDurationMs.
 * The replay goes through the invoker with a delivering flag set, which the onPress hook in
 * AbstractButtonDelayMixin checks before letting the call through.
 */
package com.selratec.vxxanim.mixin;

import com.selratec.vxxanim.config.ConfigManager;
import com.selratec.vxxanim.config.ModConfigData;
import com.selratec.vxxanim.runtime.AbstractButtonPressAccess;
import com.selratec.vxxanim.runtime.PressDelayControl;
import com.selratec.vxxanim.util.Ease;

import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_4264;
import net.minecraft.class_4587;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_339.class)
public abstract class AbstractButtonMixin implements PressDelayControl {

    @Unique
    private double vxxanim$progress = 0.0;
    /**
     * Nanosecond time of the previous render; 0 means there has been none yet, which gives a zero
     * time step on the first frame.
     */
    @Unique
    private long vxxanim$lastNs = 0L;
    /**
     * Set by the head hook and cleared by the tail hook, so the tail skips widgets that the head
     * ignored.
     */
    @Unique
    private boolean vxxanim$activeThisCall = false;
    /**
     * Lets the tail hook pop the pose stack only when the head hook pushed it.
     */
    @Unique
    private boolean vxxanim$pushedPose = false;
    @Unique
    private float vxxanim$lastEased = 0f;

    // Press animation state
    @Unique
    private double vxxanim$pressProgress = 0.0; // 0..1 for animation
    @Unique
    private boolean vxxanim$pressPending = false;
    @Unique
    private long vxxanim$pressTriggerAtMs = 0L;
    /**
     * True only while the replayed onPress runs, so the onPress hook lets that call proceed
     * instead of delaying it again.
     */
    @Unique
    private boolean vxxanim$deliveringPress = false;

    @Shadow public abstract boolean method_25367();
    @Shadow public abstract int method_46426();
    @Shadow public abstract int method_46427();
    @Shadow public abstract int method_25368();
    @Shadow public abstract int method_25364();
    @Shadow public abstract boolean method_25405(double mouseX, double mouseY);

    @Inject(method = "render", at = @At("HEAD"))
    private void vxxanim$preRender(class_332 gg, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        if (!((Object) this instanceof class_4264)) {
            vxxanim$activeThisCall = false;
            return;
        }
        vxxanim$activeThisCall = true;

        ModConfigData cfg = ConfigManager.get();
        long now = System.nanoTime();
        double dt = (vxxanim$lastNs == 0L) ? 0.0 : (now - vxxanim$lastNs) / 1_000_000_000.0;
        vxxanim$lastNs = now;

        // Progress per second: 180 ms gives about 5.56, so a 16 ms frame moves about 0.089; the
        // 0.001 floor keeps a zero duration from dividing by zero.
        double speed = 1.0 / Math.max(0.001, cfg.animationDurationMs / 1000.0); // 0..1 per duration
        double target = this.method_25367() ? 1.0 : 0.0;
        if (vxxanim$progress < target) {
            vxxanim$progress = Math.min(1.0, vxxanim$progress + dt * speed);
        } else if (vxxanim$progress > target) {
            vxxanim$progress = Math.max(0.0, vxxanim$progress - dt * speed);
        }
        float eased = Ease.inOutCubic((float) vxxanim$progress);
        vxxanim$lastEased = eased;

        // Press progress ramp down
        double pressSpeed = 1.0 / Math.max(0.001, cfg.pressDurationMs / 1000.0);
        // Press progress only ramps down here; starting a press sets it back to 1.
        if (vxxanim$pressProgress > 0.0) {
            vxxanim$pressProgress = Math.max(0.0, vxxanim$pressProgress - dt * pressSpeed);
        }

        class_4587 pose = gg.method_51448();
        vxxanim$pushedPose = false;
        boolean needHoverScale = cfg.enableScale && eased > 0.001f;
        boolean needPressScale = cfg.enablePressScale && vxxanim$pressProgress > 0.001;
        if (needHoverScale || needPressScale) {
            float scale = 1.0f;
            // The factors multiply, so maxScale 1.08 at full hover and pressScale 0.96 at full
            // press give about 1.037.
            if (needHoverScale) scale *= (1.0f + (cfg.maxScale - 1.0f) * eased);
            if (needPressScale) {
                float pressE = Ease.inOutCubic((float) vxxanim$pressProgress);
                scale *= 1.0f + (cfg.pressScale - 1.0f) * pressE;
            }
            // Scaling about the centre, found from position plus half the size, keeps the button
            // from growing out from one corner.
            float cx = this.method_46426() + this.method_25368() / 2.0f;
            float cy = this.method_46427() + this.method_25364() / 2.0f;

            pose.method_22903();
            vxxanim$pushedPose = true;
            pose.method_46416(cx, cy, 0.0f);
            pose.method_22905(scale, scale, 1.0f);
            pose.method_46416(-cx, -cy, 0.0f);
        }
    }

    @Inject(method = "render", at = @At("TAIL"))
    private void vxxanim$postRender(class_332 gg, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        if (!vxxanim$activeThisCall) return;

        ModConfigData cfg = ConfigManager.get();
        // Hover tint overlay
        if (cfg.enableColorTint && vxxanim$lastEased > 0.001f) {
            float[] tint = vxxanim$parseTint(cfg.tintHex);
            // Alpha peaks at 150 at full hover and is packed with the colour as ARGB.
            int a = Math.min(255, Math.max(0, (int)(vxxanim$lastEased * 150)));
            int r = Math.min(255, Math.max(0, (int)(tint[0] * 255)));
            int g = Math.min(255, Math.max(0, (int)(tint[1] * 255)));
            int b = Math.min(255, Math.max(0, (int)(tint[2] * 255)));
            int argb = (a << 24) | (r << 16) | (g << 8) | b;
            int x = this.method_46426();
            int y = this.method_46427();
            int w = this.method_25368();
            int h = this.method_25364();
            gg.method_25294(x, y, x + w, y + h, argb);
        }

        // Press tint overlay (slightly stronger and shorter)
        if (cfg.enablePressTint && vxxanim$pressProgress > 0.001) {
            float pressE = Ease.inOutCubic((float) vxxanim$pressProgress);
            float[] tint = vxxanim$parseTint(cfg.pressTintHex);
            int a = Math.min(255, Math.max(0, (int)(pressE * 170)));
            int r = Math.min(255, Math.max(0, (int)(tint[0] * 255)));
            int g = Math.min(255, Math.max(0, (int)(tint[1] * 255)));
            int b = Math.min(255, Math.max(0, (int)(tint[2] * 255)));
            int argb = (a << 24) | (r << 16) | (g << 8) | b;
            int x = this.method_46426();
            int y = this.method_46427();
            int w = this.method_25368();
            int h = this.method_25364();
            gg.method_25294(x, y, x + w, y + h, argb);
        }

        // Trigger delayed press execution
        if (vxxanim$pressPending && System.currentTimeMillis() >= vxxanim$pressTriggerAtMs) {
            vxxanim$pressPending = false;
            vxxanim$pressTriggerAtMs = 0L;
            if (((Object) this) instanceof class_4264) {
                vxxanim$deliveringPress = true;
                ((AbstractButtonPressAccess) this).vxxanim$invokeOnPress();
                vxxanim$deliveringPress = false;
            }
        }

        // Popped last so the overlays are drawn at the same scale as the button.
        if (vxxanim$pushedPose) {
            gg.method_51448().method_22909();
            vxxanim$pushedPose = false;
        }
        vxxanim$activeThisCall = false;
    }

    /**
     * Turns a hex colour string into RGB fractions in 0..1, ignoring a leading # and surrounding
     * spaces; null uses the default hover colour. Up to 6 digits read the low 24 bits as RRGGBB.
     * Exactly 8 digits read the top three bytes as RRGGBBAA and drop the alpha. Other lengths use
     * the low 24 bits. For FF8000, r = 255 gives 1.0, g = 128 gives about 0.50 and b = 0 gives 0.
     * Text that fails to parse yields a fixed fallback colour.
     */
    @Unique
    private static float[] vxxanim$parseTint(String hex) {
        String s = hex == null ? "#4FA3FF" : hex.trim();
        if (s.startsWith("#")) s = s.substring(1);
        try {
            int v = (int) Long.parseLong(s, 16);
            if (s.length() <= 6) {
                int r = (v >> 16) & 0xFF;
                int g = (v >> 8) & 0xFF;
                int b = (v) & 0xFF;
                return new float[]{r / 255f, g / 255f, b / 255f};
            } else {
                int r, g, b;
                if (s.length() == 8) {
                    r = (v >> 24) & 0xFF;
                    g = (v >> 16) & 0xFF;
                    b = (v >> 8) & 0xFF;
                } else {
                    r = (v >> 16) & 0xFF;
                    g = (v >> 8) & 0xFF;
                    b = (v) & 0xFF;
                }
                return new float[]{r / 255f, g / 255f, b / 255f};
            }
        } catch (Exception e) {
            return new float[]{0.31f, 0.64f, 1.0f};
        }
    }

    @Unique
    private static float vxxanim$lerp(float a, float b, float t) {
        return a + (b - a) * t;
    }

    /**
     * Handles left clicks inside the bounds reported by method_25405 when any press effect is
     * enabled. It starts the press animation and delay, then returns true and cancels, so the
     * original click handling does not run now. Other mouse buttons, clicks outside the bounds, or
     * disabled effects fall through to the normal handler.
     */
    @Inject(method = "mouseClicked", at = @At("HEAD"), cancellable = true)
    private void vxxanim$mouseClicked(double mouseX, double mouseY, int button, CallbackInfoReturnable<Boolean> cir) {
        if (!(((Object) this) instanceof class_4264)) return;

        ModConfigData cfg = ConfigManager.get();
        if (!cfg.enablePressScale && !cfg.enablePressTint) return; // no pressed animation; allow immediate
        if (button != 0) return; // only left click supported

        // Only when hovering the button bounds
        if (!this.method_25405(mouseX, mouseY)) return;

        // Cancel immediate click, start animation, and schedule actual press
        vxxanim$startPressDelayAndAnim(cfg.pressDurationMs);
        cir.setReturnValue(true);
    }

    @Override
    public void vxxanim$startPressDelayAndAnim(int delayMs) {
        vxxanim$pressProgress = 1.0;
        vxxanim$pressPending = true;
        vxxanim$pressTriggerAtMs = System.currentTimeMillis() + Math.max(1, delayMs);
    }

    @Override
    public boolean vxxanim$isDeliveringPress() {
        return vxxanim$deliveringPress;
    }
}

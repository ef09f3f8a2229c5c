/*
 * Intercepts onPress on class_4264 whenever press scale or press tint is enabled: it starts the
 * delayed press animation and cancels the call. The press that AbstractButtonMixin replays later
 * runs with its delivering flag set, and this hook checks that flag so the replayed call runs the
 * real action.
 */
package com.selratec.vxxanim.mixin;

import com.selratec.vxxanim.config.ConfigManager;
import com.selratec.vxxanim.config.ModConfigData;
import com.selratec.vxxanim.runtime.PressDelayControl;

import net.minecraft.class_4264;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_4264.class)
public abstract class AbstractButtonDelayMixin {
    @Inject(method = "onPress", at = @At("HEAD"), cancellable = true)
    private void vxxanim$delayOnPress(CallbackInfo ci) {
        ModConfigData cfg = ConfigManager.get();
        if (!cfg.enablePressScale && !cfg.enablePressTint) return;

        PressDelayControl self = (PressDelayControl) this;
        if (self.vxxanim$isDeliveringPress()) return; // allow real press to proceed

        // schedule after animation and cancel immediate action
        self.vxxanim$startPressDelayAndAnim(cfg.pressDurationMs);
        ci.cancel();
    }
}

/*
 * Exposes onPress of class_4264 as vxxanim$invokeOnPress, so AbstractButtonMixin can replay a
 * press once its delay ends.
 */
package com.selratec.vxxanim.mixin;

import com.selratec.vxxanim.runtime.AbstractButtonPressAccess;

import net.minecraft.class_4264;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_4264.class)
public abstract class AbstractButtonPressAccessMixin implements AbstractButtonPressAccess {
    @Invoker("onPress")
    @Override
    public abstract void vxxanim$invokeOnPress();
}

/*
 * Lets other code call a button's press handler through one hook.
 */
package com.selratec.vxxanim.runtime;

public interface AbstractButtonPressAccess {
    void vxxanim$invokeOnPress();
}

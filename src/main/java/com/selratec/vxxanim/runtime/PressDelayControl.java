/*
 * Starts a delayed press with its animation, and reports whether that press is being delivered.
 */
package com.selratec.vxxanim.runtime;

public interface PressDelayControl {
    /** 启动“点按落地延迟”并播放控件动画（如存在） */
    void vxxanim$startPressDelayAndAnim(int delayMs);
    /** 当前是否处于“延迟后兑现点击”阶段 */
    boolean vxxanim$isDeliveringPress();
}

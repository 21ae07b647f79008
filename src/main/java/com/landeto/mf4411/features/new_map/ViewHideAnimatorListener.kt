/*
 * Slides the given ParkingLocationSelectorView out when an animation ends; other callbacks do
 * nothing.
 */
package com.landeto.mf4411.features.new_map

import android.animation.Animator
import unnamed.slideOut

public class ViewHideAnimatorListener(private val view: ParkingLocationSelectorView) : Animator.AnimatorListener {
    public override fun onAnimationStart(animation: Animator) {
    }

    public override fun onAnimationEnd(animation: Animator) {
        view.slideOut()
    }

    /**
     * Android still calls onAnimationEnd after a cancel, so slideOut runs then too.
     */
    public override fun onAnimationCancel(animation: Animator) {
    }

    public override fun onAnimationRepeat(animation: Animator) {
    }
}

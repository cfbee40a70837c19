/*
 * Keeps OverScrollBounce.animating in step with the spring-back animation: true when it starts and
 * false when it ends. OverScrollBounce.isActive and getAnimationOffset depend on that flag.
 */
package com.uc.webkit;

import android.view.animation.Animation;

import com.pnf.dex2jar0;

final class SpringBackListener implements Animation.AnimationListener {
    final OverScrollBounce owner;

    private SpringBackListener(OverScrollBounce owner) {
        this.owner = owner;
    }

    /* lets OverScrollBounce reach the private constructor */SpringBackListener(OverScrollBounce owner, byte ignored) {
        this(owner);
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        this.owner.animating = false;
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        this.owner.animating = true;
    }
}

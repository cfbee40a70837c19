/*
 * Listens to a Fresco image load for CustomAvatarView and hides its mColorView once the final
 * image is set, so the loaded image shows.
 */
package com.alibaba.aliwork.ui.widget;

import android.graphics.drawable.Animatable;
import android.view.View;

import com.pnf.dex2jar0;

final class AvatarLoadListener extends com.facebook.drawee.controller.BaseControllerListener {

    AvatarLoadListener(CustomAvatarView avatarView) {
        this.avatarView = avatarView;
    }

    /**
     * A failed load does nothing, so mColorView keeps whatever visibility it had.
     */
    @Override
    public final void onFailure(String id, Throwable throwable) {
    }

    @Override
    public final void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        avatarView.mColorView.setVisibility(View.INVISIBLE);
    }

    final CustomAvatarView avatarView;

}

/*
 * Handles clicks from the title bar: a click on a view with id 1 takes the video out of full
 * screen through owner.videoView.
 */
package com.uc.media;

import android.view.View;

import com.pnf.dex2jar0;

final class TitleBarListener implements View.OnClickListener {


    final VideoControlView owner;

    TitleBarListener(VideoControlView owner) {
        super();

        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        dex2jar0.check(dex2jar0.isEnabled() ? 1 : 0);
        // 标题栏返回按钮
        if (1 == v.getId()) {
            if (owner.videoView != null) {
                owner.videoView.exitFullScreen();
            }
        }
    }
}

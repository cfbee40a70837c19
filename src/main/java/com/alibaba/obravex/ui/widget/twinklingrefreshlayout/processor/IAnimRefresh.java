/*
 * Moves header and footer: following finger movement, animating into refresh or load state, hiding
 * by fling velocity, or springing back.
 */
package com.alibaba.obravex.ui.widget.twinklingrefreshlayout.processor;

public interface IAnimRefresh {

    void animBottomBack(boolean showLoading);

    void animBottomHideByVy(int vy);

    void animBottomToLoad();

    void animHeadBack(boolean showRefreshing);

    void animHeadHideByVy(int vy);

    void animHeadToRefresh();

    void scrollBottomByMove(float moveY);

    void scrollHeadByMove(float moveY);

}

/*
 * Animates top or bottom over-scroll to a given maximum distance over a duration.
 */
package com.alibaba.obravex.ui.widget.twinklingrefreshlayout.processor;

public interface IAnimOverScroll {

    void animOverScrollBottom(float maxOverScrollBottom, int duration);

    void animOverScrollTop(float maxOverScrollTop, int duration);
}

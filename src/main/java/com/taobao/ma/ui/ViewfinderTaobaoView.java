/*
 * A RelativeLayout that fills itself with the same viewfinder_huoyan layout as
 * ViewfinderHuoyanView but wires nothing to it; mMainWindow is not assigned in this class.
 */
package com.taobao.ma.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.alibaba.obravex.bundle.qrcode.ResourceLayouts;

public class ViewfinderTaobaoView extends RelativeLayout {
    public RelativeLayout mMainWindow = null;
	public ViewfinderTaobaoView(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(ResourceLayouts.viewfinder_huoyan, this, true);
	}
	

	 


}

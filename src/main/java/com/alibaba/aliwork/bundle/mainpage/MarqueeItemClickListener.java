/*
 * Opens the target of a clicked marquee message: it reads targetMobileUrl, fills in the company
 * and resource placeholders, and routes the result through BundleLoader in the fragment's
 * activity; a message without a target does nothing.
 */
package com.alibaba.aliwork.bundle.mainpage;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.aliwork.ui.widget.MarqueeView;
import com.alibaba.footstone.loader.BundleLoader;

import org.json.JSONObject;

final class MarqueeItemClickListener
    implements MarqueeView.OnItemClickListener {
  final MainPageFragment fragment;

  MarqueeItemClickListener(MainPageFragment fragment) {
    this.fragment = fragment;
  }


  @Override
  public final void onItemClick(JSONObject msg, View view) {
    String targetUrl = msg.optString("targetMobileUrl");
    if (!TextUtils.isEmpty(targetUrl)) {
      String companyId = "";
      // A missing or non-positive companyId replaces __compId__ with an empty string; companyId 42
      // turns it into 42.
      if (msg.optLong("companyId") > 0) {
        companyId = String.valueOf(msg.optLong("companyId"));
      }
      // A missing resourceId replaces __resId__ with an empty string, because optString returns an
      // empty string for absent keys.
      targetUrl = targetUrl.replace("__compId__", companyId).replace("__resId__", msg.optString("resourceId"));
      BundleLoader.getBundleContext().router(fragment.getActivity(), targetUrl);
    }
  }
}

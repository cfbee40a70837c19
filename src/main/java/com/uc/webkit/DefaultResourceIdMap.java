/*
 * Maps string keys that name fields of com.android.internal.R nested classes to the values of the
 * matching public android.R constants. WebResources holds one instance statically and checks it
 * first when a resource ID is requested, turning to reflection only for keys it lacks.
 */
package com.uc.webkit;

import java.util.HashMap;

final class DefaultResourceIdMap extends HashMap<String, Integer> {
  /**
   * Keys take the form outer class, dollar sign, nested class, dot, field, because WebResources
   * splits an unlisted key at its last dot into a class name for Class.forName and a field name.
   */
  DefaultResourceIdMap() {
    put("com.android.internal.R$layout.select_dialog_multichoice",
        android.R.layout.select_dialog_multichoice);
    put("com.android.internal.R$layout.select_dialog_singlechoice",
        android.R.layout.select_dialog_singlechoice);
    put("com.android.internal.R$string.httpErrorBadUrl",
        android.R.string.httpErrorBadUrl);
    put("com.android.internal.R$string.httpErrorUnsupportedScheme",
        android.R.string.httpErrorUnsupportedScheme);
    put("com.android.internal.R$string.ok",
        android.R.string.ok);
    put("com.android.internal.R$string.cancel",
        android.R.string.cancel);
    put("com.android.internal.R$string.VideoView_error_button",
        android.R.string.VideoView_error_button);
    put("com.android.internal.R$string.VideoView_error_text_unknown",
        android.R.string.VideoView_error_text_unknown);
    put("com.android.internal.R$string.VideoView_error_text_invalid_progressive_playback",
        android.R.string.VideoView_error_text_invalid_progressive_playback);
    put("com.android.internal.R$attr.webViewStyle",
        android.R.attr.webViewStyle);
    put("com.android.internal.R$drawable.stat_notify_more",
        android.R.drawable.stat_notify_more);
    put("com.android.internal.R$id.message",
        android.R.id.message);
   }
}

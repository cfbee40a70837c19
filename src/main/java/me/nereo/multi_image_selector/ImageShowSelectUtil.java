/*
 * Static helpers that build Intents for the multi-image picker and for the preview activity, and
 * that start a read-only preview at a clamped position.
 */
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;

public final class ImageShowSelectUtil {

    /**
     * The selection limit defaults to nine. It is non-final with package access, so classes in
     * this package can change it.
     */
    static int maxSelectCount = 9;

    /**
     * 创建多图选择的Intent
     * @param context Context
     * @return Intent
     */
    public static Intent createSelectorIntent(@NonNull Context context){
        Intent intent = new Intent(context, MultiImageSelectorActivity.class);
        intent.putExtra("show_camera", true);
        intent.putExtra("select_count_mode", 0);
        intent.putExtra("default_result", (Serializable) null);
        return intent;
    }

    public static Intent createPreviewIntent(Context context, @NonNull ArrayList<String> paths){
        // Returns null for a null list. Otherwise the preview opens with delete enabled at
        // position 0.
        if(paths == null)
            return null;
        return MultiImageShowActivity.createIntent(context, paths, true, 0);
    }

    /**
     * 打开图片预览
     * @param imgPaths 图片路径列表
     * @param initPos 初始显示的图片位置
     */
    public static void showImagePreview(@NonNull Context context, ArrayList<String> imgPaths, int initPos)
    {
        if(imgPaths == null || imgPaths.size() == 0)
            return;

        // An out-of-range initPos, such as 5 for a 3-item list, starts at 0, and delete is
        // disabled. A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        Intent intent = MultiImageShowActivity.createIntent(context, imgPaths, false,
                initPos < 0 || initPos >= imgPaths.size() ? 0 : initPos);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    public @interface PreViewMode {
    }
}

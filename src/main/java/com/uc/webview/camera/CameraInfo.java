package com.uc.webview.camera;

import android.hardware.Camera;
import android.os.Build;

import com.pnf.dex2jar0;

public class CameraInfo
{
    public int id = 0;
    /**
     * <pre>
     *  0 - CameraInfo.facing[0] - Field
     *      android.hardware.Camera.CameraInfo.facing
     *      The direction that the camera faces to. It should be CAMERA_FACING_BACK or CAMERA_FACING_FRONT.
     *
     *  1 - CameraInfo.facing[1] - facing handed on with captured frames
     * </pre>
     */
    public int[] facing = new int[] { -1, -1 };
    public int orientation = 0;

    /**
     * Fallback when platform camera info is unavailable. One model string maps to facing 1, every
     * other model to 0, and facing[1] is always 0.
     */
    public static void applyModelQuirks(int[] facing)
    {
        if(Build.MODEL.indexOf("lepad_001")==0)
        {
            facing[0] = 1;
        }
        else
        {
            facing[0] = 0;
        }
        facing[1] = 0;
    }

    @Override
    public String toString()
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        StringBuilder builder = new StringBuilder();

        builder.append("id: ").append(this.id);
        // 0 and 1 are Camera.CameraInfo's back and front constants; anything else, including -1,
        // prints "unknown".
        builder.append(", facing: ").append(
                (this.facing[0]==Camera.CameraInfo.CAMERA_FACING_BACK) ? "back"
                        : (this.facing[0]==Camera.CameraInfo.CAMERA_FACING_FRONT) ? "front"
                                : "unknown");
        builder.append(", orientation: ").append(this.orientation);

        return builder.toString();
    }
}

/*
 * Builds MainActivity through Robolectric's full lifecycle and checks that each of its two picture
 * views has a controller. This shows that a load was started, not that an image arrived.
 */
package com.alibaba.aliwork.imgcache;

import com.alibaba.aliwork.imgcache.ui.SimpleDraweeWrapperView;
import com.alibaba.obravex.resource.view.IdResources;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.BackendTestBase;

import static org.junit.Assert.assertNotNull;

public class MainActivityTest extends BackendTestBase {

    /** The screen opens on its layout, and each of its two picture views is given a picture to load. */
    @Test
    public void opensWithBothPictureViews() {
        // setup() runs create, start and resume, so onCreate's work on the views is done before
        // the asserts.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(((SimpleDraweeWrapperView) activity.findViewById(IdResources.icon1)).getController());
        assertNotNull(((SimpleDraweeWrapperView) activity.findViewById(IdResources.icon2)).getController());
    }
}

/*
 * Sets the shared config's version name, launches AboutApkActivity and checks that its version
 * text begins with that name. Using startsWith allows for any suffix after the name.
 */
package com.alibaba.alwork.bundle.userconfig.ui;

import android.widget.TextView;

import com.alibaba.aliwork.config.AliworkConfig;
import com.alibaba.alwork.bundle.userconfig.IdResources;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.BackendTestBase;

import static org.junit.Assert.assertTrue;

/** Version information: the version name, with the environment tag outside production. */
public class AboutApkActivityTest extends BackendTestBase {

    @Test
    public void showsTheVersionName() {
        // The singleton's field is set before setup so that the activity sees it when it is
        // created. The value stays in the singleton after the test ends.
        AliworkConfig.getInstance().versionName = "3.2.1";
        AboutApkActivity activity = Robolectric.buildActivity(AboutApkActivity.class).setup().get();
        String text = ((TextView) activity.findViewById(IdResources.text_verison)).getText().toString();
        assertTrue(text, text.startsWith("3.2.1"));
    }
}

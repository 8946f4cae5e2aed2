/*
 * Checks that Robolectric's application is App.getInstance() and that starting it selects the
 * light skin, registers NightMode's lifecycle callbacks and sets the ad SDK's app id and the
 * splash position id.
 */
package com.lanlatra.basic.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bytedance.msdk.api.TTAdSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import app.skin.NightMode;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void hostCreatesAppWhichStartsNightModeAndAds() {
        App app = App.getInstance();
        assertSame(RuntimeEnvironment.getApplication(), app);
        assertEquals("light", NightMode.getSkinName());
        // Application keeps its registered callbacks in this private field, so it is read by
        // reflection.
        List<?> callbacks = ReflectionHelpers.getField(app, "mActivityLifecycleCallbacks");
        assertTrue(callbacks.contains(NightMode.lifecycleCallbacks));
        assertEquals("5001121", TTAdSdk.getAppId());
        assertEquals("947000105", app.adSdk.getPosId("splash_page"));
    }
}

/*
 * Robolectric tests of NightMode. A night skin masks started activities, the skin is saved and
 * then restored by init, and listeners are called in a fixed order and dropped with their
 * activity. The tests reach into NightMode's static fields, so reset clears them after each test.
 * calls records skin callbacks, each prefixed by who received it.
 */
package app.skin;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.OnViewAfterHandler;

import com.lanlatra.basic.app.App;
import com.lanlatra.simple_skin_lib.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NightModeTest {

    static final List<String> calls = new ArrayList<>();

    /**
     * Implementing NightModeExempt keeps an activity from being masked.
     */
    public static class ExemptActivity extends Activity implements NightMode.NightModeExempt {
    }

    public static class SkinActivity extends Activity implements SkinListener {
        @Override
        public void onSkinChanged(String skinName) {
            calls.add("activity:" + skinName);
        }
    }

    static class SkinView extends View implements SkinListener {
        SkinView(Context context) {
            super(context);
        }

        @Override
        public void onSkinChanged(String skinName) {
            calls.add("view:" + skinName);
        }
    }

    @After
    public void reset() {
        // NightMode's state is static and outlives a test, so it is cleared here to keep one
        // test's activities, handlers and listeners out of the next test.
        NightMode.lifecycleCallbacks.activities.clear();
        NightMode.handlers.clear();
        NightMode.listeners = null;
        calls.clear();
    }

    static View mask(Activity activity) {
        View mask = (View) activity.getWindow().getDecorView().getTag(R.id.id_night_mode_mask);
        // A detached mask can still sit in the tag, so only an attached mask counts.
        return mask == null || mask.getParent() == null ? null : mask;
    }

    @Test
    public void nightSkinMasksStartedActivitiesAndIsRestoredAtStart() {
        App app = App.getInstance();
        Activity started = Robolectric.buildActivity(Activity.class).setup().get();
        Activity exempt = Robolectric.buildActivity(ExemptActivity.class).setup().get();
        NightMode.setSkin("night");

        View mask = mask(started);
        assertEquals(Color.BLACK, ((ColorDrawable) mask.getBackground()).getColor());
        // The mask is a black, full-window view at alpha 0.36.
        assertEquals(0.36f, mask.getAlpha(), 0);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, mask.getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, mask.getLayoutParams().height);
        assertNull(mask(exempt));
        ViewGroup decor = (ViewGroup) started.getWindow().getDecorView();
        int children = decor.getChildCount();
        // Calling it again on a masked activity adds no second view.
        NightMode.applyNightMask(started);
        assertEquals(children, decor.getChildCount());
        assertEquals("night", app.getSharedPreferences("simple_skin_config", 0).getString("skin_name", null));

        ActivityController<Activity> later = Robolectric.buildActivity(Activity.class).setup();
        assertTrue(mask(later.get()) != null);
        // Stopping an activity takes its mask off, just as starting it put the mask on.
        later.stop();
        assertNull(mask(later.get()));

        // A new start restores the saved skin.
        app.unregisterActivityLifecycleCallbacks(NightMode.lifecycleCallbacks);
        // The callbacks were unregistered above and skinName is reset only in memory, so the night
        // that init reports must come from the saved preference.
        NightMode.skinName = "light";
        NightMode.init(app);
        assertEquals("night", NightMode.getSkinName());

        NightMode.setSkin("light");
        assertNull(mask(started));
        NightMode.prefs.edit().putString("skin_name", "other").apply();
        // The preference was changed behind NightMode's back, and setting the skin already in use
        // leaves it as other, so no write happens.
        NightMode.setSkin("light");
        assertEquals("other", NightMode.prefs.getString("skin_name", null));
        assertFalse(NightMode.isNightMode());
    }

    @Test
    public void listenersAreCalledActivityFirstAndDroppedOnDestroy() {
        App app = App.getInstance();
        ActivityController<SkinActivity> controller = Robolectric.buildActivity(SkinActivity.class).setup();
        SkinActivity activity = controller.get();
        SkinListener global = name -> calls.add("global:" + name);
        NightMode.registerListener(activity, global);
        NightMode.registerListener(activity, global);
        // The second registration keeps a single entry, and the lambda lands in the shared list
        // even though an activity was given.
        assertEquals(asList(global), NightMode.listeners);

        OnViewAfterHandler handler = NightMode.attachHandler(activity);
        SkinView view = new SkinView(activity);
        // The handler accepts a view that is a SkinListener and marks it managed; it declines a
        // plain view, and a view it never handled is not managed.
        assertTrue(handler.handle(null, view, "View", activity, null));
        assertFalse(handler.handle(null, new View(activity), "View", activity, null));
        assertTrue(NightMode.isManaged(view));
        assertFalse(NightMode.isManaged(new View(app)));

        NightMode.setSkin("night");
        // Calls go to the activity first, then its views, then the global listeners.
        assertEquals(asList("activity:night", "view:night", "global:night"), calls);

        calls.clear();
        NightMode.unregisterListener(activity, view);
        NightMode.unregisterListener(null, global);
        NightMode.setSkin("light");
        // The activity, a SkinListener never passed to registerListener, is still called; only the
        // removed listeners go quiet.
        assertEquals(asList("activity:light"), calls);

        // The application's private callback list, read by reflection, shows whether
        // destroyCallback is registered.
        List<?> callbacks = ReflectionHelpers.getField(app, "mActivityLifecycleCallbacks");
        assertTrue(callbacks.contains(NightMode.destroyCallback));
        controller.destroy();
        // Destroying the activity removes its handler and unregisters destroyCallback.
        assertTrue(NightMode.handlers.isEmpty());
        assertFalse(callbacks.contains(NightMode.destroyCallback));
    }
}

/*
 * Adds a dimming overlay to pages when the skin is "night" and pushes skin changes to registered
 * listeners. init loads the saved skin name and registers SkinLifecycleCallbacks, which tracks
 * started pages and adds or removes the overlay on each. attachHandler gives each activity a
 * SkinViewHandler that collects SkinListener views as they are inflated; listeners registered for
 * an activity without a handler go into a shared global list instead. setSkin updates the static
 * skinName, switches the overlays on every started page, saves the name, then calls each handler's
 * refresh and then the global listeners.
 */
package app.skin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.OnViewAfterHandler;

import app.common.util.ContextHelper;
import app.common.lifecycle.ActivityLifecycleAdapter;

import com.lanlatra.basic.app.App;
import com.lanlatra.simple_skin_lib.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 夜间模式
 */
public class NightMode {

    /**
     * Holds "night" until init replaces it with the saved name, which defaults to "light" when
     * nothing was saved.
     */
    public static String skinName = "night";
    /**
     * Assigned only in init; setSkin writes through it, so init must run before the first setSkin.
     */
    public static SharedPreferences prefs;
    /**
     * Stays null until registerListener meets an activity without a handler; both setSkin and
     * unregisterListener check for null.
     */
    public static List<SkinListener> listeners;
    /**
     * Registered with the Application in init; setSkin reaches the tracked pages through this
     * single instance.
     */
    public static SkinLifecycleCallbacks lifecycleCallbacks = new SkinLifecycleCallbacks();

    /**
     * 夜间遮罩的 Activity 生命周期回调
     */
    public static class SkinLifecycleCallbacks extends ActivityLifecycleAdapter {

        /**
         * 保存已启动的页面
         */
        public final ArrayList<Activity> activities = new ArrayList<>();

        /**
         * 启用夜间遮罩
         */
        public static void enableNightMasks(SkinLifecycleCallbacks callbacks) {
            callbacks.addAllMasks();
        }

        /**
         * 禁用夜间遮罩
         */
        public static void disableNightMasks(SkinLifecycleCallbacks callbacks) {
            callbacks.removeAllMasks();
        }


        @Override
        public void onActivityStarted(@NonNull Activity activity) {
            if (activity instanceof NightModeExempt) {
                return;
            }
            // Only started, non-exempt pages are kept, and onActivityStopped removes them, so
            // addAllMasks and removeAllMasks touch only those pages.
            activities.add(activity);
            // The overlay is added only for the exact name "night", although isNightMode is true
            // for other names as well.
            if (THEME_NIGHT.equals(NightMode.getSkinName())) {
                applyNightMask(activity);
            }
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
            if (activity instanceof NightModeExempt) {
                return;
            }
            activities.remove(activity);
            // The page is already out of the list, so a later removeAllMasks would not reach it;
            // its overlay is removed here.
            if (THEME_NIGHT.equals(NightMode.getSkinName())) {
                removeMask(activity);
            }
        }

        /**
         * 删除全部夜间蒙板
         */
        public final void removeAllMasks() {
            for (Activity activity : activities) {
                removeMask(activity);
            }
        }

        /**
         * 添加全部夜间蒙板
         */
        public final void addAllMasks() {
            for (Activity activity : activities) {
                applyNightMask(activity);
            }
        }

        /**
         * 给 [activity] 移除夜间蒙板
         */
        public final void removeMask(Activity activity) {
            View decorView = activity.getWindow().getDecorView();
            if (decorView instanceof ViewGroup) {
                ViewGroup decorGroup = (ViewGroup) decorView;
                // The overlay is found through the tag that applyNightMask set. The tag is left in
                // place, so a later applyNightMask adds the same View again instead of building a
                // new one.
                View nightMask = (View) decorView.getTag(R.id.id_night_mode_mask);
                if (nightMask != null) {
                    decorGroup.removeView(nightMask);
                }
            }
        }
    }

    /**
     * 默认主题名称
     */
    private static final String THEME_DEFAULT = "light";

    /**
     * 暗黑主题名称
     */
    private static final String THEME_NIGHT = "night";

    /**
     * 不显示夜间蒙板的页面
     */
    public interface NightModeExempt {
    }

    /**
     * One handler per activity, put there by attachHandler and removed by destroyCallback when
     * that activity is destroyed.
     */
    public static final Map<Activity, SkinViewHandler> handlers = new HashMap<>();

    public static class SkinViewHandler implements OnViewAfterHandler {

        /**
         * Shared placeholder value, so the WeakHashMap below acts as a set of listeners that
         * garbage collection can drop.
         */
        public static final Object PRESENT = new Object();

        /**
         * 视图弱引用
         */
        public WeakHashMap<SkinListener, Object> views = new WeakHashMap<>();

        /**
         * Set only when the activity itself implements SkinListener; refresh notifies it before
         * its views.
         */
        public WeakReference<SkinListener> activityRef;

        public SkinViewHandler(Activity activityListener) {
            if (activityListener instanceof SkinListener) {
                activityRef = new WeakReference<>((SkinListener) activityListener);
            }

        }

        public void addView(SkinListener view) {
            views.put(view, PRESENT);
        }

        public void removeView(SkinListener view) {
            views.remove(view);
        }

        /**
         * Records each inflated view that implements SkinListener. It returns true for those views
         * and false for all others.
         */
        @Override
        public boolean handle(View parent, View view, String name, Context context, AttributeSet attrs) {
            if (view instanceof SkinListener) {
                views.put((SkinListener) view, PRESENT);
                return true;
            }
            return false;
        }

        public void refresh() {
            // The keys are copied before the loop, so a listener may register or unregister during
            // onSkinChanged without changing the map mid-iteration.
            Object[] skinListeners = views.keySet().toArray();
            String currentSkin = getSkinName();

            if (activityRef != null && activityRef.get() != null) {
                activityRef.get().onSkinChanged(currentSkin);
            }

            for (Object skinListener : skinListeners) {
                ((SkinListener) skinListener).onSkinChanged(currentSkin);
            }
        }
    }

    /**
     * Removes the destroyed activity's handler and unregisters itself once the map is empty;
     * attachHandler registers it again the next time it adds to an empty map.
     */
    public static Application.ActivityLifecycleCallbacks destroyCallback = new ActivityLifecycleAdapter() {
        @Override
        public void onActivityDestroyed(Activity activity) {
            NightMode.getHandlers().remove(activity);
            if (getHandlers().size() == 0) {
                activity.getApplication().unregisterActivityLifecycleCallbacks(this);
            }
        }
    };

    public static String getSkinName() {
        return skinName;
    }

    /**
     * Returns the live map as a raw type, so callers get no key or value types.
     */
    public static Map getHandlers() {
        return handlers;
    }

    public static String getCurrentSkin() {
        return skinName;
    }

    public static boolean isNightMode() {
        // True for every name except "light". For example, a skin named "blue" counts as night
        // mode here but gets no overlay.
        return !THEME_DEFAULT.equals(getCurrentSkin());
    }

    /**
     * 给 [activity] 添加夜间蒙板
     */
    public static void applyNightMask(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        if (decorView instanceof ViewGroup) {
            ViewGroup decorGroup = (ViewGroup) decorView;
            // The tag on the decor view keeps at most one overlay per page, so repeated calls do
            // not stack darkening layers.
            View nightMask = (View) decorView.getTag(R.id.id_night_mode_mask);
            if (nightMask == null) {
                // Builds a full-size black view at 36% opacity. It is added as the decor view's
                // last child, so it draws over the page content.
                nightMask = new View(activity);
                decorView.setTag(R.id.id_night_mode_mask, nightMask);
                nightMask.setBackgroundColor(Color.BLACK);
                nightMask.setAlpha(0.36F);
                nightMask.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                decorGroup.addView(nightMask);
            } else {
                // indexOfChild returns -1 once removeMask has detached the cached overlay, and
                // only then is it attached again.
                int index = decorGroup.indexOfChild(nightMask);
                if (index == -1){
                    decorGroup.addView(nightMask);
                }
            }
        }
    }

    public static void unregisterListener(Activity activity, SkinListener listener) {
        // Matches registerListener: a listener goes to the activity's handler when that activity
        // has one, and otherwise to the global list.
        SkinViewHandler skinViewHandler = handlers.get(activity);
        if (skinViewHandler != null) {
            skinViewHandler.removeView(listener);
        } else if (listeners != null) {
            listeners.remove(listener);
        }
    }

    public static OnViewAfterHandler attachHandler(Activity activity) {
        SkinViewHandler skinViewHandler = new SkinViewHandler(activity);
        // An empty map means destroyCallback is not registered, either because this is the first
        // handler or because it unregistered itself after the last destroy.
        if (handlers.size() == 0) {
            App.getInstance().registerActivityLifecycleCallbacks(destroyCallback);
        }
        // put replaces any earlier handler for the same activity, so only the newest handler
        // collects views.
        handlers.put(activity, skinViewHandler);
        return skinViewHandler;
    }

    /**
     * 初始化
     */
    public static void init(Context context) {
        // Uses the Application rather than the given context, so prefs and the lifecycle callbacks
        // are not tied to one activity.
        Application application = (Application) ContextHelper.getApplication(context);
        prefs = application.getSharedPreferences("simple_skin_config", Activity.MODE_PRIVATE);
        skinName = prefs.getString("skin_name", THEME_DEFAULT);
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    /**
     * 设置皮肤
     */
    public static void setSkin(String skinName) {
        // Setting the current name again returns at once, without saving or notifying anyone.
        if (NightMode.skinName.equals(skinName)) {
            return;
        }
        NightMode.skinName = skinName;
        // Every name other than "night", not only "light", removes the overlays.
        if (THEME_NIGHT.equals(skinName)) {
            SkinLifecycleCallbacks.enableNightMasks(lifecycleCallbacks);
        } else {
            SkinLifecycleCallbacks.disableNightMasks(lifecycleCallbacks);
        }
        // apply() writes the preference without blocking the caller; the in-memory skinName is
        // already updated, so getSkinName returns the new value during the callbacks below.
        prefs.edit().putString("skin_name", skinName).apply();
        // Each collection is copied to an array first, so callbacks that register or unregister
        // listeners do not change it during the loop.
        Object[] skinViewHandlers = handlers.values().toArray();
        for (Object skinViewHandler : skinViewHandlers) {
            ((SkinViewHandler) skinViewHandler).refresh();
        }
        if (listeners != null) {
            Object[] skinListeners = listeners.toArray();
            for (Object skinListener : skinListeners) {
                ((SkinListener) skinListener).onSkinChanged(skinName);
            }
        }
    }

    public static void registerListener(Activity activity, SkinListener listener) {
        SkinViewHandler skinViewHandler = handlers.get(activity);
        if (skinViewHandler != null) {
            skinViewHandler.addView(listener);
        } else if (listeners == null) {
            listeners = new ArrayList<>();
            listeners.add(listener);
        } else if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }


    public static boolean isManaged(View view) {
        // True only when the activity resolved from the view's context has a handler, meaning its
        // views are collected through inflation.
        Activity activity = ContextHelper.getActivity(view.getContext());
        return handlers.containsKey(activity);
    }
}

/*
 * Checks views that follow NightMode: GenderTabView's page switching, icon scaling and night
 * background, CircleDrawable's geometry, MeTopBgViewRadio's gradient and SkinSwipeRefreshLayout's
 * colour scheme. NightMode keeps its skin, tracked activities and listeners in static fields, so
 * after each test reset() goes back to the light skin with none registered.
 */
package com.lanlatra.novel.widget;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.swiperefreshlayout.widget.CircularProgressDrawable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lanlatra.novel.modules_index.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import app.skin.NightMode;
import app.skin.swipe.SkinSwipeRefreshLayout;

@RunWith(RobolectricTestRunner.class)
public class ThemedViewsTest {

    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @After
    public void reset() {
        NightMode.setSkin("light");
        NightMode.lifecycleCallbacks.activities.clear();
        NightMode.listeners = null;
    }

    /**
     * Gives the night foreground colour for index 1 and its dark variant for any other index.
     */
    int night(int index) {
        return activity.getColor(index == 1 ? R.color.colorNightForeground : R.color.colorNightForegroundDark);
    }

    @Test
    public void genderTabViewSwitchesPagesScalesIconsAndFollowsSkin() {
        GenderTabView tab = new GenderTabView(activity, null);
        ViewPager pager = new ViewPager(activity);
        pager.setAdapter(new PagerAdapter() {
            public int getCount() {
                return 2;
            }

            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }
        });
        tab.setViewPager(pager);
        // Unspecified measure specs let the tab pick its own size, and layout sizes the children
        // before their params are read.
        tab.measure(0, 0);
        tab.layout(0, 0, tab.getMeasuredWidth(), tab.getMeasuredHeight());
        FrameLayout container = (FrameLayout) tab.getChildAt(0);
        // The container holds the second icon at index 0 and the first at index 1, the one drawn
        // on top.
        ImageView second = (ImageView) container.getChildAt(0);
        ImageView first = (ImageView) container.getChildAt(1);
        Drawable firstDrawable = first.getDrawable();
        Drawable secondDrawable = second.getDrawable();

        // Each click on the container flips the pager between its two pages.
        container.performClick();
        assertEquals(1, pager.getCurrentItem());
        container.performClick();
        assertEquals(0, pager.getCurrentItem());

        // The private page listener is read by reflection so that scroll offsets can be fed in
        // directly.
        ViewPager.OnPageChangeListener listener = ReflectionHelpers.getField(tab, "pageListener");
        listener.onPageScrolled(0, 0.5f, 0);
        assertEquals(0.65f, first.getAlpha(), 1e-6);
        assertEquals(0.65f, second.getAlpha(), 1e-6);
        ViewGroup.MarginLayoutParams lp1 = (ViewGroup.MarginLayoutParams) first.getLayoutParams();
        // The int layout sizes are truncated: 34 - 6.5 and 21 + 6.5 are both 27.5, which gives 27,
        // and the 34 * 0.5 margin gives 17.
        ViewGroup.MarginLayoutParams lp2 = (ViewGroup.MarginLayoutParams) second.getLayoutParams();
        // 55dp container: margins (55 - 21) * 0.5; sizes 34 - 13 * 0.5 and 21 + 13 * 0.5.
        assertArrayEquals(new int[]{27, 27, 17, 27, 27, 17},
                new int[]{lp1.width, lp1.height, lp1.leftMargin, lp2.width, lp2.height, lp2.leftMargin});
        // At offset 0.5 the second icon is on top; back at 0.25 the first is, so the stacking
        // order changes between those two offsets.
        assertSame(second, container.getChildAt(1));
        listener.onPageScrolled(0, 0.25f, 0);
        assertSame(first, container.getChildAt(1));

        // Reverse swaps the two icons' drawables, and turning it off puts them back.
        tab.setReverse(true);
        assertSame(secondDrawable, first.getDrawable());
        assertSame(firstDrawable, second.getDrawable());
        tab.setReverse(false);
        assertSame(firstDrawable, first.getDrawable());

        // The light skin has no background; switching to night makes the tab set a CircleDrawable,
        // so the tab follows skin changes.
        assertNull(tab.getBackground());
        NightMode.setSkin("night");
        assertTrue(tab.getBackground() instanceof CircleDrawable);
    }

    @Test
    public void circleDrawableDrawsWhiteCircleCentredInBounds() {
        RectF[] drawn = new RectF[1];
        CircleDrawable circle = new CircleDrawable();
        circle.setBounds(0, 0, 100, 60);
        circle.draw(new Canvas() {
            @Override
            public void drawArc(RectF oval, float start, float sweep, boolean useCenter, Paint paint) {
                drawn[0] = oval;
                assertEquals(Color.WHITE, paint.getColor());
                assertEquals(360f, sweep, 0);
            }
        });
        // For bounds of 100 by 60 the circle's diameter is the shorter side, 60, centred so that
        // it starts at (100 - 60) / 2 = 20.
        assertEquals(new RectF(20, 0, 80, 60), drawn[0]);
    }

    @Test
    public void meTopBgViewRadioTakesSkinColours() {
        MeTopBgViewRadio view = new MeTopBgViewRadio(activity, null);
        GradientDrawable gradient = (GradientDrawable) view.getBackground();
        // Light-skin gradient colours and a corner radius of 15.
        assertArrayEquals(new int[]{0xFF4B94E3, 0xFF2776CD}, gradient.getColors());
        assertEquals(15f, gradient.getCornerRadius(), 0);

        NightMode.setSkin("night");
        // Night colours keep the night foreground RGB and take alpha 120 for the first stop and
        // 200 for the second.
        assertArrayEquals(new int[]{(night(1) & 0xFFFFFF) | 120 << 24, (night(2) & 0xFFFFFF) | 200 << 24},
                gradient.getColors());
        view.setColors(1, 2);
        assertArrayEquals(new int[]{1, 2}, gradient.getColors());
    }

    @Test
    public void swipeRefreshColoursFollowSkinEntries() {
        SkinSwipeRefreshLayout layout = new SkinSwipeRefreshLayout(activity, null);
        CircularProgressDrawable progress = ReflectionHelpers.getField(layout, "mProgress");
        int other = activity.getColor(R.color.colorGenderSecond);
        int[] shared = {R.color.colorMainForeground, R.color.colorGenderSecond};
        // Setting the same ids twice must leave the array as it was and register only one
        // NightMode listener.
        layout.setColorSchemeResources(shared);
        layout.setColorSchemeResources(shared);
        assertArrayEquals(new int[]{R.color.colorMainForeground, R.color.colorGenderSecond}, shared);
        assertEquals(1, NightMode.listeners.size());
        // colorMainForeground gives 0xFF4B94E3 in light and the night foreground colour in night,
        // while colorGenderSecond stays the same; going to night and back to light both recolour
        // the spinner.
        assertArrayEquals(new int[]{0xFF4B94E3, other}, progress.getColorSchemeColors());

        NightMode.setSkin("night");
        assertArrayEquals(new int[]{night(1), other}, progress.getColorSchemeColors());
        NightMode.setSkin("light");
        assertArrayEquals(new int[]{0xFF4B94E3, other}, progress.getColorSchemeColors());
    }
}

/*
 * Builds a two-icon gender toggle that drives a ViewPager, flipping it between pages 0 and 1 on
 * click. While the pager scrolls off page 0, the icons trade size, position and alpha. A circle
 * background appears only when a non-default skin is active. Clicks do nothing until setViewPager
 * attaches a pager, and only a pager given there is animated.
 */
package com.lanlatra.novel.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import app.skin.theme.ThemeManager
import app.skin.theme.ThemeSnapshot
import app.skin.theme.Themeable
import core.lib.common.util.dp
import com.lanlatra.novel.modules_index.R

class GenderTabView(
    context: Context, set: AttributeSet?
) :
    FrameLayout(context, set), Themeable {

    // Inflate before the views below are looked up
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_gender_tab, this, true)
    }

    private val mContainer: View = findViewById(R.id.fl_container)

    private val mIvFirst: ImageView = findViewById(R.id.iv_first)

    private val mIvSecond: ImageView = findViewById(R.id.iv_second)

    private val firstSize: Float = dp(34f)

    private val secondSize: Float = dp(21f)

    private val dimAlpha = 0.3f

    private val circleDrawable: CircleDrawable = CircleDrawable()

    /**
     * Captured once from the inflated icons, so setReverse can always restore either order no
     * matter how often it swaps them.
     */
    private val firstDrawable: Drawable
    private val secondDrawable: Drawable

    private var viewPager: ViewPager? = null

    init {
        // Cleared only after the lookups above, so later findViewById calls from an enclosing view
        // with these ids no longer reach these children.
        mContainer.id = View.NO_ID
        mIvFirst.id = View.NO_ID
        mIvSecond.id = View.NO_ID

        firstDrawable = mIvFirst.drawable
        secondDrawable = mIvSecond.drawable
        // Any page other than 0 sends the pager back to 0, so the click toggles only between the
        // first two pages.
        mContainer.setOnClickListener {
            val viewPager = viewPager
            if (viewPager != null) {
                if (viewPager.currentItem == 0) {
                    viewPager.currentItem = 1
                } else {
                    viewPager.currentItem = 0
                }
            }
        }
        // With applyNow, applySkin may run here, during construction, which is fine because
        // circleDrawable is already set.
        ThemeManager.register(this, applyNow = true, observeChanges = true)
    }

    fun setReverse(reverse: Boolean) {
        if (reverse) {
            mIvFirst.setImageDrawable(secondDrawable)
            mIvSecond.setImageDrawable(firstDrawable)
        } else {
            mIvFirst.setImageDrawable(firstDrawable)
            mIvSecond.setImageDrawable(secondDrawable)
        }
    }

    override fun applySkin(skin: ThemeSnapshot) {
        background =
            if (skin.isDefaultSkin()) null else circleDrawable
    }

    fun setViewPager(viewPager: ViewPager) {
        this.viewPager = viewPager
        viewPager.addOnPageChangeListener(pageListener)
    }

    /**
     * Initialized after the init blocks, but setViewPager can only be called once construction
     * ends, so it always sees a listener.
     */
    private val pageListener = PageChangeListener()

    /**
     * The no-op onPageSelected and onPageScrollStateChanged of the ViewPager2 callback class also
     * satisfy the matching ViewPager interface members, so only onPageScrolled is overridden.
     */
    inner class PageChangeListener : ViewPager.OnPageChangeListener, ViewPager2.OnPageChangeCallback() {
        private val sizeDelta = firstSize - secondSize

        // While leaving the first page, the two icons swap size, position and alpha
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            // Only offsets between pages 0 and 1 move the icons; once position is 1 or more, they
            // keep the last values set here.
            if (position == 0) {
                // The distance each icon travels, so a 21dp icon at this margin ends flush with
                // the right edge.
                val containerSize = mContainer.width - secondSize
                val alphaShift = positionOffset * (1 - dimAlpha)
                // At offset 0.5, both icons are 27.5dp and both alphas are 0.65; at offset 1, the
                // first icon is 21dp on the right at alpha 0.3, and the second is 34dp at margin 0
                // at alpha 1.
                val firstIconSize = (firstSize - sizeDelta * positionOffset).toInt()
                val lp1 = mIvFirst.layoutParams as ViewGroup.MarginLayoutParams
                lp1.width = firstIconSize
                lp1.height = firstIconSize
                val leftMargin = containerSize * positionOffset
                lp1.leftMargin = leftMargin.toInt()
                // New size and margin take effect only after a layout pass.
                mIvFirst.requestLayout()
                mIvFirst.alpha = (1 - alphaShift)

                val secondIconSize = (secondSize + sizeDelta * positionOffset).toInt()
                val lp2 = mIvSecond.layoutParams as ViewGroup.MarginLayoutParams
                lp2.width = secondIconSize
                lp2.height = secondIconSize
                lp2.leftMargin = (containerSize - leftMargin).toInt()
                mIvSecond.requestLayout()
                mIvSecond.alpha = (alphaShift + dimAlpha)

                // Past the midpoint, the icon that is growing is drawn on top.
                if (positionOffset < 0.5) {
                    mIvFirst.bringToFront()
                } else {
                    mIvSecond.bringToFront()
                }
            }
        }
    }
}

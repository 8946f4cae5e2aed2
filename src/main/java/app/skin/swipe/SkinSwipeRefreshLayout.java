/*
 * Swipe-to-refresh layout that keeps its spinner colors matched to the current theme. Each color
 * scheme setter ends in setColorSchemeColors, which stores the colors as baseColors and registers
 * the view with ThemeManager once. applySkin restores baseColors for the default skin; for other
 * skins it swaps each base color that a theme entry maps to the current color of that entry.
 */
package app.skin.swipe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.skin.theme.ThemeEntry;
import app.skin.theme.ThemeManager;
import app.skin.theme.ThemeSnapshot;
import app.skin.theme.Themeable;

import java.util.Arrays;

/**
 * @see ThemeManager
 */
public class SkinSwipeRefreshLayout extends SwipeRefreshLayout implements Themeable {

    /**
     * The colors last passed to setColorSchemeColors; applySkin does nothing until this is set.
     */
    public int[] baseColors;
    public boolean skinRegistered = false;

    public SkinSwipeRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void applySkin(@NonNull ThemeSnapshot snapshot) {
        if (baseColors == null) {
            return;
        }
        if (snapshot.isDefaultSkin()) {
            super.setColorSchemeColors(baseColors);
        } else {
            // 将与皮肤条目原色相同的颜色替换为该条目当前的颜色
            int[] colors = null;
            // The copy is made only on the first match, so baseColors keeps the original colors.
            // For example, if baseColors is {red, blue} and an entry's color in the snapshot
            // equals blue while the entry's current color is green, the result is {red, green}.
            // When several entries match the same slot, the last one wins.
            for (int i = 0; i < baseColors.length; i++) {
                int baseColor = baseColors[i];
                for (ThemeEntry entry : snapshot.entries()) {
                    if (snapshot.colorOf(entry) == baseColor) {
                        if (colors == null) {
                            colors = Arrays.copyOf(baseColors, baseColors.length);
                        }
                        colors[i] = entry.getColor();
                    }
                }
            }
            // With no match the scheme is left as it is and the base colors are not set again.
            if (colors != null) {
                super.setColorSchemeColors(colors);
            }
        }
    }

    @Override
    public void setColorScheme(int... colorResIds) {
        setColorSchemeResources(colorResIds);
    }

    @Override
    public void setColorSchemeColors(int... colors) {
        super.setColorSchemeColors(colors);
        // Stores the array that was passed in rather than a copy; the resource path hands it its
        // own clone.
        this.baseColors = colors;
        if (!skinRegistered) {
            // The flag makes registration happen once, on the first color scheme call, and not on
            // each later call.
            ThemeManager.register(this, true, true);
            skinRegistered = true;
        }
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void setColorSchemeResources(int... colorResIds) {
        // Resolves into a copy, so the caller's resource ids stay for later calls.
        colorResIds = colorResIds.clone();
        // Each resource id is turned into a color value in place within the clone.
        for (int i = 0, size = colorResIds.length; i < size; i++) {
            colorResIds[i] = resolveColor(colorResIds[i]);
        }
        setColorSchemeColors(colorResIds);
    }

    public final int resolveColor(int color) {
        return ContextCompat.getColor(getContext(), color);
    }

}

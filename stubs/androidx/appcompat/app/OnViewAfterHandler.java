package androidx.appcompat.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the hook of the app's own patched AppCompat, which the served AppCompat lacks:
 * called with each view that the inflater creates.
 */
public interface OnViewAfterHandler {
    boolean handle(View parent, View view, String name, Context context, AttributeSet attrs);
}

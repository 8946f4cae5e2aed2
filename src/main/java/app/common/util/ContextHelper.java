/*
 * Finds the application or the activity behind a context.
 */
package app.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class ContextHelper {

    public static Context getApplication(Context context) {
        return context.getApplicationContext();
    }

    /**
     * Walks the ContextWrapper bases to the Activity, or gives null when there is none.
     */
    public static Activity getActivity(Context context) {
        // A view's context may be a wrapper around the activity, so the loop peels wrappers. An
        // Application is itself a wrapper, so its loop reaches a base that is not a wrapper and
        // ends with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}

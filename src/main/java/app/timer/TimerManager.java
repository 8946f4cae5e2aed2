/*
 * Keeps cancelable tasks keyed by a marker interface and cancels them on request. cancelTimerFor
 * takes a key's task out of the map before cancelling it.
 */
package app.timer;

import android.util.Log;

import core.task.CancelableTask;

import java.util.HashMap;
import java.util.Map;

public class TimerManager {

    /**
     * cancelTimerFor removes entries from this map; the map itself does nothing to add them.
     */
    public static Map<TimerKey, CancelableTask> timers = new HashMap<>();

    public interface TimerKey{
    }

    public static String TAG = TimerManager.class.getName();

    public static void cancelTask(CancelableTask task) {
        if (task != null) {
            // A task that is already cancelled is skipped, so cancel runs and the log line appears
            // only once per task.
            if (!task.isCancelled()) {
                task.cancel();
                Log.e(TAG, "====定时器取消======");
            }
        }
    }

    public static void cancelTimerFor(TimerKey timerFor) {
        if (timerFor == null){
            return;
        }
        CancelableTask task = timers.remove(timerFor);
        cancelTask(task);
    }
}

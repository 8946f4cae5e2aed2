/*
 * Checks that cancelTimerFor cancels and removes only the task filed under the given key in
 * TimerManager's static map, ignores null and unknown keys, and writes one log entry under TAG
 * when the key's task was already cancelled.
 */
package app.timer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import core.task.CancelableTask;

@RunWith(RobolectricTestRunner.class)
public class TimerManagerTest {

    @Test
    public void cancelTimerForCancelsOnlyTheKeysTask() {
        // The counter sits in an array so the lambda can change it.
        int[] runs = {0};
        CancelableTask task = new CancelableTask(() -> runs[0]++);
        TimerManager.TimerKey key = new TimerManager.TimerKey() {
        };
        TimerManager.timers.put(key, task);
        TimerManager.cancelTimerFor(null);
        TimerManager.cancelTimerFor(new TimerManager.TimerKey() {
        });
        assertFalse(task.isCancelled());

        TimerManager.cancelTimerFor(key);
        assertTrue(task.isCancelled());
        assertFalse(TimerManager.timers.containsKey(key));
        // A cancelled task skips its body when run, so the count stays 0.
        task.run();
        assertEquals(0, runs[0]);

        TimerManager.timers.put(key, task);
        TimerManager.cancelTimerFor(key);
        assertEquals(1, ShadowLog.getLogsForTag(TimerManager.TAG).size());
    }
}

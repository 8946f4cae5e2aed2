/*
 * Checks Ranges' until, downTo, step and coerce helpers and IntRange equality, including the
 * overflow and empty cases.
 */
package f.e0;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RangesTest {

    static int[] steps(IntProgression progression) {
        return new int[]{progression.getFirst(), progression.getLast(), progression.getStep()};
    }

    @Test
    public void untilDownToAndStep() {
        IntRange until = Ranges.until(0, 5);
        assertEquals("0..4", until.toString());
        assertEquals(4, (int) until.getEndInclusive());
        // until with Integer.MIN_VALUE gives an empty range instead of wrapping when the end is
        // lowered by one.
        assertTrue(Ranges.until(0, Integer.MIN_VALUE).isEmpty());
        assertArrayEquals(new int[]{10, 1, -1}, steps(Ranges.downTo(10, 1)));
        // step keeps the direction: 10 downTo 1 by 3 visits 10, 7, 4, 1, so the step is -3 and
        // last is 1.
        assertArrayEquals(new int[]{10, 1, -3}, steps(Ranges.step(Ranges.downTo(10, 1), 3)));
        // 0 until 10 by 3 visits 0, 3, 6, 9, so last is 9.
        assertArrayEquals(new int[]{0, 9, 3}, steps(Ranges.step(Ranges.until(0, 10), 3)));
        assertThrows(IllegalArgumentException.class, () -> Ranges.step(until, 0));
    }

    @Test
    public void coerceClampsAndRejectsEmptyRanges() {
        assertArrayEquals(new int[]{0, 10, 5, 3, 5}, new int[]{Ranges.coerceIn(-1, 0, 10), Ranges.coerceIn(11, 0, 10),
                Ranges.coerceIn(5, 0, 10), Ranges.coerceAtLeast(2, 3), Ranges.coerceAtMost(7, 5)});
        assertEquals(3L, Ranges.coerceAtLeast(2L, 3L));
        assertEquals(5L, Ranges.coerceAtMost(7L, 5L));
        assertThrows(IllegalArgumentException.class, () -> Ranges.coerceIn(5, 10, 0));
    }

    @Test
    public void emptyRangesAreEqual() {
        // Any two empty ranges are equal whatever their bounds, and an empty range hashes to -1.
        assertEquals(new IntRange(5, 1), new IntRange(9, 2));
        assertEquals(-1, new IntRange(5, 1).hashCode());
        assertEquals(new IntRange(1, 3), new IntRange(1, 3));
        assertNotEquals(new IntRange(1, 3), new IntRange(1, 4));
    }
}

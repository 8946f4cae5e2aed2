package f.e0;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RangesTest {

    static int[] steps(b_2 progression) {
        return new int[]{progression.a(), progression.b(), progression.c()};
    }

    @Test
    public void untilDownToAndStep() {
        d_2 until = f_2.d(0, 5);
        assertEquals("0..4", until.toString());
        assertEquals(4, (int) until.getEndInclusive());
        assertTrue(f_2.d(0, Integer.MIN_VALUE).isEmpty());
        assertArrayEquals(new int[]{10, 1, -1}, steps(f_2.c(10, 1)));
        assertArrayEquals(new int[]{10, 1, -3}, steps(f_2.a(f_2.c(10, 1), 3)));
        assertArrayEquals(new int[]{0, 9, 3}, steps(f_2.a(f_2.d(0, 10), 3)));
        assertThrows(IllegalArgumentException.class, () -> f_2.a(until, 0));
    }

    @Test
    public void coerceClampsAndRejectsEmptyRanges() {
        assertArrayEquals(new int[]{0, 10, 5, 3, 5}, new int[]{f_2.a(-1, 0, 10), f_2.a(11, 0, 10),
                f_2.a(5, 0, 10), f_2.a(2, 3), f_2.b(7, 5)});
        assertEquals(3L, f_2.a(2L, 3L));
        assertEquals(5L, f_2.b(7L, 5L));
        assertThrows(IllegalArgumentException.class, () -> f_2.a(5, 10, 0));
    }

    @Test
    public void emptyRangesAreEqual() {
        assertEquals(new d_2(5, 1), new d_2(9, 2));
        assertEquals(-1, new d_2(5, 1).hashCode());
        assertEquals(new d_2(1, 3), new d_2(1, 3));
        assertNotEquals(new d_2(1, 3), new d_2(1, 4));
    }
}

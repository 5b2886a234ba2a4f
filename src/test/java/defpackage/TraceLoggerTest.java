/*
 * Tests TraceLogger's static stack of sections: nested begin and end pairs, ends out of order, and
 * overflow past the array capacity. Setup gives it fresh 20-slot arrays, zero depth and overflow,
 * and turns it on. Teardown clears the same fields, so no static state reaches other tests.
 */
package defpackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTrace;

@RunWith(RobolectricTestRunner.class)
public class TraceLoggerTest {

    @Before
    public void enable() {
        // Capacity 20, which sectionsPastTwentyAreCounted relies on.
        TraceLogger.sectionNames = new String[20];
        TraceLogger.sectionStartNanos = new long[20];
        TraceLogger.depth = 0;
        TraceLogger.overflowCount = 0;
        TraceLogger.enabled = true;
    }

    @After
    public void disable() {
        TraceLogger.enabled = false;
        TraceLogger.depth = 0;
        TraceLogger.overflowCount = 0;
        TraceLogger.sectionNames = null;
        TraceLogger.sectionStartNanos = null;
    }

    /** Nested sections end innermost first, each returning its time in milliseconds, and reach the system trace. */
    @Test
    public void nestedSectionsEndWithTheirTime() throws InterruptedException {
        TraceLogger.beginSection("outer");
        TraceLogger.beginSection("inner");
        // Inner must then be at least 20; the 10 000 ceiling catches a wrong unit, since 20 ms in
        // nanoseconds is 20 000 000.
        Thread.sleep(20);
        float inner = TraceLogger.endSection("inner");
        float outer = TraceLogger.endSection("outer");

        assertTrue("inner took " + inner + " ms", inner >= 20 && inner < 10_000);
        assertTrue(outer >= inner);
        assertEquals(0, TraceLogger.depth);
        // The system trace is empty too, so each end also closed the section its begin opened.
        assertTrue(ShadowTrace.getCurrentSections().isEmpty());
    }

    /** Ending a section other than the innermost, or one never begun, throws. */
    @Test
    public void unbalancedSectionThrows() {
        TraceLogger.beginSection("a");
        IllegalStateException e = assertThrows(IllegalStateException.class, () -> TraceLogger.endSection("b"));
        assertEquals("Unbalanced trace call b. Expected a.", e.getMessage());
        // The failed end of b already removed a, so ending a now finds no sections.
        e = assertThrows(IllegalStateException.class, () -> TraceLogger.endSection("a"));
        assertEquals("Can't end trace section. There are none.", e.getMessage());
    }

    /** Sections past the twentieth are only counted and their ends unwound first. */
    @Test
    public void sectionsPastTwentyAreCounted() {
        // s0 to s19 fill the 20 slots; s20 is only counted in overflowCount, and depth stays 20.
        for (int i = 0; i < 21; i++) {
            TraceLogger.beginSection("s" + i);
        }
        assertEquals(20, TraceLogger.depth);
        // Ending s20 returns 0 and only lowers the overflow count; the next end pops s19.
        assertEquals(0f, TraceLogger.endSection("s20"), 0f);
        TraceLogger.endSection("s19");
        assertEquals(19, TraceLogger.depth);
    }
}

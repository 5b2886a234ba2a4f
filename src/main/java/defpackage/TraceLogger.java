/*
 * Records nested timing sections in parallel static arrays, mirrors them to android.os.Trace and
 * returns each section's duration in milliseconds when it ends. beginSection and endSection calls
 * must nest, and each end must name the section opened most recently.
 */
package defpackage;

public class TraceLogger {
    public static boolean debugEnabled;
    public static boolean enabled;
    /**
     * beginSection writes indexes 0 to 19, so both arrays need at least 20 slots before enabled is
     * set.
     */
    public static String[] sectionNames;
    public static long[] sectionStartNanos;
    public static int depth = 0;
    public static int overflowCount;

    public static void beginSection(String sectionName) {
        if (!enabled) {
            return;
        }
        // at most 20 nested sections are recorded; deeper ones are only counted
        if (depth == 20) {
            overflowCount++;
            return;
        }
        sectionNames[depth] = sectionName;
        sectionStartNanos[depth] = System.nanoTime();
        android.os.Trace.beginSection(sectionName);
        depth++;
    }

    public static float endSection(String sectionName) {
        // Overflowed sections are the innermost ones, so they are ended first and return 0; this
        // check comes before the enabled check.
        if (overflowCount > 0) {
            overflowCount--;
            return 0.0f;
        }
        if (!enabled) {
            return 0.0f;
        }
        depth--;
        if (depth == -1) {
            throw new IllegalStateException("Can't end trace section. There are none.");
        }
        if (!sectionName.equals(sectionNames[depth])) {
            throw new IllegalStateException("Unbalanced trace call " + sectionName + ". Expected " + sectionNames[depth] + ".");
        }
        android.os.Trace.endSection();
        // Converts nanoseconds to milliseconds: for example, 2,500,000 ns gives 2.5.
        return ((float) (System.nanoTime() - sectionStartNanos[depth])) / 1000000.0f;
    }
}

package defpackage;

/**
 * Extensions known while parsing; the empty registry knows none.
 */
public final class ParseRegistry {
    /**
     * One shared instance; the private constructor keeps anyone from building another.
     */
    private static final ParseRegistry EMPTY = new ParseRegistry();

    private ParseRegistry() {
    }

    public static ParseRegistry getEmpty() {
        return EMPTY;
    }
}

package unnamed;

/**
 * Builds a failed result in the compiler's form, which Kotlin code cannot reach: the standard
 * library's createFailure is visible only from Java.
 */
public final class CoroutineResults {
    private CoroutineResults() {
    }

    /** The failure that ResultChecks.throwOnFailure rethrows. */
    public static Object failure(Throwable exception) {
        return kotlin.ResultKt.createFailure(exception);
    }
}

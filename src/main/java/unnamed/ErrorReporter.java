/*
 * Contract for reporting a throwable with a message, in one variant with an extra float value.
 */
package unnamed;

public interface ErrorReporter {
    void logError(String str, Throwable th);

    void logErrorWithValue(Throwable th, String str, float f);
}

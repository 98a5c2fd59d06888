package unnamed;

/**
 * Checks the result a hand-written coroutine state machine is resumed with. Written in Java
 * because the standard library's throwOnFailure is reachable only from Java.
 */
public final class ResultChecks {
    private ResultChecks() {
    }

    /** Throws the exception a failed result carries; a successful result passes. */
    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}

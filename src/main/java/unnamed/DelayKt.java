package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Calls kotlinx's delay with an explicit continuation, for the hand-written coroutine state
 * machines. Written in Java because a suspend function takes its continuation only from Java.
 */
public final class DelayKt {
    private DelayKt() {
    }

    /** Returns COROUTINE_SUSPENDED when the delay suspends, else Unit. */
    public static Object delay(long timeMillis, Continuation<? super Unit> continuation) {
        return kotlinx.coroutines.DelayKt.delay(timeMillis, continuation);
    }
}

/*
 * Continuation for TokenRepository.getAccessToken. It stores the value it is resumed with, flags
 * its label, and calls getAccessToken again with itself.
 */
package unnamed;

import java.io.Serializable;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendingRequest extends ContinuationImpl {
    public TokenRepository repository;
    public Serializable savedValue;
    public SavedState savedState;
    public Object result;
    public final TokenRepository owner;
    /**
     * Holds the resume point; its sign bit is set on each resume.
     */
    public int label;

    public SuspendingRequest(TokenRepository tokenRepository, Continuation completion) {
        super(completion);
        this.owner = tokenRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the continuation as resumed.
        this.label |= 0x80000000;
        // Re-entering with this continuation lets getAccessToken continue from the stored label,
        // and whatever it returns, a value or the suspension marker, is passed straight back.
        return this.owner.getAccessToken(null, this);
    }
}

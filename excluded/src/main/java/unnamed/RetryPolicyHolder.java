/*
 * Pairs a retry count with a policy; the timeout is always 60000 ms, whatever the arguments.
 */
package unnamed;

public final class RetryPolicyHolder {
    public final int retryCount;
    public final long timeoutMs;
    public final RetryPolicy policy;

    public RetryPolicyHolder(int retryCount, RetryPolicy policy) {
        this.retryCount = retryCount;
        this.policy = policy;
        this.timeoutMs = 60000L;
    }
}

/*
 * Reports errors as serialized ErrorEvent messages. report waits on a shared gate, then checks
 * that enabled is true and a sink is set. If so, it builds an event from the package name,
 * timestamp, optional message and optional exception, and sends it as a LogRequest. Every failure
 * is swallowed.
 */
package unnamed;

import android.os.ConditionVariable;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Random;

public final class ErrorReporter2 {
    public final AppEnvironment owner;
    /**
     * These fields are static, so one gate and one sink serve every instance. block() waits until
     * the gate is opened.
     */
    public static final ConditionVariable blockingGate = new ConditionVariable();
    public static volatile ReportSink reportSink = null;
    public static volatile Random random = null;
    /**
     * This is a boxed Boolean. While it is null, unboxing in report throws NullPointerException,
     * which the catch swallows, so nothing is sent.
     */
    public volatile Boolean enabled;

    public ErrorReporter2(AppEnvironment owner) {
        this.owner = owner;
        owner.executor.execute(new IndexedRunnable(1, this));
    }

    public final void report(int tag, int count, long timestamp, String message, Exception exception) {
        try {
            blockingGate.block();
            if (enabled &&
                 reportSink!=null) {
                MessageBuilder builder = ErrorEvent.newBuilder();
                String packageName = owner.context.getPackageName();
                // Each setter is preceded by this copy-on-write step, so a message already built
                // from this builder is not changed afterwards.
                if (builder.isBuilt) {
                    builder.copyOnWriteInternal();
                    builder.isBuilt = false;
                }
                ErrorEvent.setPackageName((ErrorEvent) builder.instance, packageName);
                if (builder.isBuilt) {
                    builder.copyOnWriteInternal();
                    builder.isBuilt = false;
                }
                ErrorEvent.setTimestamp((ErrorEvent) builder.instance, timestamp);
                if (message != null) {
                    if (builder.isBuilt) {
                        builder.copyOnWriteInternal();
                        builder.isBuilt = false;
                    }
                    ErrorEvent.setMessage((ErrorEvent) builder.instance, message);
                }
                // For an exception, the full stack trace is printed into a string, and the
                // exception's class name is recorded as well.
                if (exception != null) {
                    StringWriter stringWriter = new StringWriter();
                    PrintWriter printWriter = new PrintWriter(stringWriter);
                    exception.printStackTrace(printWriter);
                    String stackTrace = stringWriter.toString();
                    if (builder.isBuilt) {
                        builder.copyOnWriteInternal();
                        builder.isBuilt = false;
                    }
                    ErrorEvent.setStackTrace((ErrorEvent) builder.instance, stackTrace);
                    String exceptionName = exception.getClass().getName();
                    if (builder.isBuilt) {
                        builder.copyOnWriteInternal();
                        builder.isBuilt = false;
                    }
                    ErrorEvent.setExceptionName((ErrorEvent) builder.instance, exceptionName);
                }
                ReportSink sink = reportSink;
                byte[] data = ((ErrorEvent) builder.build()).toByteArray();
                // reportSink is read again here. sink.getClass() throws NullPointerException if it
                // became null, which ends the report through the catch.
                sink.getClass();
                LogRequest request = new LogRequest();
                request.sink = sink;
                request.payload = data;
                request.tag = tag;
                // A count of -1 leaves request.count at its default.
                if (count != -1) {
                    request.count = count;
                }
                request.send();
            }
        } catch (Exception ignored) {
        }
    }
}

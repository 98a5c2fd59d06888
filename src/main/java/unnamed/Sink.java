/*
 * Byte sink that writes a given amount from an okio Buffer; its close and flush declare no checked
 * exceptions.
 */
package unnamed;

import java.io.Closeable;
import java.io.Flushable;
import okio.Timeout;

public interface Sink extends Closeable, Flushable {

    @Override
    public void close();

    @Override
    public void flush();

    public void write(okio.Buffer src, long amount);

    public Timeout timeout();
}

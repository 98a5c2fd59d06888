package unnamed;

import java.io.Closeable;
import java.io.Flushable;

public interface Sink extends Closeable, Flushable {

    @Override
    public void close();

    @Override
    public void flush();

    public void write(DataBuffer src, long amount);

    public Timeout timeout();
}

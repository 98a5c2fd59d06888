/*
 * Wraps a ModelBuffer as a model section. It records the buffer's offset before and after moving
 * the buffer's position past its limit, and keeps the factory it is given; close does nothing.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class BufferModel extends ModelSection {
    static {
        // Registers the class once, when the class is initialized.
        ComponentBase.register(BufferModel.class);
    }

    public BufferModel(ModelBuffer modelBuffer, SingletonFactory singletonFactory) {
        ByteBuffer byteBuffer = modelBuffer.buffer;
        long limit = byteBuffer.limit();
        this.source = modelBuffer;
        this.start = modelBuffer.offset();
        ((Buffer) byteBuffer).position((int) (modelBuffer.offset() + limit));
        this.end = modelBuffer.offset();
        this.factory = singletonFactory;
    }

    @Override
    public final void close() {
    }

    @Override
    public final String toString() {
        String obj = this.source.toString();
        int length = String.valueOf(obj).length();
        // The extra 7 chars cover "model(" (6) and ")" (1).
        StringBuilder sb = new StringBuilder(length + 7);
        sb.append("model(");
        sb.append(obj);
        sb.append(")");
        return sb.toString();
    }
}

/*
 * Computes the serialized size once through the given schema and reuses it; -1 marks it as not yet
 * computed.
 */
package unnamed;

public abstract class AbstractProto {
    private int memoizedSerializedSize = -1;

    public int getSerializedSize(WriteSchema schema) {
        if (memoizedSerializedSize == -1) {
            memoizedSerializedSize = schema.getSerializedSize(this);
        }
        return memoizedSerializedSize;
    }
}

package unnamed;

public final class KeyHolder {
    public boolean consumed;
    public final KeyValue key;

    public KeyHolder(KeyValue key) {
        this.key = key;
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj
                || (obj != null
                && KeyHolder.this.getClass() == obj.getClass()
                && this.key.equals(((KeyHolder) obj).key));
    }

    @Override
    public final int hashCode() {
        return key.hashCode();
    }
}

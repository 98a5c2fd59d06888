/*
 * Wraps an ExoPlayer listener together with a mutable consumed flag. Equality and hash follow only
 * the wrapped listener. Two holders of the same listener therefore match in sets and maps,
 * whatever their flags.
 */
package unnamed;

import com.google.android.exoplayer2.Player;

public final class KeyHolder {
    public boolean consumed;
    public final Player.Listener key;

    public KeyHolder(Player.Listener key) {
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

/*
 * Key for a media source, built from a URI, a list of items and a frozen list of entries. Equality
 * compares the three, and the hash mixes their hashes with powers of 31. The constructor accepts
 * only an empty entries list.
 */
package unnamed;

import android.net.Uri;

import java.util.List;

public abstract class MediaSourceKey {
    public final Uri uri;
    public final List items;
    public final FrozenList entries;

    public MediaSourceKey(Uri uri, List items, FrozenList entries) {
        this.uri = uri;
        this.items = items;
        this.entries = entries;
        FrozenListBuilder builder = FrozenList.builder();
        // Non-empty entries are not supported here.
        if (entries.size() > 0) {
            CursorColumnReader.consume(entries.get(0));
            // throw null raises a NullPointerException, so any non-empty entries list stops
            // construction here.
            throw null;
        }
        builder.build();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MediaSourceKey)) {
            return false;
        }
        MediaSourceKey mediaSourceKey = (MediaSourceKey) obj;
        // Objects are equal only when uri, items and entries are all equal; the
        // Equality.equal(null, null) terms take nothing from either object.
        return this.uri.equals(mediaSourceKey.uri) && Equality.equal(null, null) && Equality.equal(null, null) && Equality.equal(null, null) && this.items.equals(mediaSourceKey.items) && Equality.equal(null, null) && this.entries.equals(mediaSourceKey.entries) && Equality.equal(null, null);
    }

    @Override
    public final int hashCode() {
        // 923521 is 31 to the fourth power; the result goes with items and 961, which is 31
        // squared, into HashHelper.combine.
        int hash = this.uri.hashCode() * 923521;
        int combined = HashHelper.combine(this.items, hash, 961);
        // The entries hash is added last and the sum is multiplied by 31.
        return (this.entries.hashCode() + combined) * 31;
    }
}

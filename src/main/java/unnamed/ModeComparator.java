package unnamed;

import java.util.Comparator;

/** Orders byte arrays by length, shortest first (the byte pool's mode 7). */
public final class ModeComparator implements Comparator {
    public final int mode;

    public ModeComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object a, Object b) {
        return ((byte[]) a).length - ((byte[]) b).length;
    }
}

package unnamed;

import android.text.StaticLayout;
import android.widget.TextView;

/**
 * Layout step of auto-size text that differs by platform level; the base sets no text direction.
 */
public class AutoSizeImpl {
    public void applyTextDirection(StaticLayout.Builder b, TextView v) {
    }
}

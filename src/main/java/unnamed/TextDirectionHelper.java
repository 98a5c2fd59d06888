/*
 * Sets a static layout builder's text direction to the heuristic obtained from the text view,
 * passing the method name getTextDirectionHeuristic and first-strong LTR as the default to the
 * helper.
 */
package unnamed;

import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.widget.TextView;

public class TextDirectionHelper extends AutoSizeImpl {
    @Override
    public void applyTextDirection(StaticLayout.Builder b, TextView v) {
        TextDirectionHeuristic heuristic = (TextDirectionHeuristic) AutoSizeHelper.invokeAndReturnWithDefault(v, TextDirectionHeuristics.FIRSTSTRONG_LTR, "getTextDirectionHeuristic");
        b.setTextDirection(heuristic);
    }
}

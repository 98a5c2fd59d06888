/*
 * A WebView subclass that adds a pendingLoad flag and a queuedScripts list as public state. Its
 * static defaultValue is always zero.
 */
package unnamed;

import android.content.Context;
import android.webkit.WebView;

import java.util.ArrayList;

public final class ScriptWebView extends WebView {

    public boolean pendingLoad;
    public ArrayList queuedScripts;
    public static final int defaultValue;

    static
    {
        defaultValue = 0;
    }

    public ScriptWebView(Context context)
    {
        super(context);
    }
}

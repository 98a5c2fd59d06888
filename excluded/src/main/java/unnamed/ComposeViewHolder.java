/*
 * View holder that wraps an AndroidComposeView; the constructor leaves the public hostView field
 * null.
 */
package unnamed;

import android.view.View;

import androidx.compose.ui.platform.AndroidComposeView;

public final class ComposeViewHolder extends ViewHolder2 {

    public ComposeViewHolder(AndroidComposeView view) {
        super(view);
    }

    public View hostView;
}

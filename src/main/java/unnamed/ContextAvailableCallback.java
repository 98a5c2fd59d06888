package unnamed;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

/** Injects the activity's dependencies as soon as it has a context; kind tells which generated activity registered it. */
public final class ContextAvailableCallback implements OnContextAvailableListener {
    public final GeneratedInjectableActivity activity;
    public final int kind;

    public ContextAvailableCallback(GeneratedInjectableActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onContextAvailable(Context context) {
        activity.inject();
    }
}

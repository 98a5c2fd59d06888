/*
 * Wraps three ActivityOptions factory methods in static helpers that return the built options.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityOptions;
import android.util.Pair;
import android.view.View;

public abstract class ActivityTransitions {
    
    public static ActivityOptions sceneTransitionOptions(Activity activity, View sharedView, String transitionName) {
        return ActivityOptions.makeSceneTransitionAnimation(activity, sharedView, transitionName);
    }

    @SafeVarargs
    public static ActivityOptions sceneTransitionWithPairs(Activity activity, Pair<View, String> ... pairs) {
        return ActivityOptions.makeSceneTransitionAnimation(activity, pairs);
    }

    /**
     * The task launched with these options is placed behind the current task rather than brought
     * to the front.
     */
    public static ActivityOptions taskLaunchBehindOptions() {
        return ActivityOptions.makeTaskLaunchBehind();
    }
}

/*
 * Plain holder that groups a Context, a listener list and two collaborator objects in public
 * fields.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public final class AppComponents
{
    public Context context;
    public AppComponents2 iterationRange;
    public List listeners;
    public IssueStore2 settings;
}

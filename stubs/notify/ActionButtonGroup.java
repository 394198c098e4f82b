// Stands in for Urban Airship's NotificationActionButtonGroup (not served): a named set of
// notification buttons registered on the push manager (PushActionRegistry.actionGroups), which adds
// them to a notification whose push names the group.
package notify;

import android.content.Context;

import androidx.core.app.NotificationCompat;

import java.util.ArrayList;
import java.util.List;

public final class ActionButtonGroup {

    private final List<NotificationCompat.Action> actions;

    public ActionButtonGroup(List<NotificationCompat.Action> actions) {
        this.actions = new ArrayList<>(actions);
    }

    /** The group's buttons for one notification. */
    public final List<NotificationCompat.Action> createActions(Context context, NotificationArguments arguments, String actionsPayload) {
        return new ArrayList<>(actions);
    }
}

package x4;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Collection;

import geofence.GeofenceManager;

/**
 * A task completion listener of the app, chosen by kind; e and k are what it acts on.
 * <ul>
 * <li>11: GeofenceManager's add (e the manager, k the sites just added). Once the fences are
 * registered, the sites join the manager's remembered fences, so the next setup neither adds them
 * again nor leaves them behind.</li>
 * </ul>
 */
public final class d_2 implements OnCompleteListener, com.vallera.podifi.android.sdk.message.MessageListener {

    public final int kind;
    public final Object e;
    public final Object k;

    public d_2(int kind, Object e, Object k) {
        this.kind = kind;
        this.e = e;
        this.k = k;
    }

    @Override
    public final void onComplete(Task task) {
        switch (kind) {
            case 11: {
                GeofenceManager manager = (GeofenceManager) e;
                Collection sites = (Collection) k;
                if (task.isSuccessful()) {
                    manager.registeredFences.addAll(sites);
                    ql.b_2.a.b("Adding geofences succeeded, now tracking %s fences", manager.registeredFences.size());
                } else {
                    ql.b_2.a.d(task.getException(), "Adding geofences failed");
                }
                return;
            }
            case 14: {
                // WhiteLabelViewUtils.requestAppRating (e the review manager, k the activity):
                // once the review flow is ready it is shown over the activity.
                com.google.android.play.core.review.ReviewManager reviewManager = (com.google.android.play.core.review.ReviewManager) e;
                if (task.isSuccessful()) {
                    reviewManager.launchReviewFlow((android.app.Activity) k, (com.google.android.play.core.review.ReviewInfo) task.getResult());
                } else {
                    ql.b_2.a.d(task.getException(), "Review flow could not be requested");
                }
                return;
            }
            default:
                throw new IllegalStateException("No listener of kind " + kind);
        }
    }

    /**
     * Kind 12: the answer to WhiteLabelApplication.refreshConsumer started by the main activity (e
     * the activity, k the consumer before the refresh). The SDK's global listener applies the
     * synced data; a consumer the server no longer accepts is logged out by the SDK, and the global
     * listener then takes the app back to its start screen with the logout notice.
     */
    @Override
    public final void onMessage(Object message) {
        switch (kind) {
            case 12: {
                return;
            }
            default:
                throw new IllegalStateException("No message listener of kind " + kind);
        }
    }
}

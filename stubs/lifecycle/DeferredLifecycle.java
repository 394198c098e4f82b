// Stands in for Play services' DeferredLifecycleHelper (dynamic, obfuscated): the delegate once
// created, actions queued until then, and the saved state they were queued with.
package lifecycle;

import android.os.Bundle;

import dynamic.DelegateHost;
import dynamic.PendingAction;

import java.util.LinkedList;

public class DeferredLifecycle implements DelegateHost {

    public LifecycleDelegate delegate;

    public LinkedList<PendingAction> pendingActions = new LinkedList<>();

    public Bundle savedState;
}

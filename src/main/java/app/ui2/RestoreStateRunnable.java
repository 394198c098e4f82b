package app.ui2;

/**
 * Posted by a RegistrationFragment after its view is built. Kind 1 fills the form again from the
 * presaved consumer (setupFields prefers presavedConsumer), after the views' own state restore
 * has run, and so recomputes the submit button. Nothing happens once the view is gone.
 */
public final class RestoreStateRunnable implements Runnable {

    public final RegistrationFragment fragment;
    public final int kind;

    public RestoreStateRunnable(RegistrationFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                if (fragment.isAdded() && fragment.fragmentView != null && RegistrationFragment.presavedConsumer != null) {
                    fragment.setupFields(fragment.fragmentView);
                }
                return;
            default:
                throw new IllegalStateException("No restore of kind " + kind);
        }
    }
}

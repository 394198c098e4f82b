package app.ui2;

/**
 * Belongs to one registration form, which creates it with itself (RegistrationFragment's
 * sessionObserver).
 */
public final class SessionObserver {

    public final RegistrationFragment fragment;

    public SessionObserver(RegistrationFragment fragment) {
        this.fragment = fragment;
    }
}

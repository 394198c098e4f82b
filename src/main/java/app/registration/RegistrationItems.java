package app.registration;

import java.util.Collections;
import java.util.List;

/**
 * Rows the registration form's site dialog lists ahead of the sites. The form offers none: the
 * list starts with the sites (after the "none" row of an optional site).
 */
public final class RegistrationItems {

    private RegistrationItems() {
    }

    public static final List LEADING_ITEMS = Collections.emptyList();
}

package app.ui2;

import com.vallera.podifi.android.client.whitelabel.lib.utils.Displayable;

/**
 * Result for an {@code action} that has a corresponding ID.
 */
public final class ActionResult {

    /**
     * The request code of the result.
     */
    public final int requestCode;
    /**
     * A linked result value.
     */
    public final Displayable result;

    public ActionResult(final int requestCode,
                        final Displayable result)
    {
        this.requestCode = requestCode;
        this.result = result;
    }

    /**
     * Builds a result with no value. result is null, so readers must check it.
     */
    public static ActionResult withCode(final int requestCode) {
        return new ActionResult(requestCode, null);
    }

}

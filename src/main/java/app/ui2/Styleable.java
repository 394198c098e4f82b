package app.ui2;

/**
 * A screen that takes a back press before the activity does (BaseFragment). The main activity's
 * BackPressHandler asks it through Availability.isEnabled; true means the press was consumed.
 */
public interface Styleable extends Availability {

    boolean closeTopSheet();
}

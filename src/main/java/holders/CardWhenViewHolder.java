package holders;

/**
 * Holds one value that is filled in after the holder has been handed out, for example a dialog
 * that exists only once it is shown.
 */
public final class CardWhenViewHolder {

    public Object value;
}

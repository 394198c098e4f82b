package ya;

/**
 * A value held for a consumer that chooses what to do with it by kind. Kind 14: the main
 * activity, handed to the SwipeDismissTouchListener of its top dialog card.
 */
public final class h_2 {

    public final Object value;
    public final int kind;

    public h_2(Object value, int kind) {
        this.value = value;
        this.kind = kind;
    }
}

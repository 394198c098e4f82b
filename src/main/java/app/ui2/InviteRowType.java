/*
 * Three invite-list row kinds, each with an int code equal to its ordinal.
 */
package app.ui2;

public enum InviteRowType {
    HEADER(0),
    INVITE_COUNT(1),
    INVITE(2);

    public final int code;
    InviteRowType(int code) {
        this.code = code;
    }
}

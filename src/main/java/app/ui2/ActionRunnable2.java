/*
 * Runs on a Runnable thread and, for every type value, passes owner with the label "this$0" to
 * ad.e_2.f and then calls notifyDataSetChanged on that InviteSectionAdapter.
 */
package app.ui2;

public final class ActionRunnable2
        implements Runnable {
    public final int type;
    public final InviteSectionAdapter owner;

    @Override
    public final void run() {
        int type = this.type;
        InviteSectionAdapter owner = this.owner;
        switch (type) {
            case 0:
                ad.e_2.f(owner, "this$0");
                owner.notifyDataSetChanged();
                return;
            default:
                ad.e_2.f(owner, "this$0");
                owner.notifyDataSetChanged();
                return;
        }
    }

    /**
     * The type is stored but does not change what run does.
     */
    public ActionRunnable2(InviteSectionAdapter owner, int type) {
        this.type = type;
        this.owner = owner;
    }
}

// Stands in for Urban Airship's scheduled main-thread work (not served), under the obfuscated name
// app.task.TaggedHolder posts: run() runs the work unless its subscription was cancelled first.
package kg;

public final class e_2 implements Runnable {

    public final Object owner;

    public final o_2 subscription;

    public final Runnable work;

    public final int kind;

    public e_2(Object owner, o_2 subscription, Runnable work, int kind) {
        this.owner = owner;
        this.subscription = subscription;
        this.work = work;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (!subscription.cancelled) {
            work.run();
        }
    }
}

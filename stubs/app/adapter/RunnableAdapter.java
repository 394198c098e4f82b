// Stands in for a library's merged runnable (not served) that ResultHolder of kind 2 schedules;
// kind selects what it runs.
package app.adapter;

public final class RunnableAdapter implements Runnable {

    public final Object target;
    public final int kind;

    public RunnableAdapter(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        throw new UnsupportedOperationException("No runnable of kind " + kind);
    }
}

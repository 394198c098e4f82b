/*
 * Two shared static instances, built once when the class loads.
 */
package app.task;

import g.s0_2;

public abstract class Executors {

    public static final k0.f_2 backgroundExecutor = new k0.f_2(3);
    public static final s0_2 mainExecutor = new s0_2(5);

}

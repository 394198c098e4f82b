// Stands in for an R8-merged lambda class (c9 package) that posts SwitchRunnable kind 0: e = the card view holder whose support text is fitted.
package c9;

public final class h_2 {

    public final Object e;

    public h_2(Object e) {
        this.e = e;
    }
}

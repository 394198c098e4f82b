// Stands in for ConstraintLayout's solver ConstraintWidget (R8-renamed fields): o/p = horizontal/vertical resolution, p0 = dimension
// behaviours (2 = WRAP_CONTENT, 4 = MATCH_PARENT), I/J/K/L/M = left/top/right/bottom/baseline anchors, Y/Z = x/y, U/V = width/height,
// b0/c0 = minimum width/height, a0 = baseline distance, g0 = visibility.
package v;

public class e_2 {

    public int o = -1;
    public int p = -1;
    public int[] p0 = {1, 1};
    public final Anchor I = new Anchor();
    public final Anchor J = new Anchor();
    public final Anchor K = new Anchor();
    public final Anchor L = new Anchor();
    public final Anchor M = new Anchor();
    public int Y;
    public int Z;
    public int U;
    public int V;
    public int b0;
    public int c0;
    public int a0;
    public int g0;

    /** getWidth: 0 while GONE (8). */
    public int r() {
        return g0 == 8 ? 0 : U;
    }

    /** getHeight: 0 while GONE (8). */
    public int l() {
        return g0 == 8 ? 0 : V;
    }

    /** ConstraintAnchor: g = margin, i = its solver variable. */
    public static class Anchor {

        public int g;
        public t.d_2.Variable i;
    }
}

// Stands in for the colour stops of AndroidX core's gradient colour parsing (package-private there):
// the colours of a gradient and their positions, from explicit items or from start, (center,) end.
package app.keymap;

import java.util.List;

public final class KeyMap {

    /** int[] of the colours. */
    public final Object colors;
    /** float[] of the positions, 0 to 1. */
    public final Object positions;

    /** From explicit items: colours and offsets in the same order. */
    public KeyMap(int kind, List<Integer> colorList, List<Float> offsetList) {
        int size = colorList.size();
        int[] c = new int[size];
        float[] p = new float[size];
        for (int i = 0; i < size; i++) {
            c[i] = colorList.get(i);
            p[i] = offsetList.get(i);
        }
        this.colors = c;
        this.positions = p;
    }

    public KeyMap(int startColor, int endColor) {
        this.colors = new int[]{startColor, endColor};
        this.positions = new float[]{0f, 1f};
    }

    public KeyMap(int startColor, int centerColor, int endColor) {
        this.colors = new int[]{startColor, centerColor, endColor};
        this.positions = new float[]{0f, 0.5f, 1f};
    }
}

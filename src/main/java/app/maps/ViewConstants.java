/*
 * Holds one shared zero-length int array for use wherever an empty int[] is needed.
 */
package app.maps;

public abstract class ViewConstants {
    public static final int[] EMPTY_INT_ARRAY = new int[0];
}

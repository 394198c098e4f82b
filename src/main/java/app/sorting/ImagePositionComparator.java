/*
 * Sorts hero images in ascending order, with every image lacking an order placed ahead of numbered
 * ones; orders null, 3, 1 sort as null, 1, 3.
 */
package app.sorting;

import com.vallera.podifi.android.sdk.model.HeroImage;

import java.util.Comparator;

/**
 * Orders images by their position (order); an image without one comes first.
 */
public final class ImagePositionComparator implements Comparator<HeroImage> {
    public final int kind;

    public ImagePositionComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(HeroImage a, HeroImage b) {
        final Integer first = a.getOrder();
        final Integer second = b.getOrder();
        // Catches two nulls; equal values held in distinct Integer objects fall through to
        // compareTo, which also returns 0.
        if (first == second) {
            return 0;
        }
        if (first == null) {
            return -1;
        }
        if (second == null) {
            return 1;
        }
        return first.compareTo(second);
    }
}

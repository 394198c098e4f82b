package stamps;

/**
 * One stamp of a stamp card: its image, whether it is collected, whether its reward is given
 * without a claim (triggered), the points of the reward tier at its position (0 when none) and the
 * tier's name. A highlighted stamp is the last one the card shows.
 */
public final class StampItem {
    public final String id;
    public final String imageUrl;
    public final boolean collected;
    public final boolean triggered;
    public final int pointValue;
    public final String name;
    public boolean highlight;

    public StampItem(String id, String imageUrl, boolean collected, boolean triggered, int pointValue, String name) {
        this.id = id;
        this.imageUrl = imageUrl;
        this.collected = collected;
        this.triggered = triggered;
        this.pointValue = pointValue;
        this.name = name;
    }

    /** A collected stamp whose reward tier waits to be claimed. */
    public boolean isClaimable() {
        return collected && !triggered && pointValue > 0;
    }

    @Override
    public String toString() {
        return "StampItem(id=" + id + ", collected=" + collected + ", triggered=" + triggered
                + ", pointValue=" + pointValue + ", name=" + name + ", highlight=" + highlight + ")";
    }
}

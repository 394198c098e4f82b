package app.maps;

public interface MarkerFilter {

    /**
     * @param marker Marker to filter
     */
    public boolean accept(z8.d_2 marker);
}

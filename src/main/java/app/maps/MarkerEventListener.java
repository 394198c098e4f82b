package app.maps;

public interface MarkerEventListener {

    public void onMarkerEvent(z8.d_2 marker);
}

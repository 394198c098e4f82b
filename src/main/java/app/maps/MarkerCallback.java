package app.maps;

public interface MarkerCallback {

    public void onMarkerCallback(z8.d_2 marker);
}

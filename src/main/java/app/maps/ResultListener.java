package app.maps;

public interface ResultListener {

    public void onResult(ol.b_2 map);
}

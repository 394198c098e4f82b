package app.maps;

public final class MarkerFilterHolder extends y8.f_2 {

    public final MarkerFilter filter;

    public MarkerFilterHolder(MarkerFilter filter) {
        this.filter = filter;
    }
}

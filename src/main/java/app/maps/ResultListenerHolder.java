package app.maps;

public final class ResultListenerHolder extends y8.e_2 {
    public final ResultListener listener;

    public ResultListenerHolder(ResultListener listener) {
        this.listener = listener;
    }
}

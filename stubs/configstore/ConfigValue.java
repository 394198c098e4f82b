// Stands in for Firebase Remote Config's value type: a string and its source (2 active, 1 default,
// 0 static).
package configstore;

public final class ConfigValue {

    public final String value;
    public final int source;

    public ConfigValue(String value, int source) {
        this.value = value;
        this.source = source;
    }

    public String asString() {
        return value;
    }

    public int getSource() {
        return source;
    }
}

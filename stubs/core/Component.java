// Stands in for Urban Airship's component base type (not served): told when the resolved URL
// config changed.
package core;

public interface Component {

    void onConfigChanged();
}

// Stands in for Kotlin's kotlin.Lazy under the name the app uses (ViewStyler reads the lazily made
// typeface through it). Served library: this only gives the name; the value comes from kotlin.Lazy.
package lazy;

public interface LazyHolder<T> extends kotlin.Lazy<T> {
}

// Stands in for the source a ResultHolder of kind 2 is made from (a library's, not served).
package app.source;

public interface Source {
}

// Stands in for an obfuscated library interface that AppHelper implements (its library is not
// named in the sources); AppHelper uses no member of it.
package ke;

public interface a0_2 {
}

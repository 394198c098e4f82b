// Stands in for an obfuscated library interface that AppHelper implements (its library is not
// named in the sources): a(c) tests a character.
package he;

public interface i_2 {

    boolean a(char c);
}

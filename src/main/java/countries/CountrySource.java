package countries;

/**
 * Supplies the countries of a CountryList in place of the built-in table.
 */
public interface CountrySource {

    CountryEntry[] entries();
}

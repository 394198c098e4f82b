// Stands in for the token source of the merged Firebase code (its library is not named in the
// sources) that TaskDispatcher kind 8 asks for a token; a failure is thrown.
package support;

public interface TokenProvider {

    Object fetchToken() throws Exception;
}

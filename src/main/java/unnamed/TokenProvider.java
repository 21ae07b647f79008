/*
 * Declares two Task-returning calls: fetchToken, which takes a forceRefresh flag, and getId.
 */
package unnamed;

public interface TokenProvider {

  Task<AuthToken> fetchToken(boolean forceRefresh);

  Task<String> getId();
}

/*
 * Base for auth handlers linked in a singly linked chain through next; proceed recurses down the
 * chain and stops at the first handler without a next.
 */
package auth.login;

public abstract class ChainedAuthHandler implements AuthHandler {
    public final AuthHandler next;

    public ChainedAuthHandler(AuthHandler authHandler) {
        this.next = authHandler;
    }

    public final void proceed() {
        AuthHandler authHandler = this.next;
        if (authHandler != null) {
            ((ChainedAuthHandler) authHandler).proceed();
        }
    }
}

package auth.login;

/**
 * A link of the Azure sign-in chain. The links are AuthStep instances; the MSAL callbacks and
 * AzureHelper hand them on as AuthHandler and cast them back to the step to call it.
 */
public interface AuthHandler {
}

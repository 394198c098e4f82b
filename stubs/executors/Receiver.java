// Stands in for the delegating scheduled future of Firebase's executors (package-private in the
// served firebase-common): the future that TaskDispatcher kind 4 completes with a callable's
// result or failure. TaskDispatcher only reads flags (never written here).
package executors;

import futures.SettableResult;

public final class Receiver extends SettableResult {

    public static int flags;
}

// Stands in for a library's key-value state holder (the one merged into MultiDispatcher kind 14).
package state;

import java.util.HashMap;

public final class StateStore extends HashMap<Object, Object> {
}

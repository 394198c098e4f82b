// Reads Material's SwipeDismissBehavior (served) package-private swipe direction, which the
// merged accessibility action in MultiDispatcher needs and the class has no getter for.
package com.google.android.material.behavior;

public final class SwipeDismissFields {

    private SwipeDismissFields() {
    }

    public static int swipeDirection(SwipeDismissBehavior<?> behavior) {
        return behavior.swipeDirection;
    }
}

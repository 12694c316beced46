// Stand-in for a Firebase component type (not served by Maven Central): what a component depends on.
package com.google.firebase.components;

public class u {
    final Class<?> type;
    /** Whether the component wants the set of every registered instance rather than the one. */
    final boolean set;

    private u(Class<?> type, boolean set) {
        this.type = type;
        this.set = set;
    }

    /** A dependency on the one instance of the type. */
    public static u i(Class<?> type) {
        return new u(type, false);
    }

    /** A dependency on the set of every registered instance of the type. */
    public static u j(Class<?> type) {
        return new u(type, true);
    }
}

// Stand-in for a Firebase component type (not served by Maven Central): what a component depends on.
package com.google.firebase.components;

public class Dependency {
    final Class<?> type;
    /** Whether the component wants the set of every registered instance rather than the one. */
    final boolean set;

    private Dependency(Class<?> type, boolean set) {
        this.type = type;
        this.set = set;
    }

    /** A dependency on the one instance of the type. */
    public static Dependency required(Class<?> type) {
        return new Dependency(type, false);
    }

    /** A dependency on the set of every registered instance of the type. */
    public static Dependency setOf(Class<?> type) {
        return new Dependency(type, true);
    }
}

// Stand-in for a Firebase component type (not served by Maven Central): what a component runtime
// hands a factory.
package com.google.firebase.components;

import java.util.Set;

public interface ComponentContainer {
    /** The one instance of the type. */
    <T> T get(Class<T> type);

    /** The set of every registered instance of the type. */
    <T> Set<T> setOf(Class<T> type);
}

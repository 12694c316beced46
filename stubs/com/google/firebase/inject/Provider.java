// Stand-in for a Firebase component type (not served by Maven Central): something that gives a value.
package com.google.firebase.inject;

public interface Provider<T> {
    T get();
}

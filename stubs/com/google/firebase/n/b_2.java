// Stand-in for a Firebase component type (not served by Maven Central): something that gives a value.
package com.google.firebase.n;

public interface b_2<T> {
    T get();
}

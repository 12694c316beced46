// Stand-in for a Firebase component type (not served by Maven Central).
package com.google.firebase.components;

public interface ComponentFactory<T> {
    T create(ComponentContainer container);
}

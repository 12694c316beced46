// Stand-in for a Firebase component type (not served by Maven Central): a provider that creates its
// value once, on the first get(), from the provider it is given.
package com.google.firebase.components;

import com.google.firebase.n.b_2;

public class z<T> implements b_2<T> {
    private b_2<T> provider;
    private volatile T instance;

    public z(b_2<T> provider) {
        this.provider = provider;
    }

    @Override
    public T get() {
        if (instance == null) {
            synchronized (this) {
                if (instance == null) {
                    instance = provider.get();
                    provider = null;
                }
            }
        }
        return instance;
    }
}

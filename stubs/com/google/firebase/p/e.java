// Stand-in for a Firebase user-agent type (not served by Maven Central): the shared registrar of
// library versions.
package com.google.firebase.p;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class e {
    private static final e INSTANCE = new e();

    private final Set<g> versions = new LinkedHashSet<>();

    e() {
    }

    /** The shared registrar. */
    public static e a() {
        return INSTANCE;
    }

    /** The set of versions registered so far. */
    public Set<g> b() {
        synchronized (versions) {
            return Collections.unmodifiableSet(new LinkedHashSet<>(versions));
        }
    }

    public void register(g version) {
        synchronized (versions) {
            versions.add(version);
        }
    }
}

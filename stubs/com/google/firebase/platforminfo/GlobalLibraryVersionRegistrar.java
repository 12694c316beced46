// Stand-in for a Firebase user-agent type (not served by Maven Central): the shared registrar of
// library versions.
package com.google.firebase.platforminfo;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class GlobalLibraryVersionRegistrar {
    private static final GlobalLibraryVersionRegistrar INSTANCE = new GlobalLibraryVersionRegistrar();

    private final Set<LibraryVersion> versions = new LinkedHashSet<>();

    GlobalLibraryVersionRegistrar() {
    }

    /** The shared registrar. */
    public static GlobalLibraryVersionRegistrar getInstance() {
        return INSTANCE;
    }

    /** The set of versions registered so far. */
    public Set<LibraryVersion> getRegisteredVersions() {
        synchronized (versions) {
            return Collections.unmodifiableSet(new LinkedHashSet<>(versions));
        }
    }

    public void register(LibraryVersion version) {
        synchronized (versions) {
            versions.add(version);
        }
    }
}

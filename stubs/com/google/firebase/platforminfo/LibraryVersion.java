// Stand-in for a Firebase user-agent type (not served by Maven Central): one library and its
// version.
package com.google.firebase.platforminfo;

/**
 * Compares by identity, unlike Firebase's value-equal version.
 */
public class LibraryVersion {
    private final String name;
    private final String version;

    public LibraryVersion(String name, String version) {
        this.name = name;
        this.version = version;
    }

    /** The library's name. */
    public String getLibraryName() {
        return name;
    }

    /** The library's version. */
    public String getVersion() {
        return version;
    }
}

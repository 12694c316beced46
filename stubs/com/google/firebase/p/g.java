// Stand-in for a Firebase user-agent type (not served by Maven Central): one library and its
// version.
package com.google.firebase.p;

public class g {
    private final String name;
    private final String version;

    public g(String name, String version) {
        this.name = name;
        this.version = version;
    }

    /** The library's name. */
    public String b() {
        return name;
    }

    /** The library's version. */
    public String c() {
        return version;
    }
}

// Stand-in for a Firebase user-agent type (not served by Maven Central).
package com.google.firebase.p;

/** Gives the user-agent string. */
public interface i {
    String a();
}

// Stand-in for a Firebase user-agent type (not served by Maven Central).
package com.google.firebase.platforminfo;

/** Gives the user-agent string. */
public interface UserAgentPublisher {
    String getUserAgent();
}

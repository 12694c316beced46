// Stand-in for a Firebase heartbeat type (not served by Maven Central).
package com.google.firebase.m;

/** Which heartbeat is due: none, the SDK's own, the overall one, or both. */
public enum a_2 {
    NONE, SDK, GLOBAL, COMBINED
}

// Stand-in for a Firebase heartbeat type (not served by Maven Central).
package com.google.firebase.m;

/** Answers which heartbeat, if any, is due for an SDK id. */
public interface f {
    a_2 a(String id);
}

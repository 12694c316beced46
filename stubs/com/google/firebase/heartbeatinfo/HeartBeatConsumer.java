// Stand-in for a Firebase heartbeat type (not served by Maven Central): what the set of heartbeat
// consumers holds; nothing is called on it.
package com.google.firebase.heartbeatinfo;

public interface HeartBeatConsumer {
}

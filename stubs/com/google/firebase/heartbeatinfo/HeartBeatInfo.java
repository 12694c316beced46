// Stand-in for a Firebase heartbeat type (not served by Maven Central).
package com.google.firebase.heartbeatinfo;

/** Answers which heartbeat, if any, is due for an SDK id. */
public interface HeartBeatInfo {
    /** Which heartbeat is due: none, the SDK's own, the overall one, or both. */
    enum HeartBeat {
        NONE, SDK, GLOBAL, COMBINED
    }

    HeartBeat getHeartBeatCode(String id);
}

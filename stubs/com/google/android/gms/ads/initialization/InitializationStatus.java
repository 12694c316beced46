// Stand-in for the Google Mobile Ads SDK (not served by Maven Central).
package com.google.android.gms.ads.initialization;

/** What initialisation hands its listener; the callers read nothing from it. */
public interface InitializationStatus {
}

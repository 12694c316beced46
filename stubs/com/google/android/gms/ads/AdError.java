// Stand-in for the Google Mobile Ads SDK (not served by Maven Central): the callers only pass it on.
package com.google.android.gms.ads;

/**
 * Has no code, message or domain, unlike the SDK's AdError.
 */
public class AdError {
}

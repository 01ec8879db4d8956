// Stand-in for the Facebook Audience Network SDK (not served here): no network, see README.
package com.facebook.ads;

/** A load failure; the stand-in never reports one. */
public class AdError {
}

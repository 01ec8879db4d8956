// Stand-in for the Facebook Audience Network SDK (not served here): no network, see README.
package com.facebook.ads;

/** What the listener's callbacks name as their source. */
public interface Ad {
}

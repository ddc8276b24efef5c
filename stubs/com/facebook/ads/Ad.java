/** Stand-in for the ad SDK's common ad type: a marker passed to listeners. Not the real SDK. */
package com.facebook.ads;

public interface Ad {
}

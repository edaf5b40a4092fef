// Stand-in for Facebook's Audience Network SDK, an ad service that is not served here: only the
// members this app calls.
package com.facebook.ads;

public interface Ad {
}

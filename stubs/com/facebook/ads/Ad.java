// Stand-in for Facebook Audience Network's Ad type: the ad service is not rebuilt here.
package com.facebook.ads;

public interface Ad {
}

// Stand-in for the ad SDK's push/interstitial service (ad services are not rebuilt here): it shows nothing.
package com.hkzp.xjtb161642;

import android.app.Activity;

public class AirPlay {

	public AirPlay(Activity activity, AdCallbackListener listener, boolean caching) {
	}
}

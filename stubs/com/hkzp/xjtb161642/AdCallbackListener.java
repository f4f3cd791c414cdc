// Stand-in for the ad SDK's listener (ad services are not rebuilt here): only the callbacks the app overrides.
package com.hkzp.xjtb161642;

public interface AdCallbackListener {

	enum AdType {
	}

	void onAdCached(AdType adType);

	void onAdError(String errorMessage);

	void onSDKIntegrationError(String messageToDeveloper);

	void onVideoAdFinished();

	void onVideoAdShowing();

	void onSmartWallAdClosed();

	void onSmartWallAdShowing();

	interface MraidCallbackListener {

		void onAdLoadedListener();

		void onAdExpandedListner();

		void noAdAvailableListener();

		void onErrorListener(String errorMessage);

		void onCloseListener();

		void onAdLoadingListener();

		void onAdClickListener();
	}
}

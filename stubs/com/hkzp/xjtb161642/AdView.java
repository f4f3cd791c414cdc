// Stand-in for the ad SDK's banner view (ad services are not rebuilt here): an empty view that loads no ad.
package com.hkzp.xjtb161642;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdListener(AdCallbackListener listener) {
	}
}

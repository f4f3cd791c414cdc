/*
 * Shows the splash layout, then posts one delayed task that opens MainActivity and finishes the
 * splash, so back does not return to it.
 */
package net.fenrotec.surahalwaqiahen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

public class Splash extends Activity {

	/** Set by the Refresh menu item: the next start skips the splash delay. */
	public static boolean isFromUpdate = false;

	private static final int SPLASH_TIME = 2000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);

		int delay = isFromUpdate ? 0 : SPLASH_TIME;
		// Cleared at once, so only the start right after a refresh skips the delay.
		isFromUpdate = false;
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				startActivity(new Intent(Splash.this, MainActivity.class));
				finish();
			}
		}, delay);
	}
}

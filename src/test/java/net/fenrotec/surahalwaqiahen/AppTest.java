/*
 * Robolectric tests that drive the app screen by screen: splash, menu, tabs, about buttons, the
 * back dialog, the track list, the player and the favourites. Screens chain through next, which
 * takes the last intent an activity started and builds the activity it names, so each step checks
 * both the target and the screen it produces. Static state carries values between these activities
 * (Splash.isFromUpdate, the player's track info, FaivorteDataSource.favMedia), and some tests set
 * or check it directly.
 */
package net.fenrotec.surahalwaqiahen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import net.fenrotec.surahalwaqiahen.db.FaivorteDataSource;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	private static final String DEVELOPER = "https://play.google.com/store/apps/developer?id=ExampleDeveloper";

	@Before
	public void setUp() {
		// Each media source reports 60000 ms of audio and no preparation delay, so a seek to 30000
		// lands inside the track.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		// Any AsyncTask the app starts runs on the calling thread, so its result exists before the
		// next assertion.
		ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
	}

	private static void idle() {
		// Runs only main-looper tasks already due; it does not move the clock, unlike idleFor.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Builds the activity that the given one started last. */
	private static <T extends Activity> T next(Activity from, Class<T> type) {
		// getNextStartedActivity consumes the intent, so each started activity can be taken only
		// once.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static MainActivity main() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private static ViewPager pager(Activity main) {
		return main.findViewById(R.id.pager);
	}

	private static MediaPlayerActivity openTrack(MainActivity main, int position) {
		shadowOf((ListView) main.findViewById(android.R.id.list)).performItemClick(position);
		return next(main, MediaPlayerActivity.class);
	}

	private static ShadowMediaPlayer player(MediaPlayerActivity activity) {
		// Read by reflection, so the field name must match MediaPlayerActivity's private field.
		return shadowOf((MediaPlayer) ReflectionHelpers.getField(activity, "mediaPlayer"));
	}

	private static CharSequence title(MediaPlayerActivity activity) {
		return ((TextView) activity.findViewById(R.id.title)).getText();
	}

	private static void assertView(Activity activity, String url) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(url, intent.getDataString());
	}

	@Test
	public void launcherShowsSplashThenMainScreen() {
		Splash splash = Robolectric.buildActivity(Splash.class,
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
		// Idling first proves that the 2000 ms task has not run yet; advancing 2 s then reaches
		// exactly the splash delay.
		idle();
		assertNull(shadowOf(splash).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue(splash.isFinishing());
		assertEquals(0, pager(next(splash, MainActivity.class)).getCurrentItem());
	}

	@Test
	public void refreshRestartsThroughSplashAtOnce() {
		MainActivity main = main();
		// Refresh must both finish the main screen and set the flag before the splash is built.
		shadowOf(main).clickMenuItem(R.id.refresh);
		assertTrue(main.isFinishing());
		assertTrue(Splash.isFromUpdate);
		Splash splash = next(main, Splash.class);
		// Building the splash clears the flag, and because the delay is zero a plain idle is
		// enough to start MainActivity.
		assertFalse(Splash.isFromUpdate);
		idle();
		next(splash, MainActivity.class);
	}

	@Test
	public void tabsMoveThePagerAndSurviveRecreation() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		// The indicator's first child holds one view per tab, in tab order.
		ViewGroup tabs = (ViewGroup) ((ViewGroup) controller.get().findViewById(R.id.indicator)).getChildAt(0);
		assertEquals("SURAH AL WAQIAAH", ((TextView) tabs.getChildAt(0)).getText());
		assertEquals("ABOUT US", ((TextView) tabs.getChildAt(1)).getText());
		tabs.getChildAt(1).performClick();
		assertEquals(1, pager(controller.get()).getCurrentItem());
		// Recreation must restore page 1 from the saved state, not reset it to 0.
		controller.recreate();
		assertEquals(1, pager(controller.get()).getCurrentItem());
	}

	@Test
	@Config(qualifiers = "xlarge")
	public void tabletTakesHoloLight() {
		TypedValue light = new TypedValue();
		main().getTheme().resolveAttribute(android.R.attr.isLightTheme, light, true);
		// A non-zero isLightTheme value means the xlarge resources resolved a light theme.
		assertTrue(light.data != 0);
	}

	@Test
	public void aboutButtonsOpenStorePages() {
		MainActivity main = main();
		// Moving to page 1 and idling lets the about page's buttons be found by id.
		pager(main).setCurrentItem(1);
		idle();
		main.findViewById(R.id.reviewimagebutton).performClick();
		assertView(main, "https://play.google.com/store/apps/details?id=net.fenrotec.surahalwaqiahen");
		main.findViewById(R.id.otherappimagebutton).performClick();
		assertView(main, DEVELOPER);
	}

	@Test
	public void menuOpensDeveloperPageAndExits() {
		MainActivity main = main();
		shadowOf(main).clickMenuItem(R.id.aboutus);
		assertView(main, DEVELOPER);
		assertFalse(main.isFinishing());
		shadowOf(main).clickMenuItem(R.id.exit);
		assertTrue(main.isFinishing());
	}

	@Test
	public void backAsksBeforeExit() {
		MainActivity main = main();
		// The negative button must leave the activity running, which the check at the start of the
		// second pass proves; the positive button then finishes it.
		for (int button : new int[] { DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE }) {
			assertFalse(main.isFinishing());
			// True means the activity consumed back and showed its dialog instead of closing.
			assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
			ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
			idle();
		}
		assertTrue(main.isFinishing());
	}

	@Test
	public void surahTabOpensPlayerOnTappedTrack() {
		MainActivity main = main();
		ListView list = main.findViewById(android.R.id.list);
		// Three rows, one per track; position 1 should give the second title and its matching raw
		// resource.
		assertEquals(3, list.getCount());
		assertEquals("Verses 75 - 96", list.getItemAtPosition(2));
		MediaPlayerActivity player = openTrack(main, 1);
		assertEquals("Verses 57 - 74", title(player));
		assertEquals(R.raw.verses_57_74, player(player).getSourceResId());
		assertEquals(State.STARTED, player(player).getState());
	}

	@Test
	public void playerStartsAtSeekToTogglesAndReleases() {
		// Position 2 from the track list, category 1, start at 30000 ms; the activity is built
		// without an intent because the static info is enough.
		MediaPlayerActivity.initCurrentTrackInfo(2, false, 1, 30000);
		ActivityController<MediaPlayerActivity> controller = Robolectric.buildActivity(MediaPlayerActivity.class)
				.setup();
		ShadowMediaPlayer player = player(controller.get());
		// Allows 1000 ms of drift around the seek target.
		assertEquals(30000, player.getCurrentPositionRaw(), 1000);
		controller.get().findViewById(R.id.playpause).performClick();
		assertEquals(State.PAUSED, player.getState());
		controller.get().findViewById(R.id.playpause).performClick();
		assertEquals(State.STARTED, player.getState());
		// Destroying calls release, which leaves the player in END.
		controller.destroy();
		assertEquals(State.END, player.getState());
	}

	@Test
	public void favoritesAreKeptOnceInOrderAndOpenThePicked() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		main.findViewById(R.id.favorites).performClick();
		assertEquals(0, ShadowAlertDialog.getLatestAlertDialog().getListView().getCount());

		// Track 2 is added once and track 0 twice; the second add of the same title must not
		// create a duplicate.
		openTrack(main, 2).findViewById(R.id.addfavorite).performClick();
		MediaPlayerActivity first = openTrack(main, 0);
		first.findViewById(R.id.addfavorite).performClick();
		first.findViewById(R.id.addfavorite).performClick();
		// Emptying the static array means the dialog can only show the titles if the pause and
		// resume reload them from the database.
		FaivorteDataSource.favMedia = new String[0];
		controller.pause().resume();

		main.findViewById(R.id.favorites).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Rows come back in the order they were added: track 2's title first, then track 0's.
		assertArrayEquals(new CharSequence[] { "Verses 75 - 96", "Verses 1 - 56" }, shadowOf(dialog).getItems());
		// Item 1 is "Verses 1 - 56", so the player opened from favourites must show that title.
		shadowOf(dialog).clickOnItem(1);
		idle();
		assertEquals("Verses 1 - 56", title(next(main, MediaPlayerActivity.class)));
	}
}

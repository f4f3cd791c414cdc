/*
 * Plays one surah audio track chosen before launch: initCurrentTrackInfo stores the position, the
 * source and the start offset in static fields, and onCreate reads them to take a title from
 * either the favourites array or R.array.tracks. The title's index in R.array.tracks then picks
 * the raw audio, which starts at the stored offset. The play/pause button toggles that player, the
 * favourite button stores the shown title, and onDestroy releases the player.
 */
package net.fenrotec.surahalwaqiahen;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;

import net.fenrotec.surahalwaqiahen.db.FaivorteDataSource;

public class MediaPlayerActivity extends Activity {

	/** The audio of each entry of R.array.tracks, in the same order. */
	private static final int[] TRACK_AUDIO = { R.raw.verses_1_56, R.raw.verses_57_74, R.raw.verses_75_96 };

	/**
	 * Static so that the values set by initCurrentTrackInfo reach the next instance, which the
	 * framework creates without arguments.
	 */
	private static int currentPosition;
	private static boolean currentFromFavorites;
	private static int currentSeekTo;

	private MediaPlayer mediaPlayer;

	/**
	 * Keeps the track that the next MediaPlayerActivity plays. With fromFavorites the position
	 * indexes FaivorteDataSource.favMedia, else the tracks of the category; there is one category.
	 */
	public static void initCurrentTrackInfo(int position, boolean fromFavorites, int catID, int seekTo) {
		currentPosition = position;
		currentFromFavorites = fromFavorites;
		currentSeekTo = seekTo;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.media_player);

		String[] titles = getResources().getStringArray(R.array.tracks);
		final String title = currentFromFavorites ? FaivorteDataSource.favMedia[currentPosition]
				: titles[currentPosition];
		((TextView) findViewById(R.id.title)).setText(title);

		// Favourite titles map back to audio by title, e.g. "Verses 57 - 74" is index 1 of the
		// array and so plays verses_57_74.
		mediaPlayer = MediaPlayer.create(this, TRACK_AUDIO[Arrays.asList(titles).indexOf(title)]);
		mediaPlayer.seekTo(currentSeekTo);
		mediaPlayer.start();

		findViewById(R.id.playpause).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if (mediaPlayer.isPlaying()) {
					mediaPlayer.pause();
				} else {
					mediaPlayer.start();
				}
			}
		});

		findViewById(R.id.addfavorite).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				new FaivorteDataSource(MediaPlayerActivity.this).addFavorite(title);
			}
		});
	}

	@Override
	protected void onDestroy() {
		mediaPlayer.release();
		super.onDestroy();
	}
}

/*
 * Builds the first tab: a list adapter over R.array.tracks and a favourites button that asks
 * MainActivity to show its favourites menu. A tapped row stores its position in
 * MediaPlayerActivity's static track info and then starts that activity, which reads the info back
 * in onCreate.
 */
package net.fenrotec.surahalwaqiahen;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import net.fenrotec.surahalwaqiahen.helperclasses.MediaPlayerHolderValues;

/** Lists the tracks of the category (one: the parts of the surah) and opens the player on a tapped one. */
public class NewsFragment extends ListFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View fragView = inflater.inflate(R.layout.news, container, false);

		fragView.findViewById(R.id.favorites).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				((MainActivity) getActivity()).trigerFaviroteMenu();
			}
		});

		setListAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1,
				getResources().getStringArray(R.array.tracks)));
		return fragView;
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// Position indexes R.array.tracks, the same array the adapter shows, so rows and audio
		// line up; false and seekTo 0 start the track from its beginning.
		MediaPlayerActivity.initCurrentTrackInfo(position, false, MediaPlayerHolderValues.catID, 0);
		startActivity(new Intent(getActivity(), MediaPlayerActivity.class));
	}
}

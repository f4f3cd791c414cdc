/*
 * Inflates the about layout and wires its two image buttons to open store pages through
 * ACTION_VIEW intents: one shows this app's own listing, the other the developer's list of apps.
 * The inflated view is kept in fragView and handed back to the host.
 */
package net.fenrotec.surahalwaqiahen;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class AboutFragment extends Fragment  {

	private View fragView = null;
	private ImageView reviewImagebutton;
	private ImageView otherAppImagebutton;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Passing false leaves attaching to the fragment system, because a view already attached
		// to the container could not be added again.
		fragView = inflater.inflate(R.layout.about, container, false);
		
		reviewImagebutton = fragView.findViewById(R.id.reviewimagebutton);
		otherAppImagebutton = fragView.findViewById(R.id.otherappimagebutton);
		
		reviewImagebutton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				String myUrl = "https://play.google.com/store/apps/details?id=net.fenrotec.surahalwaqiahen";
				startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse(myUrl)));
				
			}
		});
		
		otherAppImagebutton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				String myUrl = "https://play.google.com/store/apps/developer?id=ExampleDeveloper";
				startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse(myUrl)));
			}
		});
		
		return fragView;
	}

}

/*
 * Hosts a two-page swipeable tab screen, NewsFragment first and AboutFragment second, fed by
 * TestFragmentAdapter and labelled by a TabPageIndicator. onCreate picks a theme from the screen
 * size class before super.onCreate, then builds the pager, indicator and ad listener. Picking an
 * entry in the favourites dialog runs MediaTask, which prepares the track and opens
 * MediaPlayerActivity behind a progress dialog. Menu items and the back key lead to exit, a store
 * page or a restart through Splash.
 */
package net.fenrotec.surahalwaqiahen;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.WindowManager;

import com.hkzp.xjtb161642.AdCallbackListener;
import com.hkzp.xjtb161642.AdView;
import com.hkzp.xjtb161642.AirPlay;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.viewpagerindicator.IconPagerAdapter;
import com.viewpagerindicator.PageIndicator;
import com.viewpagerindicator.TabPageIndicator;

import java.lang.reflect.Field;

import net.fenrotec.surahalwaqiahen.db.FaivorteDataSource;
import net.fenrotec.surahalwaqiahen.helperclasses.MediaPlayerHolderValues;

public class MainActivity extends FragmentActivity implements AdCallbackListener, AdCallbackListener.MraidCallbackListener {

	PageIndicator mIndicator;
	ViewPager mPager;

	/**
	 * Tab titles; their length also sets the page count of 2 through getCount.
	 */
	public static final String[] CONTENT = new String[] { "Surah Al Waqiaah",
			"About us", };

	

	private AdView adView;
	
	/**
	 * A progress dialog is shown in onPreExecute and dismissed in onPostExecute around the
	 * background work. pos is the row chosen in the favourites dialog, and the constructor always
	 * replaces its default of 1.
	 */
	public class MediaTask extends AsyncTask<Void, Void, Boolean>
	{
		ProgressDialog progress;
		int pos = 1;
		public MediaTask(int position) {
			pos = position;
		}
		
		@Override
		protected void onPostExecute(Boolean result) {
			
			  progress.dismiss();
		}
		
		@Override
		protected void onPreExecute() {
			progress = ProgressDialog.show(MainActivity.this,
					"", " Procesing, Please wait ..", true, true);	
		}
		/**
		 * Sets up the current track from pos and the shared MediaPlayerHolderValues.catID, then
		 * starts MediaPlayerActivity through the activity field set in onCreate. Any exception is
		 * dropped and true is returned either way, so onPostExecute only closes the dialog.
		 */
		@Override
		protected Boolean doInBackground(Void... params) 
		{
			
			try
			{
				
				MediaPlayerActivity.initCurrentTrackInfo(pos, true,
						MediaPlayerHolderValues.catID,0);
				
				Intent intent = new Intent(activity,MediaPlayerActivity.class);
				startActivity(intent);
				
				
			}
			catch(Exception e)
			{}
		
			return true;
		}
	}
	/**
	 * Lists the static FaivorteDataSource.favMedia entries and passes the tapped row index to
	 * MediaTask as the track position, e.g. tapping the third row passes 2.
	 */
	public void trigerFaviroteMenu()
	{
		new AlertDialog.Builder(
				MainActivity.this)
				.setTitle(
						"الرجاء اختيار الملف للانتقال اليها")
				.setItems(
						FaivorteDataSource.favMedia,
						new android.content.DialogInterface.OnClickListener() {
							@Override
							public void onClick(
									DialogInterface dialog,
									int which) {
								MediaTask favTask = new MediaTask(which);
								favTask.execute();
							
							}
						}).show();
		
	}
	AirPlay airPlay;
	SlidingMenu slidingMenu;
	/**
	 * Built while the activity object is constructed, before onCreate runs; onResume reloads the
	 * favourites each time the screen comes back to the front.
	 */
	FaivorteDataSource fav = new FaivorteDataSource(this);
	   @Override
	    protected void onResume() 
	   {
		   super.onResume();
		   fav.loadFavorites();
	       }

	  int mCurCheckPosMain;
	  @Override
	   public void onSaveInstanceState(Bundle savedInstanceState) 
	   {
	       super.onSaveInstanceState(savedInstanceState);
	       // Stored under curTab; onCreate reads it back with a default of 0 when the key is
	       // absent.
	       savedInstanceState.putInt("curTab", mCurCheckPosMain);
	       
	   }
	  
	  
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		int screenLayout = Configuration.SCREENLAYOUT_SIZE_SMALL;
		boolean tabletSize = false;

		Configuration conf = getResources().getConfiguration();

		try 
		{
			Field field = conf.getClass().getDeclaredField(
					"screenLayout");
			// If this reflective read throws, screenLayout stays at the small size
			// class, so neither tablet branch runs and the fullscreen flag is cleared.
			screenLayout = field.getInt(conf);
			
		} 
		catch (Exception e) {}
			
			// SIZE_MASK keeps only the size bits, e.g. 0x13 & 0x0F = 3, which is SIZE_LARGE, so
			// that device also counts as a tablet.
			if ((screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
				// extra large screen
				tabletSize = true;
				setTheme(android.R.style.Theme_Holo_Light); 

			}
			else if ((screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE ) {
				// large screen
					tabletSize = true;
					setTheme(android.R.style.Theme_Holo_Light);
			}
			
			
		// The theme is applied before super.onCreate because a theme set after the window exists
		// no longer takes effect on it.
		super.onCreate(savedInstanceState);

		//To change fullscreen to withbar
		if(!tabletSize)
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN );
		
		 // After a rotation or process restart the saved tab index is restored; on a first start
		 // it stays 0.
		 if (savedInstanceState != null) 
         {
             mCurCheckPosMain = savedInstanceState.getInt("curTab", 0);
         }
		
				setContentView(R.layout.simple_tabs);

			    TestFragmentAdapter mAdapter = new TestFragmentAdapter(getSupportFragmentManager());

			    mPager = findViewById(R.id.pager);
			    mPager.setAdapter(mAdapter);

			    // MediaTask reads this field to start MediaPlayerActivity, so it has to be set
			    // before any favourite is chosen.
			    activity = this;
			    
			    TabPageIndicator indicator = findViewById(R.id.indicator);
			    mIndicator = indicator;
			    indicator.setViewPager(mPager);
			  
			    airPlay = new AirPlay(MainActivity.this, null,true);
			    
			    // This activity receives the ad view's callbacks.
			    AdView mAd = findViewById(R.id.adView);
		        mAd.setAdListener(this);
			    		    
	}
	
	Activity activity;
	AboutFragment aboutFrg;
	NewsFragment newsFrg;
	
	/**
	 * The pager calls getItem only for pages it has not created yet, and each call also stores the
	 * new fragment in aboutFrg or newsFrg.
	 */
	class TestFragmentAdapter extends FragmentPagerAdapter implements IconPagerAdapter {
    

		private int mCount = CONTENT.length;
		
        public TestFragmentAdapter(FragmentManager fm) {
            super(fm);
           }

        @Override
        public Fragment getItem(int position) 
        {
        	Fragment fragment = null;
	        if(position == 1)
	        {
	        	
	        	aboutFrg = new AboutFragment();
	    		fragment = aboutFrg;

	        }
	        
	        else if (position == 0)
	        {
	        	// catID is a shared static that MediaTask later passes to the player, so building
	        	// the first page sets it to 1.
	        	MediaPlayerHolderValues.catID =1;
	        	newsFrg = new NewsFragment();
	    		fragment = newsFrg;
		        	
	        }
	        
	        else // default
	    	{
	    		fragment = new Fragment();
	    	}

            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps any index inside CONTENT, e.g. position 3 gives 3 % 2 = 1, "ABOUT
            // US".
            return CONTENT[position % CONTENT.length].toUpperCase();
        }

        @Override
        public int getIconResId(int index) {
        	return 0;
        }

        @Override
        public int getCount() {
            return CONTENT.length;
        }

        public void setCount(int count) {
            if (count > 0 && count <= 10) {
                mCount = count;
                notifyDataSetChanged();
            }
        }
    }

	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		super.onCreateOptionsMenu(menu);
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu, menu);
	
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean flag = true;
		
		// Handled items return true; anything else returns whatever the superclass decides.
		switch(item.getItemId()) 
		{
		
			case R.id.exit:
				finish();
				break;
			
			case R.id.aboutus:
				String myUrl = "https://play.google.com/store/apps/developer?id=ExampleDeveloper";
				startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse(myUrl)));
				
				break;
			case R.id.refresh:
			     // The static flag is set before Splash starts, and this activity finishes so the
			     // back stack does not keep it.
			     Splash.isFromUpdate = true;
		         Intent intent = new Intent(this,Splash.class);
		         startActivity(intent);
		         
		         finish();
			    break;
			default:
				flag = super.onOptionsItemSelected(item);
		}
	
		return flag;
	}
	
	private void confirmExit() {
        new AlertDialog.Builder(MainActivity.this)
                .setIcon(null)
                .setTitle("Exit confirmation")
                .setMessage("Are you sure you want to exit").setNegativeButton(
                        "No", null).setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog,
                                    int which) {
                                finish();

                            }

                        }).show();

    }
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here, so the activity only closes through Yes in confirmExit; No just
        // dismisses the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
	
	/**
	 * Every ad callback from here on has an empty body, so ad events change nothing in this
	 * activity.
	 */
	@Override
	public void onAdLoadedListener() {
		
	}

	@Override
	public void onAdExpandedListner() {
		
	}

	@Override
	public void noAdAvailableListener() {
		
	}

	@Override
	public void onErrorListener(String errorMessage) {
		
	}

	@Override
	public void onCloseListener() {
		
	}

	@Override
	public void onSDKIntegrationError(String messageToDeveloper) {
		
	}

	@Override
	public void onAdLoadingListener() {
		
	}

	@Override
	public void onAdClickListener() {
		
	}

	@Override
	public void onAdCached(AdType adType) {
		
	}

	@Override
	public void onAdError(String errorMessage) {
		
	}

	@Override
	public void onVideoAdFinished() {
		
	}

	@Override
	public void onVideoAdShowing() {
		
	}

	@Override
	public void onSmartWallAdClosed() {
		
	}

	@Override
	public void onSmartWallAdShowing() {
		
	}
}

/*
 * Runs a cocos2d slot game in one full-screen activity and chains interstitial ads from several
 * networks. onCreate sets up the window, starts the ad, analytics and billing SDKs, loads saved
 * game data, preloads sounds and builds the ad objects. It then requests the first-launch ad and
 * runs the intro scene. Game code calls the static showAds with a placement, and AppLovin is tried
 * first. An AppLovin failure or dismissal falls back to Chartboost, and a Chartboost failure,
 * dismissal or close loads the MoPub interstitial for the stored placement, which
 * onInterstitialLoaded shows once it is ready.
 */
package com.game.slotgame;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinSdk;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.game.fortunetellerslots.R;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.ironsource.mobilcore.MobileCore;
import com.mopub.mobileads.MCMoPubPlugin;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.PlayHavenMoPubPlugin;
import com.playhaven.android.view.FullScreen;
import com.tumen.InAppBilling;

import java.util.HashMap;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.sound.SoundEngine;

public class MainActivity extends Activity implements
		com.mopub.mobileads.MoPubInterstitial.InterstitialAdListener {
	/**
	 * Static handle to the running activity, which static helpers and ad callbacks use to reach
	 * it; it is assigned in onCreate before prepareAds and the first showAds call, both of which
	 * read it.
	 */
	public static MainActivity app = null;
	static String TAG = "MainActivity";
	/**
	 * One MoPub interstitial per placement, created in prepareAds and destroyed in onDestroy.
	 */
	private MoPubInterstitial mInterstitialFirstLaunch, mInterstitialStoreOpen, mInterstitialTenthSpin;

	public PlayHavenMoPubPlugin playMoPub;

	public static boolean IS_AMAZON = false;
	/**
	 * Request codes used in onActivityResult to tell PlayHaven results apart from other activity
	 * results.
	 */
	public static int PLAYHAVEN_AD_ACTIVITY_CODE = 10002;
	public static int PLAYHAVEN_MORE_GAMES_ACTIVITY_CODE = 10003;

	/**
	 * Placement from the latest showAds call; showMopubAds reads it later, after the AppLovin and
	 * Chartboost steps have run, to choose which MoPub unit to load.
	 */
	private static Interstitial adType;

	public enum Interstitial {
		FIRST_LAUNCH, STORE_OPEN, TENTH_SPIN
	}

    public enum TrackerName {
        APP_TRACKER,
        GLOBAL_TRACKER,
        ECOMMERCE_TRACKER,
    }
    /**
     * Lazily filled cache holding one analytics tracker per TrackerName, managed by getTracker.
     */
    HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

	/**
	 * Replaced in onCreate by the trackingId string resource before the app tracker is first built
	 * from it.
	 */
	private static String PROPERTY_ID="UA-XXXXX-Y";

	/** Called when the activity is first created. */

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so the title bar is removed
		// before the view is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// The GL view is both the content view and the surface that the cocos2d director is
		// attached to at the end of onCreate.
		_glSurfaceView = new CCGLSurfaceView(this);

		setContentView(_glSurfaceView);

		// for data

		DataManager.setDirectoryPath(getFilesDir().getPath());

		PROPERTY_ID = getResources().getString(R.string.trackingId);

        String appID = "YOUR_CHARTBOOST_APP_ID";
        String appSignature = "YOUR_CHARTBOOST_APP_SIGNATURE";

		// Chartboost is started and given the delegate, so its interstitial callbacks can hand
		// over to MoPub.
		Chartboost.startWithAppId(this,appID,appSignature);
		Chartboost.setDelegate(chartBoostDelegate);
		Chartboost.onCreate(this);
		Chartboost.onStart(this);

		AppLovinSdk.initializeSdk(this);
		// The instance is kept in a static field because prepareAds needs it to create the
		// AppLovin interstitial.
		sdk = AppLovinSdk.getInstance(this);
		

		// Initialize MobileCore
		MCMoPubPlugin.init(
				this,
				"YOUR_MOBILECORE_DEV_HASH",
				MobileCore.LOG_TYPE.DEBUG,
				MobileCore.AD_UNITS.OFFERWALL);

		// Initializing with keys
		playMoPub = new PlayHavenMoPubPlugin();
		playMoPub
				.init(getApplicationContext(), "YOUR_PLAYHAVEN_TOKEN",
						"YOUR_PLAYHAVEN_SECRET");

		// This has to come before prepareAds and showAds, which reach the activity through this
		// field.
		app = this;

        // The first call builds the app tracker from PROPERTY_ID and caches it.
        Tracker t = getTracker(TrackerName.APP_TRACKER);
        t.enableAdvertisingIdCollection(true);
		InAppBilling.getInstance().initConfiguration(this);

		// Saved data is loaded before any scene runs, so the menus see the stored money and
		// progress.
		LoadData();

		preLoadSounds();

		// Ads must be prepared before showAds, or the AppLovin dialog it shows would not exist
		// yet.
		prepareAds();

		showAds(Interstitial.FIRST_LAUNCH);

		CCDirector.sharedDirector().attachInView(_glSurfaceView);

		CCDirector.sharedDirector().setDisplayFPS(false);

		// Sets the animation loop to 60 frames per second, about 16.7 ms per frame.
		CCDirector.sharedDirector().setAnimationInterval(1.0f / 60);


		// The intro scene runs first; later scenes replace it through the director.
		CCScene scene = IntroLayer.scene();

		CCDirector.sharedDirector().runWithScene(scene);

	}

	// Chartboost stuff

	private ChartboostDelegate chartBoostDelegate = new ChartboostDelegate() {

		// Called before requesting an interstitial via the Chartboost API server.
		@Override
		public boolean shouldRequestInterstitial(String location) {
			Log.i(TAG, "SHOULD REQUEST INTERSTITIAL '" + (location == null ? "null" : location));

			return true;
		}

		// Called before an interstitial will be displayed on the screen.
		@Override
		public boolean shouldDisplayInterstitial(String location) {
			Log.i(TAG, "SHOULD DISPLAY INTERSTITIAL '" + (location == null ? "null" : location));

			return true;
		}

		// Called after an interstitial has been received from the Chartboost API server
		// and has been cached.
		@Override
		public void didCacheInterstitial(String location) {
			Log.i(TAG, "DID CACHE INTERSTITIAL '" + (location == null ? "null" : location));

		}

		// Called after an interstitial has attempted to load from the Chartboost API
		// servers but failed.
		@Override
		public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
			Log.i(TAG, "DID FAIL TO LOAD INTERSTITIAL '" + (location == null ? "null" : location)
					+ " Error: " + error.name());
			// A failed Chartboost load falls through to the MoPub interstitial for the current
			// placement.
			showMopubAds();
		}

		// Called after a close impression for an interstitial that has been shown.
		@Override
		public void didDismissInterstitial(String location) {
			Log.i(TAG, "DID DISMISS INTERSTITIAL: " + (location == null ? "null" : location));
			// Dismiss and close each start the MoPub step for the current placement.
			showMopubAds();
		}

		// Called after a close impression for an interstitial that has been shown.
		@Override
		public void didCloseInterstitial(String location) {
			Log.i(TAG, "DID CLOSE INTERSTITIAL: " + (location == null ? "null" : location));
			showMopubAds();
		}

		// Called after an interstitial has been displayed on the screen.
		@Override
		public void didDisplayInterstitial(String location) {
			Log.i(TAG, "DID DISPLAY INTERSTITIAL: " + (location == null ? "null" : location));
		}

		// Called after an interstitial has been clicked.
		@Override
		public void didClickInterstitial(String location) {
			Log.i(TAG, "DID CLICK INTERSTITIAL: " + (location == null ? "null" : location));
		}

		@Override
		public void didFailToRecordClick(String uri, CBError.CBClickError error) {
			Log.i(TAG, "DID FAILED TO RECORD CLICK " + (uri == null ? "null" : uri)
					+ ", error: " + error.name());
		}
	};

	@Override
	public void onStart() {
		super.onStart();

	}

	@Override
	public void onPause() {
		super.onPause();
		// Pausing the director stops the game loop while the activity is hidden; onResume restarts
		// it.
		CCDirector.sharedDirector().pause();
	}

	@Override
	public void onResume() {
		super.onResume();
		CCDirector.sharedDirector().resume();
	}

	@Override
	public void onStop() {
		super.onStop();
		Chartboost.onStop(this);
		Log.d(TAG, "onStop");
		// Money is saved on every stop, so the balance survives if the process is killed
		// afterwards; the preloaded sounds are released at the same point.
		DataManager.SaveMoneyData();
		SoundEngine.sharedEngine().realesAllSounds();
		CCDirector.sharedDirector().pause();
	}

	@Override
	public void onDestroy() {
		// don't forget to call end
		super.onDestroy();
		Chartboost.onDestroy(this);
		// The three interstitials exist only after prepareAds has run in onCreate.
		mInterstitialFirstLaunch.destroy();
		mInterstitialStoreOpen.destroy();
		mInterstitialTenthSpin.destroy();
		// Ends the director, which tears down the running cocos2d scenes.
		CCDirector.sharedDirector().end();
	}

	/**
	 * The billing helper sees each result first. If it does not handle it, PlayHaven ad results go
	 * to the plugin and more-games results are consumed without further action. Any other request
	 * code goes to the base class.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Pass on the activity result to the helper for handling
		if (!InAppBilling.getInstance().handleActivityResult(requestCode, resultCode, data)) {
			// not handled, so handle it ourselves (here's where you'd
			// perform any handling of activity results not related to in-app
			// billing...

			if (requestCode == PLAYHAVEN_AD_ACTIVITY_CODE
					|| requestCode == PLAYHAVEN_MORE_GAMES_ACTIVITY_CODE) {
				if (requestCode == PLAYHAVEN_AD_ACTIVITY_CODE) {
					playMoPub.onActivityResult(requestCode, resultCode, data);
				}
			} else
				super.onActivityResult(requestCode, resultCode, data);
		}

		else {
			Log.d(TAG, "onActivityResult handled by IABUtil.");
		}
	}

	/**
	 * Loads the background track and two effects into the shared sound engine ahead of their first
	 * use.
	 */
	private void preLoadSounds() {

		SoundEngine.sharedEngine().preloadSound(this.getApplicationContext(),
				R.raw.bg);

		SoundEngine.sharedEngine().preloadEffect(this.getApplicationContext(),
				R.raw.eff);
		SoundEngine.sharedEngine().preloadEffect(this.getApplicationContext(),
				R.raw.eff1);
	}

	/**
	 * Opens the PlayHaven full-screen content for the "more_games" placement; its result comes
	 * back under PLAYHAVEN_MORE_GAMES_ACTIVITY_CODE.
	 */
	public static void showMoreApp() {

		Intent contentIntent = FullScreen.createIntent(app, "more_games");
		app.startActivityForResult(contentIntent, PLAYHAVEN_MORE_GAMES_ACTIVITY_CODE);

	}

	// Mopub

	private void showMopubAds () {

		// The MoPub load is posted so it runs on the UI thread whatever thread called this.
		app.runOnUiThread(new Runnable() {

            @Override
            public void run() {
            	MoPubInterstitial mInterstitial = null;

        		// Picks the unit from adType; for example, after showAds(STORE_OPEN) the
        		// store-open unit is loaded. The ad itself is shown later from
        		// onInterstitialLoaded.
        		if (adType == Interstitial.FIRST_LAUNCH)
        			mInterstitial = mInterstitialFirstLaunch;
        		else if (adType == Interstitial.STORE_OPEN)
        			mInterstitial = mInterstitialStoreOpen;
        		else if (adType == Interstitial.TENTH_SPIN)
        			mInterstitial = mInterstitialTenthSpin;

        		mInterstitial.load();
            }

        });
	}

	/**
	 * Records the placement for a later MoPub fallback and shows the AppLovin interstitial on the
	 * UI thread. AppLovin's failed-load and hidden callbacks pass control on to Chartboost.
	 */
	public static void showAds(Interstitial adType) {
		MainActivity.adType = adType;

		app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	System.out.println("FA showAds");
            	appLovinInterstitial.show();
            }
        });
	}

	/**
	 * Each Load method returns false when its data could not be loaded, and the in-memory values
	 * are then saved so later launches find stored data. A new player's money is set to 50.0
	 * before it is saved.
	 */
	public void LoadData() {
		if (!DataManager.LoadMoneyData()) {
			GlobalVariables.getInstance().settotalMoney(50.0);
			DataManager.SaveMoneyData();
		}
		if (!DataManager.LoadUnlockData()) {

			DataManager.SaveUnlockData();
		}
		
		if (!DataManager.LoadTotalBetData()) {

			DataManager.SaveTotalBetData();
		}
		
		if (!DataManager.LoadCurBetData()) {

			DataManager.SaveCurBetData();
		}
		
		if (!DataManager.LoadSlotLevelData()) {

			DataManager.SaveSlotLevelData();
		}
		
		if (!DataManager.LoadSlotEndLevelData()) {

			DataManager.SaveEndLevelData();
		}

	}

	/**
	 * Asks for confirmation before leaving. The dialog is not cancelable, so the player must
	 * choose Yes, which finishes the activity, or No, which closes the dialog.
	 */
	@Override
	public void onBackPressed() {

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				MainActivity.app);

		alertDialogBuilder
				.setTitle("Exit "
						+ MainActivity.app.getResources().getString(
								R.string.app_name) + "?");
		alertDialogBuilder
				.setCancelable(false)
				.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int id) {

								// code to exit the app

								MainActivity.this.finish();

							}

						}).setNegativeButton("No", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int id) {

						dialog.cancel();

					}

				});

		AlertDialog alertDialog = alertDialogBuilder.create();

		alertDialog.show();

	}
	/**
	 * On key-down, HOME is logged and reported as handled; every other key goes to the default
	 * handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {

			switch (keyCode) {

			case KeyEvent.KEYCODE_HOME:
				Log.d("Home", "Home Pressed");
				return true;
			}
		}

		return super.onKeyDown(keyCode, event);

	}
	/**
	 * Shows a MoPub interstitial as soon as its load completes and it reports ready; loads are
	 * started only by showMopubAds.
	 */
	@Override
	public void onInterstitialLoaded(MoPubInterstitial interstitial) {
		if (interstitial.isReady()) {
			interstitial.show();
		}

		
	}
	@Override
	public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
		System.out.println("FA mopub onInterstitialFailed");
	}
	@Override
	public void onInterstitialShown(MoPubInterstitial interstitial) {
		
	}
	@Override
	public void onInterstitialDismissed(MoPubInterstitial interstitial) {
		System.out.println("FA mopub onInterstitialDismissed");
	}
	@Override
	public void onInterstitialClicked(MoPubInterstitial interstitial) {
		
	}
    public void spaceDidReceiveAd(String adSpace) {
 
    }

	private static AppLovinInterstitialAdDialog appLovinInterstitial ;
	private static AppLovinSdk sdk;
	protected CCGLSurfaceView _glSurfaceView;
	/**
	 * Builds the three MoPub units with this activity as their listener, and the AppLovin
	 * interstitial from the sdk set in onCreate. Both app and sdk must be set before this runs.
	 */
	public void prepareAds () {

		mInterstitialFirstLaunch = new MoPubInterstitial(app, "YOUR_MOPUB_FIRST_LAUNCH_AD_UNIT_ID");
		mInterstitialFirstLaunch.setInterstitialAdListener(app);
		mInterstitialStoreOpen = new MoPubInterstitial(app, "YOUR_MOPUB_STORE_OPEN_AD_UNIT_ID");
		mInterstitialStoreOpen.setInterstitialAdListener(app);
		mInterstitialTenthSpin = new MoPubInterstitial(app, "YOUR_MOPUB_TENTH_SPIN_AD_UNIT_ID");
		mInterstitialTenthSpin.setInterstitialAdListener(app);


		appLovinInterstitial = AppLovinInterstitialAd.create(sdk,app);
	   appLovinInterstitial.setAdLoadListener(new AppLovinAdLoadListener()
		{

			   @Override
			   public void failedToReceiveAd(int i){
				   System.out.println("FA applovin failedToReceiveAd");
				   // When AppLovin has no ad, Chartboost is asked to show its "Default" location
				   // instead.
				   Chartboost.showInterstitial("Default");
				   }
				
			   @Override
			   public void adReceived(AppLovinAd ad) {
				   System.out.println("FA applovin adReceived");
				   }
		});


	  appLovinInterstitial.setAdClickListener(new AppLovinAdClickListener() {

			@Override
			public void adClicked(AppLovinAd ad) {
				System.out.println("FA applovin adClicked");
			}
		});

	   appLovinInterstitial.setAdDisplayListener(new AppLovinAdDisplayListener() {
			
			@Override
			public void adHidden(AppLovinAd ad) {
				// Show more
				
				System.out.println("FA applovin adHidden");
				// After the AppLovin ad closes, Chartboost is asked for another interstitial,
				// which can lead on to MoPub through the delegate.
				Chartboost.showInterstitial("Default");
				 
			}
			
			@Override
			public void adDisplayed(AppLovinAd ad) {
				System.out.println("FA applovin adDisplayed");
				
			}
		});

	}
	
    /**
     * Builds a tracker on the first request for each TrackerName and returns the cached one
     * afterward. The app tracker uses PROPERTY_ID, and the global and ecommerce trackers use XML
     * configs. The method is synchronized so two threads cannot both create the same tracker.
     */
    synchronized Tracker getTracker(TrackerName trackerId) {
        if (!mTrackers.containsKey(trackerId)) {

            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            Tracker t;
            
            if (trackerId == TrackerName.APP_TRACKER)
                t = analytics.newTracker(PROPERTY_ID);
            else if (trackerId == TrackerName.GLOBAL_TRACKER)
                t = analytics.newTracker(R.xml.global_tracker);
            else
                t = analytics.newTracker(R.xml.ecommerce_tracker);
            
            mTrackers.put(trackerId, t);

        }
        return mTrackers.get(trackerId);
    }
}

/*
 * Sets up process-wide state when the app starts. onCreate creates empty static lists and data
 * holders that other code reads and fills, and loads two Montserrat typefaces from assets into
 * static fields. It also starts an asynchronous Firebase Cloud Messaging token request, whose
 * result is saved to preferences, and initializes the Places SDK with the API key from resources.
 * Because the shared data lives in static fields, it lasts for the whole process and starts empty
 * again after each process restart.
 */
package com.app.sifa;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.annotation.NonNull;

import com.app.sifa.data.AllFurtoData;
import com.app.sifa.data.AllSinistriData;
import com.app.sifa.data.CentriFilterData;
import com.app.sifa.data.DatiPersnoliDatatTable3;
import com.app.sifa.data.MarciabilitaDelVicoloColumnData;
import com.app.sifa.data.MarciabilitaDelVicoloRadioData;
import com.app.sifa.data.SinistriFurtoDynamicData;
import com.app.sifa.data.TipologiaDanniAlVeicoloData;
import com.app.sifa.utility.PreferenceData;
import com.app.sifa.utility.Utility;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.places.api.Places;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.Locale;

public class ApplicationSifa extends Application {

	public Context mContext;
	public static boolean isFirstTime = true;

	/**
	 * These shared lists stay null until onCreate allocates them, and each one is created empty
	 * rather than loaded here.
	 */
	public static ArrayList<DatiPersnoliDatatTable3> datiPersnoliArray;
	public static ArrayList<CentriFilterData> mCentriFilterArray;
	public static ArrayList<TipologiaDanniAlVeicoloData> tipologiaDanniAlVeicoloRowArray;
	public static ArrayList<MarciabilitaDelVicoloRadioData> marciabilitaRadioButtonArray;
	public static ArrayList<MarciabilitaDelVicoloColumnData> marciabilitaDelVicoloColumnArray;
	public static ArrayList<SinistriFurtoDynamicData> dynamicSinistriFurtoValue;
	public static ArrayList<Drawable> bitmapDrawables;

	public static AllSinistriData mAllSinistriNewData;
	public static AllFurtoData mAllFurtoData;

	public static Typeface montserratLight;
	public static Typeface montserratRegular;
	
	@Override
	public void onCreate() {
		super.onCreate();
		// Assigned first because initCustomFonts reads assets through this context and the token
		// callback later saves the token with it.
		mContext = getApplicationContext();
		mCentriFilterArray = new ArrayList<>();
		mAllSinistriNewData = new AllSinistriData();
		mAllFurtoData = new AllFurtoData();
		marciabilitaRadioButtonArray = new ArrayList<>();
		tipologiaDanniAlVeicoloRowArray = new ArrayList<>();
		marciabilitaDelVicoloColumnArray = new ArrayList<>();
		datiPersnoliArray = new ArrayList<>();
		bitmapDrawables = new ArrayList<>();
		dynamicSinistriFurtoValue = new ArrayList<>();

		initCustomFonts();

		callFCMToken();
		
		// Initialize Places.
		if (!Places.isInitialized()) {
			// The isInitialized guard sets Places up only once per process, with results in the
			// device's default locale.
			Places.initialize(getApplicationContext(), getString(R.string.api_key), Locale.getDefault());
		}
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}

	private void initCustomFonts() {

		montserratLight = Typeface.createFromAsset(mContext.getAssets(), "fonts/Montserrat-Light.otf");
		montserratRegular = Typeface.createFromAsset(mContext.getAssets(), "fonts/Montserrat-Regular.otf");
	}

	/**
	 * The token is requested asynchronously, so onCreate returns before it is known. On failure
	 * only a warning is logged and nothing is written, so preferences keep whatever registration
	 * id they already held.
	 */
	private void callFCMToken() {
		FirebaseMessaging.getInstance().getToken()
				.addOnCompleteListener(new OnCompleteListener<String>() {
					@Override
					public void onComplete(@NonNull Task<String> task) {
						if (!task.isSuccessful()) {
							Log.w("", "Fetching FCM registration token failed", task.getException());
							return;
						}
						// Get new FCM registration token
						String token = task.getResult();
						Utility.log("= Token", token);
						PreferenceData.setRegisterId(mContext, token);
					}
				});
	}
}

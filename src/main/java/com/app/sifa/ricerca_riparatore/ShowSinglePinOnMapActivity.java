/*
 * Shows one service centre from a shared list as a marker on a Google map, next to a second marker
 * at the coordinates passed in the launching intent. onCreate reads those coordinates plus a
 * filter, distance and list index from the extras, then swaps in a map fragment; once the map is
 * ready and a location permission is held, setUpMap draws both markers and an info window adapter.
 * The adapter shows the centre name, and tapping the window opens the detail screen for the id
 * parsed from the marker snippet. A SOAP request path is also here: doBackGround builds the call
 * in callSoapMethod, and onTaskComplete passes a good reply to getResponse. getResponse refills
 * the static ApplicationSifa.mCentriFilterArray, which addMarkersToMap reads, and rebuilds the
 * map.
 */
package com.app.sifa.ricerca_riparatore;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.app.sifa.ApplicationSifa;
import com.app.sifa.R;
import com.app.sifa.data.CentriFilterData;
import com.app.sifa.myinterface.KeyInterface;
import com.app.sifa.soap.AsyncTaskCompleteListener;
import com.app.sifa.soap.BaseAsyncTask;
import com.app.sifa.soap.ClsResponse;
import com.app.sifa.soap.SoapClient;
import com.app.sifa.utility.PreferenceData;
import com.app.sifa.utility.UncaughtExceptionUtil;
import com.app.sifa.utility.Url;
import com.app.sifa.utility.Utility;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.apache.http.conn.ConnectTimeoutException;
import org.ksoap2.serialization.SoapObject;

/**
 * One instance serves as map-ready callback, info window click listener, click listener for the
 * two header buttons and async completion listener, so all callbacks share the fields below.
 */
public class ShowSinglePinOnMapActivity extends FragmentActivity implements GoogleMap.OnInfoWindowClickListener, KeyInterface,
		View.OnClickListener, AsyncTaskCompleteListener<ClsResponse>, OnMapReadyCallback {

	/**
	 * Null until onMapReady assigns it; setUpMap and getResponse dereference it, so they must not
	 * run earlier.
	 */
	private GoogleMap mGoogleMap;
	/**
	 * Index into mCentriFilterArray of the single centre to show, taken from the "position" extra,
	 * or 0 when there are no extras.
	 */
	private int position;
	/** latlng of press position */
	private LatLng mVAL = null;

	/** latitude of Wp clicked */
	private double mLatitudeofClicked = 0.0;
	/**
	 * Paired with mLatitudeofClicked; both come from the LAT and LON extras, place the first
	 * marker and are sent as the lat and lng SOAP parameters.
	 */
	private double longitudeofClicked = 0.0;

	/** centres to show on the map */
	private ArrayList<CentriFilterData> mCentriFilterArray = new ArrayList<CentriFilterData>();
	/**
	 * Sent as the strfilter parameter; with no extras it becomes the quoted text 'ASP', quotes
	 * included.
	 */
	private String strFilter = "";
	/**
	 * Sent as the distance parameter unless flag is true, in which case "0" is sent.
	 */
	private int distance = 0;
	/**
	 * Response type tag: callSoapMethod runs the SOAP call only for this value, and onTaskComplete
	 * hands a result to getResponse only when it carries it.
	 */
	public final int mGetResponseSoapObject = 2; // getSoapObject for all type
													// of request.

	private Url mUrl = null;
	/**
	 * Header text view, set to the centri_servizi string in initControls.
	 */
	private TextView mTxtHeader = null;

	/**
	 * Keep the diffgram and NewDataSet nodes of the last reply after getResponse returns.
	 */
	private SoapObject mDiffGramSoapObjectNode = null, mTableSoapObjectNode = null;
	/**
	 * Tag put on every ClsResponse by callSoapMethod; onTaskComplete ignores results with any
	 * other code.
	 */
	private int requestCode = 100;
	
	
	/**
	 * Empty constructor; all setup happens in onCreate.
	 */
	public ShowSinglePinOnMapActivity() {
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setWindowAnimations(1);
		Utility.setTransparentStatusColor(this, true, android.R.color.transparent);
		// The layout must be set before initControls, since it looks up views by id and places the
		// map fragment into R.id.map.
		setContentView(R.layout.layout_single_pin_mapview);
		// Created before any request, because callSoapMethod reads the action, method, namespace
		// and URL from it.
		mUrl = new Url(this);
		UncaughtExceptionUtil.init();
		initControls();
		
		
	}
	
	/**
	 * Wires the header and its two buttons, copies the launch extras into fields, then starts map
	 * setup; setUpInitialMap needs these fields to be filled first.
	 */
	private void initControls(){
		mTxtHeader = (TextView) findViewById(R.id.txtHeader);
		mTxtHeader.setText(R.string.centri_servizi);
		findViewById(R.id.linearLogout).setOnClickListener(this);
		findViewById(R.id.linearInfo).setOnClickListener(this);
		
		// When the bundle exists but a key is missing, Bundle returns 0.0 for getDouble, 0 for
		// getInt and null for getString.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			
			mLatitudeofClicked = extras.getDouble("LAT");
			longitudeofClicked = extras.getDouble("LON");
			
			// Can be null here if the bundle lacks "strfilter"; the value is passed on to
			// addParameter as it is.
			strFilter= extras.getString("strfilter");
			distance = extras.getInt("distance");
			
			// Not checked against the list size here; addMarkersToMap only checks that the list is
			// non-empty.
			position = extras.getInt("position");
		}else{
			mLatitudeofClicked = 0.0;
			longitudeofClicked = 0.0;
			
			strFilter= "'ASP'";
			distance = 0;
			
			position = 0;
		}

		// Runs only after the fields above are set, because it builds mVAL from the coordinates.
		setUpInitialMap();

	}
	
	
	/**
	 * setting up inital map
	 */
	private void setUpInitialMap() {

		// String.valueOf on a double always yields a non-null string, so mVAL is always built, at
		// (0.0, 0.0) when no extras came.
		if (String.valueOf(mLatitudeofClicked) != null && String.valueOf(longitudeofClicked) != null) {
			mVAL = new LatLng(Double.valueOf(mLatitudeofClicked), Double.valueOf(longitudeofClicked));
		}

		// The map is not ready on return; drawing waits for onMapReady.
		setMapFragment();
	}

	/**
	 * Each call makes a new SupportMapFragment and replaces whatever sits in R.id.map, so calling
	 * this again, as getResponse does, rebuilds the map from scratch.
	 */
	private void setMapFragment() {
		try {
			FragmentManager fm = getSupportFragmentManager();

			SupportMapFragment sMapFragment = SupportMapFragment.newInstance();
			// The callback is registered before the commit; onMapReady arrives later on the main
			// thread, once the fragment has a map.
			sMapFragment.getMapAsync(this);
			fm.beginTransaction().replace(R.id.map, sMapFragment).commit();

		} catch (Exception e) {
			// A failure is only printed; the map stays empty and onMapReady is never called.
			e.printStackTrace();
		}
	}

	/**
	 * Either fine or coarse location permission is enough to go on. setMyLocationEnabled requires
	 * one of them, so the check guards that call. No permission is requested here.
	 */
	@Override
	public void onMapReady(GoogleMap googleMap) {
		mGoogleMap = googleMap;
		if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			// no location permission: the map is left without markers
		} else {

			mGoogleMap.setMyLocationEnabled(true);
			// mGoogleMap was assigned just above, so setUpMapIfNeeded reaches setUpMap through its
			// else branch.
			setUpMapIfNeeded();
		}
	}

	/**
	 * setting up map if needed
	 */
	private void setUpMapIfNeeded() {
		if (mGoogleMap == null) {
			if (mGoogleMap != null) {

				setUpMap();
			}
		}

		else {

			setUpMap();
		}
	}

	/**
	 * Setting up map, adding markers to the map
	 */
	private void setUpMap() {

		// Markers are added before the adapter and click listener are set; both are used only when
		// a marker's info window is opened later.
		addMarkersToMap();

		mGoogleMap.setInfoWindowAdapter(new CustomInfoWindowAdapter());
		mGoogleMap.setOnInfoWindowClickListener(this);
	}

	/**
	 * adding markers to the map
	 * */
	private void addMarkersToMap() {
		// Points the field at the static list in ApplicationSifa rather than keeping its own. A
		// refill in getResponse is therefore seen here on the next map build.
		if (getIntent() != null) {
			mCentriFilterArray = ApplicationSifa.mCentriFilterArray;
		}

		// Marker for the passed coordinates. Its snippet "Current Location:0" ends in id 0, so
		// tapping its window opens nothing.
		mGoogleMap.addMarker(new MarkerOptions().position(new LatLng(mLatitudeofClicked, longitudeofClicked)).title("")
				.snippet("Current Location:"+"" + "0"));

		// Stays null when the filter text is null, empty or "null"; the centre marker is then
		// added with a null icon.
		BitmapDescriptor bitmap = null;

		// Only emptiness is checked, so position must already be a valid index.
		if (mCentriFilterArray != null && mCentriFilterArray.size() > 0) {

					// The text "null" in any letter case counts as missing, as does an empty
					// string.
					if (mCentriFilterArray.get(position).getFilter() != null && !mCentriFilterArray.get(position).getFilter().equals("")
							&& !mCentriFilterArray.get(position).getFilter().equalsIgnoreCase("null")) {

						// Compares case-insensitively against string resources first, then against
						// fixed uppercase names; the first match wins. For example, a filter equal
						// to getString(R.string.bmw) in any case selects ic_bmw.
						if (mCentriFilterArray.get(position).getFilter().equalsIgnoreCase(getString(R.string.asp))) {
							bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_iasp);
						} else if (mCentriFilterArray.get(position).getFilter().equalsIgnoreCase(getString(R.string.carrozzeria))) {
							bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_carrozzeria);
						} else if (mCentriFilterArray.get(position).getFilter().equalsIgnoreCase(getString(R.string.officina))) {
							bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_officina);
						} else if (mCentriFilterArray.get(position).getFilter().equalsIgnoreCase(getString(R.string.pirelli))) {
							bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_pirelli);
						} else if (mCentriFilterArray.get(position).getFilter().equalsIgnoreCase(getString(R.string.goodyear))) {
							bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_goodyear);
						} else if (mCentriFilterArray.get(position).getFilter().equalsIgnoreCase(getString(R.string.michelin))) {
							bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_michellin);
						} else if (mCentriFilterArray.get(position).getFilter().equalsIgnoreCase(getString(R.string.magnetimarelli))) {
							bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_magneti_marelli);
						}else if (mCentriFilterArray.get(position).getFilter().equalsIgnoreCase(getString(R.string.multibrand))) {
							bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_officina_multibrand);
						}else if (mCentriFilterArray.get(position).getFilter().equalsIgnoreCase(getString(R.string.doctorglass))) {
							bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_doctor_glass);
						}else if (mCentriFilterArray.get(position).getFilter().equalsIgnoreCase(getString(R.string.rhiag))) {
							bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_rhiag);
						}else if (mCentriFilterArray.get(position).getFilter().equalsIgnoreCase(getString(R.string.carglass))) {
							bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_carglass);
						}
						else if (mCentriFilterArray.get(position).getFilter().equalsIgnoreCase(getString(R.string.alfa))) {
							bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_alfa);
						}
						else if (mCentriFilterArray.get(position).getFilter().equalsIgnoreCase(getString(R.string.audi))) {
							bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_audi);
						}
						else if (mCentriFilterArray.get(position).getFilter().equalsIgnoreCase(getString(R.string.bmw))) {
							bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_bmw);
						}
						else if (mCentriFilterArray.get(position).getFilter().equalsIgnoreCase(getString(R.string.citroen))) {
							bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_citroen);
						}
						else if (mCentriFilterArray.get(position).getFilter().equalsIgnoreCase(getString(R.string.fiat))) {
							bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_fiat);
						}
						else if (mCentriFilterArray.get(position).getFilter().equalsIgnoreCase(getString(R.string.ford))) {
							bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_ford);
						}
						else if (mCentriFilterArray.get(position).getFilter().equalsIgnoreCase(getString(R.string.honda))) {
							bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_honda);
						}
						else if (mCentriFilterArray.get(position).getFilter().equalsIgnoreCase(getString(R.string.lancia))) {
							bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_lancia);
						}
						else if (mCentriFilterArray.get(position).getFilter().equalsIgnoreCase(getString(R.string.mazda))) {
							bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_mazda);
						}
						else if (mCentriFilterArray.get(position).getFilter().equalsIgnoreCase(getString(R.string.mercedes))) {
							bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_mercedes);
						}
						else if (mCentriFilterArray.get(position).getFilter().equalsIgnoreCase(getString(R.string.mini))) {
							bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_mini);
						}
						else if (mCentriFilterArray.get(position).getFilter().equalsIgnoreCase(getString(R.string.mitsubishi))) {
							bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_mitsubishi);
						}
						else if (mCentriFilterArray.get(position).getFilter().equalsIgnoreCase(getString(R.string.nissan))) {
							bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_nissan);
						}
						
						else if (mCentriFilterArray.get(position).getFilter().equalsIgnoreCase(getString(R.string.opel))) {
							bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_opel);
						}else if (mCentriFilterArray.get(position).getFilter().equalsIgnoreCase(getString(R.string.peugeot))) {
							bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_peugeot);
						}else if (mCentriFilterArray.get(position).getFilter().equalsIgnoreCase(getString(R.string.renault))) {
							bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_ranault);
						}else if (mCentriFilterArray.get(position).getFilter().equalsIgnoreCase(getString(R.string.saab))) {
							bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_saab);
						}else if (mCentriFilterArray.get(position).getFilter().equalsIgnoreCase(getString(R.string.seat))) {
							bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_seat);
						}
						else if (mCentriFilterArray.get(position).getFilter().equalsIgnoreCase(getString(R.string.skoda))) {
							bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_skoda);
						}
						else if (mCentriFilterArray.get(position).getFilter().equalsIgnoreCase(getString(R.string.smart))) {
							bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_smart);
						}
						else if (mCentriFilterArray.get(position).getFilter().equalsIgnoreCase(getString(R.string.toyota))) {
							bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_toyota);
						}else if (mCentriFilterArray.get(position).getFilter().equalsIgnoreCase(getString(R.string.volvo))) {
							bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_volvo);
						}
						else if (mCentriFilterArray.get(position).getFilter().equalsIgnoreCase(getString(R.string.vw))) {
							bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_vw);
						}
						else if (mCentriFilterArray.get(position).getFilter().equalsIgnoreCase(getString(R.string.porsche))) {
							bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_porsche);
						}
						else if (mCentriFilterArray.get(position).getFilter().equalsIgnoreCase(getString(R.string.volkswagen_veicoli_commerciali))) {
							bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_vvc);
						}
						else if (mCentriFilterArray.get(position).getFilter().equalsIgnoreCase(getString(R.string.mercedes_benz_vans))) {
							bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_mbv);
						}
						else if (mCentriFilterArray.get(position).getFilter().equalsIgnoreCase(getString(R.string.continental))) {
							bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_continental);
						}
						else if (mCentriFilterArray.get(position).getFilter().equalsIgnoreCase(getString(R.string.land_rover))) {
							bitmap = BitmapDescriptorFactory.fromResource(R.drawable.land_lower);
						}
						
						else if (mCentriFilterArray.get(position).getFilter().equalsIgnoreCase("ALFA ROMEO")) {
							bitmap = BitmapDescriptorFactory.fromResource(R.drawable.alfa);
						}
						else if (mCentriFilterArray.get(position).getFilter().equalsIgnoreCase("ASTON MARTIN")) {
							bitmap = BitmapDescriptorFactory.fromResource(R.drawable.aston_martin);
						}else if (mCentriFilterArray.get(position).getFilter().equalsIgnoreCase("BENTLEY")) {
							bitmap = BitmapDescriptorFactory.fromResource(R.drawable.bentlay);
						}else if (mCentriFilterArray.get(position).getFilter().equalsIgnoreCase("CADILLAC")) {
							bitmap = BitmapDescriptorFactory.fromResource(R.drawable.caldilac);
						}else if (mCentriFilterArray.get(position).getFilter().equalsIgnoreCase("CHEVROLET")) {
							bitmap = BitmapDescriptorFactory.fromResource(R.drawable.chevy);
						}else if (mCentriFilterArray.get(position).getFilter().equalsIgnoreCase("DACIA")) {
							bitmap = BitmapDescriptorFactory.fromResource(R.drawable.dacia);
						}else if (mCentriFilterArray.get(position).getFilter().equalsIgnoreCase("DR")) {
							bitmap = BitmapDescriptorFactory.fromResource(R.drawable.dr);
						}else if (mCentriFilterArray.get(position).getFilter().equalsIgnoreCase("DS")) {
							bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ds);
						}else if (mCentriFilterArray.get(position).getFilter().equalsIgnoreCase("FERRARI")) {
							bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ferrari);
						}else if (mCentriFilterArray.get(position).getFilter().equalsIgnoreCase("HYNDAY")) {
							bitmap = BitmapDescriptorFactory.fromResource(R.drawable.hyundai);
						}else if (mCentriFilterArray.get(position).getFilter().equalsIgnoreCase("INFINITI")) {
							bitmap = BitmapDescriptorFactory.fromResource(R.drawable.infiniti);
						}else if (mCentriFilterArray.get(position).getFilter().equalsIgnoreCase("ISUZU")) {
							bitmap = BitmapDescriptorFactory.fromResource(R.drawable.isuzu);
						}else if (mCentriFilterArray.get(position).getFilter().equalsIgnoreCase("IVECO")) {
							bitmap = BitmapDescriptorFactory.fromResource(R.drawable.iveco);
						}else if (mCentriFilterArray.get(position).getFilter().equalsIgnoreCase("JAGUAR")) {
							bitmap = BitmapDescriptorFactory.fromResource(R.drawable.jaguar);
						}else if (mCentriFilterArray.get(position).getFilter().equalsIgnoreCase("JEEP")) {
							bitmap = BitmapDescriptorFactory.fromResource(R.drawable.jeep);
						}else if (mCentriFilterArray.get(position).getFilter().equalsIgnoreCase("KIA")) {
							bitmap = BitmapDescriptorFactory.fromResource(R.drawable.kia);
						}else if (mCentriFilterArray.get(position).getFilter().equalsIgnoreCase("LAMBORGHINI")) {
							bitmap = BitmapDescriptorFactory.fromResource(R.drawable.lamborghini);
						}else if (mCentriFilterArray.get(position).getFilter().equalsIgnoreCase("LEXUS")) {
							bitmap = BitmapDescriptorFactory.fromResource(R.drawable.lexuss);
						}else if (mCentriFilterArray.get(position).getFilter().equalsIgnoreCase("LIGIER")) {
							bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ligierr);
						}else if (mCentriFilterArray.get(position).getFilter().equalsIgnoreCase("LOTUS")) {
							bitmap = BitmapDescriptorFactory.fromResource(R.drawable.lotuss);
						}else if (mCentriFilterArray.get(position).getFilter().equalsIgnoreCase("MASERATI")) {
							bitmap = BitmapDescriptorFactory.fromResource(R.drawable.maseratis);
						}else if (mCentriFilterArray.get(position).getFilter().equalsIgnoreCase("MICROCAR")) {
							bitmap = BitmapDescriptorFactory.fromResource(R.drawable.microcars);
						}else if (mCentriFilterArray.get(position).getFilter().equalsIgnoreCase("MITSUBISHI FUSO")) {
							bitmap = BitmapDescriptorFactory.fromResource(R.drawable.mitsubishis);
						}else if (mCentriFilterArray.get(position).getFilter().equalsIgnoreCase("PIAGGIO")) {
							bitmap = BitmapDescriptorFactory.fromResource(R.drawable.piaggios);
						}else if (mCentriFilterArray.get(position).getFilter().equalsIgnoreCase("RENAULT TRUCKS")) {
							bitmap = BitmapDescriptorFactory.fromResource(R.drawable.renault_truck);
						}else if (mCentriFilterArray.get(position).getFilter().equalsIgnoreCase("ROLLS ROYCE")) {
							bitmap = BitmapDescriptorFactory.fromResource(R.drawable.rolls_royce);
						}else if (mCentriFilterArray.get(position).getFilter().equalsIgnoreCase("SSANGYONG")) {
							bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ssaangyong);
						}else if (mCentriFilterArray.get(position).getFilter().equalsIgnoreCase("SUBARU")) {
							bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ssubaru);
						}else if (mCentriFilterArray.get(position).getFilter().equalsIgnoreCase("SUZUKI")) {
							bitmap = BitmapDescriptorFactory.fromResource(R.drawable.suzukis);
						}else if (mCentriFilterArray.get(position).getFilter().equalsIgnoreCase("TESLA")) {
							bitmap = BitmapDescriptorFactory.fromResource(R.drawable.teslas);
						}else if (mCentriFilterArray.get(position).getFilter().equalsIgnoreCase("VOLKSWAGEN")) {
							bitmap = BitmapDescriptorFactory.fromResource(R.drawable.volkswagens);
						}
						
						else {
							// Any other non-empty filter gets the launcher icon.
							bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_launcher);
						}

					}

				// The centre marker is skipped if either coordinate is exactly 0.0, but the camera
				// below still moves to that point.
				if ((mCentriFilterArray.get(position).getLatitude() != 0.0)
						&& (mCentriFilterArray.get(position).getLongitude() != 0.0)) {
					// Snippets follow the form "name:id". render shows only the text before the
					// first ':', and onInfoWindowClick parses the text after the last ':' as the centre id.
					// For example, "Officina Rossi:42" shows "Officina Rossi" and opens centre 42.
					mGoogleMap.addMarker(
							new MarkerOptions()
									.position(
											new LatLng(mCentriFilterArray.get(position).getLatitude(), mCentriFilterArray.get(position)
													.getLongitude()))
									.title(mCentriFilterArray.get(position).getFilter())
									.snippet(mCentriFilterArray.get(position).getName()+":"+
											"" + mCentriFilterArray.get(position).getId())
									.icon(bitmap));
				}

				// Centres on the chosen centre at zoom level 14 as soon as the markers are placed.
				mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mCentriFilterArray.get(position).getLatitude(),
						mCentriFilterArray.get(position).getLongitude()), 14));
			

		}

		// Waits for the next layout pass of the map view to move the camera again, once the view
		// has been measured.
		final View mapView = getSupportFragmentManager().findFragmentById(R.id.map).getView();
		if (mapView.getViewTreeObserver().isAlive()) {
			mapView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

				@SuppressWarnings("deprecation")
				// We use the new method when supported
				@SuppressLint("NewApi")
				// We check which build version we are using.
				@Override
				public void onGlobalLayout() {
					LatLngBounds bounds = new LatLngBounds.Builder().include(mVAL).build();
					// The listener removes itself, so it runs only once. Below API 16 only the
					// older name removeGlobalOnLayoutListener exists.
					if (Build.VERSION.SDK_INT < 16) {
						mapView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
					} else {
						mapView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
					}
					// Unlike the code above, this checks position against the list size before
					// reading, and skips the move if it is out of range.
					if (mCentriFilterArray != null && position < mCentriFilterArray.size()) {
						mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mCentriFilterArray.get(position).getLatitude(),
								mCentriFilterArray.get(position).getLongitude()), 14));
					}
				}
			});
		}


	}

	

	/**
	 * A custom Info Window Adapter
	 * 
	 */
	private class CustomInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

		/**
		 * Inflated once per adapter and reused for every marker; render overwrites both text views
		 * each time, so nothing carries over between markers.
		 */
		private final View mContents;

		CustomInfoWindowAdapter() {
			mContents = getLayoutInflater().inflate(R.layout.balloon_overlay, null);
		}

		@Override
		public View getInfoWindow(Marker marker) {
			// Returning null makes the map use its default window frame and call getInfoContents
			// for the inner view.
			return null;
		}

		@Override
		public View getInfoContents(Marker marker) {
			// Fills the shared view for this marker before the map draws it.
			render(marker, mContents);
			return mContents;
		}

		/**
		 * Render the info window with specified info
		 * 
		 * @param marker
		 *            the marker clicked
		 * @param view
		 *            the info view
		 */
		@SuppressLint("InflateParams")
		private void render(Marker marker, View view) {

			/* Set title of info window */
			String title = marker.getTitle();
			TextView titleUi = ((TextView) view.findViewById(R.id.balloon_item_title));
			if (title != null) {
				// A title equal to the asp string is shown as the centri string. The
				// current-location marker has the title "", so its title line is empty.
				if (title.equalsIgnoreCase(getString(R.string.asp))) {
					title = getString(R.string.centri);
				}
				// Spannable string allows us to edit the formatting of the text.
				SpannableString titleText = new SpannableString(title);
				// Black span over the whole title, from 0 to its length.
				titleText.setSpan(new ForegroundColorSpan(Color.BLACK), 0, titleText.length(), 0);
				titleUi.setText(titleText);
			} else {
				titleUi.setText("");
			}

			/* Set snippet of info window */
			String snippet = marker.getSnippet();
			TextView snippetUi = ((TextView) view.findViewById(R.id.balloon_item_snippet));
			if (snippet != null) {
				SpannableString snippetText = new SpannableString(snippet);
				snippetText.setSpan(new ForegroundColorSpan(Color.BLACK), 0, snippet.length(), 0);
				// Only the text before the first ':' is shown; "Current Location:0" shows "Current
				// Location". A name that itself contains ':' is cut at that point.
				String[] Snipped = snippet.split(":");

				snippetUi.setText(Snipped[0]);
			} else {
				snippetUi.setText("");
			}
		}
	}

	@Override
	public void onInfoWindowClick(Marker marker) {
		// With an empty shared list a tap does nothing, even when the snippet holds a valid id.
		if (mCentriFilterArray != null && mCentriFilterArray.size() > 0) {
			
			// This relies on the "name:id" snippet form. The part after the last ':' must parse
			// as an int, and an id of 0 opens nothing.
			String[] Snipped = marker.getSnippet().split(":");
				if ((Integer.parseInt(Snipped[Snipped.length - 1]) != 0)) {
					callDetailScreen(Integer.parseInt(Snipped[Snipped.length - 1]));
				}
		}
	}

	/**
	 * Opens CentroDetailActivity with the centre id as the int extra "ID".
	 */
	private void callDetailScreen(int id) {
		Intent mIntent = new Intent(this, CentroDetailActivity.class);
		mIntent.putExtra("ID", id);
		startActivity(mIntent);

	}
	
	@Override
	public void onClick(View v) {
		// linearLogout asks for logout confirmation in an alert; linearInfo acts as the back
		// button.
		switch (v.getId()) {
		case R.id.linearLogout:
			Utility.alertDialog(this, getString(R.string.string_alert_logout), true, false);
			break;
			
		case R.id.linearInfo:
			onBackPressed();
			break;
		default:
			break;
		}
	}
	
	
	/**
	 * The progress dialog shown here is dismissed in getResponse or in the failure branches of
	 * onTaskComplete. The task gets the response type 2 and the request code 100.
	 */
	protected void callWebService() {
		Utility.showCustomProgressDialog(this, getString(R.string.loading));
		Integer mType = mGetResponseSoapObject;
		new BaseAsyncTask(this).execute(new Integer[] { mType, requestCode });
	}

	/**
	 * Starts the given activity class with no extras.
	 */
	private void callActivity(@SuppressWarnings("rawtypes") Class a) {
		Intent intent = new Intent(this, a);
		startActivity(intent);
	}

	/**
	 * A null result is treated as a network failure. A result with a different request code is
	 * ignored and leaves the progress dialog up. A success with a different response type does
	 * nothing.
	 */
	@SuppressLint("NewApi")
	@Override
	public void onTaskComplete(ClsResponse result) {
		if (result != null) {
			if (result.getRequestCode() == requestCode) {
				if (result.isSuccess()) {
					if (result.getResponseType() == mGetResponseSoapObject) {
						getResponse(result);
					}
				} else {
					Utility.dismissCustomProgressDialog();
					Utility.openAlertDialog(this, result.getResult_String());
				}
			}
		} else {
			Utility.dismissCustomProgressDialog();
			Utility.openAlertDialog(this, getString(R.string.problem_in_network_connection));
		}
	}
	
	/**
	 * Expects the reply nested as diffgram, then NewDataSet, then one SoapObject per row. A
	 * missing level shows the nessun_dato alert instead.
	 */
	private void getResponse(ClsResponse mRes) {
		SoapObject ResponseSoapObject = mRes.getResult_Soap();

		if (ResponseSoapObject.hasProperty("diffgram")) {
			
			mDiffGramSoapObjectNode = (SoapObject) ResponseSoapObject.getProperty("diffgram");
			if (mDiffGramSoapObjectNode.hasProperty("NewDataSet")) {
				mTableSoapObjectNode = (SoapObject) mDiffGramSoapObjectNode.getProperty("NewDataSet");

				// The shared list is emptied before the refill, so it holds only this reply's
				// rows; the map rebuilt below reads it through addMarkersToMap.
				ApplicationSifa.mCentriFilterArray.clear();
				for (int i = 0; i < mTableSoapObjectNode.getPropertyCount(); i++) {
					{
						SoapObject pii = (SoapObject) mTableSoapObjectNode.getProperty(i);
						CentriFilterData obj = new CentriFilterData();
						
						// ID is read without a hasProperty check and must parse as an int; the
						// other fields are optional and are left unset when absent.
						obj.setId(Integer.parseInt(pii.getProperty("ID").toString()));
						if (pii.hasProperty("FORNITORI")) {
							obj.setName(pii.getProperty("FORNITORI").toString());
							
						} 
						if (pii.hasProperty("TIPOLOGIAFORNITORE")) {
							obj.setFilter(pii.getProperty("TIPOLOGIAFORNITORE").toString());
							
						} 

						if (pii.hasProperty("LATITUDE")) {
							// Parsed as float, so about seven significant digits are kept;
							// "45.4642035" becomes roughly 45.464203.
							obj.setLatitude(Float.parseFloat(pii.getProperty("LATITUDE").toString()));
							
						} 
						if (pii.hasProperty("LONGITUDE")) {

							obj.setLongitude(Float.parseFloat(pii.getProperty("LONGITUDE").toString()));
							
						} 

						ApplicationSifa.mCentriFilterArray.add(obj);
					}
				}
				 

				// The dialog is closed before the map is rebuilt.
				Utility.dismissCustomProgressDialog();
				
				// Rebuilds mVAL and replaces the map fragment; the new fragment's onMapReady draws
				// markers from the refreshed list.
				setUpInitialMap();
				
				
				// Fits the camera to a bounds holding only mVAL with 5 px padding, then animates
				// zoom to 2 if flag is set, otherwise to 10.
				LatLngBounds bounds = new LatLngBounds.Builder().include(mVAL).build();
				mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 5));
				CameraUpdate cameraUpdate = CameraUpdateFactory.zoomTo((flag ? 2 : 10));
				mGoogleMap.animateCamera(cameraUpdate);
			} else {
				Utility.dismissCustomProgressDialog();
				Utility.openAlertDialog(this, getString(R.string.nessun_dato));
			}
		} else {
			Utility.dismissCustomProgressDialog();
			Utility.openAlertDialog(this, getString(R.string.nessun_dato));
		}
	}
	
	/**
	 * While false, the request sends the stored distance and getResponse zooms to 10. When true,
	 * distance "0" is sent and the zoom is 2.
	 */
	private boolean flag = false;
	
	/**
	 * Delegates with the type and request code it receives; the ClsResponse it returns is what
	 * onTaskComplete gets.
	 */
	@Override
	public ClsResponse doBackGround(Integer type, int requestCode) {
		return callSoapMethod(type, requestCode);
	}
	
	/**
	 * Builds the ClsResponse, tags it with the request code and makes the SOAP call only for type
	 * 2. For any other type the response carries just the request code.
	 */
	private ClsResponse callSoapMethod(int mGetReponseParsed_ByteType, int requestCode) {
		ClsResponse response2 = new ClsResponse();
		response2.setRequestCode(requestCode);
		try {

			SoapClient mClient = new SoapClient(mUrl.getCentriServiziAction(), mUrl.getCentriServiziMethod(),
					mUrl.getNameSpace(), mUrl.getMainURL(this), true);
			
			// Concatenating a double gives Java's decimal text, e.g. "0.0" when no coordinates
			// were passed.
			mClient.addParameter("lat", "" + mLatitudeofClicked);
			mClient.addParameter("lng",  "" + longitudeofClicked);
			
			if(flag){
				mClient.addParameter("distance", "0");
			}else{
				mClient.addParameter("distance", "" + distance);
			}
			
			mClient.addParameter("strfilter", strFilter);
			
			// The three ids come from stored preferences through PreferenceData.
			mClient.addParameter("idfornitorenlt", PreferenceData.getIdFornitoRent(this));
			mClient.addParameter("idUser", PreferenceData.getId(this));
			mClient.addParameter("idContratto", PreferenceData.getIDCONTRATTO(this));

			if (mGetReponseParsed_ByteType == mGetResponseSoapObject) {
				SoapObject mData = mClient.executeCallResponse_getSoapObject();
				response2.setSuccess(true);
				response2.setResult_Soap(mData);
				response2.setResponseType(mGetReponseParsed_ByteType);
			}

		} catch (SocketTimeoutException e) {
			response2.setSuccess(false);
			response2.setResult_String(getString(R.string.please_check_internet_connection_));
			e.printStackTrace();
		} catch (ConnectTimeoutException e) {
			response2.setSuccess(false);
			response2.setResult_String(getString(R.string.please_check_internet_connection_));
			e.printStackTrace();
		} catch (IOException e) {
			response2.setSuccess(false);
			response2.setResult_String(getString(R.string.problem_in_connection_));
			e.printStackTrace();
		} catch (Exception e) {
			// Catches everything else, including a failing call in the SoapClient setup, and gives
			// a generic retry message.
			response2.setSuccess(false);
			response2.setResult_String(getString(R.string.there_is_some_problem_in_network_please_try_again_));
			e.printStackTrace();
		}
		// Every Exception ends in a response with success false and a message string, so callers
		// get a value instead of a thrown exception.
		return response2;
	}
}

/*
 * Shows service centres on a Google map around a point passed in the launching intent, using data
 * fetched from a SOAP service. onCreate reads the intent extras, and setTabSelected(false) clears
 * the map and sends the first request. callSoapMethod builds that request, onTaskComplete hands a
 * good result to getResponse, and getResponse refills the shared list
 * ApplicationSifa.mCentriFilterArray and then creates a new map fragment. Each new map reaches
 * onMapReady, and setUpMap draws the markers from the shared list four seconds later. The flag
 * field, set by the two tab buttons, decides both whether the request is limited to the point and
 * distance and how far the camera zooms.
 */
package com.app.sifa.ricerca_riparatore;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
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
 * Acts as its own listener for clicks, the map callback, info window taps and the background task.
 * The map, flag and coordinate fields are shared between these callbacks, so a value changed in
 * one of them (e.g. flag in setTabSelected) is seen by the next request and the next marker pass.
 */
public class ShowOnMapActivity extends AppCompatActivity implements GoogleMap.OnInfoWindowClickListener, KeyInterface, View.OnClickListener, AsyncTaskCompleteListener<ClsResponse>, OnMapReadyCallback {

    /**
     * Set only in onMapReady and replaced each time a new fragment delivers its map; while it is
     * still null, setTabSelected has nothing to clear and setUpMapIfNeeded does nothing.
     */
    private GoogleMap mGoogleMap;
    private LatLng mVAL = null;
    /**
     * Point taken from the LAT and LON extras, or (0, 0) without extras; it places the location
     * marker and, when flag is false, is sent as lat and lng.
     */
    private double mLatitudeofClicked = 0, longitudeofClicked = 0;
    private ImageView imgTopBarLogout;
    private Button mBtnAreaSelection = null, mBtnTutti = null;
    private LinearLayout linearLogout = null;

    /**
     * Sent unchanged as the strfilter parameter; without extras it defaults to the text 'ASP' with
     * the single quotes included.
     */
    private String strFilter = "";
    /**
     * Radius sent as the distance parameter while flag is false; with flag true the request sends
     * "0" instead.
     */
    private int distance = 0;
    /**
     * Response type handed to the task; callSoapMethod only makes the SOAP-object call for this
     * value, and onTaskComplete only parses results tagged with it.
     */
    public final int mGetResponseSoapObject = 2;
    private Url mUrl = null;
    private TextView mTxtHeader = null;
    /**
     * Diffgram and NewDataSet nodes of the most recent response, kept in fields between
     * getResponse calls.
     */
    private SoapObject mDiffGramSoapObjectNode = null, mTableSoapObjectNode = null;
    /**
     * Copied from ApplicationSifa.mCentriFilterArray at each marker pass; until that happens
     * onInfoWindowClick ignores taps.
     */
    private ArrayList<CentriFilterData> mCentriFilterArray;

    /**
     * Tag put on every request; onTaskComplete drops any result carrying a different code.
     */
    private int requestCode = 100;
    /**
     * True while the Tutti tab is selected: the request then sends lat, lng and distance as 0, and
     * the camera uses zoom 5 instead of 10.
     */
    private boolean flag = false;
    /**
     * Camera centre: first taken from the MinLat and MaxLON extras, later replaced by the Latitude
     * and Longitude of the last row of each response.
     */
    private double minLat = 0, maxLong = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setWindowAnimations(1);
        Utility.setTransparentStatusColor(this, true, android.R.color.transparent);
        setContentView(R.layout.layout_mapview);
        // Created before initControls, because initControls already sends the first request and
        // callSoapMethod reads the service action, method, namespace and URL from this object.
        mUrl = new Url(this);

        UncaughtExceptionUtil.init();
        initControls();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only after creation, so returning from the detail screen
        // reports the screen again.
        Utility.trackFirebaseScreenAnalytics(this, "Centri Servizi Map View", ShowOnMapActivity.class.getSimpleName());
    }

    /*
     * init all controls used in this screen
     */
    private void initControls() {
        // The views are looked up after setContentView in onCreate, and both tab buttons must be
        // assigned before setTabSelected below styles them.
        mTxtHeader = (TextView) findViewById(R.id.txtHeader);

        mTxtHeader.setText(R.string.centri_servizi);

        findViewById(R.id.linearLogout).setOnClickListener(this);

        findViewById(R.id.linearInfo).setOnClickListener(this);

        findViewById(R.id.imgRefresh).setOnClickListener(this);

        mBtnAreaSelection = (Button) findViewById(R.id.btnMapAreaSelection);
        mBtnAreaSelection.setOnClickListener(this);

        mBtnTutti = (Button) findViewById(R.id.btnMapTutti);
        mBtnTutti.setOnClickListener(this);

        // Without extras the screen falls back to point (0, 0), filter 'ASP', distance 0 and
        // camera centre (0, 0).
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Bundle getters return 0 for a missing numeric key and null for a missing string key,
            // so a bundle without strfilter leaves strFilter null.
            mLatitudeofClicked = bundle.getDouble("LAT");
            longitudeofClicked = bundle.getDouble("LON");
            strFilter = bundle.getString("strfilter");
            distance = bundle.getInt("distance");
            minLat = bundle.getDouble("MinLat");
            maxLong = bundle.getDouble("MaxLON");
        } else {
            mLatitudeofClicked = 0;
            longitudeofClicked = 0;
            strFilter = "'ASP'";
            distance = 0;
            minLat = 0;
            maxLong = 0;
        }
        // Selecting the area tab also sends the first request; the map fragment is created right
        // after, independently of that request, and each of them later leads to a marker pass.
        setTabSelected(false);
        setUpInitialMap();
    }

    /**
     * store the clicked position and load the map fragment
     */
    private void setUpInitialMap() {
        // Keeps the clicked point in mVAL as a LatLng, then swaps in a new map fragment.
        if (String.valueOf(mLatitudeofClicked) != null && String.valueOf(longitudeofClicked) != null) {
            mVAL = new LatLng(mLatitudeofClicked, longitudeofClicked);
        }
        setMapFragment();
    }

    /**
     * Function to check whether map is rendered or not
     */
    private void setUpMapIfNeeded() {
        // setUpMap runs only when a map has been delivered; with mGoogleMap still null nothing
        // happens.
        if (mGoogleMap == null) {
            if (mGoogleMap != null) {
                setUpMap();
            }
        } else {
            setUpMap();
        }
    }

    private void setMapFragment() {
        try {
            // Each call builds a new SupportMapFragment that replaces whatever R.id.map holds; the
            // callback is registered before the commit so that onMapReady fires once this
            // fragment's map is ready.
            FragmentManager fm = getSupportFragmentManager();
            SupportMapFragment supportMapFragment = SupportMapFragment.newInstance();
            supportMapFragment.getMapAsync(this);
            // commitAllowingStateLoss lets the replacement go ahead when a response arrives after
            // the activity has saved its state, where a plain commit would throw
            // IllegalStateException.
            fm.beginTransaction().replace(R.id.map, supportMapFragment).commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Keeps only the newest map; the marker pass scheduled by setUpMap draws on whichever map
        // this field holds when it runs.
        mGoogleMap = googleMap;
        setUpMapIfNeeded();
    }

    /**
     * Markers added for centres; addMarkersToMap appends to this list on each pass and checks
     * whether it holds any before moving the camera.
     */
    ArrayList<Marker> markers = new ArrayList<>();

    /**
     * Function to render the map from google map
     */
    private void setUpMap() {
        // Marker drawing waits 4000 ms after the map arrives. The Handler is created on the main
        // thread, where onMapReady runs, so addMarkersToMap also runs on the UI thread as the map
        // API requires.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                addMarkersToMap();
            }
        }, 4000);
        // The adapter and tap listener are attached at once, before any marker exists; the
        // progress dialog is dismissed here while the markers still appear four seconds later.
        mGoogleMap.setInfoWindowAdapter(new CustomInfoWindowAdapter());
        mGoogleMap.setOnInfoWindowClickListener(this);
        Utility.dismissCustomProgressDialog();
    }

    /**
     * method used to add the current position and centro markers to the map
     */
    private void addMarkersToMap() {
        if (getIntent() != null) {
            // Takes the same list object that getResponse clears and refills, so each pass sees
            // the rows of the latest response.
            mCentriFilterArray = ApplicationSifa.mCentriFilterArray;
        }
        // Every map fragment made so far has scheduled a pass on the current map, so each pass
        // starts from an empty map and the centres are drawn once.
        mGoogleMap.clear();
        // Location marker at the clicked point, with the default icon and an empty title, which
        // render() shows as blank text.
        mGoogleMap.addMarker(new MarkerOptions().position(new LatLng(mLatitudeofClicked, longitudeofClicked))
                .title("")
                .snippet("Current Location:" + 0));

        // Each centre gets an icon chosen from its filter text and is drawn only when both of its
        // coordinates are non-zero.
        if (mCentriFilterArray != null && mCentriFilterArray.size() > 0) {
            for (CentriFilterData centriFilterData : mCentriFilterArray) {
                BitmapDescriptor bitmapDescriptor = null;
                // A filter that is null, empty or the literal text "null" leaves the descriptor
                // null. Any other filter is compared, ignoring case, with the string resources in
                // this order, and the first equal one picks the icon; e.g. a filter that differs
                // from the officina resource only in letter case still gets ic_officina. Text
                // equal to none of them falls back to ic_launcher.
                if (centriFilterData.getFilter() != null && !centriFilterData.getFilter().equals("") && !centriFilterData.getFilter().equalsIgnoreCase("null")) {
                    if (centriFilterData.getFilter().equalsIgnoreCase(getString(R.string.asp))) {
                        bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_iasp);
                    } else if (centriFilterData.getFilter().equalsIgnoreCase(getString(R.string.carrozzeria))) {
                        bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_carrozzeria);
                    } else if (centriFilterData.getFilter().equalsIgnoreCase(getString(R.string.officina))) {
                        bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_officina);
                    } else if (centriFilterData.getFilter().equalsIgnoreCase(getString(R.string.pirelli))) {
                        bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_pirelli);
                    } else if (centriFilterData.getFilter().equalsIgnoreCase(getString(R.string.goodyear))) {
                        bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_goodyear);
                    } else if (centriFilterData.getFilter().equalsIgnoreCase(getString(R.string.michelin))) {
                        bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_michellin);
                    } else if (centriFilterData.getFilter().equalsIgnoreCase(getString(R.string.magnetimarelli))) {
                        bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_magneti_marelli);
                    } else if (centriFilterData.getFilter().equalsIgnoreCase(getString(R.string.multibrand))) {
                        bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_officina_multibrand);
                    } else if (centriFilterData.getFilter().equalsIgnoreCase(getString(R.string.doctorglass))) {
                        bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_doctor_glass);
                    } else if (centriFilterData.getFilter().equalsIgnoreCase(getString(R.string.rhiag))) {
                        bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_rhiag);
                    } else if (centriFilterData.getFilter().equalsIgnoreCase(getString(R.string.carglass))) {
                        bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_carglass);
                    } else if (centriFilterData.getFilter().equalsIgnoreCase(getString(R.string.alfa))) {
                        bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_alfa);
                    } else if (centriFilterData.getFilter().equalsIgnoreCase(getString(R.string.audi))) {
                        bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_audi);
                    } else if (centriFilterData.getFilter().equalsIgnoreCase(getString(R.string.bmw))) {
                        bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_bmw);
                    } else if (centriFilterData.getFilter().equalsIgnoreCase(getString(R.string.citroen))) {
                        bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_citroen);
                    } else if (centriFilterData.getFilter().equalsIgnoreCase(getString(R.string.fiat))) {
                        bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_fiat);
                    } else if (centriFilterData.getFilter().equalsIgnoreCase(getString(R.string.ford))) {
                        bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_ford);
                    } else if (centriFilterData.getFilter().equalsIgnoreCase(getString(R.string.honda))) {
                        bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_honda);
                    } else if (centriFilterData.getFilter().equalsIgnoreCase(getString(R.string.lancia))) {
                        bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_lancia);
                    } else if (centriFilterData.getFilter().equalsIgnoreCase(getString(R.string.mazda))) {
                        bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_mazda);
                    } else if (centriFilterData.getFilter().equalsIgnoreCase(getString(R.string.mercedes))) {
                        bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_mercedes);
                    } else if (centriFilterData.getFilter().equalsIgnoreCase(getString(R.string.mini))) {
                        bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_mini);
                    } else if (centriFilterData.getFilter().equalsIgnoreCase(getString(R.string.mitsubishi))) {
                        bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_mitsubishi);
                    } else if (centriFilterData.getFilter().equalsIgnoreCase(getString(R.string.nissan))) {
                        bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_nissan);
                    } else if (centriFilterData.getFilter().equalsIgnoreCase(getString(R.string.opel))) {
                        bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_opel);
                    } else if (centriFilterData.getFilter().equalsIgnoreCase(getString(R.string.peugeot))) {
                        bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_peugeot);
                    } else if (centriFilterData.getFilter().equalsIgnoreCase(getString(R.string.renault))) {
                        bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_ranault);
                    } else if (centriFilterData.getFilter().equalsIgnoreCase(getString(R.string.saab))) {
                        bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_saab);
                    } else if (centriFilterData.getFilter().equalsIgnoreCase(getString(R.string.seat))) {
                        bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_seat);
                    } else if (centriFilterData.getFilter().equalsIgnoreCase(getString(R.string.skoda))) {
                        bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_skoda);
                    } else if (centriFilterData.getFilter().equalsIgnoreCase(getString(R.string.smart))) {
                        bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_smart);
                    } else if (centriFilterData.getFilter().equalsIgnoreCase(getString(R.string.toyota))) {
                        bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_toyota);
                    } else if (centriFilterData.getFilter().equalsIgnoreCase(getString(R.string.volvo))) {
                        bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_volvo);
                    } else if (centriFilterData.getFilter().equalsIgnoreCase(getString(R.string.vw))) {
                        bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_vw);
                    } else if (centriFilterData.getFilter().equalsIgnoreCase(getString(R.string.porsche))) {
                        bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_porsche);
                    } else if (centriFilterData.getFilter().equalsIgnoreCase(getString(R.string.volkswagen_veicoli_commerciali))) {
                        bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_vvc);
                    } else if (centriFilterData.getFilter().equalsIgnoreCase(getString(R.string.mercedes_benz_vans))) {
                        bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_mbv);
                    } else if (centriFilterData.getFilter().equalsIgnoreCase(getString(R.string.continental))) {
                        bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_continental);
                    } else if (centriFilterData.getFilter().equalsIgnoreCase(getString(R.string.land_rover))) {
                        bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.land_lower);
                    } else if (centriFilterData.getFilter().equalsIgnoreCase(getString(R.string.alfa_romeo))) {
                        bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.alfa);
                    } else if (centriFilterData.getFilter().equalsIgnoreCase(getString(R.string.aston_martin))) {
                        bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.aston_martin);
                    } else if (centriFilterData.getFilter().equalsIgnoreCase(getString(R.string.bentley))) {
                        bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.bentlay);
                    } else if (centriFilterData.getFilter().equalsIgnoreCase(getString(R.string.cadillac))) {
                        bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.caldilac);
                    } else if (centriFilterData.getFilter().equalsIgnoreCase(getString(R.string.chevrolet))) {
                        bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.chevy);
                    } else if (centriFilterData.getFilter().equalsIgnoreCase(getString(R.string.dacia))) {
                        bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.dacia);
                    } else if (centriFilterData.getFilter().equalsIgnoreCase(getString(R.string.dr))) {
                        bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.dr);
                    } else if (centriFilterData.getFilter().equalsIgnoreCase(getString(R.string.ds))) {
                        bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ds);
                    } else if (centriFilterData.getFilter().equalsIgnoreCase(getString(R.string.ferrari))) {
                        bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ferrari);
                    } else if (centriFilterData.getFilter().equalsIgnoreCase(getString(R.string.hynday))) {
                        bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.hyundai);
                    } else if (centriFilterData.getFilter().equalsIgnoreCase(getString(R.string.infiniti))) {
                        bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.infiniti);
                    } else if (centriFilterData.getFilter().equalsIgnoreCase(getString(R.string.isuzu))) {
                        bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.isuzu);
                    } else if (centriFilterData.getFilter().equalsIgnoreCase(getString(R.string.iveco))) {
                        bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.iveco);
                    } else if (centriFilterData.getFilter().equalsIgnoreCase(getString(R.string.jaguar))) {
                        bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.jaguar);
                    } else if (centriFilterData.getFilter().equalsIgnoreCase(getString(R.string.jeep))) {
                        bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.jeep);
                    } else if (centriFilterData.getFilter().equalsIgnoreCase(getString(R.string.kia))) {
                        bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.kia);
                    } else if (centriFilterData.getFilter().equalsIgnoreCase(getString(R.string.lamborghini))) {
                        bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.lamborghini);
                    } else if (centriFilterData.getFilter().equalsIgnoreCase(getString(R.string.lexus))) {
                        bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.lexuss);
                    } else if (centriFilterData.getFilter().equalsIgnoreCase(getString(R.string.ligier))) {
                        bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ligierr);
                    } else if (centriFilterData.getFilter().equalsIgnoreCase(getString(R.string.lotus))) {
                        bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.lotuss);
                    } else if (centriFilterData.getFilter().equalsIgnoreCase(getString(R.string.maserati))) {
                        bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.maseratis);
                    } else if (centriFilterData.getFilter().equalsIgnoreCase(getString(R.string.microcar))) {
                        bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.microcars);
                    } else if (centriFilterData.getFilter().equalsIgnoreCase(getString(R.string.mitsubishi_fuso))) {
                        bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.mitsubishis);
                    } else if (centriFilterData.getFilter().equalsIgnoreCase(getString(R.string.piaggio))) {
                        bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.piaggios);
                    } else if (centriFilterData.getFilter().equalsIgnoreCase(getString(R.string.renault_trucks))) {
                        bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.renault_truck);
                    } else if (centriFilterData.getFilter().equalsIgnoreCase(getString(R.string.rolls_royce))) {
                        bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.rolls_royce);
                    } else if (centriFilterData.getFilter().equalsIgnoreCase(getString(R.string.ssangyong))) {
                        bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ssaangyong);
                    } else if (centriFilterData.getFilter().equalsIgnoreCase(getString(R.string.subaru))) {
                        bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ssubaru);
                    } else if (centriFilterData.getFilter().equalsIgnoreCase(getString(R.string.suzuki))) {
                        bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.suzukis);
                    } else if (centriFilterData.getFilter().equalsIgnoreCase(getString(R.string.tesla))) {
                        bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.teslas);
                    } else if (centriFilterData.getFilter().equalsIgnoreCase(getString(R.string.volkswagen))) {
                        bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.volkswagens);
                    } else if (centriFilterData.getFilter().equalsIgnoreCase(getString(R.string.yokohama))) {
                        bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.yoko);
                    } else if (centriFilterData.getFilter().equalsIgnoreCase(getString(R.string.euromaster))) {
                        bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.euromaster);
                    } else {
                        bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_launcher);
                    }
                }
                // A centre is skipped when either coordinate is exactly 0.0, e.g. latitude 45.1
                // with longitude 0.0 is not drawn. The title holds the raw filter text and the
                // snippet holds "name:id", which render() and onInfoWindowClick split on ':'.
                if (centriFilterData.getLatitude() != 0.0 && centriFilterData.getLongitude() != 0.0) {
                    Marker marker = mGoogleMap.addMarker(new MarkerOptions().position(new LatLng(Double.valueOf(centriFilterData.getLatitude()), Double.valueOf(centriFilterData.getLongitude())))
                            .title(centriFilterData.getFilter())
                            .snippet(centriFilterData.getName() + ":" + centriFilterData.getId())
                            .icon(bitmapDescriptor));
                    markers.add(marker);
                }
            }
        }

        if (markers.size() > 0 && markers != null) {
            // Builds bounds that take in every collected marker and pairs them with the screen
            // size in pixels and 150 px of padding.
            final LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (Marker marker : markers) {
                builder.include(marker.getPosition());
            }
            final LatLngBounds bounds = builder.build();
            int width = getResources().getDisplayMetrics().widthPixels;
            int height = getResources().getDisplayMetrics().heightPixels;
            int padding = 150;
            CameraUpdateFactory.newLatLngBounds(bounds, width, height, padding);
            // The camera is animated to (minLat, maxLong) at zoom 5 when flag is true (Tutti) and
            // 10 otherwise, e.g. flag false with centre (45.0, 9.0) moves to zoom 10 there.
            mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(minLat, maxLong), flag ? 5 : 10));
        } else {
            // With no centre markers the camera goes to the same centre with the same zoom choice.
            mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(minLat, maxLong), flag ? 5 : 10));
        }
    }

    /**
     * Custom info window adapter
     */
    private class CustomInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {
        /**
         * Inflated once when the adapter is made and refilled for each marker, so every info
         * window shows this same View instance.
         */
        private final View mContents;

        CustomInfoWindowAdapter() {
            mContents = getLayoutInflater().inflate(R.layout.balloon_overlay, null);
        }

        @Override
        public View getInfoWindow(Marker marker) {
            // Returning null makes the map draw its default window frame and then ask
            // getInfoContents for the inside.
            return null;
        }

        @Override
        public View getInfoContents(Marker marker) {
            render(marker, mContents);
            return mContents;
        }

        private void render(Marker marker, View balloon) {

            String title = marker.getTitle();
            TextView titleUi = ((TextView) balloon.findViewById(R.id.balloon_item_title));
            // A title equal to the asp resource, ignoring case, is shown as the centri text; any
            // other title, including the location marker's empty one, is shown as it is in black.
            if (title != null) {
                // Spannable string allows us to edit the formatting of the text.
                if (title.equalsIgnoreCase(getString(R.string.asp))) {
                    title = getString(R.string.centri);
                }
                SpannableString titleText = new SpannableString(title);
                titleText.setSpan(new ForegroundColorSpan(Color.BLACK), 0, titleText.length(), 0);
                titleUi.setText(titleText);
            } else {
                titleUi.setText("");
            }

            String snippet = marker.getSnippet();
            TextView snippetUi = ((TextView) balloon.findViewById(R.id.balloon_item_snippet));
            if (snippet != null) {
                SpannableString snippetText = new SpannableString(snippet);
                snippetText.setSpan(new ForegroundColorSpan(Color.BLACK), 0, snippet.length(), 0);
                // Only the text before the first ':' is shown, e.g. "Centro A:123" shows "Centro
                // A" and "Current Location:0" shows "Current Location".
                snippetUi.setText(snippet.split(":")[0]);
            } else {
                snippetUi.setText("");
            }
        }
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        // Taps do nothing until a marker pass has loaded the shared list into mCentriFilterArray
        // and it holds at least one centre.
        if (mCentriFilterArray != null && mCentriFilterArray.size() > 0) {
            String[] sArray = marker.getSnippet().split(":");
            // The snippet has the form "name:id", so the last part is the centro id even when the
            // name itself holds a ':'. Id 0 opens nothing; the current-location marker carries snippet
            // "Current Location:0", so tapping its window stays on the map.
            if (Integer.parseInt(sArray[sArray.length - 1]) != 0) {
                callDetailScreen(Integer.parseInt(sArray[sArray.length - 1]));
            }
        }
    }

    private void callDetailScreen(int sId) {
        // Opens the detail screen with the centre id as the int extra "ID"; this screen stays on
        // the back stack.
        Intent intent = new Intent(this, CentroDetailActivity.class);
        intent.putExtra("ID", sId);
        startActivity(intent);

    }

    @Override
    public void onClick(View v) {
        // imgRefresh repeats the request with the current flag; the two tabs set flag and request
        // again; linearInfo closes this screen; linearLogout passes the logout text to
        // Utility.alertDialog.
        switch (v.getId()) {
            case R.id.imgRefresh:
                callWebService();
                break;

            case R.id.btnMapAreaSelection:
                setTabSelected(false);
                break;

            case R.id.btnMapTutti:
                setTabSelected(true);
                break;


            case R.id.linearInfo:
                finish();
                break;

            case R.id.linearLogout:
                Utility.alertDialog(this, getString(R.string.string_alert_logout), true, false);
                break;
        }
    }

    /**
     * set flag at first
     * than disable both
     * enable it which clicked
     */
    private void setTabSelected(boolean isTutti) {
        // flag is set before callWebService so that the background request and the next marker
        // pass both see the new tab; the selected tab gets white text and the other one red.
        flag = isTutti;
        mBtnAreaSelection.setSelected(!isTutti);
        mBtnTutti.setSelected(isTutti);
        mBtnAreaSelection.setTextColor(Utility.getColorResources(this, (isTutti ? R.color.red_e10319 : R.color.white)));
        mBtnTutti.setTextColor(Utility.getColorResources(this, (isTutti ? R.color.white : R.color.red_e10319)));
        // Old markers are removed at once, while the new request is still running.
        if (mGoogleMap != null) {
            mGoogleMap.clear();
        }
        callWebService();

    }

    protected void callWebService() {
        // Shows the loading dialog, then starts the task with the response type and request code
        // that onTaskComplete checks later; onTaskComplete dismisses the dialog on every outcome.
        Utility.showCustomProgressDialog(this, getString(R.string.loading));
        new BaseAsyncTask(ShowOnMapActivity.this).
                execute(mGetResponseSoapObject, requestCode);
    }

    private void callActivity(Class<?> cls) {
        // Starts the given activity with no extras.
        Intent mIntent = new Intent(this, cls);
        startActivity(mIntent);
    }

    @Override
    public void onTaskComplete(ClsResponse result) {
        // Dismissed first on every outcome. A null result shows the network message, a result with
        // another request code is ignored, a failed result shows the message set in
        // callSoapMethod's catch blocks, and a successful one is parsed only when its response
        // type is mGetResponseSoapObject.
        Utility.dismissCustomProgressDialog();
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
     * Parse the centri list from the response, store it and reload the map
     *
     * @param result
     */
    private void getResponse(ClsResponse result) {
        Utility.dismissCustomProgressDialog();
        // The successful result must carry a SoapObject. When diffgram or its NewDataSet is
        // missing, the nessun_dato alert is shown and the shared list keeps its previous rows.
        SoapObject mResultSoapObject = (SoapObject) result.getResult_Soap();
        if (mResultSoapObject.hasProperty("diffgram")) {
            mDiffGramSoapObjectNode = (SoapObject) mResultSoapObject.getProperty("diffgram");
            if (mDiffGramSoapObjectNode.hasProperty("NewDataSet")) {
                mTableSoapObjectNode = (SoapObject) mDiffGramSoapObjectNode.getProperty("NewDataSet");
                // The shared list is cleared before filling, so afterwards it holds only the rows
                // of this response.
                ApplicationSifa.mCentriFilterArray.clear();
                for (int i = 0; i < mTableSoapObjectNode.getPropertyCount(); i++) {
                    // Each child of NewDataSet is one row. ID is parsed as an int and LATITUDE and
                    // LONGITUDE as floats; a row missing a key leaves that field of
                    // CentriFilterData at its default, and the row is added anyway.
                    SoapObject mDataSoapObjectNode = (SoapObject) mTableSoapObjectNode.getProperty(i);
                    CentriFilterData mCentriFilterData = new CentriFilterData();

                    String KEY_ID = "ID";
                    if (mDataSoapObjectNode.hasProperty(KEY_ID)) {
                        mCentriFilterData.setId(Integer.parseInt(mDataSoapObjectNode.getProperty(KEY_ID).toString()));
                    }

                    String KEY_FORNITORI = "FORNITORI";
                    if (mDataSoapObjectNode.hasProperty(KEY_FORNITORI)) {
                        mCentriFilterData.setName((mDataSoapObjectNode.getProperty(KEY_FORNITORI)).toString());
                    }

                    String KEY_FILTER = "TIPOLOGIAFORNITORE";
                    if (mDataSoapObjectNode.hasProperty(KEY_FILTER)) {
                        mCentriFilterData.setFilter((mDataSoapObjectNode.getProperty(KEY_FILTER)).toString());
                    }

                    String KEY_LAT = "LATITUDE";
                    if (mDataSoapObjectNode.hasProperty(KEY_LAT)) {
                        mCentriFilterData.setLatitude(Float.parseFloat(mDataSoapObjectNode.getProperty(KEY_LAT).toString()));
                    }

                    String KEY_LON = "LONGITUDE";
                    if (mDataSoapObjectNode.hasProperty(KEY_LON)) {
                        mCentriFilterData.setLongitude(Float.parseFloat(mDataSoapObjectNode.getProperty(KEY_LON).toString()));
                    }
                    ApplicationSifa.mCentriFilterArray.add(mCentriFilterData);
                }
                Utility.dismissCustomProgressDialog();
                // The last row also supplies the camera centre through its mixed-case Latitude and
                // Longitude keys, unlike the upper-case keys read per row; e.g. with three rows,
                // index 2 is read. A missing key keeps the previous value.
                if (mTableSoapObjectNode.getPropertyCount() > 0) {
                    SoapObject rzMinMaxSoap = (SoapObject) mTableSoapObjectNode.getProperty(mTableSoapObjectNode.getPropertyCount() - 1);
                    String KEY_MIN_LAT = "Latitude";
                    if (rzMinMaxSoap.hasProperty(KEY_MIN_LAT)) {
                        minLat = (Double.parseDouble(rzMinMaxSoap.getProperty(KEY_MIN_LAT).toString()));
                    }

                    String KEY_MAX_LON = "Longitude";
                    if (rzMinMaxSoap.hasProperty(KEY_MAX_LON)) {
                        maxLong = (Double.parseDouble(rzMinMaxSoap.getProperty(KEY_MAX_LON).toString()));
                    }
                }
                // Creates a new map fragment, whose onMapReady starts a marker pass over the
                // refilled list.
                setUpInitialMap();
            } else {
                Utility.dismissCustomProgressDialog();
                Utility.openAlertDialog(ShowOnMapActivity.this, getString(R.string.nessun_dato));
            }
        } else {
            Utility.dismissCustomProgressDialog();
            Utility.openAlertDialog(ShowOnMapActivity.this, getString(R.string.nessun_dato));
        }
    }

    @Override
    public ClsResponse doBackGround(Integer integer, int requestCode) {
        // Receives the task's response type and request code and passes them straight to
        // callSoapMethod.
        return callSoapMethod(integer, requestCode);
    }

    /**
     * call web service
     *
     * @param response_type = type of web service
     */

    private ClsResponse callSoapMethod(int response_type, int requestCode) {
        ClsResponse result = new ClsResponse();
        // The request code is set before the call, so even a failed result reaches the matching
        // branch of onTaskComplete instead of being ignored.
        result.setRequestCode(requestCode);
        try {
            SoapClient mSoapClient = new SoapClient(
                    mUrl.getCentriServiziAction(),
                    mUrl.getCentriServiziMethod(),
                    mUrl.getNameSpace(), mUrl.getMainURL(this), true);

            //add parameter
            if (flag) {
                // With flag true (Tutti) lat, lng and distance go as "0"; otherwise the point and
                // radius are sent as decimal text, e.g. 45.46 and 20 become "45.46" and "20".
                mSoapClient.addParameter("lat", "0");
                mSoapClient.addParameter("lng", "0");
            } else {
                mSoapClient.addParameter("lat", mLatitudeofClicked + "");
                mSoapClient.addParameter("lng", longitudeofClicked + "");
            }

            if (flag) {
                mSoapClient.addParameter("distance", "0");
            } else {
                mSoapClient.addParameter("distance", distance + "");
            }

            mSoapClient.addParameter("strfilter", strFilter);
            // Client, plate, user and contract identifiers come from PreferenceData; riparatore is
            // sent empty on every request.
            mSoapClient.addParameter("idfornitorenlt", PreferenceData.getIdFornitoRent(this));
            mSoapClient.addParameter("targa", PreferenceData.getTarga(this));
            mSoapClient.addParameter("riparatore", "");
            // Selezione comes from the launching intent when that extra is present, otherwise an
            // empty string is sent.
            if (getIntent().hasExtra("Selezione")) {
                mSoapClient.addParameter("Selezione", getIntent().getExtras().getString("Selezione"));
            } else {
                mSoapClient.addParameter("Selezione", "");
            }
            mSoapClient.addParameter("idgruppocliente", PreferenceData.getIdgruppoCliente(this));
            mSoapClient.addParameter("idUser", PreferenceData.getId(this));
            mSoapClient.addParameter("idContratto", PreferenceData.getIDCONTRATTO(ShowOnMapActivity.this));

            //Response type based object return
            if (response_type == mGetResponseSoapObject) {
                // Only response type mGetResponseSoapObject makes the call; any other type returns
                // a result with only the request code set.
                SoapObject mSopObj = mSoapClient.executeCallResponse_getSoapObject();
                result.setSuccess(true);
                result.setResult_Soap(mSopObj);
                result.setResponseType(mGetResponseSoapObject);
            }
        } catch (SocketTimeoutException e) {
            // Both timeout types are subclasses of IOException and are caught before it, so they
            // get the check-connection message; other I/O errors get problem_in_connection_, and
            // any other exception gets the generic retry message.
            result.setSuccess(false);
            result.setResult_String(getString(R.string.please_check_internet_connection_));
            e.printStackTrace();
        } catch (ConnectTimeoutException e) {
            result.setSuccess(false);
            result.setResult_String(getString(R.string.please_check_internet_connection_));
            e.printStackTrace();
        } catch (IOException e) {
            result.setSuccess(false);
            result.setResult_String(getString(R.string.problem_in_connection_));
            e.printStackTrace();
        } catch (Exception e) {
            result.setSuccess(false);
            result.setResult_String(getString(R.string.there_is_some_problem_in_network_please_try_again_));
            e.printStackTrace();
        }
        return result;

    }
}

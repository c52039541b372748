/*
 * Lists the centres from the last search, using the shared ApplicationSifa.mCentriFilterArray that
 * CentriServiziActivity filled before starting this screen. Origin, distance and filter come from
 * the intent extras, with fixed defaults when none are present. Tapping a row opens the single-pin
 * map screen with those values and the row's position.
 */
package com.app.sifa.ricerca_riparatore;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.app.sifa.ApplicationSifa;
import com.app.sifa.R;
import com.app.sifa.adapter.CentriServizilListAdapter;
import com.app.sifa.myinterface.KeyInterface;
import com.app.sifa.utility.Utility;

public class CentriServiziListActivity extends AppCompatActivity implements AdapterView.OnItemClickListener, KeyInterface, View.OnClickListener{

    private TextView mTxtHeader = null;
    private ListView listCentricervizi = null;
    /**
     * Origin coordinates are only passed on to the map screen, not used for the list itself.
     */
    private double mLatitudeofClicked = 0.0, longitudeofClicked = 0.0;
    private CentriServizilListAdapter mCentriServizilListAdapter;
    private String strFilter = "";
    private int distance = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setWindowAnimations(1);
        Utility.setTransparentStatusColor(this, true, android.R.color.transparent);
        setContentView(R.layout.layout_centricervizi_list);
        initControls();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Utility.trackFirebaseScreenAnalytics(this, "Centri Servizi List View", CentriServiziListActivity.class.getSimpleName());
    }

    private void initControls() {
        mTxtHeader = (TextView) findViewById(R.id.txtHeader);
        mTxtHeader.setText(R.string.centri_servizi);
        findViewById(R.id.linearInfo).setOnClickListener(this);
        findViewById(R.id.linearLogout).setOnClickListener(this);
        listCentricervizi = (ListView) findViewById(R.id.listCentricervizi);
        listCentricervizi.setOnItemClickListener(this);

        // With no extras, the defaults are origin 0.0, distance 0 and the filter 'ASP'.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mLatitudeofClicked = extras.getDouble("LAT");
            longitudeofClicked = extras.getDouble("LON");
            strFilter = extras.getString("strfilter");
            distance = extras.getInt("distance");

        } else {
            mLatitudeofClicked = 0.0;
            longitudeofClicked = 0.0;
            strFilter ="'ASP'";
            distance = 0;
        }

        // The adapter shares the same list instance filled by the search screen, so a row position
        // is also the index into that list.
        mCentriServizilListAdapter = new CentriServizilListAdapter(this, ApplicationSifa.mCentriFilterArray);
        listCentricervizi.setAdapter(mCentriServizilListAdapter);
    }

    private void callMapActivity(int position) {
        Intent intent = new Intent(this, ShowSinglePinOnMapActivity.class);
        intent.putExtra("LAT", mLatitudeofClicked);
        intent.putExtra("LON", longitudeofClicked);
        intent.putExtra("distance", distance);
        intent.putExtra("strfilter", strFilter);
        // The row position lets the map screen find the tapped centre in the shared list.
        intent.putExtra("position",position );
        Utility.dismissCustomProgressDialog();
        startActivity(intent);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        callMapActivity( position);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linearInfo:
                // The info button acts like the back key and returns to the search screen.
                onBackPressed();
                break;
            case R.id.linearLogout:

                Utility.alertDialog(CentriServiziListActivity.this, getString(R.string.string_alert_logout), true, false);
                break;
            default:
                break;
        }
    }
}

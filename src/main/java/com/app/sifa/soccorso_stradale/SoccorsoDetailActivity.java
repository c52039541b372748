/*
 * Shows one roadside-help record passed in the "soccorso_data" extra. It reuses a shared detail
 * layout: rows that do not apply are hidden, and four label/value pairs are relabelled for
 * latitude, longitude, help date and contract code. initControls must find every view before
 * setData fills them. The evaluation button opens SurveyQuestionActivity for this record, and the
 * header buttons go back or ask to log out.
 */
package com.app.sifa.soccorso_stradale;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.app.sifa.R;
import com.app.sifa.data.SoccorsoData;
import com.app.sifa.elenco_riparazioni.SurveyQuestionActivity;
import com.app.sifa.myinterface.KeyInterface;
import com.app.sifa.utility.PreferenceData;
import com.app.sifa.utility.Utility;

public class SoccorsoDetailActivity extends AppCompatActivity implements KeyInterface, View.OnClickListener {

    private SoccorsoData mSoccorsoData = null;

    private TextView mTxtHeader = null;

    private TextView mTxtLatitude = null;
    private TextView mTxtLongitude = null;
    private TextView mTxtDataSoccorso = null;
    private TextView mTxtCodiceContratto = null;
    private TextView mTxtTab = null;
    private TextView mTxtRating = null;

    private TextView mTxtLabelCentro = null;
    private TextView mTxtLabelLocalita = null;
    private TextView mTxtLabelProvincia = null;
    private TextView mTxtLabelIndirizzo = null;

    private Button mBtnValutazione = null;

    private LinearLayout mLayoutCap = null;
    private LinearLayout mLayoutDataVetture = null;
    private LinearLayout mLayoutDataRitiroVettura = null;
    private LinearLayout mLayoutButton = null;
    private LinearLayout mLayoutRating = null;

    private View mViewCap = null;
    private View mViewDataVetture = null;
    private View mViewDataRitiroVettura = null;

    private RatingBar mRatingBar = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setWindowAnimations(1);
        Utility.setTransparentStatusColor(this, true, android.R.color.transparent);
        setContentView(R.layout.layout_ritro_nuovo);
        initControls();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Utility.trackFirebaseScreenAnalytics(SoccorsoDetailActivity.this, "Soccorso stradale", SoccorsoDetailActivity.class.getSimpleName());
    }


    private void initControls() {
        // The starting Intent must carry this extra; without it the field stays null and setData
        // throws NullPointerException.
        mSoccorsoData = (SoccorsoData) getIntent().getSerializableExtra("soccorso_data");

        mTxtHeader = (TextView) findViewById(R.id.txtHeader);
        mTxtHeader.setText(R.string.soccorso_stradale);

        findViewById(R.id.linearInfo).setOnClickListener(this);
        findViewById(R.id.linearLogout).setOnClickListener(this);

        // The shared layout has rows for postal code and vehicle dates that this record does not
        // use, so both the rows and their separators are hidden.
        mLayoutCap = (LinearLayout) findViewById(R.id.layoutCap);
        mLayoutCap.setVisibility(View.GONE);
        mLayoutDataVetture = (LinearLayout) findViewById(R.id.layoutDataVetture);
        mLayoutDataVetture.setVisibility(View.GONE);
        mLayoutDataRitiroVettura = (LinearLayout) findViewById(R.id.layoutDataRitiroVettura);
        mLayoutDataRitiroVettura.setVisibility(View.GONE);


        mViewCap = findViewById(R.id.viewCap);
        mViewCap.setVisibility(View.GONE);
        mViewDataVetture = findViewById(R.id.viewDataVetture);
        mViewDataVetture.setVisibility(View.GONE);
        mViewDataRitiroVettura = findViewById(R.id.viewDataRitiroVettura);
        mViewDataRitiroVettura.setVisibility(View.GONE);

        // The field names do not match the view ids: the centre, locality, province and address
        // slots now show latitude, longitude, help date and contract code, as the labels set below
        // state.
        mTxtLatitude = (TextView) findViewById(R.id.txtCentroServizi);
        mTxtLongitude = (TextView) findViewById(R.id.txtLocalita);
        mTxtDataSoccorso = (TextView) findViewById(R.id.txtProvincia);
        mTxtCodiceContratto = (TextView) findViewById(R.id.txtIndirizzo);
        mTxtTab = (TextView) findViewById(R.id.txtTab);

        mBtnValutazione = (Button) findViewById(R.id.btnValutazione);
        mBtnValutazione.setVisibility(View.VISIBLE);
        mBtnValutazione.setOnClickListener(this);

        mLayoutButton = (LinearLayout) findViewById(R.id.layoutButton);
        mLayoutButton.setVisibility(View.GONE);

        mTxtRating = (TextView) findViewById(R.id.txtRating);
        mRatingBar = (RatingBar) findViewById(R.id.ratingBar);
        mLayoutRating=(LinearLayout)findViewById(R.id.layoutRating);

        mTxtLabelCentro = (TextView) findViewById(R.id.txtLabelCentro);
        mTxtLabelCentro.setText("Latitude");
        mTxtLabelLocalita = (TextView) findViewById(R.id.txtLabelLocalita);
        mTxtLabelLocalita.setText("Longitude");
        mTxtLabelProvincia = (TextView) findViewById(R.id.txtLabelProvincia);
        mTxtLabelProvincia.setText("DataSoccorso");
        mTxtLabelIndirizzo = (TextView) findViewById(R.id.txtLabelIndirizzo);
        mTxtLabelIndirizzo.setText("CodiceContratto");

        setData();
    }

    private void setData() {
        mTxtLatitude.setText(mSoccorsoData.getLatitude() + "");
        mTxtLongitude.setText(mSoccorsoData.getLongitude() + "");
        // The stored date is reformatted from a pattern with a 'T' separator and zone offset to
        // day-month-year hour:minute.
        mTxtDataSoccorso.setText(Utility.changeDateFormate(mSoccorsoData.getDataSoccorso(), "yyyy-MM-dd'T'HH:mm:ssZ", "dd-MM-yyyy HH:mm"));
        // The contract code comes from stored preferences, not from the record.
        mTxtCodiceContratto.setText(PreferenceData.getCodiceContratto(SoccorsoDetailActivity.this) + "");
        mTxtTab.setText("(" + getString(R.string.soccorso_stradale) + ")");
        mRatingBar.setRating(mSoccorsoData.getAverageRating());
        // The text shows the average and the survey count inside parentheses, in that order.
        mTxtRating.setText("(" + mSoccorsoData.getAverageRating() + "/" + mSoccorsoData.getSurveyCount() + ")");
        // An isVerify of exactly 1 turns the button text green; any other value leaves it white.
        if(mSoccorsoData.getIsVerify() == 1){
            mBtnValutazione.setTextColor(Color.GREEN);
        }else {
            mBtnValutazione.setTextColor(Color.WHITE);
        }
        // The rating layout is visible in both branches; only the bar and the text are toggled.
        // For example, 6 surveys show them, while 5 or fewer hide them.
        if (mSoccorsoData.getSurveyCount() > 5) {
            mLayoutRating.setVisibility(View.VISIBLE);

        } else {
            mLayoutRating.setVisibility(View.VISIBLE);
            mRatingBar.setVisibility(View.GONE);
            mTxtRating.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnValutazione:
                callSurveyQuestionActivity();
                break;
            case R.id.linearInfo:
                onBackPressed();
                break;
            case R.id.linearLogout:
                Utility.alertDialog(SoccorsoDetailActivity.this, getString(R.string.string_alert_logout), true, false);
                break;
        }

    }

    private void callSurveyQuestionActivity() {
        Intent intent = new Intent(this, SurveyQuestionActivity.class);
        // The record's id travels under the "idriparazione" key, with survey type 5 and the
        // verification flag.
        intent.putExtra("idriparazione", mSoccorsoData.getIdSoccorso());
        intent.putExtra("ISVERIFY", mSoccorsoData.getIsVerify());
        intent.putExtra("surveytype", 5);
        intent.putExtra("SOCCORSO", "");
        startActivity(intent);
    }
}

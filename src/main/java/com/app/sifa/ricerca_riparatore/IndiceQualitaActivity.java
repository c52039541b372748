/*
 * Shows a list of average ratings handed over in the launching Intent and lets the user go on to
 * the survey score screen. onCreate inflates the layout and calls initControls, which wires the
 * clicks and then calls getData, which reads the "FORNITORE" and "data" extras into the list
 * adapter. The supplier code read there is kept in a field and forwarded by callActivity, so the
 * next screen can query its own scores for that supplier.
 */
package com.app.sifa.ricerca_riparatore;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.app.sifa.R;
import com.app.sifa.adapter.IndiceQualitaAdapter;
import com.app.sifa.data.AverageRatingData;
import com.app.sifa.myinterface.KeyInterface;
import com.app.sifa.utility.UncaughtExceptionUtil;
import com.app.sifa.utility.Utility;

import java.util.ArrayList;

public class IndiceQualitaActivity extends AppCompatActivity implements View.OnClickListener, KeyInterface {

    private TextView mTxtHeader = null;
    private Button mBtnStatistica = null;

    private ArrayList<AverageRatingData> mRatingDatas = new ArrayList<>();
    private ListView mListView = null;
    private IndiceQualitaAdapter mQualitaAdapter = null;
    /**
     * Supplier code from the "FORNITORE" extra; it stays null until getData runs and is passed on
     * unchanged to SurveyScoreActivity.
     */
    private String fornitore = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setWindowAnimations(1);
        Utility.setTransparentStatusColor(this, true, android.R.color.transparent);
        setContentView(R.layout.layout_indice_qualita);
        UncaughtExceptionUtil.init();
        initControls();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Utility.trackFirebaseScreenAnalytics(this, "Indice qualit\u00e0 centro servizi",
                IndiceQualitaActivity.class.getSimpleName());
    }

    private void initControls() {
        mTxtHeader = findViewById(R.id.txtHeader);
        mTxtHeader.setText(getString(R.string.indice_qualita_centro_servizi));
        mTxtHeader.setLines(2);
        findViewById(R.id.linearInfo).setOnClickListener(this);
        findViewById(R.id.linearLogout).setOnClickListener(this);
        mBtnStatistica = findViewById(R.id.btnStatistica);
        mBtnStatistica.setOnClickListener(this);
        mListView = findViewById(R.id.listView);
        // getData must run after mListView and mBtnStatistica are bound above, since it sets the
        // adapter and the button state on them.
        getData();
    }

    private void getData() {
        Intent intent = getIntent();
        if (intent != null) {
            fornitore = intent.getStringExtra("FORNITORE");
            mRatingDatas = (ArrayList<AverageRatingData>) intent.getSerializableExtra("data");
            mQualitaAdapter = new IndiceQualitaAdapter(this, mRatingDatas);
            mListView.setAdapter(mQualitaAdapter);
            // The statistics button is enabled only when the list holds at least one rating; an
            // empty list of 0 items leaves it disabled.
            mBtnStatistica.setEnabled(mRatingDatas.size() > 0);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnStatistica:
                callActivity(SurveyScoreActivity.class);
                break;
            case R.id.linearInfo:
                onBackPressed();
                break;
            case R.id.linearLogout:
                Utility.alertDialog(this, getString(R.string.string_alert_logout), true, false);
                break;
        }
    }

    /**
     * Because "FORNITORE" is always put here, even as null, the started screen finds that key and
     * loads scores from the web service rather than from a passed list.
     */
    private void callActivity(Class<?> className) {
        Intent intent = new Intent(this, className);
        intent.putExtra("FORNITORE", fornitore);
        intent.putExtra("INDICE", "");
        startActivity(intent);
    }
}

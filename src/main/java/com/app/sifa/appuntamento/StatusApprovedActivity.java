/*
 * Shows only approved appointments, newest proposed date first, with the approved tab highlighted
 * in the same four-tab layout as the "all" screen. initControls wires the views, reads the four
 * appointment lists from the launching Intent and passes control to setData. setData sorts the
 * approved list with the comparator shared from StatusAllActivity and then builds the adapter on
 * it. The other tabs forward all four lists to the matching screen and finish this one. Tapping a
 * row opens that appointment's details.
 */
package com.app.sifa.appuntamento;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.app.sifa.R;
import com.app.sifa.adapter.AppointmentsAdapter;
import com.app.sifa.data.AllAppointmentsData;
import com.app.sifa.myinterface.KeyInterface;
import com.app.sifa.utility.Utility;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class StatusApprovedActivity extends AppCompatActivity implements View.OnClickListener, KeyInterface, AdapterView.OnItemClickListener {

    private TextView mTxtHeader = null;
    private Button mBtnInProgress = null,
            mBtnApproved = null,
            mBtnRejected = null,
            mBtnAll = null;
    private ListView mListView = null;
    /**
     * Held only for forwarding; this screen never displays the full list.
     */
    private ArrayList<AllAppointmentsData> mAllAppointments = new ArrayList<>();
    private ArrayList<AllAppointmentsData> mStatusPendingAppointments = new ArrayList<>(),
            mStatusApprovedAppointments = new ArrayList<>(),
            mStatusRejectedAppointments = new ArrayList<>();
    private AppointmentsAdapter mAppointmentsAdapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setWindowAnimations(1);
        Utility.setTransparentStatusColor(this, true, android.R.color.transparent);
        setContentView(R.layout.list_appuntamento);
        initControls();
    }

    private void initControls() {
        mTxtHeader = findViewById(R.id.txtHeader);
        mTxtHeader.setText(R.string.appuntamento);
        findViewById(R.id.linearInfo).setOnClickListener(this);
        findViewById(R.id.linearLogout).setOnClickListener(this);
        mBtnInProgress = findViewById(R.id.btnInProgress);
        mBtnInProgress.setOnClickListener(this);
        mBtnApproved = findViewById(R.id.btnApproved);
        // The approved button gets no click listener because it is the current tab, so onClick has
        // no case for it.
        mBtnRejected = findViewById(R.id.btnRejected);
        mBtnRejected.setOnClickListener(this);
        mBtnAll = findViewById(R.id.btnAll);
        mBtnAll.setOnClickListener(this);
        mListView = findViewById(R.id.listAppuntamento);
        mListView.setOnItemClickListener(this);
        // 2 selects the approved tab.
        setTabLayout(2);
        Intent mIntent = getIntent();
        if (mIntent != null) {
            // The casts assume each extra was stored as an ArrayList of appointment data, as the
            // forwarding methods in these screens do.
            mAllAppointments = (ArrayList<AllAppointmentsData>) mIntent.getSerializableExtra("AllArraylist");
            mStatusPendingAppointments = (ArrayList<AllAppointmentsData>) mIntent.getSerializableExtra("PendingArraylist");
            mStatusApprovedAppointments = (ArrayList<AllAppointmentsData>) mIntent.getSerializableExtra("ApprovedArraylist");
            mStatusRejectedAppointments = (ArrayList<AllAppointmentsData>) mIntent.getSerializableExtra("RejectedArraylist");
            setData();
        }
    }

    /**
     * Uses the same mapping as StatusAllActivity: 1 in progress, 2 approved, 3 rejected, 4 all.
     * The selected button gets white text and the others red, and any other value selects none.
     */
    private void setTabLayout(int pos) {
        mBtnInProgress.setSelected(pos == 1);
        mBtnInProgress.setTextColor(Utility.getColorResources(StatusApprovedActivity.this, pos == 1 ? R.color.white : R.color.red_e10319));
        mBtnApproved.setSelected(pos == 2);
        mBtnApproved.setTextColor(Utility.getColorResources(StatusApprovedActivity.this, pos == 2 ? R.color.white : R.color.red_e10319));
        mBtnRejected.setSelected(pos == 3);
        mBtnRejected.setTextColor(Utility.getColorResources(StatusApprovedActivity.this, pos == 3 ? R.color.white : R.color.red_e10319));
        mBtnAll.setSelected(pos == 4);
        mBtnAll.setTextColor(Utility.getColorResources(StatusApprovedActivity.this, pos == 4 ? R.color.white : R.color.red_e10319));
    }

    private void setData() {
        // The pattern needs a numeric zone offset after the seconds. A string that does not match
        // throws ParseException, and that entry is treated as having no date.
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        // Only the approved list is reordered; the other three lists are forwarded in whatever
        // order they arrived.
        Collections.sort(mStatusApprovedAppointments, new Comparator<AllAppointmentsData>() {
            public int compare(AllAppointmentsData o1, AllAppointmentsData o2) { // newest proposed date first
                // Delegates to the shared comparator, so this tab orders entries exactly like the
                // "all" screen, with undated ones last.
                return StatusAllActivity.compareProposedDates(sdf, o1, o2);
            }
        });
        mAppointmentsAdapter = new AppointmentsAdapter(this, mStatusApprovedAppointments);
        mListView.setAdapter(mAppointmentsAdapter);
    }

    @Override
    public void onClick(View view) {
        // Only the three other tabs and the info and logout areas have listeners on this screen.
        switch (view.getId()) {
            case R.id.linearInfo:
                onBackPressed();
                break;
            case R.id.linearLogout:
                Utility.alertDialog(StatusApprovedActivity.this, getString(R.string.string_alert_logout), true, false);
                break;
            case R.id.btnInProgress:
                callStatusPendingActivity();
                break;
            case R.id.btnRejected:
                callStatusRejectedActivity();
                break;
            case R.id.btnAll:
                callStatusAllActivity();
                break;
        }
    }

    /**
     * Passes the same four keys initControls reads and then finishes, so switching replaces this
     * screen instead of stacking on it.
     */
    private void callStatusPendingActivity() {
        Intent mIntent = new Intent(StatusApprovedActivity.this, StatusPendingActivity.class);
        mIntent.putExtra("AllArraylist", mAllAppointments);
        mIntent.putExtra("PendingArraylist", mStatusPendingAppointments);
        mIntent.putExtra("ApprovedArraylist", mStatusApprovedAppointments);
        mIntent.putExtra("RejectedArraylist", mStatusRejectedAppointments);
        startActivity(mIntent);
        finish();
    }

    private void callStatusRejectedActivity() {
        Intent mIntent = new Intent(StatusApprovedActivity.this, StatusRejectedActivity.class);
        mIntent.putExtra("AllArraylist", mAllAppointments);
        mIntent.putExtra("PendingArraylist", mStatusPendingAppointments);
        mIntent.putExtra("ApprovedArraylist", mStatusApprovedAppointments);
        mIntent.putExtra("RejectedArraylist", mStatusRejectedAppointments);
        startActivity(mIntent);
        finish();
    }

    /**
     * Returns to the "all" screen with every list, including the approved list in its sorted
     * order. StatusAllActivity sorts its own full list again when it opens.
     */
    private void callStatusAllActivity() {
        Intent mIntent = new Intent(StatusApprovedActivity.this, StatusAllActivity.class);
        mIntent.putExtra("AllArraylist", mAllAppointments);
        mIntent.putExtra("PendingArraylist", mStatusPendingAppointments);
        mIntent.putExtra("ApprovedArraylist", mStatusApprovedAppointments);
        mIntent.putExtra("RejectedArraylist", mStatusRejectedAppointments);
        startActivity(mIntent);
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
        // Position i indexes the approved list. It matches the tapped row only as long as the
        // adapter keeps the order of the list it was given.
        callDetailsActivity(mStatusApprovedAppointments.get(i));
    }

    /**
     * This screen stays open, so going back from the details returns to the approved tab.
     */
    private void callDetailsActivity(AllAppointmentsData data) {
        Intent mIntent = new Intent(StatusApprovedActivity.this, AppointmentDetailActivity.class);
        mIntent.putExtra("appointment_data", data);
        startActivity(mIntent);
    }
}

/*
 * Shows the rejected appointments as a list, newest proposed date first, on the third of four
 * status tabs. The four appointment lists arrive as intent extras, the rejected one is sorted and
 * bound to an adapter, and the same four lists are handed on under the same keys when another tab
 * is chosen. Each tab switch starts the sibling screen and finishes this one. Tapping a row opens
 * the detail screen for that appointment and leaves this screen on the back stack.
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

public class StatusRejectedActivity extends AppCompatActivity implements View.OnClickListener,
        KeyInterface, AdapterView.OnItemClickListener {

    //region Initialization of Variable
    private TextView mTxtHeader = null;
    private Button mBtnInProgress = null;
    private Button mBtnApproved = null;
    private Button mBtnRejected = null;
    private Button mBtnAll = null;
    private ListView mListView = null;

    /**
     * These four lists move between the status screens under the keys "AllArraylist",
     * "PendingArraylist", "ApprovedArraylist" and "RejectedArraylist". The empty lists set here
     * are replaced by the intent extras in initControls.
     */
    private ArrayList<AllAppointmentsData> mAllAppointments = new ArrayList<>();
    private ArrayList<AllAppointmentsData> mStatusPendingAppointments = new ArrayList<>();
    private ArrayList<AllAppointmentsData> mStatusApprovedAppointments = new ArrayList<>();
    private ArrayList<AllAppointmentsData> mStatusRejectedAppointments = new ArrayList<>();

    private AppointmentsAdapter mAppointmentsAdapter = null;
    //endregion

    //region Default Method

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setWindowAnimations(1);
        Utility.setTransparentStatusColor(this, true, android.R.color.transparent);
        setContentView(R.layout.list_appuntamento);
        initControls();
    }


    @Override
    public void onClick(View v) {
        // The rejected button is not registered as a click source, so it needs no case here.
        // Tapping the current tab does nothing.
        switch (v.getId()) {

            case R.id.linearInfo:
                onBackPressed();
                break;

            case R.id.linearLogout:
                Utility.alertDialog(this, getString(R.string.string_alert_logout), true, false);
                break;

            case R.id.btnInProgress:
                callStatusPendingActivity();
                break;

            case R.id.btnApproved:
                callStatusApprovedActivity();
                break;

            case R.id.btnAll:
                callStatusAllActivity();
                break;
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the sorted rejected list, which is the same list object the adapter
        // holds, so the row tapped and the data opened match.
        callDetailsActivity(mStatusRejectedAppointments.get(position));
    }

    //endregion

    //region User-Defined Method


    private void initControls() {

        mTxtHeader = (TextView) findViewById(R.id.txtHeader);
        mTxtHeader.setText(R.string.appuntamento);
        findViewById(R.id.linearInfo).setOnClickListener(this);
        findViewById(R.id.linearLogout).setOnClickListener(this);

        mBtnInProgress = (Button) findViewById(R.id.btnInProgress);
        mBtnInProgress.setOnClickListener(this);

        mBtnApproved = (Button) findViewById(R.id.btnApproved);
        mBtnApproved.setOnClickListener(this);

        // No click listener is set, because this screen already is the rejected tab.
        mBtnRejected = (Button) findViewById(R.id.btnRejected);

        mBtnAll = (Button) findViewById(R.id.btnAll);
        mBtnAll.setOnClickListener(this);

        mListView = (ListView) findViewById(R.id.listAppuntamento);
        mListView.setOnItemClickListener(this);

        // Tab 3 marks the rejected button. This must run after all four buttons are looked up, or
        // setTabLayout would dereference null fields.
        setTabLayout(3); // for default
        Intent intent = getIntent();
        if (intent != null) {

            // Callers must put all four lists. A missing key gives null here in place of the empty
            // list set at the field.
            mAllAppointments = (ArrayList<AllAppointmentsData>) intent.getSerializableExtra("AllArraylist");
            mStatusPendingAppointments = (ArrayList<AllAppointmentsData>) intent.getSerializableExtra("PendingArraylist");
            mStatusApprovedAppointments = (ArrayList<AllAppointmentsData>) intent.getSerializableExtra("ApprovedArraylist");
            mStatusRejectedAppointments = (ArrayList<AllAppointmentsData>) intent.getSerializableExtra("RejectedArraylist");

            setData();
        }
    }

    /**
     * Tab numbers are 1 pending, 2 approved, 3 rejected and 4 all. The matching button is selected
     * with white text, and the others get red text. Any other number leaves every button
     * unselected.
     */
    private void setTabLayout(int tab) {

        //For Pending
        mBtnInProgress.setSelected(tab == 1);
        mBtnInProgress.setTextColor(Utility.getColorResources(this, tab == 1 ? R.color.white : R.color.red_e10319));

        //For Approved
        mBtnApproved.setSelected(tab == 2);
        mBtnApproved.setTextColor(Utility.getColorResources(this, tab == 2 ? R.color.white : R.color.red_e10319));

        //For Rejected
        mBtnRejected.setSelected(tab == 3);
        mBtnRejected.setTextColor(Utility.getColorResources(this, tab == 3 ? R.color.white : R.color.red_e10319));

        //For All
        mBtnAll.setSelected(tab == 4);
        mBtnAll.setTextColor(Utility.getColorResources(this, tab == 4 ? R.color.white : R.color.red_e10319));
    }


    private void setData() {


        // Sort List According To Date
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");

        // Sorts newest proposed date first, because object2 is compared to object1. Entries whose
        // date is null or fails to parse go after all dated ones, and Collections.sort keeps such
        // entries in their existing relative order.
        Collections.sort(mStatusRejectedAppointments, new Comparator<AllAppointmentsData>() {
            @Override
            public int compare(final AllAppointmentsData object1, final AllAppointmentsData object2) {
                return StatusAllActivity.compareProposedDates(sdf, object1, object2);
            }
        });

        // The adapter gets the list after sorting, so rows appear in the sorted order that
        // onItemClick relies on.
        mAppointmentsAdapter = new AppointmentsAdapter(this, mStatusRejectedAppointments);
        mListView.setAdapter(mAppointmentsAdapter);
    }


    /**
     * The four lists are passed on unchanged, apart from the rejected list now being sorted.
     * finish() then removes this tab, so switching tabs does not stack screens.
     */
    private void callStatusAllActivity() {
        Intent intent = new Intent(this, StatusAllActivity.class);
        intent.putExtra("AllArraylist", mAllAppointments);
        intent.putExtra("PendingArraylist", mStatusPendingAppointments);
        intent.putExtra("ApprovedArraylist", mStatusApprovedAppointments);
        intent.putExtra("RejectedArraylist", mStatusRejectedAppointments);
        startActivity(intent);
        finish();
    }

    /**
     * Same handover as callStatusAllActivity, with the approved screen as target.
     */
    private void callStatusApprovedActivity() {
        Intent intent = new Intent(this, StatusApprovedActivity.class);
        intent.putExtra("AllArraylist", mAllAppointments);
        intent.putExtra("PendingArraylist", mStatusPendingAppointments);
        intent.putExtra("ApprovedArraylist", mStatusApprovedAppointments);
        intent.putExtra("RejectedArraylist", mStatusRejectedAppointments);
        startActivity(intent);
        finish();
    }

    /**
     * Same handover as callStatusAllActivity, with the pending screen as target.
     */
    private void callStatusPendingActivity() {
        Intent intent = new Intent(this, StatusPendingActivity.class);
        intent.putExtra("AllArraylist", mAllAppointments);
        intent.putExtra("PendingArraylist", mStatusPendingAppointments);
        intent.putExtra("ApprovedArraylist", mStatusApprovedAppointments);
        intent.putExtra("RejectedArraylist", mStatusRejectedAppointments);
        startActivity(intent);
        finish();
    }

    /**
     * Only the chosen appointment is passed. This screen is not finished, so Back returns to the
     * list.
     */
    private void callDetailsActivity(AllAppointmentsData data) {
        Intent intent = new Intent(this, AppointmentDetailActivity.class);
        intent.putExtra("appointment_data", data);
        startActivity(intent);
    }

    //endregion
}

/*
 * Shows every appointment as a list, newest proposed date first, under a row of four status tabs
 * with the "all" tab highlighted. onCreate inflates the layout and initControls wires the views.
 * initControls then reads four appointment lists from the launching Intent and hands the full list
 * to setData, which sorts and displays it. The other three tab buttons pass all four lists on to
 * the matching status screen and close this one, so the lists travel from screen to screen in
 * Intent extras. Tapping a row opens the detail screen for that entry.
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

public class StatusAllActivity extends AppCompatActivity implements View.OnClickListener, KeyInterface, AdapterView.OnItemClickListener {

    private TextView mTxtHeader = null;
    private Button mBtnInProgress = null,
            mBtnApproved = null,
            mBtnRejected = null,
            mBtnAll = null;
    private ListView mListView = null;
    /**
     * Full list shown on this screen. initControls replaces it with the Intent extra, so the empty
     * starting list is only kept when there is no Intent.
     */
    private ArrayList<AllAppointmentsData> mAllAppointments = new ArrayList<>();
    /**
     * The per-status lists are not displayed here; they are held only so they can be forwarded
     * when the user switches tab.
     */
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
        mBtnApproved.setOnClickListener(this);
        mBtnRejected = findViewById(R.id.btnRejected);
        mBtnRejected.setOnClickListener(this);
        // No click listener is set on the "all" button because it is the tab this screen already
        // shows, so tapping it does nothing.
        mBtnAll = findViewById(R.id.btnAll);
        mListView = findViewById(R.id.listAppuntamento);
        mListView.setOnItemClickListener(this);
        // 4 selects the "all" tab; setTabLayout holds the mapping from number to button.
        setTabLayout(4);
        Intent mIntent = getIntent();
        if (mIntent != null) {
            // The unchecked casts assume each extra was stored as an ArrayList of appointment
            // data, as the call...Activity methods in these screens do when they forward the
            // lists.
            mAllAppointments = (ArrayList<AllAppointmentsData>) mIntent.getSerializableExtra("AllArraylist");
            mStatusPendingAppointments = (ArrayList<AllAppointmentsData>) mIntent.getSerializableExtra("PendingArraylist");
            mStatusApprovedAppointments = (ArrayList<AllAppointmentsData>) mIntent.getSerializableExtra("ApprovedArraylist");
            mStatusRejectedAppointments = (ArrayList<AllAppointmentsData>) mIntent.getSerializableExtra("RejectedArraylist");
            setData();
        }
    }

    /**
     * Highlights one tab: pos 1 is in progress, 2 approved, 3 rejected, 4 all. The chosen button
     * is selected with white text and the rest get the red colour; for example pos 2 leaves only
     * the approved button selected. A value outside 1 to 4 leaves every button unselected.
     */
    private void setTabLayout(int pos) {
        mBtnInProgress.setSelected(pos == 1);
        mBtnInProgress.setTextColor(Utility.getColorResources(StatusAllActivity.this, pos == 1 ? R.color.white : R.color.red_e10319));
        mBtnApproved.setSelected(pos == 2);
        mBtnApproved.setTextColor(Utility.getColorResources(StatusAllActivity.this, pos == 2 ? R.color.white : R.color.red_e10319));
        mBtnRejected.setSelected(pos == 3);
        mBtnRejected.setTextColor(Utility.getColorResources(StatusAllActivity.this, pos == 3 ? R.color.white : R.color.red_e10319));
        mBtnAll.setSelected(pos == 4);
        mBtnAll.setTextColor(Utility.getColorResources(StatusAllActivity.this, pos == 4 ? R.color.white : R.color.red_e10319));
    }

    private void setData() {
        // The pattern needs a numeric zone offset after the seconds. A string that does not match
        // throws ParseException, and that entry is treated as having no date.
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        // Sorts the list in place before the adapter is built, so the rows and the indexes used in
        // onItemClick follow the same order.
        Collections.sort(mAllAppointments, new Comparator<AllAppointmentsData>() {
            public int compare(AllAppointmentsData o1, AllAppointmentsData o2) { // newest proposed date first
                return compareProposedDates(sdf, o1, o2);
            }
        });
        mAppointmentsAdapter = new AppointmentsAdapter(this, mAllAppointments);
        mListView.setAdapter(mAppointmentsAdapter);
    }

    /**
     * Newest proposed date first. Entries without a date go after dated ones, and the stable sort
     * keeps undated entries in their incoming order. The four status lists sort with this.
     */
    static int compareProposedDates(SimpleDateFormat sdf, AllAppointmentsData o1, AllAppointmentsData o2) {
        // Both strings are parsed again on every comparison, so each entry is parsed several times
        // during one sort.
        Date d1 = parseProposedDate(sdf, o1.getProposedDate1());
        Date d2 = parseProposedDate(sdf, o2.getProposedDate1());
        // Null stands for a missing or unparseable date. When exactly one side is undated, the
        // method returns 1 if o1 lacks the date and -1 if o2 does, which pushes undated entries to
        // the end.
        if (d1 == null || d2 == null)
            return d1 == null ? (d2 == null ? 0 : 1) : -1;
        // The reversed operands give descending order. If o1 is proposed at 10:00 and o2 at 09:00
        // on the same day, d2.compareTo(d1) is negative, so o1 comes first.
        return d2.compareTo(d1);
    }

    /**
     * Returns null instead of throwing, so one malformed entry cannot abort the whole sort.
     */
    private static Date parseProposedDate(SimpleDateFormat sdf, String value) {
        if (value == null)
            return null;
        try {
            return sdf.parse(value);
        } catch (ParseException e) {
            // The failure is only printed as a stack trace, and the entry then sorts among the
            // undated ones.
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linearInfo:
                // The info area acts as back navigation.
                onBackPressed();
                break;
            case R.id.linearLogout:
                // Logout here only opens the confirmation dialog through Utility; what follows is
                // handled there.
                Utility.alertDialog(StatusAllActivity.this, getString(R.string.string_alert_logout), true, false);
                break;
            case R.id.btnInProgress:
                callStatusPendingActivity();
                break;
            case R.id.btnApproved:
                callStatusApprovedActivity();
                break;
            case R.id.btnRejected:
                callStatusRejectedActivity();
                break;
        }
    }

    /**
     * Forwards all four lists under the same keys initControls reads, starts the target screen and
     * finishes this one. Switching tabs therefore replaces this screen instead of stacking another
     * on top of it.
     */
    private void callStatusPendingActivity() {
        Intent mIntent = new Intent(StatusAllActivity.this, StatusPendingActivity.class);
        mIntent.putExtra("AllArraylist", mAllAppointments);
        mIntent.putExtra("PendingArraylist", mStatusPendingAppointments);
        mIntent.putExtra("ApprovedArraylist", mStatusApprovedAppointments);
        mIntent.putExtra("RejectedArraylist", mStatusRejectedAppointments);
        startActivity(mIntent);
        finish();
    }

    private void callStatusRejectedActivity() {
        Intent mIntent = new Intent(StatusAllActivity.this, StatusRejectedActivity.class);
        mIntent.putExtra("AllArraylist", mAllAppointments);
        mIntent.putExtra("PendingArraylist", mStatusPendingAppointments);
        mIntent.putExtra("ApprovedArraylist", mStatusApprovedAppointments);
        mIntent.putExtra("RejectedArraylist", mStatusRejectedAppointments);
        startActivity(mIntent);
        finish();
    }

    private void callStatusApprovedActivity() {
        Intent mIntent = new Intent(StatusAllActivity.this, StatusApprovedActivity.class);
        mIntent.putExtra("AllArraylist", mAllAppointments);
        mIntent.putExtra("PendingArraylist", mStatusPendingAppointments);
        mIntent.putExtra("ApprovedArraylist", mStatusApprovedAppointments);
        mIntent.putExtra("RejectedArraylist", mStatusRejectedAppointments);
        startActivity(mIntent);
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
        // Position i indexes mAllAppointments directly. This relies on the adapter showing the
        // sorted list in the order it was given.
        callDetailsActivity(mAllAppointments.get(i));
    }

    /**
     * Unlike a tab switch, this screen is not finished, so going back from the details returns
     * here.
     */
    private void callDetailsActivity(AllAppointmentsData data) {
        Intent mIntent = new Intent(StatusAllActivity.this, AppointmentDetailActivity.class);
        mIntent.putExtra("appointment_data", data);
        startActivity(mIntent);
    }
}

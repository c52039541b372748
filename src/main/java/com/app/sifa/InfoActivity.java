package com.app.sifa;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.app.sifa.utility.Utility;

public class InfoActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Add Animation To activity
        getWindow().setWindowAnimations(1);

        // Set Transparent Status Bar Color
        Utility.setTransparentStatusColor(InfoActivity.this, true, android.R.color.transparent);

        // Set Info Layout
        setContentView(R.layout.layout_info);

        // Call Init
        initControls();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logged on every resume, so returning to this screen counts as a new view.
        Utility.trackFirebaseScreenAnalytics(InfoActivity.this, "Riguardo a noi", InfoActivity.class.getSimpleName());
    }

    private void initControls() {
        // Find Id View
        TextView txtHeader = findViewById(R.id.txtHeader);

        // Set Text On Header Text View
        txtHeader.setText(getString(R.string.about_us));

        // Set Click Listener
        findViewById(R.id.linearInfo).setOnClickListener(InfoActivity.this);
        findViewById(R.id.linearLogout).setOnClickListener(InfoActivity.this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Check Which View Was Clicked
        if (id == R.id.linearInfo) {
            // Go Back
            onBackPressed();
        } else if (id == R.id.linearLogout) {
            Utility.alertDialog(InfoActivity.this, getString(R.string.string_alert_logout), true, false);
        }
    }

}

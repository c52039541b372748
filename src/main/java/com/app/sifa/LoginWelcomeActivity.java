/*
 * Shows the start screen offering the two login modes. Each button opens LoginActivity with
 * loginWith set to 1 (with targa) or 2 (without) and closes this screen.
 */
package com.app.sifa;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.app.sifa.myinterface.KeyInterface;
import com.app.sifa.utility.Utility;

public class LoginWelcomeActivity extends AppCompatActivity implements KeyInterface, View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utility.setTransparentStatusColor(this, true, android.R.color.transparent);
        setContentView(R.layout.layout_welcome_login);

        findViewById(R.id.btnLoginWithTarga).setOnClickListener(this);
        findViewById(R.id.btnLoginWithoutTarga).setOnClickListener(this);
    }

    /**
     * Back does nothing here, so this screen is left only through one of the two buttons.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Because this screen finishes, pressing back on the login screen does not return to this
     * chooser.
     */
    private void startLoginActivity(int type) {
        Intent intent = new Intent(LoginWelcomeActivity.this, LoginActivity.class);
        intent.putExtra("loginWith", type);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnLoginWithTarga:
                startLoginActivity(1);
                break;

            case R.id.btnLoginWithoutTarga:
                startLoginActivity(2);
                break;
        }
    }
}

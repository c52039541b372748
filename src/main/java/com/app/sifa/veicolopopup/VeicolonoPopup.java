/*
 * Shows a popup screen with a logout control and a button that moves on to AvantiVehicleInfo.
 * onCreate sets the layout, binds the views and click handling through ButterKnife, then adjusts
 * the controls. onResume logs a screen view each time the activity comes to the front.
 */
package com.app.sifa.veicolopopup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.sifa.R;
import com.app.sifa.customview.ButtonHighLighter;
import com.app.sifa.utility.Utility;

public class VeicolonoPopup extends AppCompatActivity {
    @BindView(R.id.txtHeader)
    protected TextView txtHeader;

    @BindView(R.id.imgInfo)
    ImageView imgInfo;

    @BindView(R.id.buttonAvanti)
    Button buttonAvanti;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setWindowAnimations(1);
        Utility.setTransparentStatusColor(this, true, android.R.color.transparent);
        // Must come before ButterKnife.bind, which searches the window's views and would find none
        // without the layout.
        setContentView(R.layout.activity_veicolono_popup);

        ButterKnife.bind(this);
        // Runs after binding because it dereferences the bound fields.
        initControls();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Utility.trackFirebaseScreenAnalytics(VeicolonoPopup.this, "Ordine Veicolo", VeicolonoPopup.class.getSimpleName());
    }

    private void initControls() {
        imgInfo.setVisibility(View.GONE);
        txtHeader.setText(getString(R.string.sifa_title));

        buttonAvanti.setOnTouchListener(new ButtonHighLighter(buttonAvanti));
    }


    @OnClick({R.id.linearLogout, R.id.buttonAvanti})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linearLogout:
                Utility.alertDialog(VeicolonoPopup.this, getString(R.string.string_alert_logout), true, false);
                break;

            case R.id.buttonAvanti:
                startActivity(new Intent(VeicolonoPopup.this, AvantiVehicleInfo.class));
                // Finishing removes the popup from the back stack, so pressing Back on the next
                // screen does not return here.
                finish();
                break;
        }

    }
}

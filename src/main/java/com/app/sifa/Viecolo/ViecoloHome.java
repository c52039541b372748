/*
 * Builds the vehicle menu screen from a static ClsMenu that a caller stores through setClsMenu
 * before starting the activity. onCreate binds the layout views. Then initlize hides all three
 * rows and shows each one whose submenu entry matches a key and has visibility 1. It also sets
 * each matched row's label, background, padding and clickability from the plate-login preference.
 * Taps arrive in onClick, which opens the matching screen, while the Info row goes back and the
 * Logout row asks for confirmation.
 */
package com.app.sifa.Viecolo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.sifa.R;
import com.app.sifa.carburante.CarburanteActivity;
import com.app.sifa.chilometrica.PercorrenzaChilometricaActivity;
import com.app.sifa.data.ClsMenu;
import com.app.sifa.data.ClsSubMenu;
import com.app.sifa.gomme.GommeActivity;
import com.app.sifa.utility.PreferenceData;
import com.app.sifa.utility.Utility;

public class ViecoloHome extends AppCompatActivity {

    @BindView(R.id.linContainer)
    protected LinearLayout linContainer;

    @BindView(R.id.linearPercorrenzaKm)
    protected LinearLayout linearPercorrenzaKm;

    @BindView(R.id.linearGomme)
    protected LinearLayout linearGomme;

    @BindView(R.id.linearCarbornate)
    protected LinearLayout linearCarbornate;

    @BindView(R.id.txtHeader)
    protected TextView txtHeader;

    @BindView(R.id.txtPercorrenza)
    protected TextView txtPercorrenza;

    @BindView(R.id.txtGomme)
    protected TextView txtGomme;

    @BindView(R.id.txtCarbornate)
    protected TextView txtCarbornate;

    /**
     * Shared across instances and read only in initlize, so a value set after onCreate has no
     * effect until the screen is created again; null leaves every row hidden.
     */
    public static ClsMenu clsMenu;

    public static ClsMenu getClsMenu() {
        return clsMenu;
    }

    public static void setClsMenu(ClsMenu clsMenu) {
        ViecoloHome.clsMenu = clsMenu;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utility.setTransparentStatusColor(ViecoloHome.this, true, android.R.color.transparent);
        setContentView(R.layout.activity_viecolo);
        // Binding must come before initlize, which dereferences the bound fields; binding also
        // installs click listeners that mark the rows clickable, so initlize's later setClickable
        // calls are the ones that stick.
        ButterKnife.bind(this);
        initlize();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Utility.trackFirebaseScreenAnalytics(this, "Veicolo", ViecoloHome.class.getSimpleName());
    }

    private void initlize() {
        // Sizes the container to half the screen height, for example 960 px on a 1920 px tall
        // screen; the cast drops any fraction.
        ViewGroup.LayoutParams params = linContainer.getLayoutParams();
        params.height = (int) (Utility.getHeightOfScreen(this) * 0.5);
        linContainer.setLayoutParams(params);
        txtHeader.setText(getString(R.string.viecolo));
        // All rows start hidden so that a row with no matching submenu entry, or a missing or
        // empty menu, stays out of view.
        linearPercorrenzaKm.setVisibility(View.GONE);
        linearGomme.setVisibility(View.GONE);
        linearCarbornate.setVisibility(View.GONE);

        if (clsMenu != null && clsMenu.getSubMenuArrayList() != null && clsMenu.getSubMenuArrayList().size() > 0) {

            for (int i = 0; i < clsMenu.getSubMenuArrayList().size(); i++) {
                ClsSubMenu clsSubMenu = clsMenu.getSubMenuArrayList().get(i);

                // Keys are matched case-insensitively against string resources; each entry is
                // tested against all three keys, so an entry matching none changes nothing, and a
                // later entry with the same key overwrites an earlier one.
                if (clsSubMenu.getSubMenuKey().equalsIgnoreCase(getString(R.string.sub_menu_percorre))) {

                    if (clsSubMenu.getSubMenuVisibity() == 1) {
                        linearPercorrenzaKm.setVisibility(View.VISIBLE);
                    } else {
                        linearPercorrenzaKm.setVisibility(View.GONE);
                    }

                    txtPercorrenza.setText(clsSubMenu.getSubMenu());
                    // The background reflects the plate login. As with the other two rows, so
                    // does this row's clickability.
                    linearPercorrenzaKm.setBackgroundResource(PreferenceData.getPrefIsLoginWithTarga(ViecoloHome.this) ? R.drawable.shadow_white : R.drawable.shadow_white_disable);
                    linearPercorrenzaKm.setClickable(PreferenceData.getPrefIsLoginWithTarga(ViecoloHome.this));

                    // Padding is applied after the background because setting a background
                    // drawable can replace the view's padding with the drawable's own.
                    int padding = getResources().getDimensionPixelOffset(R.dimen.margin_default_18dp);
                    linearPercorrenzaKm.setPadding(padding, 0, 0, 0);

                }
                if (clsSubMenu.getSubMenuKey().equalsIgnoreCase(getString(R.string.sub_menu_gomme))) {

                    if (clsSubMenu.getSubMenuVisibity() == 1) {
                        linearGomme.setVisibility(View.VISIBLE);
                    } else {
                        linearGomme.setVisibility(View.GONE);
                    }
                    txtGomme.setText(clsSubMenu.getSubMenu());
                    linearGomme.setBackgroundResource(PreferenceData.getPrefIsLoginWithTarga(ViecoloHome.this) ? R.drawable.shadow_white : R.drawable.shadow_white_disable);
                    int padding = getResources().getDimensionPixelOffset(R.dimen.margin_default_18dp);
                    linearGomme.setPadding(padding, 0, 0, 0);
                    linearGomme.setClickable(PreferenceData.getPrefIsLoginWithTarga(ViecoloHome.this));
                }

                if (clsSubMenu.getSubMenuKey().equalsIgnoreCase(getString(R.string.carburante))) {

                    if (clsSubMenu.getSubMenuVisibity() == 1) {
                        linearCarbornate.setVisibility(View.VISIBLE);
                    } else {
                        linearCarbornate.setVisibility(View.GONE);
                    }

                    txtCarbornate.setText(clsSubMenu.getSubMenu());
                    linearCarbornate.setBackgroundResource(PreferenceData.getPrefIsLoginWithTarga(ViecoloHome.this) ? R.drawable.shadow_white : R.drawable.shadow_white_disable);
                    int padding = getResources().getDimensionPixelOffset(R.dimen.margin_default_18dp);
                    linearCarbornate.setPadding(padding, 0, 0, 0);
                    linearCarbornate.setClickable(PreferenceData.getPrefIsLoginWithTarga(ViecoloHome.this));
                }
            }

            // The server-supplied menu title replaces the default header only when the menu has at
            // least one entry.
            txtHeader.setText(clsMenu.getMenu());
        }


    }

    /**
     * One handler serves all five bound views; the three rows only reach it by touch when initlize
     * left them clickable.
     */
    @OnClick({R.id.linearInfo, R.id.linearLogout, R.id.linearPercorrenzaKm, R.id.linearGomme, R.id.linearCarbornate})
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.linearInfo:
                onBackPressed();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;
            case R.id.linearLogout:
                Utility.alertDialog(ViecoloHome.this, getString(R.string.string_alert_logout), true, false);
                break;
            case R.id.linearPercorrenzaKm:
                callActivity(PercorrenzaChilometricaActivity.class);
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                break;
            case R.id.linearGomme:
                callActivity(GommeActivity.class);
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                break;
            case R.id.linearCarbornate:
                // This row checks the plate-login preference again in code, on top of the
                // clickability set in initlize.
                if (!PreferenceData.getPrefIsLoginWithTarga(ViecoloHome.this)) {
                    return;
                }
                intent = new Intent(ViecoloHome.this, CarburanteActivity.class);
                // Passes the label shown on the row, which came from the menu entry, so the next
                // screen can reuse that name.
                intent.putExtra("MenuName", txtCarbornate.getText().toString());
                startActivity(intent);
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                break;
        }
    }

    /**
     * Starts the given activity with no extras.
     */
    private void callActivity(Class<?>Class) {
        startActivity(new Intent(this, Class));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

}

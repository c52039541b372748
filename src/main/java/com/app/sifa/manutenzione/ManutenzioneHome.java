/*
 * Shows a menu screen whose rows are shown, labelled and enabled from the static ClsMenu, which
 * must be set through setClsMenu before the activity is created. onCreate binds the views, then
 * initlize sizes the container to half the screen height and applies the menu to the rows. The
 * header starts as R.string.manutenzione and is replaced by the menu title only when the menu has
 * at least one submenu. Row taps open CentriServiziActivity, StatusPendingActivity or
 * ElencoRiparazioniActivity, go back, or open the logout dialog. Each resume reports the screen to
 * analytics.
 */
package com.app.sifa.manutenzione;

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
import com.app.sifa.appuntamento.StatusPendingActivity;
import com.app.sifa.data.ClsMenu;
import com.app.sifa.data.ClsSubMenu;
import com.app.sifa.elenco_riparazioni.ElencoRiparazioniActivity;
import com.app.sifa.ricerca_riparatore.CentriServiziActivity;
import com.app.sifa.utility.PreferenceData;
import com.app.sifa.utility.Utility;

public class ManutenzioneHome extends AppCompatActivity {

    @BindView(R.id.txtHeader)
    protected TextView txtHeader;

    @BindView(R.id.linearRicerca)
    protected LinearLayout linearRicerca;

    @BindView(R.id.linearAppuntamento)
    protected LinearLayout linearAppuntamento;

    @BindView(R.id.linearElenco)
    protected LinearLayout linearElenco;

    @BindView(R.id.linearInfo)
    protected LinearLayout linearInfo;

    @BindView(R.id.linearLogout)
    protected LinearLayout linearLogout;

    @BindView(R.id.linContainer)
    protected LinearLayout linContainer;

    @BindView(R.id.txtElenco)
    TextView txtElenco;

    @BindView(R.id.txtAppuntamento)
    TextView txtAppuntamento;

    @BindView(R.id.txtRicerca)
    TextView txtRicerca;

    /**
     * Static, so it is shared by every instance, and initlize reads it once per onCreate: a value
     * set later has no effect until the activity is created again. When it is null, all three
     * submenu rows stay hidden and the header keeps the fixed string.
     */
    public static ClsMenu clsMenu;



    public static ClsMenu getClsMenu() {
        return clsMenu;
    }

    public static void setClsMenu(ClsMenu clsMenu) {
        ManutenzioneHome.clsMenu = clsMenu;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Utility.setTransparentStatusColor(this,true,android.R.color.transparent);
        setContentView(R.layout.activity_manutenzione_home);
        // Must follow setContentView, because the views are looked up in the inflated layout;
        // initlize then relies on the bound fields being non-null.
        ButterKnife.bind(this);
        initlize();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Utility.trackFirebaseScreenAnalytics(this,"Manutenzione",ManutenzioneHome.class.getSimpleName());

    }

    private void initlize() {

        ViewGroup.LayoutParams params = linContainer.getLayoutParams();
        // The cast truncates: a screen 1921 px tall gives (int) 960.5 = 960 px for the container.
        params.height = (int) (Utility.getHeightOfScreen(this) * 0.50);
        linContainer.setLayoutParams(params);

        txtHeader.setText(getString(R.string.manutenzione));

        // All three rows start hidden, so a submenu missing from the list keeps its row gone.
        linearAppuntamento.setVisibility(View.GONE);
        linearRicerca.setVisibility(View.GONE);
        linearElenco.setVisibility(View.GONE);

        // Keys are compared case-insensitively with string resources. An entry matching none of
        // them is skipped, and a later entry with the same key overrides the visibility and label
        // set by an earlier one.
        if (clsMenu != null && clsMenu.getSubMenuArrayList() != null && clsMenu.getSubMenuArrayList().size() > 0) {
            for (int i = 0; i < clsMenu.getSubMenuArrayList().size(); i++) {
                ClsSubMenu clsSubMenu = clsMenu.getSubMenuArrayList().get(i);

                if (clsSubMenu.getSubMenuKey().equalsIgnoreCase(getString(R.string.sub_menu_ricerca))) {
                    // Only the exact value 1 shows the row; 0 or any other value hides it.
                    if (clsSubMenu.getSubMenuVisibity() == 1) {
                        linearRicerca.setVisibility(View.VISIBLE);
                    } else {
                        linearRicerca.setVisibility(View.GONE);
                    }
                    txtRicerca.setText(clsSubMenu.getSubMenu());
                }

                if (clsSubMenu.getSubMenuKey().equalsIgnoreCase(getString(R.string.sub_menu_elenco))) {
                    if (clsSubMenu.getSubMenuVisibity() == 1) {
                        linearElenco.setVisibility(View.VISIBLE);
                    } else {
                        linearElenco.setVisibility(View.GONE);
                    }
                    txtElenco.setText(clsSubMenu.getSubMenu());
                    // Both conditions pick the same drawable: shadow_white when the targa-login
                    // preference is true, shadow_white_disable otherwise, which matches
                    // setClickable below.
                    linearElenco.setBackgroundResource(!PreferenceData.getPrefIsLoginWithTarga(this) ? R.drawable.shadow_white_disable : R.drawable.shadow_white);
                    // Padding is set again after setBackgroundResource because a new background
                    // drawable can replace the view's padding.
                    linearElenco.setPadding(getResources().getDimensionPixelOffset(R.dimen.margin_default_18dp), 0, 0, 0);
                    // This runs after ButterKnife attached the click listener, which makes a view
                    // clickable; setting it here afterwards is what makes taps do nothing when the
                    // preference is false.
                    linearElenco.setClickable(PreferenceData.getPrefIsLoginWithTarga(this));

                }

                if (clsSubMenu.getSubMenuKey().equalsIgnoreCase(getString(R.string.sub_menu_appunta))) {
                    if (clsSubMenu.getSubMenuVisibity() == 1) {
                        linearAppuntamento.setVisibility(View.VISIBLE);
                    } else {
                        linearAppuntamento.setVisibility(View.GONE);
                    }
                    txtAppuntamento.setText(clsSubMenu.getSubMenu());
                    linearAppuntamento.setBackgroundResource(PreferenceData.getPrefIsLoginWithTarga(this) ? R.drawable.shadow_white : R.drawable.shadow_white_disable);
                    linearAppuntamento.setPadding(getResources().getDimensionPixelOffset(R.dimen.margin_default_18dp), 0, 0, 0);
                    linearAppuntamento.setClickable(PreferenceData.getPrefIsLoginWithTarga(this));

                }
            }

            // Set after the loop, so the menu title wins over the fixed header string only when at
            // least one submenu exists.
            txtHeader.setText(clsMenu.getMenu());
        }

    }

    @OnClick({R.id.linearAppuntamento, R.id.linearElenco, R.id.linearInfo, R.id.linearRicerca, R.id.linearLogout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linearAppuntamento:
                callActivity(StatusPendingActivity.class);

                // The override must come after startActivity so it applies to that launch.
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                break;
            case R.id.linearElenco:
                callActivity(ElencoRiparazioniActivity.class);

                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                break;
            case R.id.linearInfo:
                onBackPressed();
                // onBackPressed already set a slide transition; this call comes later and sets a
                // fade for the same exit.
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;
            case R.id.linearLogout:
                Utility.alertDialog(this,getString(R.string.string_alert_logout),true,false);
                break;
            case R.id.linearRicerca:
                callActivity(CentriServiziActivity.class);

                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                break;
        }
    }

    /**
     * Starts the given activity without extras and without finishing this one, so back returns
     * here.
     */
    private void callActivity(Class<?> clss) {
        startActivity(new Intent(this, clss));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The transition override follows super.onBackPressed so it applies to the finish that
        // call triggers.
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }


}

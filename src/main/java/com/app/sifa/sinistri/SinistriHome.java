/*
 * Builds a menu screen whose four entry rows (sinistri, furto, multe, denucia) are shown, labelled
 * and enabled from a menu object that callers must hand in through the static setter before the
 * activity starts. onCreate binds the views with ButterKnife and then calls initlize, which hides
 * every row, reveals only the ones the menu marks visible, and greys out and disables them when
 * the plate-login preference is false. onClick turns a row tap into a slide-in start of the
 * matching activity, goes back on the info row, or asks to confirm logout.
 */
package com.app.sifa.sinistri;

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
import com.app.sifa.accident_claim.AccidentListActivity;
import com.app.sifa.data.ClsMenu;
import com.app.sifa.data.ClsSubMenu;
import com.app.sifa.furto.FurtoActivity;
import com.app.sifa.multe_rinotificate.MulteRinotificateActivity;
import com.app.sifa.utility.PreferenceData;
import com.app.sifa.utility.Utility;

public class SinistriHome extends AppCompatActivity {

    @BindView(R.id.txtHeader)
    protected TextView txtHeader;
    @BindView(R.id.linearSinistri)
    protected LinearLayout linearSinistri;
    @BindView(R.id.linearFurto)
    protected LinearLayout linearFurto;
    @BindView(R.id.linearMulte)
    protected LinearLayout linearMulte;
    @BindView(R.id.linContainer)
    protected LinearLayout linContainer;
    @BindView(R.id.txtSinistri)
    TextView txtSinistri;
    @BindView(R.id.txtFurto)
    TextView txtFurto;
    @BindView(R.id.txtMulte)
    TextView txtMulte;
    @BindView(R.id.linearDenucia)
    protected LinearLayout linearDenucia;

    @BindView(R.id.txtDenucia)
    TextView txtDenucia;
    /**
     * Static, so the menu is shared by every instance and outlives the activity; if it is still
     * null when initlize runs, the header keeps R.string.sinistri and all four rows stay hidden.
     */
    private static ClsMenu clsMenu;

    /**
     * Must be called before the activity is created, because initlize reads the field only once,
     * from onCreate.
     */
    public static void setClsMenu(ClsMenu clsMenu) {
        SinistriHome.clsMenu = clsMenu;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utility.setTransparentStatusColor(this, true, android.R.color.transparent);

        setContentView(R.layout.activity_sinistri_home);
        // Binding has to come before initlize, which dereferences the bound fields; it also
        // attaches click listeners, which make the rows clickable, so the setClickable calls in
        // initlize must run afterwards to be able to switch them off.
        ButterKnife.bind(this);
        initlize();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Replaces the default close animation with a fade; the info row reaches this path too.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs a screen view under the name "Inconvenienti" on every resume, not just on first
        // creation.
        Utility.trackFirebaseScreenAnalytics(this, "Inconvenienti", SinistriHome.class.getSimpleName());

    }

    /**
     * Only runs from onCreate, so a menu or preference change while the screen is open shows up
     * only when the activity is created again.
     */
    private void initlize() {
        ViewGroup.LayoutParams lineparms = linContainer.getLayoutParams();
        // The container is set to half the screen height and the cast truncates it, so a value of
        // 1921 gives 960.
        lineparms.height = (int) (Utility.getHeightOfScreen(this) * 0.50);
        linContainer.setLayoutParams(lineparms);

        txtHeader.setText(getString(R.string.sinistri));
        // Every row starts hidden, so any row without a matching submenu entry stays GONE.
        linearSinistri.setVisibility(View.GONE);
        linearFurto.setVisibility(View.GONE);
        linearMulte.setVisibility(View.GONE);
        linearDenucia.setVisibility(View.GONE);
        // The header and all rows are left at their defaults when the menu or its submenu list is
        // null or empty.
        if (clsMenu != null && clsMenu.getSubMenuArrayList() != null && clsMenu.getSubMenuArrayList().size() > 0) {
            for (int i = 0; i < clsMenu.getSubMenuArrayList().size(); i++) {
                ClsSubMenu clsSubMenu = clsMenu.getSubMenuArrayList().get(i);
                // Keys are compared case-insensitively against string resources; if two entries
                // share a key, the later one overwrites the earlier one's visibility and label.
                if (clsSubMenu.getSubMenuKey().equalsIgnoreCase(getString(R.string.sub_menu_sinistri))) {
                    // Only the value 1 shows the row; any other value hides it.
                    if (clsSubMenu.getSubMenuVisibity() == 1) {
                        linearSinistri.setVisibility(View.VISIBLE);
                    } else {
                        linearSinistri.setVisibility(View.GONE);
                    }
                    txtSinistri.setText(clsSubMenu.getSubMenu());
                    // Without plate login the row still shows, but with the disabled background
                    // and no click handling; the padding is set again because changing the
                    // background can reset it.
                    linearSinistri.setBackgroundResource(PreferenceData.getPrefIsLoginWithTarga(this) ? R.drawable.shadow_white : R.drawable.shadow_white_disable);
                    linearSinistri.setPadding(getResources().getDimensionPixelOffset(R.dimen.margin_default_18dp), 0, 0, 0);
                    linearSinistri.setClickable(PreferenceData.getPrefIsLoginWithTarga(this));


                }
                if (clsSubMenu.getSubMenuKey().equalsIgnoreCase(getString(R.string.sub_menu_furto))) {
                    if (clsSubMenu.getSubMenuVisibity() == 1) {
                        linearFurto.setVisibility(View.VISIBLE);
                    } else {
                        linearFurto.setVisibility(View.GONE);
                    }
                    txtFurto.setText(clsSubMenu.getSubMenu());
                    linearFurto.setBackgroundResource(PreferenceData.getPrefIsLoginWithTarga(this) ? R.drawable.shadow_white : R.drawable.shadow_white_disable);
                    linearFurto.setPadding(getResources().getDimensionPixelOffset(R.dimen.margin_default_18dp), 0, 0, 0);
                    linearFurto.setClickable(PreferenceData.getPrefIsLoginWithTarga(this));
                }
                if (clsSubMenu.getSubMenuKey().equalsIgnoreCase(getString(R.string.sub_menu_multe))) {
                    if (clsSubMenu.getSubMenuVisibity() == 1) {
                        linearMulte.setVisibility(View.VISIBLE);
                    } else {
                        linearMulte.setVisibility(View.GONE);
                    }
                    txtMulte.setText(clsSubMenu.getSubMenu());
                    linearMulte.setBackgroundResource(PreferenceData.getPrefIsLoginWithTarga(this) ? R.drawable.shadow_white : R.drawable.shadow_white_disable);
                    linearMulte.setPadding(getResources().getDimensionPixelOffset(R.dimen.margin_default_18dp), 0, 0, 0);
                    linearMulte.setClickable(PreferenceData.getPrefIsLoginWithTarga(this));
                }
                if (clsSubMenu.getSubMenuKey().equalsIgnoreCase(getString(R.string.sub_menu_denucia))) {
                    if (clsSubMenu.getSubMenuVisibity() == 1) {
                        linearDenucia.setVisibility(View.VISIBLE);
                    } else {
                        linearDenucia.setVisibility(View.GONE);
                    }
                    txtDenucia.setText(clsSubMenu.getSubMenu());
                    linearDenucia.setBackgroundResource(PreferenceData.getPrefIsLoginWithTarga(this) ? R.drawable.shadow_white : R.drawable.shadow_white_disable);
                    linearDenucia.setPadding(getResources().getDimensionPixelOffset(R.dimen.margin_default_18dp), 0, 0, 0);
                    linearDenucia.setClickable(PreferenceData.getPrefIsLoginWithTarga(this));
                }
            }
            // The menu's own title replaces the default header only when at least one submenu
            // entry exists.
            txtHeader.setText(clsMenu.getMenu());

        }
    }

    /**
     * Opens the given activity with no extras, on top of this one.
     */
    private void callActivity(Class<?> callClass) {
        Intent intent = new Intent(this, callClass);
        startActivity(intent);
    }

    /**
     * Covers six ids; linearInfo and linearLogout have no fields and are wired only for clicks.
     */
    @OnClick({R.id.linearSinistri, R.id.linearFurto, R.id.linearInfo, R.id.linearLogout, R.id.linearMulte, R.id.linearDenucia})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linearSinistri:
                callActivity(SinistriActivity.class);
                // The transition is set right after startActivity so it applies to the activity
                // being opened.
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                break;
            case R.id.linearFurto:
                callActivity(FurtoActivity.class);
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                break;
            case R.id.linearMulte:
                callActivity(MulteRinotificateActivity.class);
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                break;
            case R.id.linearDenucia:
                callActivity(AccidentListActivity.class);
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                break;
            case R.id.linearInfo:
                // onBackPressed already sets the fade, so the second call only sets the same pair
                // again.
                onBackPressed();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;
            case R.id.linearLogout:
                // Logout only shows a confirmation dialog built from the alert string; the two
                // flags are passed to Utility unchanged.
                Utility.alertDialog(SinistriHome.this, getString(R.string.string_alert_logout), true, false);
        }
    }
}

/*
 * Shows the home menu entries as RecyclerView rows and opens the matching screen when a row is
 * tapped. Each row's label, icon, background and text color come from the entry's menu key and the
 * isLoginWithTarga flag, which PreferenceData supplies. Taps compare the key, ignoring case,
 * against string resources in a fixed order. Several screens receive the selected ClsMenu through
 * a static setClsMenu before they start. Several others open only when the flag is set; otherwise
 * a dialog explains why. Every launch goes through callActivity, so each screen opens with a fade.
 */
package com.app.sifa.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.sifa.HomeActivity;
import com.app.sifa.NewsActivity;
import com.app.sifa.R;
import com.app.sifa.Viecolo.ViecoloHome;
import com.app.sifa.carburante.CarburanteActivity;
import com.app.sifa.data.ClsMenu;
import com.app.sifa.documents.IstruzioniPerUsoServiziActivity;
import com.app.sifa.manutenzione.ManutenzioneHome;
import com.app.sifa.scadenzari.ScadenzariActivity;
import com.app.sifa.sinistri.SinistriHome;
import com.app.sifa.soccorso_stradale.SoccorsHome;
import com.app.sifa.stato.StatoHome;
import com.app.sifa.utility.PreferenceData;

import java.util.ArrayList;

public class RecyclerViewHomeAdapter1 extends RecyclerView.Adapter<RecyclerViewHomeAdapter1.DataObjectHolder> {

    private Context context;
    private ArrayList<ClsMenu> clsMenus;
    /**
     * Same object as context, kept with its HomeActivity type so that callActivity can start
     * activities and set the transition on it.
     */
    private HomeActivity homeActivity;

    public RecyclerViewHomeAdapter1(HomeActivity homeActivity, ArrayList<ClsMenu> clsMenus) {
        this.context = homeActivity;
        this.clsMenus = clsMenus;
        this.homeActivity = homeActivity;
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the root's layout params are applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.child_layout_of_container_home, parent, false);
        return new DataObjectHolder(view);
    }

    @Override
    public void onBindViewHolder(final DataObjectHolder holder, final int position) {

        // Read once per bind and shared by the icon, background and text color. The click handler
        // reads the flag again at tap time, so navigation uses the value current when the row is
        // tapped.
        boolean isLoginWithTarga = PreferenceData.getPrefIsLoginWithTarga(context);
        String menuName = clsMenus.get(position).getMenu();
        // getMenuName returns its argument unchanged, so the label is exactly ClsMenu.getMenu().
        holder.txtmanu.setText(getMenuName(menuName));
        holder.imgDashboard.setImageResource(getImageResource(clsMenus.get(position).getMenuKey(), isLoginWithTarga));
        holder.relChildRoot.setBackgroundColor(getItemBackgroundColor(isLoginWithTarga, clsMenus.get(position).getMenuKey()));
        holder.txtmanu.setTextColor(getItemTextColor(isLoginWithTarga, clsMenus.get(position).getMenuKey()));


        // The listener captures this bind's position and re-reads clsMenus at that index on each
        // tap. The key is tested against each branch in turn. A key that matches none of the
        // strings does nothing.
        holder.relChildRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (clsMenus.get(position).getMenuKey().equalsIgnoreCase(context.getString(R.string.manutenzione))) {

                    // ManutenzioneHome takes the selected entry through a static setter, so the
                    // setter has to run before the activity is started.
                    ManutenzioneHome.setClsMenu(clsMenus.get(position));
                    Intent intent = new Intent(homeActivity, ManutenzioneHome.class);
                    callActivity(intent);
                } else if (clsMenus.get(position).getMenuKey().equalsIgnoreCase(context.getString(R.string.viecolo))) {

                    // Gated entry: when isLoginWithTarga is false, only the dialog is shown and no
                    // screen opens. The sinistri, soccorso stradale, carburante, scadenari and
                    // istruzioni branches follow the same rule.
                    if (PreferenceData.getPrefIsLoginWithTarga(context)) {
                        ViecoloHome.setClsMenu(clsMenus.get(position));
                        Intent intent = new Intent(homeActivity, ViecoloHome.class);
                        callActivity(intent);
                    } else {
                        showDisableMessageDialog();
                    }
                } else if (clsMenus.get(position).getMenuKey().equalsIgnoreCase(context.getString(R.string.stato))) {

                    // Like manutenzione and news, stato opens without checking the flag. This
                    // matches getItemBackgroundColor, which keeps these three rows green in both
                    // states.
                    StatoHome.setClsMenu(clsMenus.get(position));
                    Intent intent = new Intent(homeActivity, StatoHome.class);
                    callActivity(intent);
                } else if (clsMenus.get(position).getMenuKey().equalsIgnoreCase(context.getString(R.string.sinistri))) {

                    if (PreferenceData.getPrefIsLoginWithTarga(context)) {

                        SinistriHome.setClsMenu(clsMenus.get(position));
                        Intent intent = new Intent(homeActivity, SinistriHome.class);
                        callActivity(intent);
                    } else {
                        showDisableMessageDialog();
                    }
                } else if (clsMenus.get(position).getMenuKey().equalsIgnoreCase(context.getString(R.string.soccors_stradale))) {

                    if (PreferenceData.getPrefIsLoginWithTarga(context)) {
                        Intent intent = new Intent(homeActivity, SoccorsHome.class);
                        callActivity(intent);
                    } else {

                        showDisableMessageDialog();
                    }
                } else if (clsMenus.get(position).getMenuKey().equalsIgnoreCase(context.getString(R.string.carburante))) {

                    if (PreferenceData.getPrefIsLoginWithTarga(context)) {

                        Intent intent = new Intent(homeActivity, CarburanteActivity.class);
                        // The label text read from the row is passed to the screen as the MenuName
                        // extra.
                        intent.putExtra("MenuName", holder.txtmanu.getText().toString());
                        callActivity(intent);
                    } else {

                        showDisableMessageDialog();
                    }
                } else if (clsMenus.get(position).getMenuKey().equalsIgnoreCase(context.getString(R.string.scadenari))) {

                    if (PreferenceData.getPrefIsLoginWithTarga(context)) {

                        Intent intent = new Intent(homeActivity, ScadenzariActivity.class);
                        intent.putExtra("MenuName", holder.txtmanu.getText().toString());
                        callActivity(intent);
                    } else {

                        showDisableMessageDialog();
                    }
                } else if (clsMenus.get(position).getMenuKey().equalsIgnoreCase(context.getString(R.string.lstruzioni_uso))) {

                    if (PreferenceData.getPrefIsLoginWithTarga(context)) {

                        Intent intent = new Intent(homeActivity, IstruzioniPerUsoServiziActivity.class);
                        intent.putExtra("MenuName", holder.txtmanu.getText().toString());
                        callActivity(intent);
                    } else {

                        showDisableMessageDialog();
                    }
                } else if (clsMenus.get(position).getMenuKey().equalsIgnoreCase(context.getString(R.string.menu_news))) {

                    Intent intent = new Intent(homeActivity, NewsActivity.class);
                    intent.putExtra("MenuName", holder.txtmanu.getText().toString());
                    // The news screen receives the row label and a fixed URL extra.
                    intent.putExtra("URL", "https://www.fleet-news.example/it/news-mobile");
                    callActivity(intent);
                }
            }

        });
        // Lets the ImageView resize its bounds to keep the drawable's aspect ratio.
        holder.imgDashboard.setAdjustViewBounds(true);
    }

    /**
     * The dialog is not cancelable, so back or an outside touch won't close it. Only OK closes it,
     * and OK has no listener and just dismisses the dialog.
     */
    private void showDisableMessageDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.app_name);
        builder.setMessage("Le aree in grigio non attive saranno fruibili all'accesso con targa");
        builder.setPositiveButton(context.getString(R.string.ok), null);
        final AlertDialog alertDialog = builder.create();
        alertDialog.setCancelable(false);
        alertDialog.show();
    }


    /**
     * Only the soccorso stradale key has its own text color: red with the flag set, grey without.
     * Every other key returns the same value as getItemBackgroundColor. For example, manutenzione
     * gets green text on its green background.
     */
    private int getItemTextColor(boolean isLoginWithTarga, String menuKey) {
        if (menuKey.equalsIgnoreCase(context.getString(R.string.soccors_stradale))) {

            return isLoginWithTarga ? context.getResources().getColor(R.color.red_e1031a) : context.getResources().getColor(R.color.grey_e6e6e6);
        } else {
            return getItemBackgroundColor(isLoginWithTarga, menuKey);
        }
    }

    /**
     * Manutenzione, stato and menu news are green whatever the flag. Any other key, including an
     * unknown one, is green only when isLoginWithTarga is true and grey otherwise.
     */
    private int getItemBackgroundColor(boolean isLoginWithTarga, String menuKey) {
        if (menuKey.equalsIgnoreCase(context.getString(R.string.manutenzione)) || menuKey.equalsIgnoreCase(context.getString(R.string.stato)) || menuKey.equalsIgnoreCase(context.getString(R.string.menu_news))) {

            return context.getResources().getColor(R.color.green_FF03545B);
        } else {
            return isLoginWithTarga ? context.getResources().getColor(R.color.green_FF03545B) : context.getResources().getColor(R.color.grey_e6e6e6);
        }
    }

    /**
     * Each known key maps to one drawable. Soccorso stradale is the only key whose icon switches
     * with the flag. A key matching none of them leaves resID at 0.
     */
    private int getImageResource(String menuKey, boolean isLoginWithTarga) {
        int resID = 0;
        if (menuKey.equalsIgnoreCase(context.getString(R.string.manutenzione))) {
            resID = R.drawable.ic_one_d;
        } else if (menuKey.equalsIgnoreCase(context.getString(R.string.viecolo))) {
            resID = R.drawable.ic_two_d;
        } else if (menuKey.equalsIgnoreCase(context.getString(R.string.stato))) {
            resID = R.drawable.ic_three_d;
        } else if (menuKey.equalsIgnoreCase(context.getString(R.string.sinistri))) {
            resID = R.drawable.ic_sinistri_cell_d;
        } else if (menuKey.equalsIgnoreCase(context.getString(R.string.soccors_stradale))) {
            resID = isLoginWithTarga ? R.drawable.ic_five : R.drawable.ic_five_d;
        } else if (menuKey.equalsIgnoreCase(context.getString(R.string.carburante))) {
            resID = R.drawable.ic_six_d;
        } else if (menuKey.equalsIgnoreCase(context.getString(R.string.scadenari))) {
            resID = R.drawable.ic_seven_d;
        } else if (menuKey.equalsIgnoreCase(context.getString(R.string.lstruzioni_uso))) {
            resID = R.drawable.ic_eight_d;
        } else if (menuKey.equalsIgnoreCase(context.getString(R.string.menu_news))) {
            resID = R.drawable.ic_nine_d;
        }
        return resID;
    }

    /**
     * The fade is set right after startActivity so that it applies to that launch.
     */
    private void callActivity(Intent intent) {

        homeActivity.startActivity(intent);
        homeActivity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public int getItemCount() {
        return this.clsMenus.size();
    }

    private String getMenuName(String menuName) {
        return menuName;
    }


    public class DataObjectHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txtmanu)
        protected TextView txtmanu;
        @BindView(R.id.relChildRoot)
        protected RelativeLayout relChildRoot;
        @BindView(R.id.imgDashboard)
        protected ImageView imgDashboard;

        public DataObjectHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

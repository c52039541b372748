/*
 * Covers the vehicle conformity answers, given from the new-vehicle popup shown at login and from
 * the vehicle details reached through an order. The tests check the screens and the CONFORME and
 * NOTECONFORMITA values stored for the user's contract. The local click helper taps and then waits
 * for background tasks, so a server query right after it sees the saved answer. openStato and
 * openOrdine chain Home, Stato and order screens so that an order can be reopened to see the
 * effect of an answer.
 */
package com.app.sifa.vehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sifa.HomeActivity;
import com.app.sifa.R;
import com.app.sifa.SifaTest;
import com.app.sifa.VehicleInfoActivity;
import com.app.sifa.ordine_vetture.OrdineVettureActivity;
import com.app.sifa.stato.StatoHome;
import com.app.sifa.veicolopopup.AvantiContact;
import com.app.sifa.veicolopopup.AvantiVehicleInfo;
import com.app.sifa.veicolopopup.VeicolonoPopup;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VehicleTest extends SifaTest {

    /**
     * Reads one contract's conformity answer. The tests expect 1 after confirming, 0 after
     * refusing, and null once a nonconformity note has been saved.
     */
    private static final String ANSWER = "SELECT CONFORME FROM ORDINEVEICOLO WHERE IDCONTRATTO = ?";

    /**
     * luca.bianchi's login lands on the popup, and confirming stores 1 for contract 1002. An empty
     * comment is refused with a toast and leaves 1 in place. A padded comment is stored trimmed
     * and clears CONFORME, and accepting the final dialog leads Home.
     */
    @Test
    public void newVehiclePopupShowsTheCarThenConfirmAndReportReachHome() {
        VeicolonoPopup popup = (VeicolonoPopup) login(false, "", "luca.bianchi", "sifa2024");
        popup.findViewById(R.id.buttonAvanti).performClick();
        AvantiVehicleInfo info = next(popup, AvantiVehicleInfo.class);
        assertEquals("Blu notte", text(info, R.id.txtInfoEsterno));
        assertEquals("Pelle beige", text(info, R.id.txtInfoInterno));
        assertEquals(Arrays.asList("Berlina 5 porte 1.5 ibrida 150 CV, cambio automatico", "Cruise control adattivo",
                "Gancio traino", "Pneumatici invernali"), rows(info));

        // The confirm tap stores the answer and opens the contact screen, which receives the plate
        // GA456KL as extra.
        click(info, R.id.btnConfirm);
        assertEquals("1", server.query(ANSWER, 1002));
        AvantiContact contact = next(info, AvantiContact.class);
        assertEquals("GA456KL", contact.getIntent().getStringExtra("targa"));

        click(contact, R.id.buttonAvanti);
        assertEquals("Please enter comment.", ShadowToast.getTextOfLatestToast());
        assertEquals("1", server.query(ANSWER, 1002));

        ((EditText) contact.findViewById(R.id.editTextComment)).setText("  Manca il gancio traino ");
        click(contact, R.id.buttonAvanti);
        assertNull(server.query(ANSWER, 1002));
        assertEquals("Manca il gancio traino",
                server.query("SELECT NOTECONFORMITA FROM ORDINEVEICOLO WHERE IDCONTRATTO = ?", 1002));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(contact.getString(R.string.vehicle_confirm_message_avanti), message(dialog));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForTasks();
        next(contact, HomeActivity.class);
    }

    /**
     * Refusing in vehicle info stores 0 for contract 1001, and reopening the order then hides the
     * expected-date line and its divider. Confirming stores 1 and shows the line again. The info
     * activity obtained earlier is tapped again after the order has been reopened.
     */
    @Test
    public void ordineShowsMilestonesAndVehicleInfoAnswersHideOrShowTheExpectedDate() {
        StatoHome stato = openStato(loginWithTarga());
        OrdineVettureActivity ordine = openOrdine(stato);
        assertEquals("02-10-2023 09:30", text(ordine, R.id.txtDataPrevisto));
        assertEquals("05-10-2023 11:00", text(ordine, R.id.txtDataVincolo));
        assertEquals("10-01-2024 10:00", text(ordine, R.id.txtDataConsegna));
        assertEquals("08-01-2024 15:00", text(ordine, R.id.txtDataImmatricolazione));
        assertEquals(View.VISIBLE, ordine.findViewById(R.id.linearDataPrevista).getVisibility());

        ordine.findViewById(R.id.btnVeicolo).performClick();
        VehicleInfoActivity info = next(ordine, VehicleInfoActivity.class);
        assertEquals("Grigio metallizzato", text(info, R.id.txtInfoEsterno));
        assertEquals("Tessuto nero", text(info, R.id.txtInfoInterno));
        assertEquals(Arrays.asList("Station wagon 1.6 diesel 130 CV, cambio manuale", "Navigatore satellitare",
                "Sensori di parcheggio posteriori"), rows(info));

        click(info, R.id.btnNonConfirm);
        assertEquals(info.getString(R.string.vehicle_confirm_message), message(ShadowAlertDialog.getLatestAlertDialog()));
        assertEquals("0", server.query(ANSWER, 1001));
        ordine = openOrdine(stato);
        assertEquals(View.GONE, ordine.findViewById(R.id.linearDataPrevista).getVisibility());
        assertEquals(View.GONE, ordine.findViewById(R.id.viewDataPrevista).getVisibility());

        click(info, R.id.btnConfirm);
        assertEquals("1", server.query(ANSWER, 1001));
        assertEquals(View.VISIBLE, openOrdine(stato).findViewById(R.id.linearDataPrevista).getVisibility());
    }

    /** Taps Home's Stato tile. */
    private static StatoHome openStato(HomeActivity home) {
        // The RecyclerView builds its tile views only on layout, so it is laid out before its
        // children are read. Every tile whose label equals the Stato string gets its root clicked.
        RecyclerView tiles = home.findViewById(R.id.recyclerViewHome);
        layout(tiles);
        for (int i = 0; i < tiles.getChildCount(); i++) {
            View tile = tiles.getChildAt(i);
            if (home.getString(R.string.stato).equals(text(tile, R.id.txtmanu))) {
                tile.findViewById(R.id.relChildRoot).performClick();
            }
        }
        return next(home, StatoHome.class);
    }

    /**
     * Each call taps the order row again and returns the newly started order activity, so its
     * visibility reflects the answer stored so far.
     */
    private static OrdineVettureActivity openOrdine(StatoHome stato) {
        click(stato, R.id.linearOrdine);
        return next(stato, OrdineVettureActivity.class);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        waitForTasks();
    }

    /**
     * Reads only the rows the laid-out RecyclerView has attached, each by its txtVehicle text.
     */
    private static List<String> rows(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.rvVehicleInfo);
        layout(list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(text(list.getChildAt(i), R.id.txtVehicle));
        }
        return rows;
    }

    private static String message(AlertDialog dialog) {
        return org.robolectric.Shadows.shadowOf(dialog).getMessage().toString();
    }
}

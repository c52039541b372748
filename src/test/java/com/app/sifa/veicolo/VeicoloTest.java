/*
 * Covers three screens reached from Home's Veicolo tile: mileage, tyres and fuel cards. Each test
 * gets its screen through open, which logs in with the plate, taps the tile and then a menu row,
 * and returns the activity started last. Later taps go through click, which waits for background
 * tasks, so alerts and server rows are in place before they are checked. Tables are read back as
 * rows of space-joined cell texts and compared in full. The one exception is the mileage test,
 * which splits off only the first token.
 */
package com.app.sifa.veicolo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sifa.HomeActivity;
import com.app.sifa.R;
import com.app.sifa.SifaTest;
import com.app.sifa.Viecolo.ViecoloHome;
import com.app.sifa.carburante.CarburanteActivity;
import com.app.sifa.chilometrica.PercorrenzaChilometricaActivity;
import com.app.sifa.elenco_riparazioni.SurveyQuestionActivity;
import com.app.sifa.gomme.GommeActivity;
import com.app.sifa.ricerca_riparatore.AppuntamentoActivity;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VeicoloTest extends SifaTest {

    /**
     * Contract data and reading history come from the test data. The screen projects 86506 km
     * against the contracted 80000, so the excess shown is 86506 - 80000 = 6506.
     */
    @Test
    public void chilometricaShowsContractAndHistoryAndSendsKm() {
        PercorrenzaChilometricaActivity km = open(R.id.linearPercorrenzaKm, PercorrenzaChilometricaActivity.class);
        assertEquals("EK338WE", text(km, R.id.txtTarga));
        assertEquals("Autonoleggi Rossi S.p.A.", text(km, R.id.txtCliente));
        assertEquals("80000", text(km, R.id.txtKM));
        assertEquals("48", text(km, R.id.txtDurata));
        assertEquals("15-01-2024 00:00", text(km, R.id.txtDataInizioContratto));
        assertEquals("31500", text(km, R.id.txtKmUltimaRilevazione));
        assertEquals("30-06-2025 09:00", text(km, R.id.txtDataUltimaRilevazione));
        assertEquals("86506", text(km, R.id.txtProiezione));
        assertEquals("6506", text(km, R.id.txtEccedenza));
        // History rows are listed newest first, each as km followed by date and time.
        assertEquals(Arrays.asList("31500 30-06-2025 09:00", "19750 31-12-2024 09:00", "8200 30-06-2024 09:00"),
                rows(km.findViewById(R.id.maintable)));

        // An empty field is refused with an alert and no reading is added, so the CHILOMETRI count
        // for contract CTR-2024-0001 stays at 3.
        click(km, R.id.btnInvia);
        assertEquals(km.getString(R.string.please_enter_km_attuali), alertMessage());
        assertEquals("3", server.query("SELECT COUNT(*) FROM CHILOMETRI WHERE CODICECONTRATTO = 'CTR-2024-0001'"));

        ((EditText) km.findViewById(R.id.editKm)).setText(" 40210 ");
        click(km, R.id.btnInvia);
        assertEquals(km.getString(R.string.chilometri_inseriti_correttamente), alertMessage());
        List<String> rows = rows(km.findViewById(R.id.maintable));
        assertEquals(4, rows.size());
        // Only the first token is split out, the km. The date and time after it hold a space of
        // their own.
        assertEquals("40210", rows.get(0).split(" ")[0]);
        assertEquals("", text(km, R.id.editKm));
    }

    /**
     * The tyre summary shows the last change, 2 of 6 changes used and the available seasonal
     * winter set. Sending needs a conformity note first, and the note is stored on CAMBIOGOMMA row
     * 3002.
     */
    @Test
    public void gommeShowsTyresSendsNoteAndOpensAppointmentAndSurvey() {
        GommeActivity gomme = open(R.id.linearGomme, GommeActivity.class);
        assertEquals("12-11-2024 10:30", text(gomme, R.id.txtDataUltimoCambio));
        assertEquals("17400", text(gomme, R.id.txtKmUltimoCamboiGomme));
        assertEquals("2 / 6", text(gomme, R.id.txtCambiGommeRight));
        assertEquals("Pirelli", text(gomme, R.id.txtMarcaUltimo));
        assertEquals("205/55 R16", text(gomme, R.id.txtMisuraUltimo));
        assertEquals("Stagionali", text(gomme, R.id.txtTipologiagommeRight));
        assertEquals(gomme.getString(R.string.invernali), text(gomme, R.id.txtGommeEstive));
        assertEquals(View.VISIBLE, gomme.findViewById(R.id.txtGommeStagionaleDisponibile).getVisibility());
        assertEquals("Pneumatici Monza Viale Lombardia 120 Monza MB", text(gomme, R.id.txtAppuntomento));

        click(gomme, R.id.btnInviaGomme);
        assertEquals(gomme.getString(R.string.inserire_nota_conformita_cambia_gomme_), alertMessage());
        ((EditText) gomme.findViewById(R.id.editConformita)).setText("Gomme invernali montate, tutto conforme");
        click(gomme, R.id.btnInviaGomme);
        assertEquals(gomme.getString(R.string.dati_inseriti_correttamente), alertMessage());
        assertEquals("Gomme invernali montate, tutto conforme",
                server.query("SELECT CONFORMITA_CAMBIO_GOMME FROM CAMBIOGOMMA WHERE IDCAMBIOGOMMA = 3002"));

        // The appointment intent carries the tyre shop's name and address and turns on only the
        // tyre link. The survey then gets row 3002 with type 6 and ISVERIFY 0.
        click(gomme, R.id.btnAppuntamento);
        Intent appuntamento = shadowOf(gomme).getNextStartedActivity();
        assertEquals(AppuntamentoActivity.class.getName(), appuntamento.getComponent().getClassName());
        assertEquals("Pneumatici Monza", appuntamento.getStringExtra("FORNITORI"));
        assertEquals("Viale Lombardia 120", appuntamento.getStringExtra("INDIRIZZO"));
        assertEquals(1, appuntamento.getIntExtra("SHOWLINK_GOMME", -1));
        assertEquals(0, appuntamento.getIntExtra("SHOWLINK_CARROZZERIA", -1));
        assertEquals("Appuntamento", appuntamento.getStringExtra("from_class"));

        click(gomme, R.id.btnValutazioneServizio);
        Intent survey = shadowOf(gomme).getNextStartedActivity();
        assertEquals(SurveyQuestionActivity.class.getName(), survey.getComponent().getClassName());
        assertEquals(3002, survey.getIntExtra("idriparazione", -1));
        assertEquals(6, survey.getIntExtra("surveytype", -1));
        assertEquals(0, survey.getIntExtra("ISVERIFY", -1));
    }

    /**
     * The first card, Eni, is selected at start, and its totals match its two rows: 38 + 42 = 80
     * litres and 72.2 + 78.54 = 150.74.
     */
    @Test
    public void carburanteShowsCardsAndTheSelectedCardsRefuellings() {
        CarburanteActivity carburante = open(R.id.linearCarbornate, CarburanteActivity.class);
        ViewGroup table = carburante.findViewById(R.id.layoutData);
        Spinner cards = carburante.findViewById(R.id.spinCarburante);
        assertEquals("Eni", ((TextView) cards.getSelectedView().findViewById(R.id.txtChild)).getText().toString());
        assertEquals(2, cards.getCount());
        assertCard(carburante, "7002 1234 5678 9012", "31-05-2027 00:00", "80", "150.74");
        List<String> eni = Arrays.asList("17-05-2025 18:40 Lainate A8 38 72.2", "03-05-2025 08:15 Milano Viale Certosa 42 78.54");
        assertEquals(eni, rows(table));

        // The second card has no refuellings. The screen alerts nessun_dato, shows that card's
        // number and expiry, and hides both the table and the bottom totals bar.
        select(cards, 1);
        assertEquals(carburante.getString(R.string.nessun_dato), alertMessage());
        assertEquals("7003 9876 5432 1098", text(carburante, R.id.txtCarta));
        assertEquals("30-11-2026 00:00", text(carburante, R.id.txtData));
        assertEquals(View.GONE, table.getVisibility());
        assertEquals(View.GONE, carburante.findViewById(R.id.layoutBottom).getVisibility());

        // Going back to the first card shows the table and totals again with the same figures and
        // rows.
        select(cards, 0);
        assertEquals(View.VISIBLE, table.getVisibility());
        assertEquals(View.VISIBLE, carburante.findViewById(R.id.layoutBottom).getVisibility());
        assertCard(carburante, "7002 1234 5678 9012", "31-05-2027 00:00", "80", "150.74");
        assertEquals(eni, rows(table));
    }

    /** Logs in with plate, taps Home's Veicolo tile, then the given row of the Veicolo menu. */
    private static <T extends Activity> T open(int row, Class<T> type) {
        HomeActivity home = loginWithTarga();
        RecyclerView tiles = home.findViewById(R.id.recyclerViewHome);
        // Home's tiles exist as views only after layout. The Veicolo tile is found by the viecolo
        // string and every matching tile is clicked.
        layout(tiles);
        for (int i = 0; i < tiles.getChildCount(); i++) {
            View tile = tiles.getChildAt(i);
            if (home.getString(R.string.viecolo).equals(text(tile, R.id.txtmanu))) {
                tile.findViewById(R.id.relChildRoot).performClick();
            }
        }
        ViecoloHome veicolo = next(home, ViecoloHome.class);
        click(veicolo, row);
        return next(veicolo, type);
    }

    private static void assertCard(Activity activity, String carta, String scadenza, String litri, String importo) {
        assertEquals(carta, text(activity, R.id.txtCarta));
        assertEquals(scadenza, text(activity, R.id.txtData));
        assertEquals(litri, text(activity, R.id.txtLitriData));
        assertEquals(importo, text(activity, R.id.txtImportoData));
    }

    /** Picks a spinner item as a user would: the selection is reported at the next layout. */
    private static void select(Spinner spinner, int position) {
        // The first idle lets pending layout run before the new position is set. The second lets
        // the change be reported to the screen, and waitForTasks then lets the loading it starts
        // finish before the caller reads alerts or views.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        spinner.setSelection(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        waitForTasks();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        waitForTasks();
    }

    /** The texts of each row of a table, joined by spaces. */
    private static List<String> rows(ViewGroup table) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < table.getChildCount(); i++) {
            // Each table child is cast to ViewGroup and each of its cells to TextView. A cell that
            // holds spaces, such as a place name, blends into its neighbours in the joined string.
            ViewGroup row = (ViewGroup) table.getChildAt(i);
            List<String> cells = new ArrayList<>();
            for (int c = 0; c < row.getChildCount(); c++) {
                cells.add(((TextView) row.getChildAt(c)).getText().toString());
            }
            rows.add(String.join(" ", cells));
        }
        return rows;
    }
}

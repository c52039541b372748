/*
 * Drives the screens reached from the Stato area as a logged-in user would, under Robolectric, and
 * checks both what each screen shows and what it writes to the test server's database. Each test
 * starts from a fresh login. It reaches its screen by tapping Home's tile and then a row, or by
 * starting the activity directly. It then taps views and fills fields through the private helpers,
 * and reads back alerts, started intents and table rows. The helpers idle the main looper after
 * each action, so posted listeners, dialogs and callbacks have run before the next assertion.
 * After each tap that sends data, the tests call waitForTasks before they check the alert or query
 * the server.
 */
package com.app.sifa.stato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;


import com.app.sifa.R;
import com.app.sifa.SifaTest;
import com.app.sifa.elenco_riparazioni.SurveyQuestionActivity;
import com.app.sifa.programmata.ProgrammataActivity;
import com.app.sifa.restituzione_vetture.RestituzioneVettureActivity;
import com.app.sifa.ricerca_riparatore.AppuntamentoActivity;
import com.app.sifa.ritiro_nuovo.RitiroNuovoActivity;
import com.app.sifa.scadenzari.ScadenzariActivity;
import com.app.sifa.sostitutivo.SostitutivoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class StatoTest extends SifaTest {

    /** Logs mario.rossi in with his plate and opens Home's Stato tile. */
    private static StatoHome openStato() {
        return openTile(loginWithTarga(), R.string.stato);
    }

    /** The message of the last alert shown (progress and picker dialogs aside). */
    private static String alert() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Walks the shown dialogs from newest to oldest and stops at the first plain alert.
        // ProgressDialog, DatePickerDialog and TimePickerDialog all extend AlertDialog, so the
        // instanceof checks are what skip them. The loop has no lower bound: if no such alert was
        // shown, get(-1) throws and the test fails there.
        for (int i = dialogs.size() - 1; ; i--) {
            Dialog dialog = dialogs.get(i);
            if (dialog instanceof AlertDialog && !(dialog instanceof ProgressDialog)
                    && !(dialog instanceof DatePickerDialog) && !(dialog instanceof TimePickerDialog)) {
                return shadowOf((AlertDialog) dialog).getMessage().toString();
            }
        }
    }

    /** Taps a view; the main looper then runs what the tap posted. */
    private static void click(View view) {
        view.performClick();
        // Without this idle, work the click posted, such as showing an alert or starting an
        // activity, would not yet have run when the test reads dialogs or intents.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Touches a date field as a finger would; the screen opens its date picker. */
    private static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        // Only an ACTION_DOWN at the view's origin is dispatched, with no ACTION_UP. The tests
        // expect the date picker to be showing after this down event alone.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sets the date in the date picker on screen and presses OK. */
    private static void pickDate(int year, int month, int day) {
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months start at 0, so the one-based month is shifted. For example,
        // pickDate(2025, 3, 10) sets year 2025, month index 2, day 10, which is 10 March 2025.
        dialog.updateDate(year, month - 1, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets hour and minute in the time picker now on screen and presses OK. On the pickup and
     * return screens this picker comes after the date picker, so both must be confirmed before the
     * field shows a value.
     */
    private static void pickTime(int hour, int minute) {
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hour, minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Flattens a table into one string per row, with cells joined by " | " and no separator before
     * the first, e.g. FX901ZZ | 2024-09-02 | 2024-09-06. Each child must be a TableRow whose
     * children are all TextViews, or the casts throw.
     */
    private static List<String> rows(ViewGroup table) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < table.getChildCount(); i++) {
            TableRow row = (TableRow) table.getChildAt(i);
            StringBuilder cells = new StringBuilder();
            for (int c = 0; c < row.getChildCount(); c++) {
                cells.append(c == 0 ? "" : " | ").append(((TextView) row.getChildAt(c)).getText());
            }
            rows.add(cells.toString());
        }
        return rows;
    }

    /**
     * Pickup flow. The Sostitutivo row is hidden for this user, and the pickup screen shows the
     * service centre and availability date from the test data. A send without a date is refused
     * before a chosen date reaches the server.
     */
    @Test
    public void ritiroShowsPickupAndSendsTheChosenDate() {
        StatoHome stato = openStato();
        assertEquals(View.GONE, stato.findViewById(R.id.linearSostitutivo).getVisibility());
        click(stato.findViewById(R.id.linearRitiro));
        RitiroNuovoActivity ritiro = next(stato, RitiroNuovoActivity.class);
        assertEquals("Centro Servizi Milano Certosa", text(ritiro, R.id.txtCentroServizi));
        assertEquals("Viale Certosa 218", text(ritiro, R.id.txtIndirizzo));
        assertEquals("Milano", text(ritiro, R.id.txtLocalita));
        assertEquals("20156", text(ritiro, R.id.txtCap));
        assertEquals("01-02-2024 09:30", text(ritiro, R.id.txtDataVettureDisponible));
        // The service-rating button's text colour is expected to be red on this screen.
        assertEquals(Color.RED, ((TextView) ritiro.findViewById(R.id.btnValutazioneServizio)).getCurrentTextColor());

        // With the date field still empty, the tap only raises an alert, which is checked at once
        // without waiting for tasks.
        click(ritiro.findViewById(R.id.btnInviaRitro));
        assertEquals(ritiro.getString(R.string.inserire_data_ritiro_vettura_), alert());

        // The touch opens the date picker, and confirming it leads to the time picker. The field
        // then shows day-month-year hour:minute, while the server column holds year-month-day with
        // seconds, as asserted below.
        touch(ritiro.findViewById(R.id.editDataRitiroVettura));
        pickDate(2025, 3, 10);
        pickTime(9, 5);
        assertEquals("10-03-2025 09:05", text(ritiro, R.id.editDataRitiroVettura));
        click(ritiro.findViewById(R.id.btnInviaRitro));
        waitForTasks();
        assertEquals(ritiro.getString(R.string.dati_inseriti_correttamente), alert());
        // 4001 is this user's DELIVERY row; the same id is later passed to the survey as
        // idriparazione.
        assertEquals("2025-03-10 09:05:00", server.query("SELECT DATARITIROVETTURA FROM DELIVERY WHERE IDDELIVERY = 4001"));

        // The appointment and survey taps are checked only through the intents recorded by the
        // activity's shadow. Each getNextStartedActivity call therefore returns the intent of the
        // tap just before it.
        click(ritiro.findViewById(R.id.btnAppuntemento));
        Intent appuntamento = shadowOf(ritiro).getNextStartedActivity();
        assertEquals(AppuntamentoActivity.class.getName(), appuntamento.getComponent().getClassName());
        assertEquals("Centro Servizi Milano Certosa", appuntamento.getStringExtra("FORNITORI"));
        assertEquals("RitiroNuovo", appuntamento.getStringExtra("from_class"));
        click(ritiro.findViewById(R.id.btnValutazioneServizio));
        Intent survey = shadowOf(ritiro).getNextStartedActivity();
        assertEquals(SurveyQuestionActivity.class.getName(), survey.getComponent().getClassName());
        assertEquals(4001, survey.getIntExtra("idriparazione", 0));
        assertEquals(3, survey.getIntExtra("surveytype", 0));
    }

    /**
     * Return flow, which mirrors pickup. Here the shown date is labelled as the contract expiry
     * (14-01-2028) and the rating layout is hidden. The chosen date goes to TERMINATION row 4101,
     * and the survey gets type 4 with ISVERIFY 0.
     */
    @Test
    public void restituzioneShowsReturnAndSendsTheChosenDate() {
        StatoHome stato = openStato();
        click(stato.findViewById(R.id.linearRestituzione));
        RestituzioneVettureActivity restituzione = next(stato, RestituzioneVettureActivity.class);
        assertEquals("Centro Servizi Milano Certosa", text(restituzione, R.id.txtCentroServizi));
        assertEquals(restituzione.getString(R.string.data_scadenza_contratto), text(restituzione, R.id.txtDataVetture));
        assertEquals("14-01-2028 00:00", text(restituzione, R.id.txtDataVettureDisponible));
        assertEquals(View.GONE, restituzione.findViewById(R.id.layoutRating).getVisibility());

        click(restituzione.findViewById(R.id.btnInviaRitro));
        assertEquals(restituzione.getString(R.string.inserire_data_ritiro_vettura_), alert());

        touch(restituzione.findViewById(R.id.editDataRitiroVettura));
        pickDate(2028, 1, 14);
        pickTime(17, 30);
        click(restituzione.findViewById(R.id.btnInviaRitro));
        waitForTasks();
        assertEquals(restituzione.getString(R.string.dati_inseriti_correttamente), alert());
        assertEquals("2028-01-14 17:30:00", server.query("SELECT DATARICONSEGNAVETTURA FROM TERMINATION WHERE IDTERMINATION = 4101"));

        click(restituzione.findViewById(R.id.btnAppuntemento));
        Intent appuntamento = shadowOf(restituzione).getNextStartedActivity();
        assertEquals(AppuntamentoActivity.class.getName(), appuntamento.getComponent().getClassName());
        assertEquals("RestituzioneVetture", appuntamento.getStringExtra("from_class"));
        click(restituzione.findViewById(R.id.btnValutazioneServizio));
        Intent survey = shadowOf(restituzione).getNextStartedActivity();
        assertEquals(SurveyQuestionActivity.class.getName(), survey.getComponent().getClassName());
        assertEquals(4101, survey.getIntExtra("idriparazione", 0));
        assertEquals(0, survey.getIntExtra("ISVERIFY", -1));
        assertEquals(4, survey.getIntExtra("surveytype", 0));
    }

    /**
     * Certificate flow. Write permission to external storage is granted before the tap, and the
     * PDF is then expected in external storage, named after the plate EK338WE.
     */
    @Test
    public void certificatoIsWrittenAndOfferedToAPdfViewer() throws Exception {
        StatoHome stato = openStato();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(stato.findViewById(R.id.linearCertiAssicurativo));
        waitForTasks();

        File pdf = new File(Environment.getExternalStorageDirectory(), "Certificato_EK338WE.pdf");
        byte[] bytes = Files.readAllBytes(pdf.toPath());
        // The first 8 bytes must be the PDF header, and the file length must equal the byte length
        // of the image stored in row 4201, so the whole stored image is written out.
        assertEquals("%PDF-1.4", new String(bytes, 0, 8, "US-ASCII"));
        assertEquals(server.query("SELECT OCTET_LENGTH(IMMAGINE) FROM CERTIFICATOASSICURATIVO WHERE IDCERTIFICATO = 4201"),
                String.valueOf(bytes.length));
        // The viewer intent reaches the file through the app's content provider and carries the
        // read grant, which another app needs in order to open a content URI.
        Intent viewer = shadowOf(stato).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("content://com.app.sifa.provider/external/Certificato_EK338WE.pdf", viewer.getData().toString());
        assertTrue((viewer.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    /**
     * Deadline list with five entries. The licence entry ends right after its colon until a date
     * is set, while the service entry already shows 15-11-2025.
     */
    @Test
    public void scadenzeShowsDeadlinesAndSetsLicenceAndRevisionDates() {
        StatoHome stato = openStato();
        click(stato.findViewById(R.id.linearScadenze));
        ScadenzariActivity scadenze = next(stato, ScadenzariActivity.class);
        assertEquals("Scadenze", text(scadenze, R.id.txtHeader));
        ListView list = scadenze.findViewById(R.id.listScadenze);
        assertEquals(5, list.getAdapter().getCount());
        assertEquals("Patente: ", list.getAdapter().getItem(0));
        assertEquals("Tagliando: 15-11-2025", list.getAdapter().getItem(3));
        assertEquals("01-02-2026", text(scadenze, R.id.txtDataRevisione));

        // Tapping the licence row opens the date picker directly, so no touch is needed. After the
        // save, both the licence field and list item 0 show 20-05-2031, and CONTRATTO row 1001
        // stores it as 2031-05-20.
        click(scadenze.findViewById(R.id.linearPatente));
        pickDate(2031, 5, 20);
        waitForTasks();
        assertEquals(scadenze.getString(R.string.data_scadenza_patente_inserita_correttamente_), alert());
        assertEquals("20-05-2031", text(scadenze, R.id.txtDataPatente));
        assertEquals("Patente: 20-05-2031", list.getAdapter().getItem(0));
        assertEquals("2031-05-20", server.query("SELECT DATASCADENZA FROM CONTRATTO WHERE IDCONTRATTO = 1001"));

        // The revision date goes through the same steps; its alert is compared with a literal
        // Italian text rather than a string resource.
        click(scadenze.findViewById(R.id.linearRevisione));
        pickDate(2027, 2, 1);
        waitForTasks();
        assertEquals("Data scadenza revisione inserita correttamente.", alert());
        assertEquals("01-02-2027", text(scadenze, R.id.txtDataRevisione));
        assertEquals("2027-02-01", server.query("SELECT DATASCADENZAREVISIONE FROM CONTRATTO WHERE IDCONTRATTO = 1001"));
    }

    /**
     * Starting the deadlines screen with passString set to Revisione shows the revision date
     * picker at once, with the revision prompt as its message. DatePickerDialog extends
     * AlertDialog, which is what allows the cast on the message check.
     */
    @Test
    public void revisionePushOpensTheRevisionPicker() {
        loginWithTarga();
        Intent push = new Intent(RuntimeEnvironment.getApplication(), ScadenzariActivity.class);
        push.putExtra("passString", "Revisione");
        start(ScadenzariActivity.class, push);
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker instanceof DatePickerDialog && picker.isShowing());
        assertEquals("Inserire la data di scadenza della revisione",
                shadowOf((AlertDialog) picker).getMessage().toString());
    }

    /**
     * Replacement-car assignments. The one existing assignment is listed, and Save stays disabled
     * until both dates and a plate are set. A past pickup date is rejected and cleared. A saved
     * assignment is appended as a new row and leaves Save disabled again.
     */
    @Test
    public void sostitutivoListsAndAddsAssignments() {
        loginWithTarga();
        SostitutivoActivity sostitutivo = start(SostitutivoActivity.class);
        ViewGroup table = sostitutivo.findViewById(R.id.tableSostitutivo);
        assertEquals(List.of("FX901ZZ | 2024-09-02 | 2024-09-06"), rows(table));
        View salva = sostitutivo.findViewById(R.id.btnSalva);
        assertFalse(salva.isEnabled());

        touch(sostitutivo.findViewById(R.id.editDataRitiro));
        pickDate(2020, 1, 1);
        // 1 January 2020 lies in the past, so the screen alerts and leaves the pickup field empty.
        assertEquals("Please select current or future date", alert());
        assertEquals("", text(sostitutivo, R.id.editDataRitiro));

        touch(sostitutivo.findViewById(R.id.editDataRitiro));
        pickDate(2030, 6, 1);
        touch(sostitutivo.findViewById(R.id.editDataRiconsegna));
        pickDate(2030, 6, 5);
        ((TextView) sostitutivo.findViewById(R.id.editTarga)).setText("GZ456TT");
        // Save is only checked here, after both dates and the plate are set.
        assertTrue(salva.isEnabled());
        click(salva);
        waitForTasks();
        assertEquals(sostitutivo.getString(R.string.data_sostitutivo_inserita_correttamente_), alert());
        assertEquals(List.of("FX901ZZ | 2024-09-02 | 2024-09-06", "GZ456TT | 2030-06-01 | 2030-06-05"), rows(table));
        assertFalse(salva.isEnabled());
    }

    /**
     * Planned maintenance has one row per step, each with kilometres then months, e.g. 30000 km at
     * 24 months, up to 90000 at 72.
     */
    @Test
    public void programmataShowsPlannedKmAndMonths() {
        loginWithTarga();
        ProgrammataActivity programmata = start(ProgrammataActivity.class);
        assertEquals(List.of("30000 | 24", "60000 | 48", "90000 | 72"), rows(programmata.findViewById(R.id.maintable)));
    }
}

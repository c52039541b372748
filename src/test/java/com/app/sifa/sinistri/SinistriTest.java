/*
 * Drives the claims (sinistri) flow from the home tile to the server's tables. One test opens a
 * stored claim and checks that its five step screens show its data read-only. Another enters a new
 * claim through the same steps, sends it, and checks the rows it leaves in the database. Each step
 * screen is reached by tapping its button on the current one and taking the activity it starts, so
 * a value typed on one step must survive the moves between steps. After any action that loads or
 * sends data, the tests call waitForTasks before going on.
 */
package com.app.sifa.sinistri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.app.sifa.HomeActivity;
import com.app.sifa.R;
import com.app.sifa.SifaTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** Job 23: the contract's claims, a stored claim read-only, a new claim through the five steps. */
public class SinistriTest extends SifaTest {

    /**
     * Checks that the claims entry is visible and labelled before clicking it, so a hidden entry
     * fails here rather than later at the list.
     */
    private static SinistriActivity openSinistri(HomeActivity home) {
        SinistriHome sinistriHome = openTile(home, R.string.sinistri);
        assertEquals(View.VISIBLE, sinistriHome.findViewById(R.id.linearSinistri).getVisibility());
        assertEquals("Denuncia sinistri", text(sinistriHome.findViewById(R.id.txtSinistri)));
        sinistriHome.findViewById(R.id.linearSinistri).performClick();
        return next(sinistriHome, SinistriActivity.class);
    }

    /** Taps a button (a step's tab, the new-claim button) and starts the screen it opens. */
    private static <T extends Activity> T tap(Activity from, int id, Class<T> type) {
        // Steps can be opened out of order, for example from the fourth back to the third, as the
        // second test does.
        from.findViewById(id).performClick();
        return next(from, type);
    }

    /**
     * The cast is not checked, so it is used only on TextView and EditText views, and their text
     * is returned as a plain string.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    /**
     * The month is zero-based as in DatePickerDialog, so 2024, 5, 10 with 9, 5 becomes the row
     * date 10-06-2024 09:05 that the second test checks.
     */
    private static void pickDateAndTime(DatiSinistroActivity dati, int year, int month, int day, int hour, int minute) {
        // The date and time fields open their pickers on a touch down rather than a click, so a
        // synthetic ACTION_DOWN event is dispatched.
        dati.findViewById(R.id.editDate).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // The picker that just opened is the latest dialog Robolectric recorded.
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(year, month, day);
        // Pressing the positive button is what hands the chosen date to the screen; updateDate
        // alone only moves the picker.
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs pending work before the next touch, so the date is written to its field before the
        // time picker opens.
        waitForTasks();
        dati.findViewById(R.id.editTime).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, minute);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForTasks();
    }

    /**
     * Fills the place and odometer fields. The third test fills only these and leaves the date
     * empty to get the required-fields alert.
     */
    private static void fillPlace(DatiSinistroActivity dati) {
        type(dati, R.id.editCitta, "Torino");
        type(dati, R.id.editIndirizzo, "Via Po 1");
        type(dati, R.id.editProvincia, "TO");
        type(dati, R.id.editKM, "52000");
    }

    /**
     * Asks the adapter for a fresh row view at that position instead of reading the one on screen,
     * so rows outside the visible area can be read too.
     */
    private static View rowAt(ListView listMain, int position) {
        return listMain.getAdapter().getView(position, null, listMain);
    }

    /** The position of the list's row with this address. */
    private static int position(ListView listMain, String indirizzo) {
        // Scans the rows in order and returns the first whose address matches exactly; if two
        // claims share an address, the earlier row wins.
        for (int i = 0; i < listMain.getAdapter().getCount(); i++) {
            if (indirizzo.equals(text(rowAt(listMain, i).findViewById(R.id.txtIndirizzo)))) {
                return i;
            }
        }
        // An address not in the list fails the test with that address named, instead of returning
        // a position that would open the wrong claim.
        throw new AssertionError("no claim at " + indirizzo);
    }

    private static TipologiaSinistroActivity open(SinistriActivity list, String indirizzo) {
        ListView listMain = list.findViewById(R.id.listMain);
        int position = position(listMain, indirizzo);
        // The row view is passed with the click so the list's listener gets the same arguments a
        // real tap would give it.
        listMain.performItemClick(rowAt(listMain, position), position, 0);
        // Opening a stored claim loads it in the background, so those tasks must finish before the
        // step screen is taken.
        waitForTasks();
        return next(list, TipologiaSinistroActivity.class);
    }

    /**
     * Photos are counted through the pager's adapter, so zero means the pager has no pages at all,
     * not merely none on screen.
     */
    private static int photos(AllegatiSinistriActivity allegati) {
        return ((ViewPager) allegati.findViewById(R.id.viewPager)).getAdapter().getCount();
    }

    @Test
    public void listsTheClaimsAndOpensOneReadOnlyWithItsPhotos() {
        SinistriActivity list = openSinistri(loginWithTarga());
        ListView listMain = list.findViewById(R.id.listMain);
        // The row is looked up by address, so the test does not depend on the list's order.
        View row = rowAt(listMain, position(listMain, "Corso Francia 120"));
        assertEquals("12-11-2024 08:30", text(row.findViewById(R.id.txtDate)));
        assertEquals("Torino", text(row.findViewById(R.id.txtLocalita)));

        TipologiaSinistroActivity tipologia = open(list, "Corso Francia 120");
        // A stored claim opens with its saved choice checked and the other choice disabled, and
        // that is how read-only is checked on this step.
        assertTrue(((RadioButton) tipologia.findViewById(R.id.radioSinistroSenzaControparte)).isChecked());
        assertFalse(tipologia.findViewById(R.id.radioSinistroConControparte).isEnabled());
        assertEquals(View.GONE, tipologia.findViewById(R.id.linearCarburanteInserisci).getVisibility());

        DatiSinistroActivity dati = tap(tipologia, R.id.btnDatiSinistro, DatiSinistroActivity.class);
        assertEquals("12-11-2024", text(dati.findViewById(R.id.editDate)));
        assertEquals("08:30", text(dati.findViewById(R.id.editTime)));
        assertEquals("41250", text(dati.findViewById(R.id.editKM)));
        // The place fields are disabled for a stored claim, while their saved values still show.
        assertFalse(dati.findViewById(R.id.editCitta).isEnabled());

        DatiPersonaliActivity personali = tap(dati, R.id.btnDatiPersonali, DatiPersonaliActivity.class);
        assertEquals("Via Garibaldi 5", text(personali.findViewById(R.id.editIndirizzo)));
        assertEquals("Via Roma 10, Milano", text(personali.findViewById(R.id.editIndirizzoSedeSocieta)));

        DinamicaSinistroActivity dinamica = tap(personali, R.id.btnDinamicaSinistro, DinamicaSinistroActivity.class);
        assertEquals("Urtato un palo in retromarcia nel parcheggio", text(dinamica.findViewById(R.id.editClaimDescription)));
        // The driveability radio buttons and the damage checkboxes have numeric ids set in code,
        // so they are found by those ids inside their group or grid row.
        assertTrue(((RadioButton) dinamica.findViewById(R.id.radioGroupMarciabilita).findViewById(3)).isChecked());
        View grid = dinamica.findViewById(R.id.linTipologiaDanniAlveicolo);
        // Each check first finds a row of the damage grid by its id and then the checkbox inside
        // it, so the same box id can appear in several rows.
        assertTrue(((CheckBox) grid.findViewById(1).findViewById(202)).isChecked());
        assertTrue(((CheckBox) grid.findViewById(3).findViewById(201)).isChecked());
        assertFalse(((CheckBox) grid.findViewById(2).findViewById(200)).isChecked());
        assertTrue(((RadioButton) dinamica.findViewById(R.id.radioFOTODelDeiYes)).isChecked());

        AllegatiSinistriActivity allegati = tap(dinamica, R.id.btnAllegati, AllegatiSinistriActivity.class);
        assertEquals(1, photos(allegati));
        // With no photo-taking button, a stored claim cannot gain new attachments.
        assertEquals(View.GONE, allegati.findViewById(R.id.btnScataFoto).getVisibility());

        // The claim without photos shows none, not the ones of the claim seen before.
        tipologia = open(list, "Viale Monza 48");
        // Opening a second claim from the same list activity shows that the list still works after
        // the first claim's steps were visited.
        assertTrue(((RadioButton) tipologia.findViewById(R.id.radioSinistroConControparte)).isChecked());
        allegati = tap(tipologia, R.id.btnAllegati, AllegatiSinistriActivity.class);
        // Zero pages shows that the attachment screen does not keep the photos of the claim opened
        // before.
        assertEquals(0, photos(allegati));
        assertEquals(list.getString(R.string.nessun_dato), alertMessage());
    }

    @Test
    public void newClaimThroughTheFiveStepsIsSentWithAPhoto() throws Exception {
        SinistriActivity list = openSinistri(loginWithTarga());
        // A new claim starts with no counterpart selected, the same choice a stored claim without
        // a counterpart shows.
        TipologiaSinistroActivity tipologia = tap(list, R.id.btnSinistro, TipologiaSinistroActivity.class);
        assertTrue(((RadioButton) tipologia.findViewById(R.id.radioSinistroSenzaControparte)).isChecked());

        DatiSinistroActivity dati = tap(tipologia, R.id.btnDatiSinistro, DatiSinistroActivity.class);
        // Plate, make and model come prefilled from the logged-in vehicle.
        assertEquals("EK338WE", text(dati.findViewById(R.id.editTarga)));
        assertEquals("Fiat", text(dati.findViewById(R.id.editMarca)));
        assertEquals("Tipo 1.6 MJT", text(dati.findViewById(R.id.editModello)));
        // Month 5 is June, since the picker counts months from 0.
        pickDateAndTime(dati, 2024, 5, 10, 9, 5);
        fillPlace(dati);

        DatiPersonaliActivity personali = tap(dati, R.id.btnDatiPersonali, DatiPersonaliActivity.class);
        assertEquals("Mario", text(personali.findViewById(R.id.editNome)));
        assertEquals("Via Garibaldi 5", text(personali.findViewById(R.id.editIndirizzo)));
        assertEquals("Via Roma 10, Milano", text(personali.findViewById(R.id.editIndirizzoSedeSocieta)));
        type(personali, R.id.editProvinciaSedeSocieta, "MI");
        // The address is changed here so that the later jump back to this step can show whether
        // the edit was kept.
        type(personali, R.id.editIndirizzo, "Via Garibaldi 7");

        DinamicaSinistroActivity dinamica = tap(personali, R.id.btnDinamicaSinistro, DinamicaSinistroActivity.class);
        type(dinamica, R.id.editClaimDescription, "Tamponato al semaforo");
        dinamica.findViewById(R.id.radioGroupMarciabilita).findViewById(2).performClick();
        View gridRow = dinamica.findViewById(R.id.linTipologiaDanniAlveicolo).findViewById(1);
        gridRow.findViewById(200).performClick();
        gridRow.findViewById(203).performClick();
        dinamica.findViewById(R.id.radioFOTODelDeiYes).performClick();

        // Back on the personal data, the edited address is kept.
        personali = tap(dinamica, R.id.btnDatiPersonali, DatiPersonaliActivity.class);
        // Coming back from a later step shows the address typed before, not the prefilled one.
        assertEquals("Via Garibaldi 7", text(personali.findViewById(R.id.editIndirizzo)));
        AllegatiSinistriActivity allegati = tap(personali, R.id.btnAllegati, AllegatiSinistriActivity.class);
        // The storage permission is granted before the click, so the choose button can go on to
        // start the gallery pick.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        allegati.findViewById(R.id.btnScegliFoto).performClick();
        // The pick is started for a result, so the test reads that intent and answers it later.
        Intent pick = shadowOf(allegati).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A real 8 by 8 PNG file is written to the app's cache directory, so the screen can decode
        // an image from the returned URI.
        File photo = new File(allegati.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result carries the file's URI as its data, as a gallery pick would, and adding it
        // takes the pager count from 0 to 1.
        shadowOf(allegati).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertEquals(1, photos(allegati));

        allegati.findViewById(R.id.btnInviaSinistri).performClick();
        waitForTasks();
        // Sending returns to a claims list, which now includes the new claim.
        list = next(allegati, SinistriActivity.class);
        ListView listMain = list.findViewById(R.id.listMain);
        // The new row shows the picked date and time in the list's dd-MM-yyyy HH:mm form,
        // 10-06-2024 09:05.
        assertEquals("10-06-2024 09:05", text(rowAt(listMain, position(listMain, "Via Po 1")).findViewById(R.id.txtDate)));

        // The claim's id is found through its address, which only this test uses, and is then
        // bound to the ? parameter of the queries below.
        String id = server.query("SELECT IDAPPSINISTRO FROM APPSINISTRO WHERE INDIRIZZOSINISTRO = 'Via Po 1'");
        // The columns are joined with | so one string checks them all. It holds 0 for no
        // counterpart, the place, plate and km from the second step, the edited addresses and
        // province from the third step, then 1 for photos attached, 2 for the clicked driveability
        // button, and the description from the fourth step.
        assertEquals("0|Torino|TO|EK338WE|52000|Via Garibaldi 7|Via Roma 10, Milano|MI|1|2|Tamponato al semaforo",
                server.query("SELECT CONCAT_WS('|', SINISTROCONCONTROPARTE, CITTASINISTRO, PROVINCIASINISTRO, TARGASINISTRO,"
                        + " KM, CLIENTEINDIRIZZO, SOCIETACLIENTEINDIRIZZO, SOCIETACLIENTEPROVINCIA,"
                        + " FOTOALLEGATEVEICOLOCLIENTE, IDMARCIABILITAVEICOLO, DINAMICASINISTRO) FROM APPSINISTRO"
                        + " WHERE IDAPPSINISTRO = ?", id));
        // The claim's damages are read as grid row id and entity id, and the expected single value
        // is 1-3.
        assertEquals("1-3", server.query("SELECT CONCAT(IDDANNITIPOLOGIA, '-', IDENTITADANNO) FROM APPSINISTRODANNI"
                + " WHERE IDAPPSINISTRO = ?", id));
        // One attachment row matches the one photo picked.
        assertEquals("1", server.query("SELECT COUNT(*) FROM ALLEGATOAPPSINISTRO WHERE IDAPPSINISTRO = ?", id));
        assertEquals("mario.rossi@autonoleggirossi.example",
                server.query("SELECT DESTINATARIO FROM MAILAPPSINISTRO WHERE IDAPPSINISTRO = ?", id));
    }

    @Test
    public void stepsRefuseASendWithoutDateOrWithoutTheChosenPhotos() {
        SinistriActivity list = openSinistri(loginWithTarga());
        DatiSinistroActivity dati = tap(tap(list, R.id.btnSinistro, TipologiaSinistroActivity.class),
                R.id.btnDatiSinistro, DatiSinistroActivity.class);
        // Month 0 is January, so this claim and the next both fall in January 2025, which the
        // final query counts.
        pickDateAndTime(dati, 2025, 0, 20, 18, 0);

        // A second new claim starts without the first one's date, and is refused until one is picked.
        dati = tap(tap(list, R.id.btnSinistro, TipologiaSinistroActivity.class),
                R.id.btnDatiSinistro, DatiSinistroActivity.class);
        // A second new claim has an empty date field, so the first claim's picked date did not
        // carry over into it.
        assertEquals("", text(dati.findViewById(R.id.editDate)));
        fillPlace(dati);
        // Sending from the data step with the date missing stops at the required-fields alert.
        dati.findViewById(R.id.btnInviaSinistri).performClick();
        assertEquals(list.getString(R.string.inserire_tutti_i_campi_obbligatori), alertMessage());

        pickDateAndTime(dati, 2025, 0, 21, 7, 45);
        DinamicaSinistroActivity dinamica = tap(dati, R.id.btnDinamicaSinistro, DinamicaSinistroActivity.class);
        dinamica.findViewById(R.id.radioFOTODelDeiYes).performClick();
        AllegatiSinistriActivity allegati = tap(dinamica, R.id.btnAllegati, AllegatiSinistriActivity.class);
        allegati.findViewById(R.id.btnInviaSinistri).performClick();
        // With photos declared as attached but none chosen, the send stops at this alert.
        assertEquals(list.getString(R.string.please_upload_atleast_one_photo_), alertMessage());
        waitForTasks();
        // Neither January 2025 claim reached the server; SQL's MONTH counts from 1, while the
        // pickers used 0.
        assertEquals("0", server.query("SELECT COUNT(*) FROM APPSINISTRO WHERE YEAR(DATAORASINISTRO) = 2025 AND MONTH(DATAORASINISTRO) = 1"));
    }

    @Test
    public void loginWithAnotherPlatePrefillsItsOwnVehicleAndDriver() {
        openSinistri(loginWithTarga());
        // A second login with a different plate happens in the same run, after the first login has
        // already opened the claims list.
        SinistriActivity list = openSinistri((HomeActivity) login(true, "FG123HJ", "anna.verdi", "sifa2024"));
        DatiSinistroActivity dati = tap(tap(list, R.id.btnSinistro, TipologiaSinistroActivity.class),
                R.id.btnDatiSinistro, DatiSinistroActivity.class);
        // The prefilled vehicle and driver belong to the second login, so nothing cached from the
        // first login shows.
        assertEquals("FG123HJ", text(dati.findViewById(R.id.editTarga)));
        assertEquals("Renault", text(dati.findViewById(R.id.editMarca)));
        assertEquals("Clio 1.5 dCi", text(dati.findViewById(R.id.editModello)));
        DatiPersonaliActivity personali = tap(dati, R.id.btnDatiPersonali, DatiPersonaliActivity.class);
        assertEquals("Verdi", text(personali.findViewById(R.id.editCongnome)));
        assertEquals("Piazza Dante 3", text(personali.findViewById(R.id.editIndirizzo)));
    }
}

/*
 * Exercises the theft wizard and the fines list reached from the Sinistri screen. The wizard has
 * five screens (type, theft data, personal data, damages, attachments) linked by tab buttons; tab
 * clicks one and the test continues on the screen it starts. Values therefore move between screens
 * only through the app, and the tests check exactly that. A stored theft opens read-only with its
 * saved values, while a new one is filled through the real pickers and a gallery pick answered
 * with a generated PNG. After the send, rows are read back from the theft tables by city.
 */
package com.app.sifa.furto;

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
import android.graphics.Color;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import com.app.sifa.HomeActivity;
import com.app.sifa.R;
import com.app.sifa.SifaTest;
import com.app.sifa.multe_rinotificate.MulteRinotificateActivity;
import com.app.sifa.sinistri.SinistriHome;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/** Job 24 (Furto: list, a stored theft, a new partial and total theft) and job 25 (Multe rinotificate). */
public class FurtoTest extends SifaTest {

    /** Home, the Sinistri tile, then the given row of SinistriHome. */
    private static <T extends Activity> T openFromSinistri(int row, Class<T> type) {
        // Logs in with the default plate first; the three-argument form takes a Home that is
        // already logged in, as used after switching plates.
        return openFromSinistri(loginWithTarga(), row, type);
    }

    private static <T extends Activity> T openFromSinistri(HomeActivity home, int row, Class<T> type) {
        SinistriHome sinistri = openTile(home, R.string.sinistri);
        sinistri.findViewById(row).performClick();
        return next(sinistri, type);
    }

    /** The list's rows as "date | city | address". */
    private static List<String> rows(FurtoActivity furto) {
        // Rows are built with getView and a null convert view, so they can be read before the list
        // is laid out. openTheft finds rows by this same string format.
        ListView list = furto.findViewById(R.id.listMain);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            rows.add(text(row, R.id.txtDate) + " | " + text(row, R.id.txtLocalita) + " | " + text(row, R.id.txtIndirizzo));
        }
        return rows;
    }

    private static TipologiaFurtoActivity openTheft(FurtoActivity furto, String row) {
        ((ListView) furto.findViewById(R.id.listMain)).performItemClick(null, rows(furto).indexOf(row), 0);
        // Lets the work that loads the chosen theft finish before the first wizard screen is
        // taken.
        waitForTasks();
        return next(furto, TipologiaFurtoActivity.class);
    }

    /** Taps a tab of the wizard; the tab opens the next screen and closes itself. */
    private static <T extends Activity> T tab(Activity from, int button, Class<T> type) {
        from.findViewById(button).performClick();
        return next(from, type);
    }

    private static void type(Activity screen, int id, String value) {
        ((EditText) screen.findViewById(id)).setText(value);
    }

    private static void touch(Activity screen, int id) {
        // A bare ACTION_DOWN at 0,0 is dispatched instead of a click, because this test relies on
        // the date and time fields opening their pickers on touch.
        screen.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
    }

    /** Fills Dati furto: date and time through their pickers, then place, province and km. */
    private static void fillDatiFurto(DatiFurtoActivity dati, int year, int month, int day, int hour, int minute,
                                      String citta, String indirizzo, String provincia, String km) {
        touch(dati, R.id.editDate);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // month is taken 1-based here, so 1 is subtracted for the zero-based picker; month 5 is
        // shown as 05 in the list row.
        date.updateDate(year, month - 1, day);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        touch(dati, R.id.editTime);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, minute);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        type(dati, R.id.editCitta, citta);
        type(dati, R.id.editIndirizzo, indirizzo);
        type(dati, R.id.editProvincia, provincia);
        type(dati, R.id.editKM, km);
        waitForTasks(); // the date picker's OK reaches its listener through the main looper
    }

    private static CheckBox cell(DanniFurtoActivity danni, int row, int column) {
        // The damage grid row is found by view id row, and within it the check box whose id is 200
        // + column; cell(danni, 2, 3) is id 203 inside row 2.
        return ((LinearLayout) danni.findViewById(R.id.linTipologiaDanniAlveicolo)).findViewById(row).findViewById(200 + column);
    }

    private static int pages(AllegatiFutroActivity allegati) {
        // Counts the photo pages the attachments pager holds.
        return ((ViewPager) allegati.findViewById(R.id.view_pager)).getAdapter().getCount();
    }

    private static String stored(String column, String citta) {
        // column is placed into the SQL as an expression, which lets callers pass CONCAT_WS or a
        // subquery; city is bound and picks the row, so it must be unique among stored thefts.
        return server.query("SELECT " + column + " FROM APPFURTO WHERE CITTAFURTO = ?", citta);
    }

    /**
     * Checks that the list holds the plate's contract thefts and none from the other contract's
     * city. A stored partial theft must open with its choices disabled and its values on every
     * tab, with damage cells (1,1) and (2,2) set and others clear, and one photo page with no
     * camera button.
     */
    @Test
    public void listShowsTheContractsTheftsAndOpensOneReadOnlyWithItsPhotos() {
        FurtoActivity furto = openFromSinistri(R.id.linearFurto, FurtoActivity.class);
        assertTrue(rows(furto).contains("03-02-2025 07:15 | Bergamo | Via Borgo Palazzo 45"));
        assertTrue(rows(furto).contains("18-11-2024 22:40 | Milano | Via Padova 120"));
        assertFalse(rows(furto).toString().contains("Roma"));

        TipologiaFurtoActivity tipologia = openTheft(furto, "18-11-2024 22:40 | Milano | Via Padova 120");
        assertTrue(((CompoundButton) tipologia.findViewById(R.id.radioFurtoParziale)).isChecked());
        assertFalse(tipologia.findViewById(R.id.radioFurtoTotale).isEnabled());
        assertEquals(View.GONE, tipologia.findViewById(R.id.linearInviaFurto).getVisibility());
        DatiFurtoActivity dati = tab(tipologia, R.id.btnDatifurto, DatiFurtoActivity.class);
        assertEquals("18-11-2024 22:40 Via Padova 120 MI 48210", text(dati, R.id.editDate) + " " + text(dati, R.id.editTime)
                + " " + text(dati, R.id.editIndirizzo) + " " + text(dati, R.id.editProvincia) + " " + text(dati, R.id.editKM));
        assertFalse(dati.findViewById(R.id.editCitta).isEnabled());
        DatiPersonaliFurtoActivity personali = tab(dati, R.id.btnDatipersonaliFurto, DatiPersonaliFurtoActivity.class);
        assertEquals("Rossi Mario", text(personali, R.id.editCongnome) + " " + text(personali, R.id.editNome));
        DanniFurtoActivity danni = tab(personali, R.id.btnDannifurto, DanniFurtoActivity.class);
        assertEquals("Navigatore e autoradio", text(danni, R.id.editClaimDescription));
        assertTrue(((CompoundButton) danni.findViewById(R.id.radioFOTODelDeiYes)).isChecked());
        // The checked button's id is compared with the plain number 1, so these radios carry small
        // numeric ids rather than resource ids.
        assertEquals(1, ((RadioGroup) danni.findViewById(R.id.radioGroupMarciabilita)).getCheckedRadioButtonId());
        assertTrue(cell(danni, 1, 1).isChecked() && cell(danni, 2, 2).isChecked());
        assertFalse(cell(danni, 1, 2).isChecked() || cell(danni, 3, 0).isChecked());
        AllegatiFutroActivity allegati = tab(danni, R.id.btnAllegatiFurto, AllegatiFutroActivity.class);
        assertEquals(1, pages(allegati));
        assertEquals(View.GONE, allegati.findViewById(R.id.btnScataFoto).getVisibility());

        // A theft without photos shows none, not those of the theft opened before.
        tipologia = openTheft(furto, "03-02-2025 07:15 | Bergamo | Via Borgo Palazzo 45");
        allegati = tab(tipologia, R.id.btnAllegatiFurto, AllegatiFutroActivity.class);
        assertEquals(0, pages(allegati));
        // An attachments screen with no photos shows the no-data alert.
        assertEquals(allegati.getString(R.string.nessun_dato), alertMessage());
    }

    /**
     * Builds a partial theft across all tabs and sends it from the type tab. Vehicle data is
     * prefilled from the plate and the personal address from the contract. The test adds damage
     * cells (2,0) and (2,3), declares photos and adds one gallery photo. The stored row reads
     * FURTOTOTALE 0, km 52300, make, civic 5, photos flag 1, marciabilità 2 and the accessories,
     * and the damage query is expected to give 2 3, row 2 and column 3.
     */
    @Test
    public void newPartialTheftWithAPhotoIsSentFromTheTipologiaStep() {
        FurtoActivity furto = openFromSinistri(R.id.linearFurto, FurtoActivity.class);
        furto.findViewById(R.id.btnFurto).performClick();
        TipologiaFurtoActivity tipologia = next(furto, TipologiaFurtoActivity.class);
        assertTrue(((CompoundButton) tipologia.findViewById(R.id.radioFurtoParziale)).isChecked());
        DatiFurtoActivity dati = tab(tipologia, R.id.btnDatifurto, DatiFurtoActivity.class);
        assertEquals("EK338WE Fiat Tipo 1.6 MJT", text(dati, R.id.editTarga) + " " + text(dati, R.id.editMarca)
                + " " + text(dati, R.id.editModello));
        fillDatiFurto(dati, 2025, 5, 7, 21, 5, "Genova", "Via XX Settembre 30", "GE", "52300");
        DatiPersonaliFurtoActivity personali = tab(dati, R.id.btnDatipersonaliFurto, DatiPersonaliFurtoActivity.class);
        assertEquals("Via Garibaldi 5", text(personali, R.id.editIndirizzo));
        type(personali, R.id.editNcivio, "5");
        DanniFurtoActivity danni = tab(personali, R.id.btnDannifurto, DanniFurtoActivity.class);
        type(danni, R.id.editClaimDescription, "Autoradio");
        ((RadioGroup) danni.findViewById(R.id.radioGroupMarciabilita)).getChildAt(1).performClick();
        cell(danni, 2, 0).performClick();
        cell(danni, 2, 3).performClick();
        danni.findViewById(R.id.radioFOTODelDeiYes).performClick();
        AllegatiFutroActivity allegati = tab(danni, R.id.btnAllegatiFurto, AllegatiFutroActivity.class);

        // A photo from the gallery: the picker's result goes back to the screen.
        shadowOf(allegati.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        allegati.findViewById(R.id.btnScegliFoto).performClick();
        Intent pick = shadowOf(allegati).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri photo = Uri.parse("content://media/external/images/media/41");
        // An 8x8 green bitmap compressed to PNG gives real image bytes the screen can decode from
        // the registered uri.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(allegati.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
        // Delivering RESULT_OK with the uri as data stands for the gallery's answer, after which
        // the pager holds one page.
        shadowOf(allegati).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals(1, pages(allegati));

        tipologia = tab(allegati, R.id.btnTiplogiafurto, TipologiaFurtoActivity.class);
        // Sending from the type tab runs as background work and then starts the list again, which
        // must show the new row.
        tipologia.findViewById(R.id.btnDisconnet).performClick();
        waitForTasks();
        furto = next(tipologia, FurtoActivity.class);
        assertTrue(rows(furto).contains("07-05-2025 21:05 | Genova | Via XX Settembre 30"));
        // CONCAT_WS joins the columns with single spaces, so the expected string lists them in the
        // same order.
        assertEquals("0 52300 Fiat 5 1 2 Autoradio", stored("CONCAT_WS(' ', FURTOTOTALE, KM, MARCAFURTO,"
                + " CLIENTEINDIRIZZOCIVICO, FOTOALLEGATEVEICOLOCLIENTE, IDMARCIABILITAVEICOLO, ACCESSORIRUBATI)", "Genova"));
        String id = stored("IDAPPFURTOO", "Genova");
        assertEquals("2 3", server.query("SELECT CONCAT_WS(' ', IDDANNITIPOLOGIA, IDENTITADANNO) FROM FURTODANNI WHERE IDAPPFURTOO = ?", id));
        assertEquals("1", server.query("SELECT COUNT(*) FROM ALLEGATOFURTO WHERE IDAPPFURTOO = ?", id));
        assertEquals("mario.rossi@autonoleggirossi.example 1",
                server.query("SELECT CONCAT_WS(' ', DESTINATARIO, NUMEROALLEGATI) FROM MAILAPPFURTO WHERE IDAPPFURTOO = ?", id));
    }

    /**
     * Choosing total theft disables the damage and attachment tabs, so only theft data is filled
     * and the theft is sent from Dati. The stored row is expected as FURTOTOTALE 1, photos 0 and
     * no damage rows. The count taken afterwards lets the two refused sends below show that
     * nothing was inserted.
     */
    @Test
    public void newTotalTheftIsSentAndTheNextOneNeedsItsOwnDateAndTheChosenPhotos() {
        FurtoActivity furto = openFromSinistri(R.id.linearFurto, FurtoActivity.class);
        furto.findViewById(R.id.btnFurto).performClick();
        TipologiaFurtoActivity tipologia = next(furto, TipologiaFurtoActivity.class);
        tipologia.findViewById(R.id.radioFurtoTotale).performClick();
        assertEquals(tipologia.getString(R.string.furto_totale_message), text(tipologia, R.id.txtDescription));
        assertFalse(tipologia.findViewById(R.id.btnDannifurto).isEnabled() || tipologia.findViewById(R.id.btnAllegatiFurto).isEnabled());
        DatiFurtoActivity dati = tab(tipologia, R.id.btnDatifurto, DatiFurtoActivity.class);
        fillDatiFurto(dati, 2025, 6, 10, 8, 30, "Brescia", "Via Milano 12", "BS", "55000");
        dati.findViewById(R.id.btnInviaFurto).performClick();
        waitForTasks();
        furto = next(dati, FurtoActivity.class);
        assertTrue(rows(furto).contains("10-06-2025 08:30 | Brescia | Via Milano 12"));
        assertEquals("1 0 0", stored("CONCAT_WS(' ', FURTOTOTALE, FOTOALLEGATEVEICOLOCLIENTE,"
                + " (SELECT COUNT(*) FROM FURTODANNI D WHERE D.IDAPPFURTOO = APPFURTO.IDAPPFURTOO))", "Brescia"));
        String count = server.query("SELECT COUNT(*) FROM APPFURTO");

        // The next theft starts without the date of the one just sent, and a send without it is refused.
        furto.findViewById(R.id.btnFurto).performClick();
        tipologia = next(furto, TipologiaFurtoActivity.class);
        dati = tab(tipologia, R.id.btnDatifurto, DatiFurtoActivity.class);
        // The new theft's date field starts empty rather than keeping the date of the theft just
        // sent.
        assertEquals("", text(dati, R.id.editDate));
        type(dati, R.id.editCitta, "Pavia");
        type(dati, R.id.editIndirizzo, "Corso Cavour 3");
        type(dati, R.id.editProvincia, "PV");
        type(dati, R.id.editKM, "55100");
        dati.findViewById(R.id.btnInviaFurto).performClick();
        // With the date left empty, the send shows the required-fields alert and stays on Dati.
        assertEquals(dati.getString(R.string.inserire_tutti_i_campi_obbligatori), alertMessage());

        // Photos said attached in Danni, none added: the send is refused, from Danni itself too.
        DanniFurtoActivity danni = tab(dati, R.id.btnDannifurto, DanniFurtoActivity.class);
        danni.findViewById(R.id.radioFOTODelDeiYes).performClick();
        danni.findViewById(R.id.btnInviaFurto).performClick();
        assertEquals(danni.getString(R.string.please_upload_atleast_one_photo_), alertMessage());
        DatiPersonaliFurtoActivity personali = tab(danni, R.id.btnDatipersonaliFurto, DatiPersonaliFurtoActivity.class);
        // The personal data screen applies the same photo check; waitForTasks lets any send work
        // run, so the unchanged count below is meaningful.
        personali.findViewById(R.id.btnInviaFurto).performClick();
        waitForTasks();
        assertEquals(personali.getString(R.string.please_upload_atleast_one_photo_), alertMessage());
        assertEquals(count, server.query("SELECT COUNT(*) FROM APPFURTO"));
    }

    @Test
    public void afterLoggingInWithAnotherPlateTheNewTheftHasThatPlatesVehicleAndDriver() {
        // Logs in with the default plate and loads its data first. The second login with another
        // plate must replace that data, so the list shows only that contract's theft and the new
        // theft takes that plate's vehicle and driver.
        openFromSinistri(R.id.linearFurto, FurtoActivity.class);
        HomeActivity anna = (HomeActivity) login(true, "FG123HJ", "anna.verdi", "sifa2024");
        FurtoActivity furto = openFromSinistri(anna, R.id.linearFurto, FurtoActivity.class);
        assertEquals("[12-01-2025 19:05 | Roma | Via Tuscolana 300]", rows(furto).toString());
        furto.findViewById(R.id.btnFurto).performClick();
        DatiFurtoActivity dati = tab(next(furto, TipologiaFurtoActivity.class), R.id.btnDatifurto, DatiFurtoActivity.class);
        assertEquals("FG123HJ Renault", text(dati, R.id.editTarga) + " " + text(dati, R.id.editMarca));
        DatiPersonaliFurtoActivity personali = tab(dati, R.id.btnDatipersonaliFurto, DatiPersonaliFurtoActivity.class);
        assertEquals("Verdi Anna", text(personali, R.id.editCongnome) + " " + text(personali, R.id.editNome));
    }

    @Test
    public void multeListsTheContractsFines() {
        MulteRinotificateActivity multe = openFromSinistri(R.id.linearMulte, MulteRinotificateActivity.class);
        // Each fine is added as a direct child view of this layout, so the child count is the
        // number of fines.
        LinearLayout list = multe.findViewById(R.id.layoutParent);
        assertEquals(2, list.getChildCount());
        View latest = list.getChildAt(0);
        assertEquals("20-01-2025 17:05", text(latest, R.id.txtDataOraMulta));
        assertEquals("Torino, Corso Francia", text(latest, R.id.txtLocalita));
        assertEquals("Art. 7 c.14 CdS", text(latest, R.id.txtArtInfrazione));
        // The amount is expected as the plain text 87.5, with no currency sign or fixed two
        // decimals.
        assertEquals("87.5", text(latest, R.id.txtImportoMulta));
        assertEquals("Polizia Municipale di Torino", text(latest, R.id.txtEnte));
        assertEquals("T2025-004512", text(latest, R.id.txtNumeroVerbale));
        assertEquals("Milano, Viale Fulvio Testi", text(list.getChildAt(1), R.id.txtLocalita));
    }
}

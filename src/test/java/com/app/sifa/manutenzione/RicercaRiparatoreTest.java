/*
 * Tests the repairer search through its two result screens. A search by type and distance lands on
 * the map, and a search by name lands on a list and then on a single-pin map. From a marker or
 * pin, the tests open the centre's detail, its quality index per intervention type and the survey
 * statistics, comparing ratings as the screens print them. titles turns markers into their titles,
 * so a whole map is checked in order with one list comparison.
 */
package com.app.sifa.manutenzione;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;

import com.app.sifa.LoginWelcomeActivity;
import com.app.sifa.R;
import com.app.sifa.ricerca_riparatore.CentriServiziActivity;
import com.app.sifa.ricerca_riparatore.CentriServiziListActivity;
import com.app.sifa.ricerca_riparatore.CentroDetailActivity;
import com.app.sifa.ricerca_riparatore.IndiceQualitaActivity;
import com.app.sifa.ricerca_riparatore.ShowOnMapActivity;
import com.app.sifa.ricerca_riparatore.ShowSinglePinOnMapActivity;
import com.app.sifa.ricerca_riparatore.SurveyScoreActivity;
import com.app.sifa.utility.PreferenceData;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Job 20: repairer search by type and distance on the map or by name in a list, a centre, its quality index. */
public class RicercaRiparatoreTest extends ManutenzioneSteps {

    /**
     * Keeps the marker order, so the comparison also checks the order the markers were added in.
     */
    private static List<String> titles(List<Marker> markers) {
        List<String> titles = new ArrayList<>();
        for (Marker marker : markers) {
            titles.add(marker.getTitle());
        }
        return titles;
    }

    @Test
    public void centresOnTheMapThenOneCentreWithItsQualityIndex() {
        // Rows 1 and 2 add Officina and Gommista to Centro, which is already checked, within 20
        // km.
        ShowOnMapActivity onMap = tap(ricerca(20, 1, 2), R.id.btnRicerca, ShowOnMapActivity.class);
        // The device was placed at 45.4642, and the stored latitude is expected back as exactly
        // 45.46f.
        assertEquals(45.46f, PreferenceData.getCurrentLatitude(onMap), 0f);
        List<Marker> markers = markers(onMap);
        // The device, then the centres within 20 km that are service centres, workshops or tyre dealers, nearest first.
        assertEquals(Arrays.asList("", "Officina", "ASP", "Pirelli"), titles(markers));
        // The snippet joins the centre's name and id with ':', and the detail screen is then
        // opened from this marker.
        assertEquals("Centro Servizi Milano Certosa:5001", markers.get(2).getSnippet());
        assertEquals(R.drawable.ic_officina, markers.get(1).getIcon().getResourceId());
        assertEquals(R.drawable.ic_iasp, markers.get(2).getIcon().getResourceId());
        assertEquals(R.drawable.ic_pirelli, markers.get(3).getIcon().getResourceId());

        onMap.onInfoWindowClick(markers.get(2));
        CentroDetailActivity centro = next(onMap, CentroDetailActivity.class);
        assertEquals("Centro Servizi Milano Certosa", text(centro, R.id.editFornitori));
        assertEquals("Viale Certosa 218 20156 Milano MI", text(centro, R.id.editIndirizzo));
        assertEquals("02/3801122", text(centro, R.id.editPhoneNo));
        // The rating is printed as an average and a count inside parentheses.
        assertEquals("(4.15 / 12)", text(centro, R.id.txtRating));

        IndiceQualitaActivity indice = tap(centro, R.id.btnQualita, IndiceQualitaActivity.class);
        ListView types = list(indice, R.id.listView);
        // Three intervention types, each with its own average and count.
        assertEquals(3, types.getCount());
        assertEquals("Riparazione", rowText(types, 0, R.id.txtType));
        assertEquals("(4.21 / 7)", rowText(types, 0, R.id.txtRating));
        assertEquals("(4.67 / 2)", rowText(types, 1, R.id.txtRating));
        assertEquals("(3.67 / 1)", rowText(types, 2, R.id.txtRating));

        SurveyScoreActivity scores = tap(indice, R.id.btnStatistica, SurveyScoreActivity.class);
        ListView questions = list(scores, R.id.listView);
        assertEquals(13, questions.getCount());
        assertEquals("Cortesia del personale", rowText(questions, 0, R.id.txtSurvey));
        // Disconnect on the statistics screen starts LoginWelcomeActivity at once, while the map's
        // logout below asks first.
        scores.findViewById(R.id.btnDisconnet).performClick();
        assertEquals(LoginWelcomeActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(scores).getNextStartedActivity().getComponent().getClassName());

        // A centre nobody rated counts no survey of any type.
        onMap.onInfoWindowClick(markers.get(1));
        // Marker 1, the Officina, leads to its detail and then to its quality index.
        ListView unrated = list(tap(next(onMap, CentroDetailActivity.class), R.id.btnQualita, IndiceQualitaActivity.class),
                R.id.listView);
        // Every type row of this unrated centre prints "(0.0 / 0)".
        for (int i = 0; i < unrated.getCount(); i++) {
            assertEquals("(0.0 / 0)", rowText(unrated, i, R.id.txtRating));
        }

        // Every centre of the chosen types, anywhere; logout asks first.
        onMap.findViewById(R.id.btnMapTutti).performClick();
        waitForTasks();
        // Tutti drops the 20 km limit, so Fiat and a second ASP appear and the order changes.
        assertEquals(Arrays.asList("", "ASP", "Fiat", "Officina", "ASP", "Pirelli"), titles(markers(onMap)));
        onMap.findViewById(R.id.linearLogout).performClick();
        // Logout only shows the confirmation here, and nothing is confirmed.
        assertEquals("Sei sicuro di voler effettuare il logout?", alertMessage());
    }

    @Test
    public void repairerByNameInAListThenOnTheMapAndItsDetail() {
        // Row 3 adds Carrozzeria, and with a name typed the search button opens the list screen
        // instead of the map.
        CentriServiziActivity ricerca = ricerca(20, 3);
        ((EditText) ricerca.findViewById(R.id.editRiparatore)).setText("navigli");
        CentriServiziListActivity elenco = tap(ricerca, R.id.btnRicerca, CentriServiziListActivity.class);
        ListView centres = list(elenco, R.id.listCentricervizi);
        // The lower-case "navigli" still matches "Carrozzeria Navigli".
        assertEquals(1, centres.getCount());
        assertEquals("Carrozzeria Navigli", rowText(centres, 0, R.id.txtCentricervizi));
        assertEquals("Via Lodovico il Moro 35, Milano", rowText(centres, 0, R.id.txtAddressCity));

        centres.performItemClick(null, 0, 0);
        ShowSinglePinOnMapActivity pin = next(elenco, ShowSinglePinOnMapActivity.class);
        // Read without the delayed idle that markers uses. Index 1 is the centre, shown with the
        // body-shop icon.
        List<Marker> markers = map(pin).getMarkers();
        assertEquals(2, markers.size());
        assertEquals(R.drawable.ic_carrozzeria, markers.get(1).getIcon().getResourceId());

        pin.onInfoWindowClick(markers.get(1));
        CentroDetailActivity centro = next(pin, CentroDetailActivity.class);
        // No e-mail: the rating still loads and the appointment stays open.
        assertEquals("Carrozzeria Navigli", text(centro, R.id.editFornitori));
        // A centre with no surveys shows "(0.00 / 0)" on its detail.
        assertEquals("(0.00 / 0)", text(centro, R.id.txtRating));
        assertTrue(centro.findViewById(R.id.btnAppuntemento).isEnabled());
    }
}

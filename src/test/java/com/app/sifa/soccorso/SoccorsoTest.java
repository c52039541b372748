/*
 * Covers the roadside assistance flow from the home tile. The request screen opens with location
 * permission granted and the GPS provider enabled, and a GPS fix is then simulated. The tests
 * check the shown coordinates, the list of stored requests, a new request saved on the server, the
 * call to the assistance number, the fallback to a stored position when no fix arrives, and a
 * request's detail with its survey. Requests sent by these tests are found by IDSOCCORSO >= 9100,
 * and deleting them keeps the row counts that later tests read as seeded.
 */
package com.app.sifa.soccorso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.app.sifa.R;
import com.app.sifa.SifaTest;
import com.app.sifa.data.AllSurveyData;
import com.app.sifa.elenco_riparazioni.SurveyQuestionActivity;
import com.app.sifa.ricerca_riparatore.MyLocation;
import com.app.sifa.ricerca_riparatore.SurveyScoreActivity;
import com.app.sifa.soccorso_stradale.SoccorsHome;
import com.app.sifa.soccorso_stradale.SoccorsoDetailActivity;
import com.app.sifa.soccorso_stradale.SoccorsoStradaleActivity;
import com.app.sifa.utility.PreferenceData;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Constructor;
import java.util.ArrayList;

/** Job 27: roadside assistance from Home's tile. */
public class SoccorsoTest extends SifaTest {

    /** Home → Soccorso stradale tile → Richiedi soccorso → the screen, loaded at the GPS fix 45.0703/7.6869. */
    private static SoccorsoStradaleActivity openSoccorso() {
        SoccorsHome soccorsHome = openSoccorsHome();
        soccorsHome.findViewById(R.id.imgRichiediSoccorso).performClick();
        // Idling the main looper runs what the tap posted, before the started screen is taken.
        shadowOf(Looper.getMainLooper()).idle();
        SoccorsoStradaleActivity screen = next(soccorsHome, SoccorsoStradaleActivity.class);
        // The fix is delivered only after the screen exists, so the screen's own location listener
        // is there to receive it.
        simulateFix((LocationManager) screen.getSystemService(Context.LOCATION_SERVICE));
        return screen;
    }

    /** Home → Soccorso stradale tile, with the location permission and the GPS on. */
    private static SoccorsHome openSoccorsHome() {
        // Both location permissions and the GPS provider are set before login and the tile tap, so
        // the screens opened from here find location available.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        return openTile(loginWithTarga(), R.string.soccors_stradale);
    }

    private static void simulateFix(LocationManager locationManager) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(45.0703);
        fix.setLongitude(7.6869);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locationManager).simulateLocation(fix);
        // Lets the screen finish handling the location before the caller reads the coordinates.
        waitForTasks();
    }

    @Test
    public void requestAtTheCurrentPositionIsStoredThenTheAssistanceNumberIsDialled() {
        SoccorsoStradaleActivity screen = openSoccorso();
        // The coordinates show latitude and longitude joined by a slash.
        assertEquals("45.0703/7.6869", text(screen, R.id.txtCoordinate));
        ListView list = screen.findViewById(R.id.listSoccorso);
        assertEquals(2, list.getAdapter().getCount());
        TextView rated = list.getAdapter().getView(1, null, list).findViewById(R.id.txtDateChildSoccorso);
        assertEquals("03-11-2025 08:42", rated.getText().toString());
        // A rated request's date shows in dark blue; an unrated one shows in red, as the new row
        // below does.
        assertEquals(screen.getColor(R.color.dark_blue), rated.getCurrentTextColor());

        screen.findViewById(R.id.btnRichiedi).performClick();
        waitForTasks();
        // Storing the request is confirmed by an alert carrying this message.
        assertEquals(screen.getString(R.string.richiesta_memorizzata_),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The new row is matched by contract code, the exact fix and an id of at least 9100, so
        // only this run's request is counted.
        assertEquals("1", server.query("SELECT COUNT(*) FROM SOCCORSO WHERE CODICECONTRATTO = 'CTR-2024-0001'"
                + " AND LATITUDE = 45.0703 AND LONGITUDE = 7.6869 AND IDSOCCORSO >= 9100"));
        // The list reloads with the new request first, so the count goes from 2 to 3.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals(Color.RED, ((TextView) list.getAdapter().getView(0, null, list)
                .findViewById(R.id.txtDateChildSoccorso)).getCurrentTextColor());
        // After storing, the screen asks for the call permission before dialling.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // The grant is delivered as the permission result under request code 1014, and the screen
        // answers it by placing the call.
        screen.onRequestPermissionsResult(1014, new String[] {Manifest.permission.CALL_PHONE},
                new int[] {PackageManager.PERMISSION_GRANTED});
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        // The expected number is read from the contract on the server, so the test follows
        // whatever value is seeded.
        assertEquals("tel:" + server.query("SELECT TELEFONOSOCCORSOITALIA FROM CONTRATTO WHERE TARGA = 'EK338WE'"),
                dial.getDataString());
    }

    @Test
    public void withoutAFixTheStoredPositionIsSentAndNoTrackerIsLeftListening() throws Exception {
        SoccorsHome soccorsHome = openSoccorsHome();
        // The last position, as the repair-centre search stores it.
        PreferenceData.setCurrentLatitude(soccorsHome, 45.46f);
        // These are floats, so the query further down compares the sent position within 0.0001
        // instead of exactly.
        PreferenceData.setCurrentLongitude(soccorsHome, 9.19f);
        // Tapped, then tapped again on coming back, with no fix in between.
        for (int tap = 0; tap < 2; tap++) {
            // Each tap starts the request screen again.
            soccorsHome.findViewById(R.id.imgRichiediSoccorso).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The first started screen is dropped, so the screen taken below is the one from the
        // second tap.
        shadowOf(soccorsHome).getNextStartedActivity();
        SoccorsoStradaleActivity screen = next(soccorsHome, SoccorsoStradaleActivity.class);
        // MyLocation's time limit passes: its timer task runs now rather than in 30 s.
        LocationManager locationManager = (LocationManager) screen.getSystemService(Context.LOCATION_SERVICE);
        // Finds the registered listener whose class is nested in MyLocation; its this$0 field
        // gives the MyLocation instance that owns it.
        Object myLocation = ReflectionHelpers.getField(shadowOf(locationManager).getLocationUpdateListeners().stream()
                .filter(l -> l.getClass().getEnclosingClass() == MyLocation.class).findFirst().get(), "this$0");
        // GetLastLocation is an inner class of MyLocation, so its constructor takes the owning
        // MyLocation as its argument and must be made accessible.
        Constructor<?> timeLimit = Class.forName(MyLocation.class.getName() + "$GetLastLocation").getDeclaredConstructor(MyLocation.class);
        timeLimit.setAccessible(true);
        ((Runnable) timeLimit.newInstance(myLocation)).run();
        waitForTasks();
        // With no fix, the coordinates come from the stored preferences and show as 45.46/9.19.
        assertEquals("45.46/9.19", text(screen, R.id.txtCoordinate));

        screen.findViewById(R.id.btnRichiedi).performClick();
        waitForTasks();
        // The stored floats read back as values close to but not equal to 45.46 and 9.19, hence
        // the tolerance.
        assertEquals("1", server.query("SELECT COUNT(*) FROM SOCCORSO WHERE ABS(LATITUDE - 45.46) < 0.0001"
                + " AND ABS(LONGITUDE - 9.19) < 0.0001 AND IDSOCCORSO >= 9100"));
        // Destroying the home screen must remove the trackers both taps registered, leaving no
        // listener on the manager.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(soccorsHome);
        assertEquals(0, shadowOf(locationManager).getLocationUpdateListeners().size());
        // Wrapping the DELETE in SELECT ... FROM OLD TABLE lets the query helper, which runs a
        // select, remove this run's rows.
        server.query("SELECT COUNT(*) FROM OLD TABLE (DELETE FROM SOCCORSO WHERE IDSOCCORSO >= 9100)");
    }

    @Test
    public void contractDataRatingAndARequestsDetailWithItsSurvey() {
        SoccorsoStradaleActivity screen = openSoccorso();
        // Service time and replacement group are compared with the contract's values on the
        // server, not with fixed strings.
        assertEquals(server.query("SELECT TEMPOINTERVENTOSOCCORSO FROM CONTRATTO WHERE TARGA = 'EK338WE'"),
                text(screen, R.id.txtTempo));
        assertEquals(server.query("SELECT GRUPPOSOSTITUTIVO FROM CONTRATTO WHERE TARGA = 'EK338WE'"),
                text(screen, R.id.txtGruppo));
        // The seeded roadside surveys (6 requests of the same service, 3 questions) average 73 / 18.
        assertEquals("(4.1)", text(screen, R.id.txtRating));
        // The bar holds the same average as a float: 73 / 18 is about 4.06, within 0.1 of 4.1.
        assertEquals(4.1f, ((RatingBar) screen.findViewById(R.id.ratingBar)).getRating(), 0.1f);

        screen.findViewById(R.id.btnQualita).performClick();
        Intent quality = shadowOf(screen).getNextStartedActivity();
        // The quality button starts the survey score screen and passes it the per-question
        // averages as a serializable list.
        assertEquals(SurveyScoreActivity.class.getName(), quality.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        ArrayList<AllSurveyData> scores = (ArrayList<AllSurveyData>) quality.getSerializableExtra("AllArraylist");
        assertEquals(3, scores.size());
        assertEquals("Tempo di arrivo del soccorso", scores.get(0).getSurveyQuestion());
        assertEquals(3.5, scores.get(0).getSurveyRate(), 0.01);

        // Rows newest first: 9002 (not rated yet), then 9001 (rated); a request sent by the other test may precede them.
        ListView list = screen.findViewById(R.id.listSoccorso);
        // With n rows, request 9002 sits at n - 2: position 0 when only the two seeded rows are
        // listed, and position 1 when one newer request precedes them.
        int position = list.getAdapter().getCount() - 2;
        list.performItemClick(null, position, 0);
        SoccorsoDetailActivity detail = next(screen, SoccorsoDetailActivity.class);
        // In the detail, these fields hold the request's latitude, longitude, date and contract
        // code.
        assertEquals("41.9028", text(detail, R.id.txtCentroServizi));
        assertEquals("12.4964", text(detail, R.id.txtLocalita));
        assertEquals("17-02-2026 18:05", text(detail, R.id.txtProvincia));
        assertEquals("CTR-2024-0001", text(detail, R.id.txtIndirizzo));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ratingBar).getVisibility());
        assertEquals("(4.1/6)", text(detail, R.id.txtRating));
        Button rate = detail.findViewById(R.id.btnValutazione);
        // The rate button shows white text for this request, which is not rated yet.
        assertEquals(Color.WHITE, rate.getCurrentTextColor());

        rate.performClick();
        SurveyQuestionActivity survey = next(detail, SurveyQuestionActivity.class);
        // The survey receives the request id as idriparazione, 0 as ISVERIFY and survey type 5,
        // the type under which the answers are counted below.
        assertEquals(9002, survey.getIntent().getIntExtra("idriparazione", 0));
        assertEquals(0, survey.getIntent().getIntExtra("ISVERIFY", -1));
        assertEquals(5, survey.getIntent().getIntExtra("surveytype", 0));
        assertTrue(survey.getIntent().hasExtra("SOCCORSO"));
        ListView questions = survey.findViewById(R.id.surveyList);
        for (int i = 0; i < questions.getAdapter().getCount(); i++) {
            RatingBar bar = questions.getAdapter().getView(i, null, questions).findViewById(R.id.ratingBar);
            // Each row's listener is called with rating 5 and fromUser true, the same call a touch
            // on the bar would make.
            bar.getOnRatingBarChangeListener().onRatingChanged(bar, 5, true);
        }
        survey.findViewById(R.id.btnInviaSurvey).performClick();
        waitForTasks();
        // Three questions rated 5 each add up to 15 for this request.
        assertEquals("15", server.query("SELECT SUM(ANSWER) FROM USERSURVEY WHERE IDSURVEYTYPE = 5 AND IDRIFERIMENTO = 9002"));

        // Back on the list (extra CALL), which reloads on resume: the request now shows as rated.
        SoccorsoStradaleActivity reloaded = next(survey, SoccorsoStradaleActivity.class);
        // getBooleanExtra defaults to false, so the check passes only if the extra is actually set
        // to true.
        assertTrue(reloaded.getIntent().getBooleanExtra("CALL", false));
        ListView rows = reloaded.findViewById(R.id.listSoccorso);
        // The same position is read again and now shows the rated color.
        View rated = rows.getAdapter().getView(position, null, rows);
        assertEquals(reloaded.getColor(R.color.dark_blue),
                ((TextView) rated.findViewById(R.id.txtDateChildSoccorso)).getCurrentTextColor());

        // A request from this screen dials once; coming back from the call does not dial again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // A fresh fix is given to the reloaded screen before it sends a request.
        simulateFix((LocationManager) reloaded.getSystemService(Context.LOCATION_SERVICE));
        reloaded.findViewById(R.id.btnRichiedi).performClick();
        waitForTasks();
        assertEquals(Intent.ACTION_CALL, shadowOf(reloaded).getNextStartedActivity().getAction());
        // Resuming again, as on coming back from a call, must not start a second call;
        // getNextStartedActivity then returns null because nothing else was started.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(reloaded);
        waitForTasks();
        assertNull(shadowOf(reloaded).getNextStartedActivity());
        // The other test counts the requests it finds, so this one's goes.
        server.query("SELECT COUNT(*) FROM OLD TABLE (DELETE FROM SOCCORSO WHERE IDSOCCORSO >= 9100)");
    }
}

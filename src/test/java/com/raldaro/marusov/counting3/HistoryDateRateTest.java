/*
 * Robolectric tests for three flows that pass state through shared preferences: ResultActivity
 * writes history that StatActivity reads, DataRActivity stores a birth date, and launch counts
 * from MenuActivity decide whether ResultActivity opens RateActivity. Each test builds several
 * activities in turn, and the later ones read what the earlier ones stored. So the order of the
 * steps inside a test matters.
 */
package com.raldaro.marusov.counting3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class HistoryDateRateTest {

    /**
     * The level goes in as a string extra. The time report is always "0:7", which is why every
     * expected history line ends in "время 0:7".
     */
    private static ActivityController<ResultActivity> result(String level, String otchet) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class)
                .putExtra("my_level", level).putExtra("Otchet", otchet).putExtra("Otchet2", "Затраченное время 0:7");
        return Robolectric.buildActivity(ResultActivity.class, intent).setup();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the button that shows the given text, as a user would. */
    static void tap(Activity a, int textId) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains the given string, ignoring
        // case. The first match is clicked. If nothing matches, get(0) throws
        // IndexOutOfBoundsException and the test fails there.
        a.getWindow().getDecorView().findViewsWithText(found, a.getString(textId), View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    @Test
    public void statisticsShowsHistoryNewestFirstAndClears() {
        StatActivity empty = Robolectric.buildActivity(StatActivity.class).setup().get();
        assertEquals(empty.getString(R.string.StatNone), text(empty, R.id.textViewStat));

        result("1", "Верных ответов 3/5");
        // After a recreate, the test still expects exactly two lines, so rebuilding a
        // ResultActivity must not add a second copy of its entry.
        result("4", "Верных ответов 5/5").recreate();
        StatActivity stat = Robolectric.buildActivity(StatActivity.class).setup().get();
        String[] lines = text(stat, R.id.textViewStat).split("\n");
        assertEquals(2, lines.length);
        // Newest first: the level "4" result, stored second, must come out as the top line.
        assertTrue(lines[0], lines[0].endsWith("У4 Верных 5/5  время 0:7"));
        assertTrue(lines[1], lines[1].endsWith("У1 Верных 3/5  время 0:7"));

        tap(stat, R.string.CleanStat);
        // Clearing must empty both the screen and the stored history, as the fresh StatActivity on
        // the next line shows.
        assertEquals("", text(stat, R.id.textViewStat));
        assertEquals("", text(Robolectric.buildActivity(StatActivity.class).setup().get(), R.id.textViewStat));
        tap(stat, R.string.Back);
        assertTrue(stat.isFinishing());
    }

    private static void pick(DataRActivity a, int year) {
        tap(a, R.string.SetDate);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, 4, 15);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted to the main looper, so the date callback and any toast have
        // happened before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void birthDateRefusesRecentYearsUntilOneIsStored() {
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        DataRActivity a = Robolectric.buildActivity(DataRActivity.class).setup().get();
        // A year as recent as last year is refused with the DR2 toast while no date is stored: the
        // text stays DateNone and no myYear key is written.
        pick(a, thisYear - 1);
        assertEquals(a.getString(R.string.DR2), ShadowToast.getTextOfLatestToast());
        assertEquals(a.getString(R.string.DateNone), text(a, R.id.textViewDate));
        assertFalse(a.getSharedPreferences("myYear", Context.MODE_PRIVATE).contains("myYear"));

        pick(a, 2010);
        assertTrue(text(a, R.id.textViewDate), text(a, R.id.textViewDate).contains("2010"));
        assertEquals(2010, a.getSharedPreferences("myYear", Context.MODE_PRIVATE).getInt("myYear", 0));
        assertEquals(4, a.getSharedPreferences("myMonth", Context.MODE_PRIVATE).getInt("myMonth", 0));
        assertEquals(15, a.getSharedPreferences("myDay", Context.MODE_PRIVATE).getInt("myDay", 0));

        DataRActivity again = Robolectric.buildActivity(DataRActivity.class).setup().get();
        assertEquals(text(a, R.id.textViewDate), text(again, R.id.textViewDate));
        // Once a date has been stored, even the current year is accepted. This is the "until one
        // is stored" in the test's name.
        pick(again, thisYear);
        assertTrue(text(again, R.id.textViewDate).contains(Integer.toString(thisYear)));
        tap(again, R.string.Back);
        assertTrue(again.isFinishing());
    }

    /**
     * Taps Ok, takes the result screen through its teardown, and returns the activity it started,
     * or null if it started none.
     */
    private static Intent startedOnClose(ActivityController<ResultActivity> controller) {
        tap(controller.get(), R.string.Ok);
        controller.pause().stop().destroy();
        return shadowOf(controller.get()).getNextStartedActivity();
    }

    @Test
    public void ratePromptComesOnceAfterThreeStarts() {
        Robolectric.buildActivity(MenuActivity.class).setup();
        Robolectric.buildActivity(MenuActivity.class).setup();
        // Two menu launches give needRate 2, so closing a result opens nothing.
        assertNull(startedOnClose(result("1", "Верных ответов 1/1")));
        Robolectric.buildActivity(MenuActivity.class).setup();

        // The third launch makes needRate 3, and closing the result now opens RateActivity.
        Intent intent = startedOnClose(result("1", "Верных ответов 1/1"));
        assertEquals(RateActivity.class.getName(), intent.getComponent().getClassName());
        RateActivity rate = Robolectric.buildActivity(RateActivity.class, intent).setup().get();
        tap(rate, R.string.Rate);
        Intent store = shadowOf(rate).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.raldaro.marusov.counting3", store.getDataString());
        assertTrue(rate.isFinishing());

        // RateActivity stored 4, and the menu only increments below 3, so the prompt stays away
        // from then on.
        Robolectric.buildActivity(MenuActivity.class).setup();
        assertNull(startedOnClose(result("1", "Верных ответов 1/1")));
    }
}

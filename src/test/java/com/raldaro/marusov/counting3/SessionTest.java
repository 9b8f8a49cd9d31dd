/*
 * Robolectric tests that drive MainActivity through its keypad. They start sessions with chosen
 * extras, read each question off the screen, work out its value, and type answers. They then check
 * the counters, the sounds, the instant-check screen, the hand-off to ResultActivity with its
 * stored history, and the interstitial ad, including the content rating derived from the stored
 * birth date.
 */
package com.raldaro.marusov.counting3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class SessionTest {
    /**
     * Indexed by digit, so DIGITS[7] is the id of the 7 button.
     */
    private static final int[] DIGITS = {R.id.b0, R.id.b1, R.id.b2, R.id.b3, R.id.b4,
            R.id.b5, R.id.b6, R.id.b7, R.id.b8, R.id.b9};

    private static ActivityController<MainActivity> session(int level, int count, int checkMy, boolean zvuk) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("my_level", level).putExtra("kolPrimerov", count)
                .putExtra("checkMy", checkMy).putExtra("myZvuk", zvuk);
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    private static String screen(MainActivity a) {
        return ((TextView) a.findViewById(R.id._screen)).getText().toString();
    }

    /** The value of a question such as "24 ÷ 4 × 3 = ", read left to right. */
    private static int value(String question) {
        String[] t = question.replace(" = ", "").split(" ");
        int v = Integer.parseInt(t[0]);
        for (int i = 1; i < t.length; i += 2) {
            int n = Integer.parseInt(t[i + 1]);
            switch (t[i]) {
                case "+": v += n; break;
                case "-": v -= n; break;
                case "×": v *= n; break;
                default: assertEquals(question, 0, v % n); v /= n;
            }
        }
        return v;
    }

    private static void answer(MainActivity a, int n) {
        // Presses one digit button per decimal digit, then "=". A negative n would index DIGITS
        // with '-', which is why answers are first checked to be non-negative.
        for (char c : Integer.toString(n).toCharArray()) a.findViewById(DIGITS[c - '0']).performClick();
        a.findViewById(R.id.equal).performClick();
    }

    @Test
    public void everyLevelAcceptsTheValueOfItsQuestion() {
        // 150 questions on each of levels 0 to 5. The counter must show i/150 before question i,
        // every correct answer must raise chPrimerovVern by one, and the activity must finish
        // after the last answer.
        for (int level = 0; level <= 5; level++) {
            MainActivity a = session(level, 150, 0, false).get();
            for (int i = 1; i <= 150; i++) {
                assertEquals(i + "/150", ((TextView) a.findViewById(R.id._screenS)).getText().toString());
                String question = screen(a);
                int v = value(question);
                assertTrue(question, v >= 0);
                answer(a, v);
                assertEquals(question, i, a.chPrimerovVern);
            }
            assertTrue(a.isFinishing());
        }
    }

    @Test
    public void typingClearingAndSubmitting() {
        // Level 3, five questions, no instant check, sound on.
        ActivityController<MainActivity> controller = session(3, 5, 0, true);
        MainActivity a = controller.get();
        String question = screen(a);
        a.findViewById(R.id.b4).performClick();
        a.findViewById(R.id.b2).performClick();
        assertEquals(question + "42", screen(a));
        // Clear removes only the last typed digit: "42" becomes "4".
        a.findViewById(R.id.clear).performClick();
        assertEquals(question + "4", screen(a));
        // Leaving the app and coming back keeps the unanswered problem and the typed digit.
        controller.pause().stop().restart().start().resume();
        assertEquals(question + "4", screen(a));
        assertEquals("1/5", ((TextView) a.findViewById(R.id._screenS)).getText().toString());
        a.findViewById(R.id.clear).performClick();
        a.findViewById(R.id.clear).performClick();
        assertEquals(question, screen(a));
        // Submitting with nothing typed leaves the first question on screen and the question
        // number at 1.
        a.findViewById(R.id.equal).performClick();
        assertEquals(1, a.chPrimerov);
        assertEquals(question, screen(a));

        answer(a, value(question));
        assertEquals(1, a.chPrimerovVern);
        assertTrue(shadowOf(a.msoundPool).wasResourcePlayed(R.raw.yes));
        assertFalse(shadowOf(a.msoundPool).wasResourcePlayed(R.raw.no));
        // A wrong answer (the value plus one) leaves the correct count at 1 but still advances to
        // question 3, and it plays the "no" sound.
        answer(a, value(screen(a)) + 1);
        assertEquals(1, a.chPrimerovVern);
        assertEquals(3, a.chPrimerov);
        assertTrue(shadowOf(a.msoundPool).wasResourcePlayed(R.raw.no));

        MainActivity quiet = session(3, 5, 0, false).get();
        answer(quiet, value(screen(quiet)));
        assertEquals(1, quiet.chPrimerovVern);
        // With sound off, no sound pool is ever created.
        assertNull(quiet.msoundPool);
    }

    @Test
    public void instantCheckShowsTheRightAnswerThenGoesOn() {
        ActivityController<MainActivity> controller = session(3, 5, 1, false);
        MainActivity a = controller.get();
        String question = screen(a);
        int right = value(question);
        // With instant check on, a wrong answer opens Message2Activity showing the question with
        // the typed answer and with the right one.
        answer(a, right + 1);

        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(Message2Activity.class.getName(), intent.getComponent().getClassName());
        Message2Activity message = Robolectric.buildActivity(Message2Activity.class, intent).setup().get();
        assertEquals(question + (right + 1), ((TextView) message.findViewById(R.id.tvMessage1)).getText().toString());
        assertEquals(question + right, ((TextView) message.findViewById(R.id.tvMessage3)).getText().toString());
        HistoryDateRateTest.tap(message, R.string.Ok);
        assertTrue(message.isFinishing());

        // MainActivity moves on to question 2 only after it resumes from that message.
        controller.pause().resume();
        assertEquals(2, a.chPrimerov);
        assertEquals("2/5", ((TextView) a.findViewById(R.id._screenS)).getText().toString());
    }

    @Test
    public void endOfSessionShowsResultSavesHistoryAndShowsAd() {
        // One right and one wrong answer out of two must give "Верных ответов 1/2". The stored
        // history line shows level 0 as У1.
        MainActivity a = session(0, 2, 0, false).get();
        InterstitialAd ad = ReflectionHelpers.getField(a, "mInterstitialAd");
        answer(a, value(screen(a)));
        answer(a, value(screen(a)) + 1);

        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), intent.getComponent().getClassName());
        // The ad is no longer loaded, which means it was shown on the way to the result.
        assertFalse(ad.isLoaded());
        assertTrue(a.isFinishing());

        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
        assertEquals("Верных ответов 1/2", ((TextView) result.findViewById(R.id.textView)).getText().toString());
        assertTrue(((TextView) result.findViewById(R.id.textView2)).getText().toString()
                .matches("Затраченное время \\d+:\\d+"));
        String history = result.getSharedPreferences("stat", Context.MODE_PRIVATE).getString("stat", "");
        assertTrue(history, history.matches("\\d\\d\\.\\d\\d\\.\\d\\d \\d\\d:\\d\\d  У1 Верных 1/2  время \\d+:\\d+\n"));
    }

    /**
     * Stores the birth year as current year minus one minus age, with zero-based month 11
     * (December), so the stored age is the given number whatever month the test runs in. It then
     * reads the max_ad_content_rating from the request under AdMobAdapter.
     */
    private static String rating(Integer age) {
        Context context = RuntimeEnvironment.getApplication();
        if (age != null) {
            // Born in December: the age is the years between, less one, in any month.
            context.getSharedPreferences("myYear", Context.MODE_PRIVATE).edit()
                    .putInt("myYear", Calendar.getInstance().get(Calendar.YEAR) - 1 - age).commit();
            context.getSharedPreferences("myMonth", Context.MODE_PRIVATE).edit().putInt("myMonth", 11).commit();
        }
        InterstitialAd ad = ReflectionHelpers.getField(session(0, 5, 0, false).get(), "mInterstitialAd");
        return ad.getRequest().getNetworkExtrasBundle(AdMobAdapter.class).getString("max_ad_content_rating");
    }

    @Test
    public void adRatingFollowsTheStoredAge() {
        // The null case must come first, because each later call leaves a stored year behind. The
        // expected pairs are: none gives MA, 7 gives G, 12 gives PG, 16 gives T, and 17 gives MA.
        assertEquals("MA", rating(null));
        assertEquals("G", rating(7));
        assertEquals("PG", rating(12));
        assertEquals("T", rating(16));
        assertEquals("MA", rating(17));
    }

    @Test
    public void backShowsTheAdAndClosingItEndsTheSession() {
        MainActivity a = session(0, 5, 0, false).get();
        InterstitialAd ad = ReflectionHelpers.getField(a, "mInterstitialAd");
        // Back shows the ad, and closing it finishes the session.
        a.onBackPressed();
        assertFalse(ad.isLoaded());
        assertTrue(a.isFinishing());

        // With mNoAds set and no level extras, no ad object is made, and a one-question session
        // ends on its single answer.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("kolPrimerov", 1).putExtra("mNoAds", true);
        MainActivity noAds = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertNull(ReflectionHelpers.getField(noAds, "mInterstitialAd"));
        answer(noAds, value(screen(noAds)));
        assertTrue(noAds.isFinishing());
    }
}

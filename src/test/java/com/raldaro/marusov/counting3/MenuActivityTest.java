/*
 * Robolectric tests of MenuActivity's buttons: the extras a level button packs for MainActivity,
 * and the screens the statistics and birth date buttons open.
 */
package com.raldaro.marusov.counting3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

    @Test
    public void levelButtonStartsSessionWithChosenExtras() {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        // The spinner opens on "20", the third entry.
        assertEquals("20", ((Spinner) menu.findViewById(R.id.spinnerKol)).getSelectedItem());
        ((Spinner) menu.findViewById(R.id.spinnerKol)).setSelection(1);
        menu.findViewById(R.id.checkMy).performClick();
        // One click turns each box over. myZvuk arriving false therefore means the sound box
        // starts checked, while checkMy starts unchecked and arrives as 1.
        menu.findViewById(R.id.zvuk).performClick();
        // The button with id level4 must yield the zero-based level 3.
        menu.findViewById(R.id.level4).performClick();

        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(3, intent.getIntExtra("my_level", -1));
        assertEquals(10, intent.getIntExtra("kolPrimerov", -1));
        assertEquals(1, intent.getIntExtra("checkMy", -1));
        assertFalse(intent.getBooleanExtra("myZvuk", true));
        // The menu never sets mNoAds, so the ad-free path is only reached by other callers.
        assertFalse(intent.hasExtra("mNoAds"));
    }

    @Test
    public void opensStatisticsAndBirthDate() {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        menu.findViewById(R.id.stat).performClick();
        assertEquals(StatActivity.class.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        menu.findViewById(R.id.dataR).performClick();
        assertEquals(DataRActivity.class.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }
}

/*
 * Builds a practice session from the menu's level button, count spinner and two check boxes, and
 * starts MainActivity with these as extras. Two other buttons open statistics and the birth date
 * screen. onCreate also counts launches in the needRate preference, which RateActivity later sets
 * to 4.
 */
package com.raldaro.marusov.counting3;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Меню: уровень, число примеров, проверка на лету и звук для MainActivity, переход к статистике
 * и к дате рождения.
 */
public class MenuActivity extends AppCompatActivity {
    private Spinner spinnerKol;
    private CheckBox checkMy, zvuk;
    SharedPreferences sPref;
    /**
     * One name serves both as the preferences file and as the key inside it.
     */
    final String NEED_RATE = "needRate";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        spinnerKol = findViewById(R.id.spinnerKol);
        // 5, 10, 20, 30, 50: сначала выбрано 20
        spinnerKol.setSelection(2);
        checkMy = findViewById(R.id.checkMy);
        zvuk = findViewById(R.id.zvuk);

        // считаем запуски: на третьем ResultActivity предложит оценить приложение
        sPref = getSharedPreferences(NEED_RATE, MODE_PRIVATE);
        int rate = sPref.getInt(NEED_RATE, 0);
        // The counter stops at 3. Once RateActivity has written 4, this guard leaves the value
        // alone, so the prompt cannot come back.
        if (rate < 3) sPref.edit().putInt(NEED_RATE, rate + 1).apply();
    }

    //Кнопка уровня: на ней номер уровня 1..6
    public void onClickLevel(View v) {
        Intent intent = new Intent(this, MainActivity.class);
        // The button label becomes a zero-based level: a button reading 4 sends my_level 3. A
        // label that is not a whole number throws NumberFormatException.
        intent.putExtra("my_level", Integer.parseInt(((Button) v).getText().toString()) - 1);
        intent.putExtra("kolPrimerov", Integer.parseInt(spinnerKol.getSelectedItem().toString()));
        // Instant check is sent as an int, 1 or 0, while sound is sent as a boolean.
        intent.putExtra("checkMy", checkMy.isChecked() ? 1 : 0);
        intent.putExtra("myZvuk", zvuk.isChecked());
        startActivity(intent);
    }

    public void onClickStat(View v) {
        startActivity(new Intent(this, StatActivity.class));
    }

    public void onClickDataR(View v) {
        startActivity(new Intent(this, DataRActivity.class));
    }
}

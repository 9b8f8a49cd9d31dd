/*
 * Displays the result history that ResultActivity accumulates in the "stat" preferences and lets
 * the user wipe it. SAVED_TEXT names both the preferences file and its key.
 */
package com.raldaro.marusov.counting3;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class StatActivity extends AppCompatActivity {
    private TextView textViewStat;

    SharedPreferences sPref;
    final String SAVED_TEXT = "stat";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Убираем заголовок
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //Делаем приложение full screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //текствью со статистикой
        setContentView(R.layout.activity_stat);
        textViewStat = findViewById(R.id.textViewStat);
        //загружаем текст статистики
        loadText();
    }

    void loadText() {
        sPref = getSharedPreferences(SAVED_TEXT, MODE_PRIVATE);
        // Without the key, the text view keeps whatever text the layout defines.
        if (sPref.contains(SAVED_TEXT)) {
            textViewStat.setText(sPref.getString(SAVED_TEXT, ""));
        }
    }

    public void onCleanStat(View view) {

        sPref = getSharedPreferences(SAVED_TEXT, MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        // Clearing stores an empty string rather than removing the key, so the next result is
        // prepended to empty history.
        ed.putString(SAVED_TEXT,"");
        ed.apply();
        // The view is cleared directly because the activity does not reload the preferences after
        // the write.
        textViewStat.setText("");
    }

    //Кнопка назад
    public void onClickButton(View view) {
        super.finish();
    }
}

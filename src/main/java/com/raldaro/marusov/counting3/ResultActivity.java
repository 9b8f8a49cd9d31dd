/*
 * Shows the two result texts passed in the launching Intent. On first creation only, it prepends a
 * dated one-line summary of them to the history string in the "stat" preferences, which
 * StatActivity displays. When the screen is destroyed, it reads a counter from the "needRate"
 * preferences and opens RateActivity if the counter equals 3.
 */
package com.raldaro.marusov.counting3;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ResultActivity extends AppCompatActivity  {
    private TextView textv;
    private TextView textv2;

    String StrStat;
    String StrStatAll;
    String StrStatAll2;
    SharedPreferences sPref;
    final String SAVED_TEXT = "stat";
    final String NEED_RATE = "needRate";
    int rate = 0;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Убираем заголовок
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //Делаем приложение full screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_result);
        //Отображаем результат
        textv = findViewById(R.id.textView);
        textv.setText(getIntent().getStringExtra("Otchet"));

        //Отображаем результат 2 текст
        textv2 = findViewById(R.id.textView2);
        textv2.setText(getIntent().getStringExtra("Otchet2"));

        // A screen recreated after rotation has saved its result already.
        if (savedInstanceState != null) return;
        //Сохраняем результат в файл статистики
        Date currentDate = new Date();
        // The kk pattern counts hours from 1 to 24, so ten past midnight is stamped 24:10 rather
        // than 00:10.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yy kk:mm");
        StrStat=dateFormat.format(currentDate);
        // The level extra follows the letter У, and an absent extra is concatenated as the text
        // null.
        StrStat = StrStat + "  У" + getIntent().getStringExtra("my_level") + " " +
                getIntent().getStringExtra("Otchet") + " " + getIntent().getStringExtra("Otchet2");
        // Each replace removes every occurrence of the word, which shortens the stored line.
        String stat = StrStat.replace("ответов ", "");
        stat = stat.replace("Затраченное", "");
        StrStatAll2 = "";
        sPref = getSharedPreferences(SAVED_TEXT, MODE_PRIVATE);
        if (sPref.contains(SAVED_TEXT)) {
            StrStatAll = sPref.getString(SAVED_TEXT, "");
            // Strips every "null " fragment from the existing history before the new line is
            // added.
            StrStatAll2 = StrStatAll.replace("null ", "");
        }
        // The newest entry goes first, and with no saved history the line ends in a bare newline.
        StrStatAll = stat + "\n" + StrStatAll2;

        SharedPreferences.Editor ed = sPref.edit();
        ed.putString(SAVED_TEXT, StrStatAll);
        ed.apply();

    }

    //Кнопка: закрываем экран
    public void onClickButton(View view) {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
     //узнаем надо ли оценить
        sPref = getSharedPreferences(NEED_RATE, MODE_PRIVATE);
        // If the key is absent, rate keeps its field value, which starts at 0.
        if (sPref.contains(NEED_RATE)) {
        rate= sPref.getInt(NEED_RATE,0);}
        // Only a stored count of exactly 3 opens the rating screen, and this class never changes
        // the counter.
        if (rate==3) {
            Intent intent = new Intent(this,RateActivity.class);
            startActivity(intent);
        }
    }
}

package com.raldaro.marusov.counting3;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Просьба оценить приложение. Открывается из ResultActivity, когда needRate равно 3, и сразу
 * записывает 4, чтобы больше не появляться.
 */
public class RateActivity extends AppCompatActivity {
    SharedPreferences sPref;
    final String NEED_RATE = "needRate";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate);
        sPref = getSharedPreferences(NEED_RATE, MODE_PRIVATE);
        sPref.edit().putInt(NEED_RATE, 4).apply();
    }

    //Кнопка: страница приложения в магазине
    public void onClickRate(View v) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        super.finish();
    }

    //Кнопка: закрываем экран
    public void onClickButton(View v) {
        super.finish();
    }
}

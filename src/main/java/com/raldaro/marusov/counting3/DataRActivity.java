/*
 * Lets the user pick a date, stores its year, month and day in three separate SharedPreferences
 * files, and shows it formatted in a TextView. onCreate first loads any stored parts into the
 * shared Calendar and then displays it. The picker listener updates the fields and the Calendar,
 * then redisplays and saves. Until a date is stored, picks from last year onward are rejected.
 */
package com.raldaro.marusov.counting3;

import android.app.DatePickerDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Calendar;

public class DataRActivity extends AppCompatActivity {
    /**
     * myYearToday is set only when no year is stored; otherwise it stays 0, but loadDR is then
     * true, so the check never reads it.
     */
    private int myYear, myMonth, myDay, myYearToday;
    TextView textViewDate;
    private boolean loadDR = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_r);
        textViewDate = findViewById(R.id.textViewDate);
        loadData();
        setInitialDateTime();
    }

    /**
     * Initialised when the activity is constructed, before onCreate, so the picker opens at today
     * unless loadData overwrote it.
     */
    Calendar dateAndTime = Calendar.getInstance();

    public void setDate(View v) {
        new DatePickerDialog(DataRActivity.this, dateSetListener, dateAndTime.get(Calendar.YEAR), dateAndTime.get(Calendar.MONTH),
                dateAndTime.get(Calendar.DAY_OF_MONTH)).show();
    }

    DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            // until a date is stored, years from last year onward are rejected
            if (!loadDR && (myYearToday - 1 <= year)) {
                // In 2024, myYearToday - 1 is 2023, so a pick of 2023 or later shows this toast,
                // while 2022 is accepted.
                Toast.makeText(DataRActivity.this, getString(R.string.DR2), Toast.LENGTH_LONG).show();
            } else {
                myYear = year;
                myMonth = monthOfYear;
                myDay = dayOfMonth;
                dateAndTime.set(Calendar.YEAR, year);
                dateAndTime.set(Calendar.MONTH, monthOfYear);
                dateAndTime.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // loadDR must be true before setInitialDateTime, which writes nothing while it is
                // false.
                loadDR = true; setInitialDateTime(); saveData();
            }

        }
    };

    private void setInitialDateTime() {
        if(loadDR) textViewDate.setText(
                DateUtils.formatDateTime(this, dateAndTime.getTimeInMillis(),
                        DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR));
    }

    SharedPreferences sPref;

    /**
     * Each part is written to its own preferences file under a key of the same name.
     */
    void saveData() {
        sPref = getSharedPreferences("myYear", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt("myYear", myYear); ed.apply();
        sPref = getSharedPreferences("myMonth", MODE_PRIVATE);
        ed = sPref.edit();
        ed.putInt("myMonth", myMonth); ed.apply();
        sPref = getSharedPreferences("myDay", MODE_PRIVATE);
        ed = sPref.edit();
        ed.putInt("myDay", myDay); ed.apply();
    }

    void loadData() {
        sPref = getSharedPreferences("myYear", MODE_PRIVATE);
        // The defaults are never used, because contains is checked first.
        if (sPref.contains("myYear")) { myYear = sPref.getInt("myYear", 2019); loadDR = true; }
        else { myYearToday = dateAndTime.get(Calendar.YEAR); }
        sPref = getSharedPreferences("myMonth", MODE_PRIVATE);
        if (sPref.contains("myMonth")) { myMonth = sPref.getInt("myMonth", 0); }
        sPref = getSharedPreferences("myDay", MODE_PRIVATE);
        if (sPref.contains("myDay")) { myDay = sPref.getInt("myDay", 1); }
        // Month is zero-based, matching the picker's monthOfYear.
        if (loadDR) { dateAndTime.set(Calendar.YEAR, myYear);
            dateAndTime.set(Calendar.MONTH, myMonth);
            dateAndTime.set(Calendar.DAY_OF_MONTH, myDay); }
    }

    public void onClickButton(View v) {
        super.finish();
    }

}

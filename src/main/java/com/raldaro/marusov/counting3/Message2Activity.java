/*
 * Shows the checked problem with the typed wrong answer and the same problem with the correct
 * answer, both taken from intent extras sent by MainActivity.
 */
package com.raldaro.marusov.counting3;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class Message2Activity extends AppCompatActivity {
    TextView tvMessage1,tvMessage3;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message2);
        tvMessage1 =findViewById(R.id.tvMessage1);
        tvMessage1.setText(getIntent().getStringExtra("message1"));

        tvMessage3 =findViewById(R.id.tvMessage3);
        tvMessage3.setText(getIntent().getStringExtra("message3"));

    }

    /**
     * Closing returns to MainActivity, whose onResume then makes the next problem.
     */
    public void onClickButtonOk(View v) {
        super.finish();
    }
}

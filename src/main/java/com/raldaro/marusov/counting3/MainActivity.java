/*
 * Runs one drill session of mental-arithmetic problems. onCreate reads the level, problem count,
 * check mode and sound switch from the launching intent, starts the timer and, unless ads are
 * switched off, loads an age-rated interstitial ad. onResume and onClickEqual call generaitPrimer
 * to produce each problem, digit buttons build the typed answer, and onClickEqual scores it,
 * optionally opening Message2Activity to show the correct answer. After the last problem,
 * AfterParty prepends a summary line to the saved statistics, opens ResultActivity and then shows
 * the ad or finishes at once. The fields carry this state between button presses.
 */
package com.raldaro.marusov.counting3;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MainActivity extends AppCompatActivity  {
    private TextView _screen;
    private TextView _screenS;
    private String display = "";
    private String otvet = "";
    /**
     * Typed answer as a number, built digit by digit in onClickNumber and compared with xxx in
     * onClickEqual; it is reset to 0 after each check.
     */
    private int otvetI = 0;
    /**
     * Result of the last check; it chooses the sound and whether the correction screen opens.
     */
    private boolean resultxxx = false;
    private Chronometer mChronometer;
    /**
     * Digits typed for the current problem; clear only deletes while this is above zero, so the
     * problem text at the start of display is never cut.
     */
    int ch2 = 0;
    /**
     * Selects the next problem kind within the level and is advanced by generaitPrimer after each
     * problem, so kinds come in a fixed rotation.
     */
    int znak = 0;
    /**
     * Problems shown so far, counted when generated, so the on-screen counter such as "3/20"
     * includes the one being answered.
     */
    int chPrimerov = 0;
    /**
     * Correct answers, reported against chPrimerov in the summary.
     */
    int chPrimerovVern  = 0;
    // onResume makes the next problem only at the start and after the message screen.
    boolean nuzhenPrimer = true;
    int xxx = 0;
    /**
     * Partial results used only by level 2: xxx2 after the first operation, xxx3 after the third
     * term.
     */
    int xxx2  = 0 ;
    int xxx3  = 0 ;
    /**
     * Session length from the "kolPrimerov" extra; the session ends when an answer is checked with
     * chPrimerov equal to it.
     */
    int allPrimerov = 20;
    int my_level = 0;
    /**
     * A value of 1 turns on checking during play, where a wrong answer opens Message2Activity with
     * the correct one.
     */
    int checkMy = 0;
    boolean myZvuk = true;
    /**
     * Created only when myZvuk is true; sound1 and sound2 are the ids of the correct and wrong
     * clips it loads.
     */
    SoundPool msoundPool; //для разных версий
    int sound1, sound2;

    /**
     * Read from the "mNoAds" extra; when true the ad object is never created and showReklam
     * finishes directly.
     */
    boolean mNoAds = false;

    String StrStat = "";
    String StrStatAll = "";
    String StrStatAll2 = "";

    String message1 = "";
    String message3 = "";
    /**
     * The problem text as first shown, kept so the correction can pair it with the right answer
     * after display has gained typed digits.
     */
    String primer = "";

    private InterstitialAd mInterstitialAd;
    SharedPreferences sPref;
    private int myYear = 1990;
    private int myMonth = 0;
    /**
     * Maximum ad content rating derived from the stored birth year and month; it stays "MA" when
     * the computed age is zero or less.
     */
    private String vozrast = "MA";




    /**
     * Builds the next problem for my_level: sets display to its text ending in " = " and xxx to
     * the expected answer, then advances znak. Level 0 alternates two kinds, level 3 runs two
     * multiplications then two divisions, and levels 1, 2, 4 and 5 step through 6, 3, 7 and 4
     * kinds. Many branches swap operands, cap sums or pick exact divisors to keep answers whole.
     */
    public void generaitPrimer(){
        int left=0;
        int right=0;
        int Xd=0;

        //случайная разность двух чисел.. от 0 до 100
        if (my_level == 0) {
            // Both operands are 0..100; after the swap left >= right, so the difference is never
            // negative.
            right= (int)(0 + Math.random()*101);
            left=(int)(0 + Math.random()*101);
            if (left<=right){
                Xd=left;
                left=right;
                right=Xd;
            }
            // Even calls ask left - right; odd calls show right plus the difference with answer
            // left. For example, 70 and 25 give "70 - 25 = " (45) or "25 + 45 = " (70).
            if (znak==0) {
                xxx = left - right;
                display = left + " - " + right + " = ";
                znak=1;
            }
            else{
                // xxx first holds the difference so it can be printed as the second addend, then
                // is replaced by left as the answer.
                xxx = left - right;
                display = right + " + " + xxx+" = ";
                xxx= left;
                znak=0;
            }
        }


        //простое сложение или вычитание в пределах 1000
        if (my_level==1){
            // Kind 0 uses two hundreds from 100 to 1000; a sum over 1000 becomes larger minus
            // smaller, so 700 and 500 give "700 - 500 = " with answer 200.
            if (znak==0) {
                left=((int) (Math.random() * 10) + 1)*100;
                right =((int) (Math.random() * 10) + 1)*100;
                xxx = left + right;
                display = left + " + " + right +" = ";
                if (xxx>1000){
                        if (left>right){
                            xxx= left-right;
                            display = left + " - " + right +" = ";
                        }
                        else{
                            xxx= right-left;
                            display = right + " - " + left +" = ";
                        }
                }
                znak=znak+1;
            }
            else if (znak==1){
                left=(10 + (int)(Math.random() * 90 ))*10;
                right =(int)(1 + Math.random() * 9);
                xxx = left;
                // left + right is added as ints before the string join, so 340 and 7 show "347 - 7
                // = " with answer 340.
                display = left +right + " - " + right + " = " ;
                znak=znak+1;
            }
            else if (znak==2){
                left=((int) (Math.random() * 10) + 1)*100;
                // right is a multiple of ten from 10 to 990, so the sum mixes hundreds and tens
                // before the same over-1000 rule applies.
                right =((int) (Math.random() * 99) + 1)*10;
                xxx = left + right;
                display = left + " + " + right +" = ";
                if (xxx>1000){
                    if (left>right){
                        xxx= left-right;
                        display = left + " - " + right +" = ";
                    }
                    else{
                        xxx= right-left;
                        display = right + " - " + left +" = ";
                    }
                }
                znak=znak+1;
            }
            else if (znak==3){
                left=(10 + (int)(Math.random() * 90 ))*10;
                right =(int)(1 + Math.random() * 9);
                xxx = left+right;
                display = left + " + " + right +" = ";
                znak=znak+1;
            }
            else if (znak==4){
                left=((int) (Math.random() * 9) + 1)*100;
                right =((int) (Math.random() * 900)+100);
                xxx = left + right;
                display = left + " + " + right +" = ";
                // Steps left down by hundreds until it is not above right, then asks right - left.
                // For example, 800 and 450 sum to 1250, left drops to 400, and the problem is "450
                // - 400 = " (50).
                if (xxx>1000){
                    while(left>right)left=left-100;
                    xxx= right-left;
                    display = right + " - " + left +" = ";
                }
                znak=znak+1;
            }
            else if (znak==5){
                left=((int) (Math.random() * 9) + 1)*100;
                xxx = left+1;
                display = left +" + 1 = ";
                // Above 500 the neighbour step is subtraction, so 600 gives "600 - 1 = " (599).
                if (left>500){
                    xxx = left-1;
                    display = left +" - 1 = ";
                }
                znak=0;
            }
        }

        //сложение или вычитание двузначных чисел (до 100)
        if (my_level==2){
            // Kind 0: two tens give a first result, which becomes larger minus smaller when over
            // 100. A third term of 1..19 is then added, or subtracted if adding would exceed 50.
            if (znak==0) {
                left=((int) (Math.random() * 9) + 1)*10;
                right =((int) (Math.random() * 9) + 1)*10;
                xxx2 = left + right;
                display = left +" + "+right;
                if (xxx2>100){
                     if (right>left){
                         Xd=left;
                         left=right;
                         right=Xd;
                     }
                    xxx2 = left - right;
                    display = left + " - " + right;
                }
                right=1 +(int)(Math.random() * 19);
                xxx3 = xxx2+right;
                // For example, 60 + 50 is 110, so the first part becomes "60 - 50" (10); a third
                // term of 15 gives 25, which is not above 50, so the problem is "60 - 50 + 15 = ".
                if (xxx3>50){
                    xxx3 = xxx2-right;
                    display = display + " - "+ right+" = ";
                }
                else{
                    display = display + " + "+ right+" = ";
                }
                xxx=xxx3;
                znak=znak+1;
            }
            else if (znak==1){
                 left=((int) (Math.random() * 6) + 1)*10;
                right =((int) (Math.random() * 3) + 1)*10;
                Xd =(int)(1 + Math.random() * 9);
                //сложить в уме
                xxx2 = left + Xd + (right+10-Xd);
                // The units digits of the two addends always sum to ten: left 30, right 20 and Xd
                // 4 give "34 + 26", which is 60.
                display = (left+Xd) + " + " + (right+10-Xd);

                right=1 +(int)(Math.random() * 9);
                xxx3 = xxx2+right;
                if (xxx3>50){
                    xxx3 = xxx2-right;
                    display = display + " - "+ right+" = ";
                }
                else{
                    display = display + " + "+ right+" = ";
                }
                xxx=xxx3;
                znak=znak+1;
            }
            else if (znak==2){
                left=((int) (Math.random() * 9) + 1)*10;
                right =((int) (Math.random() * 8) + 1)*10;
                Xd =(int)(1 + Math.random() * 9);
                //вычитание в уме
                xxx2 = left+Xd - (right+Xd);
                // Both numbers share the units digit Xd, so it cancels: 50, 20 and 7 give "57 -
                // 27" (30). A negative first result swaps the numbers.
                display = (left+Xd) + " - " + (right+Xd);
                if (xxx2<0){
                    xxx2 = (right+Xd) - (left+Xd);
                    display = (right+Xd) + " - " + (left+Xd);
                }

                right=1 +(int)(Math.random() * 9);
                xxx3 = xxx2+right;
                if (xxx3>50){
                    xxx3 = xxx2-right;
                    display = display + " - "+ right+" = ";
                }
                else{
                    display = display + " + "+ right+" = ";
                }

                xxx=xxx3;
                znak=0;
            }
        }

        //умножение и деление (небольших чисел)
        if (my_level==3){
            // Factors are 2..9; znak runs 0, 10, 1, 11 and back to 0, giving two multiplications
            // and then two divisions.
            left=2+(int)(Math.random() * 8 );
            right =2+(int)(Math.random() * 8 );
            // умножение
            if (znak==0||znak==10){
                xxx = left * right;
                display = left + " × " + right +" = ";
                if (znak==0) znak=10;
                else znak=1;
            }
            else {
                // деление: делимое - произведение, ответ - второй множитель
                xxx = left * right;
                // The division shows the product over one factor and expects the other: 6 and 7
                // give "42 ÷ 6 = " with answer 7.
                display = xxx + " ÷ " + left +" = ";
                xxx = right;
                if (znak==1) znak=11;
                else znak=0;
            }
        }

        //умножение и деление десятков и сотен
        if (my_level==4){
            //умножение десятков на однозначное число (30 × 4)
            if (znak==0) {
                left=(int) (Math.random() * 8) + 2;
                right =(int) (Math.random() * 8) + 2;

                // left becomes 20..90 in tens.
                left=(left)*10;
                xxx = left*right;
                display = left + " × " + right +" = ";
                znak=znak+1;
            }

            //деление десятков на однозначное число
            else if (znak==1){
                left=(int) (Math.random() * 8) + 2;
                right =(int) (Math.random() * 8) + 2;

                left=(left)*10;
                while (left%right>0) right--;   //чтобы было "деление без остатка"
                // The loop always stops because 1 divides anything: 70 with right 4 steps to 3 and
                // then 2, giving "70 ÷ 2 = " (35).
                xxx=left/right;
                display = left + " ÷ " + right +" = ";
                znak=znak+1;
            }

            //деление трёхзначных чисел (кратных 10) на однозначное
            else if (znak==2){
                left=(int) (Math.random() * 90) + 10;
                right =(int) (Math.random() * 8) + 2;

                // left becomes 100..990 in tens and is divided by the largest divisor not above
                // right, found by the loop below.
                left=(left)*10;
                while (left%right>0) right--;   //чтобы было "деление без остатка"
                xxx=left/right;
                display = left + " ÷ " + right +" = ";
                znak=znak+1;
            }

            //умножение чисел 101-110 на однозначное
            else if (znak==3){
                left=(int) (Math.random() * 10) + 101;
                right =(int) (Math.random() * 8) + 2;

                xxx = left*right;
                display = left + " × " + right +" = ";
                znak=znak+1;
            }

            //умножение типа 205 × 3
            else if (znak==4){
                // right is 2..5; a 5 switches to 220..250 times 2..4, while other values pair
                // 201..210 with right 2..4.
                right=(int) (Math.random() * 4) + 2;

                if (right==5) {
                    //замена на 220, 230, 240, 250
                    left =22+(int) (Math.random() * 4);
                    left=left*10;
                    //правый множитель - от 2 до 4
                    right =2+(int) (Math.random() * 3);
                }
                else {
                    left =201+(int) (Math.random() * 10);
                }
                xxx = left*right;
                display = left + " × " + right +" = ";

                znak=znak+1;
            }

            //деление типа "600:30"
            else if (znak==5){
                // Draws 1..10: values 1 to 5 pick a fixed exact division, and higher values build
                // 420..980 in steps of 20, divided by 2.
                left = (int) (Math.random() *10) + 1;

                //подобрать разные "вариантики" без остатка
                if (left==1) {
                    xxx = 20;
                    display = "600 ÷ 30 = ";
                }
                if (left==2) {
                    xxx = 30;
                    display = "900 ÷ 30 = ";
                }
                if (left==3) {
                    xxx = 20;
                    display = "800 ÷ 40 = ";
                }
                if (left==4){
                    xxx = 40;
                    display = "800 ÷ 20 = ";
                }
                if (left==5){
                    xxx = 20;
                    display = "400 ÷ 20 = ";
                }
                if (left>5){
                    left=(int)(21+Math.random()*29);
                    left=left*20;
                    right=2;
                    xxx = (left/2);
                    display = left + " ÷ " + right +" = ";
                }

                znak=znak+1;
            }

            //умножение типа 150 × 4
            else if (znak==6){
                // Multiplies 120..190 in tens by 3..5.
                left=(int)(12+Math.random()*8);
                left=left*10;
                right =(int) (Math.random() * 3)+3;

                xxx = left*right;
                display = left + " × " + right +" = ";
                znak=0;
            }
        }

        // сложные задачи (умножение и деление)
        if (my_level==5){
            // ÷ ×
            if (znak==0){

                right =2+(int) (Math.random() *8 );
                left =2+(int) (Math.random() *8 );
                Xd = 2+(int) (Math.random() * 8 );

                // The problem shows left*right ÷ left × Xd, so the answer is right*Xd: left 3,
                // right 4 and Xd 5 give "12 ÷ 3 × 5 = " with answer 20.
                xxx = right*Xd;
                display = left* right + " ÷ "+left+ " × " + Xd +" = ";
                znak=znak+1;
            }

            //* * *
            else if (znak==1){

                right =2+(int) (Math.random() * 8 );
                left =2+(int) (Math.random() * 8 );
                Xd = 2+(int) (Math.random() * 8 );

                xxx=left*right;
                xxx = xxx*Xd;
                // Lowers the last factor until the product is at most 100: 9 × 9 × 3 is 243, so Xd
                // drops to 1, giving 81.
                if (xxx>100){
                    while (xxx>100){
                        Xd--;
                        xxx=left*right;
                        xxx = xxx*Xd;
                    }
                }
                display = left + " × " + right + " × " + Xd +" = ";

                znak=znak+1;
            }

            // ÷ ÷
            else if (znak==2){

                right =2+(int) (Math.random() * 7 );
                left =2+(int) (Math.random() * 7 );
                Xd = 2+(int) (Math.random() * 8 );

                xxx=left*right;
                xxx = xxx*Xd;

                if (xxx>100){
                    while (xxx>100){
                        Xd--;
                        xxx=left*right;
                        xxx = xxx*Xd;
                    }
                }
                // Shows the capped product divided by left and then by right, so the answer is the
                // remaining factor Xd: 4, 5 and 3 give "60 ÷ 4 ÷ 5 = " with answer 3.
                display = xxx + " ÷ " + left + " ÷ " + right +" = ";
                xxx=Xd;
                znak=znak+1;
            }

            // × ÷ и ÷ ×
            else if (znak==3){
                // Ten fixed patterns are chosen by left. right is 4 or 5 and divides each
                // numerator it is paired with, and pattern 4 divides 90 by 5 or 6.
                left = (int) (Math.random() * 10) + 1;
                right =4+(int) (Math.random() * 2 );
                Xd = 2+(int) (Math.random() * 8 );

                if (left==1) {
                    xxx = 100/right;
                    display = "50 × 2 ÷ " + right +" = ";
                }
                if (left==2) {
                    xxx = 80/right;
                    display = "40 × 2 ÷ " + right +" = ";
                }
                if (left ==3) {
                    xxx = 12;
                    display = "30 × 2 ÷ 5 = ";
                }
                if (left==4) {
                    xxx = 90/(right+1);
                    display = "30 × 3 ÷ " + (right+1) +" = ";
                }
                if (left ==5){
                    xxx = 8;
                    display = "20 × 2 ÷ 5 = ";
                }
                if (left ==6){
                    xxx = 12;
                    display = "20 × 3 ÷ 5 = ";
                }
                if (left==7){
                    xxx = 16;
                    display = "20 × 4 ÷ 5 = ";
                }
                if (left==8){
                    xxx = 100/right;
                    display = "20 × 5 ÷ " + right +" = ";
                }
                if (left==9){
                    xxx = Xd*4;
                    display = "100 ÷ 25 × " + Xd +" = ";
                }
                if (left==10){
                    xxx = Xd*3;
                    display = "75 ÷ 25 × " + Xd +" = ";
                }
                znak=0;
            }
        }
    }

    /**
     * Intent extras fix the session settings here. The first problem is made in the onResume that
     * follows, not here, because nuzhenPrimer starts true.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_main);


        //получаем запрос на блокировку рекламы
        mNoAds = getIntent().getBooleanExtra("mNoAds", false);

        // Ad setup, age rating and the listener run only when ads are allowed, so otherwise
        // mInterstitialAd stays null.
        if (!mNoAds) {
            // реклама
            MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");



            // Year and month are each read from their own preferences file under a key of the same
            // name; absent values keep the defaults 1990 and 0.
            sPref = getSharedPreferences("myYear", MODE_PRIVATE);

            if (sPref.contains("myYear")) {
                myYear = sPref.getInt("myYear", 1990);
            }

            sPref = getSharedPreferences("myMonth", MODE_PRIVATE);

            if (sPref.contains("myMonth")) {
                myMonth = sPref.getInt("myMonth", 0);
            }
            Calendar c = Calendar.getInstance();
            int currentMonth = c.get(Calendar.MONTH);
            int currentYear = c.get(Calendar.YEAR);

            int currentAge = currentYear - myYear;

            // Age drops by one when (current month - 1) is below the stored month; Calendar.MONTH
            // counts from 0. For example, a year difference of 13 with current month 3 and stored
            // month 5 gives 2 < 5, so age 12, which maps to "PG".
            if ((currentMonth-1)<myMonth)
                currentAge = currentAge-1;

            // рейтинг содержимого рекламы по возрасту
            if (currentAge > 16) {
                vozrast = "MA";
            } else if (currentAge > 12) {
                vozrast = "T";
            } else if (currentAge > 7) {
                vozrast = "PG";
            } else if (currentAge > 0) {
                vozrast = "G";
            }


            Bundle extras = new Bundle();
            extras.putString("max_ad_content_rating", vozrast);
            AdRequest adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();

            mInterstitialAd.loadAd(adRequest);


            // Closing the ad finishes this activity through AfterAds.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    AfterAds();

                }
            });
        }

        mChronometer = findViewById(R.id.chronometer);
        // Defaults are 20 problems, level 1, checking off and sound on.
        allPrimerov = getIntent().getIntExtra("kolPrimerov",20);
        my_level=getIntent().getIntExtra("my_level",1);
        checkMy =getIntent().getIntExtra("checkMy",0);
        myZvuk=getIntent().getBooleanExtra("myZvuk",true);

        _screen=findViewById(R.id._screen);
        _screenS=findViewById(R.id._screenS);

        ch2=0;

        // The base marks the session start; AfterParty derives the elapsed time from it, not from
        // the widget's text.
        mChronometer.setBase(SystemClock.elapsedRealtime());
        mChronometer.start();

        // загрузка звуков
        downloadZvuki();
    } // закрываем oncreate


    /**
     * Loads the correct and wrong clips into a SoundPool only when sound is on. Before Lollipop
     * the legacy constructor with three streams on the music stream is used; later versions use
     * the builder with game sonification attributes.
     */
    public void downloadZvuki(){
        if (myZvuk){
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
                msoundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
            else {
                AudioAttributes audioAttributes = new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_GAME)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build();
                msoundPool = new SoundPool.Builder()
                        .setAudioAttributes(audioAttributes)
                        .build();
            }

            sound1 = msoundPool.load(this, R.raw.yes, 1);
            sound2 = msoundPool.load(this, R.raw.no, 1);

        }
    }


    /**
     * Redraws the problem with any typed digits, plus the counter, for example "3/20".
     */
    protected void updateScreen(){
        _screen.setText(display);
        _screenS.setText(chPrimerov +"/" + allPrimerov);
    }

    /**
     * Appends the pressed button's text to both strings and shifts otvetI one decimal place before
     * adding the digit chosen by the button id: pressing 4 then 7 gives 4 and then 47.
     */
    public void onClickNumber(View v) {
        ch2++;
        Button b = (Button)v;
        display += b.getText();
        otvet += b.getText();
        otvetI *=10;


        // добавляем нажатую цифру к числовому ответу
        switch (v.getId()) {
            case R.id.b0:otvetI +=0;break;
            case R.id.b1:otvetI +=1;break;
            case R.id.b2:otvetI +=2;break;
            case R.id.b3:otvetI +=3;break;
            case R.id.b4:otvetI +=4;break;
            case R.id.b5:otvetI +=5;break;
            case R.id.b6:otvetI +=6;break;
            case R.id.b7:otvetI +=7;break;
            case R.id.b8:otvetI +=8;break;
            case R.id.b9:otvetI +=9;break;
        }
        updateScreen();
    }

    /**
     * Undoes one digit: trims the last character of display and otvet and divides otvetI by ten,
     * so 47 goes back to 4.
     */
    private void clear(){
        if (ch2>0){
            display=display.substring(0, display.length() -1);
            otvet=otvet.substring(0, otvet.length() -1);
            ch2--;
            otvetI = otvetI / 10;
        }
    }
/*
    //    xxx - результат
    //        display - условие/вопрос
    //        otvet - число (ответ)
    //        otvetI - число (ответ) в инте
    */
    public void onClickClear(View v) {
        clear();
        updateScreen();
    }

    /**
     * Scores the typed answer, counts it and plays its sound, then opens the correction screen or
     * moves on to the next problem or the summary.
     */
    public void onClickEqual(View v) {
        Intent intent =null;
        if (display == "") return;
        // With nothing typed the press is ignored, so an empty answer is never scored as 0.
        if (ch2 == 0) return;
        ch2=0;
        if (otvetI ==xxx)
            resultxxx = true; else resultxxx = false;

        if (resultxxx) chPrimerovVern++;
        if (myZvuk){ //включение звука
            if (resultxxx) msoundPool.play(sound1, 1, 1, 1, 0, 1f);
            else msoundPool.play(sound2,1,1,1,0,1f);
        }
        otvet = "";
        otvetI = 0;

        // With checking on, a wrong answer opens Message2Activity with the problem plus typed
        // answer and with the problem plus the right answer. nuzhenPrimer makes onResume produce
        // the next problem when the user comes back.
        if (checkMy == 1 && resultxxx ==false ){                    //Режим "проверки на лету"
            message1 = display;
            message3 = primer + Integer.toString(xxx);
            intent = new Intent(MainActivity.this, Message2Activity.class);
            intent.putExtra("message1", message1);
            intent.putExtra("message3", message3);
            nuzhenPrimer = true;
            startActivity(intent);
        }
        else{
            // chPrimerov already counts the current problem, so reaching allPrimerov means the one
            // just answered was the last.
            if (chPrimerov ==allPrimerov){      //лимит примеров
                display = "";
                mChronometer.stop();
                this.AfterParty();      //вывод результата
            }
            else{
                chPrimerov=chPrimerov+1;
                generaitPrimer();
                primer = display;


            }
            updateScreen();

        }
    }
    protected void onResume(){
        super.onResume();
        // Any other pause keeps the unanswered problem and the typed digits.
        if (!nuzhenPrimer) return;
        nuzhenPrimer = false;
        // Same end-of-session test as onClickEqual, so a wrong last answer in check mode ends the
        // session when the user returns.
        if (chPrimerov ==allPrimerov){
            display="";
            mChronometer.stop();
            this.AfterParty();
        }
        else{
            chPrimerov=chPrimerov+1;
            generaitPrimer();
            primer = display;
        }
        updateScreen();
    }


    //возврат в активити Меню
    public void AfterAds(){
        // Returns to the previous screen by finishing; it is called from the ad's close listener
        // or directly when no ad is ready.
        super.finish();
    }
    //показ рекламы перед возвратом или сразу возврат

    private void showReklam() {
        // The short-circuit keeps the null ad object untouched when ads are off; an ad that has
        // not finished loading is skipped.
        if (!mNoAds && mInterstitialAd.isLoaded())
        {
            mInterstitialAd.show();
        }
        else
        {
            AfterAds();

        }
    }

    public void AfterParty(){
        Intent intent = null;
        // Measured from the chronometer base set in onCreate.
        long base = mChronometer.getBase();
        long now = SystemClock.elapsedRealtime();
        // Whole seconds since the chronometer base. 125 s becomes "2:05".
        long dif = (now - base)/1000;
        String sMin = "";
        String sSek = "";
        String elapsedTime = "0:00";

        sMin = Long.toString(dif / 60);
        sSek = (dif % 60 < 10 ? "0" : "") + Long.toString(dif % 60);
        elapsedTime = sMin + ":" + sSek;

        Date d1 = new Date();

        // kk prints hours 1..24.
        SimpleDateFormat sdfr = new SimpleDateFormat("dd.MM.yy kk:mm");
        String sCh =" ";
        // Pads the level label so that one-digit levels line up with two-digit ones in the stats
        // list.
        if (my_level<9) sCh="   ";
        String sDat = sdfr.format(d1);


        // Summary line holding the date, the level counted from 1, correct over shown, and elapsed
        // time, built with the localized labels.
        StrStat = sDat + "  " + getResources().getString(R.string.TextL) + Integer.toString(my_level+1)+ sCh + getResources().getString(R.string.TextVernOtvS)  + " " + chPrimerovVern + "/" + chPrimerov +"  "+ getResources().getString(R.string.TextZatrVrS)+" "+ elapsedTime ;


        StrStatAll2 = "";
        // Statistics live in this activity's own preferences under "stat". The new line goes
        // first, so the newest session tops the list, and any "null " text in the stored list is
        // removed.
        StrStatAll = getPreferences(Context.MODE_PRIVATE).getString("stat", "");
        StrStatAll2 = StrStatAll.replace("null ","");
        StrStatAll=StrStat +"\n"+StrStatAll2;

        SharedPreferences.Editor ed3 = getPreferences(Context.MODE_PRIVATE).edit();
        ed3.putString("stat", StrStatAll);
        ed3.apply();
        // ---конец сохранения данных



        intent = new Intent(MainActivity.this, ResultActivity.class);
        intent.putExtra("Otchet", getResources().getString(R.string.TextVernOtv) + " " + chPrimerovVern + "/" + chPrimerov) ;
        intent.putExtra("Otchet2",getResources().getString(R.string.TextZatrVr)+" "+ elapsedTime);
        intent.putExtra("my_level", Integer.toString(my_level+1));
        // If ResultActivity is already in the task, the activities above it are closed.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

        // Shows the ad if it is ready; closing it, or the direct path, calls AfterAds.
        showReklam();


        // закрытие активити = переход
        super.finish();
    }

    /**
     * Releases the SoundPool only when sound was on, since it is created only then.
     */
    protected void onDestroy() {
        super.onDestroy();
        if (myZvuk){
            if (msoundPool != null) {
                try {
                    msoundPool.release();
                    msoundPool = null;
                } catch (Exception e) {
                    e.getLocalizedMessage();
                }
            }
        }
    }

    /**
     * After the default back handling, shows the ad or finishes through AfterAds.
     */
    public void onBackPressed() {
        super.onBackPressed();
        showReklam();
    }

}

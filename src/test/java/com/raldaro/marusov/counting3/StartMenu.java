/*
 * Opens MenuActivity, lets the main looper settle, and prints the title and every visible text on
 * the window, depth first. It then draws the window into a bitmap of its own measured size and
 * saves it as a PNG.
 */
package com.raldaro.marusov.counting3;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as Android would (the launcher's MenuActivity), prints the texts on its screen and
 * draws its window to target/menu.png. Not a test: run it with mvn -B test -Dtest=StartMenu
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartMenu {

    @Test
    public void start() throws Exception {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        // Runs pending main-looper work so the layout is complete before it is read and drawn.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + menu.getTitle());
        print(menu.getWindow().getDecorView());

        View decor = menu.getWindow().getDecorView();
        // Uses the decor view's measured size. A window that measured zero wide or high would make
        // createBitmap throw.
        Bitmap picture = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(picture));
        // The target directory must already exist, or opening the file throws
        // FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/menu.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== target/menu.png " + decor.getWidth() + "x" + decor.getHeight());
    }

    private static void print(View view) {
        // Buttons are TextViews too, so their labels print along with plain texts.
        if (view instanceof TextView && view.isShown()) System.out.println(((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
    }
}

/*
 * Launches the app through AppRunner to its main screen, can click a footer tab named by the
 * system property tab, waits 5 s, then prints each visible text and writes a PNG of the window. A
 * tab matches either by its position in a fixed list of five names or by a footer child's tag.
 */
package com.velvotia.saas;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.Arrays;

/** The start (README): launches the app to its main screen, optionally taps a tab (-Dtab=), prints it and writes target/screen.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        Activity a = AppRunner.launch();
        String tab = System.getProperty("tab", "");
        if (!tab.isEmpty()) {
            ViewGroup footer = (ViewGroup) a.findViewById(R.id.global_footer_layout);
            // indexOf gives -1 for a name not in the list, so then only a tag match clicks; for
            // example tab=cart clicks child 3.
            int i = Arrays.asList("home", "category", "assistant", "cart", "personal").indexOf(tab);
            for (int k = 0; k < footer.getChildCount(); k++)
                if (k == i || tab.equals(footer.getChildAt(k).getTag())) footer.getChildAt(k).performClick();
        }
        AppRunner.loop(5000, () -> false);
        View v = a.getWindow().getDecorView();
        System.out.println("== " + a.getClass().getSimpleName() + " ==");
        for (String t : AppRunner.texts(v)) System.out.println(t);
        // NATIVE graphics mode makes draw render real pixels; the target directory must exist, or
        // opening the stream throws.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        try (FileOutputStream o = new FileOutputStream("target/screen.png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
    }
}

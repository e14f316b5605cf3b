/*
 * Runs MainActivity through Robolectric's full setup so its window is attached and laid out. It
 * then reads the tab titles from the indicator's navigator and looks up the title of the view
 * pager's current item. Last, it draws the decor view into an ARGB bitmap. NATIVE graphics mode is
 * what makes that draw produce real pixels rather than an empty image.
 */
package com.draritro.batteryindicatorfree;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.draritro.batteryindicatorfree.ui.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start under Robolectric: AppSession, then MainActivity as Android launches it. Prints
 * the tab strip's titles and the page shown, and writes target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<String> titles = new ArrayList<>();
        // The indicator's first child must be the CommonNavigator; its titles list is read
        // directly, in tab order.
        for (TextView title : ((CommonNavigator) ((android.view.ViewGroup) activity.magicIndicator).getChildAt(0)).titles) {
            titles.add(title.getText().toString());
        }
        System.out.println("Tabs: " + String.join(", ", titles));
        // The current item is used as an index into titles, which assumes exactly one title per
        // page, in the same order.
        System.out.println("Shown: " + titles.get(activity.viewPager.getCurrentItem()) + " ("
                + activity.viewPager.current.getClass().getSimpleName() + ")");
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // FileOutputStream does not create missing folders, so this throws FileNotFoundException
        // unless a target directory already exists in the working directory.
        try (FileOutputStream out = new FileOutputStream(new File("target", "main-screen.png"))) {
            // PNG is lossless, so the quality argument of 100 has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: target/main-screen.png");
    }
}

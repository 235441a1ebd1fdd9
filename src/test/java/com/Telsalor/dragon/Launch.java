/*
 * Drives the app screen by screen under Robolectric with native graphics. It picks a start intent,
 * builds that activity, lets the main looper and other threads run, draws the window into a PNG,
 * and then follows whatever activity that screen started. The loop ends on a null intent, on an
 * intent aimed outside this package, or after ten screens. The ten-screen cap also stops two
 * screens that keep starting each other.
 */
package com.Telsalor.dragon;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;



import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app under Robolectric (README): the manifest's launcher activity, or the one named by
 * -Dactivity, then each activity of this app that a screen starts, writing a PNG of every screen
 * under target/screens/. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void start() throws Exception {
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        String name = System.getProperty("activity", "");
        // A -Dactivity value that starts with a dot is taken relative to the package, so
        // ".InfoPage" becomes packageName + ".InfoPage". With no value the manifest's launch
        // intent is used, and if that comes back null no screen is drawn.
        Intent intent = name.isEmpty()
                ? RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(packageName)
                : new Intent(Intent.ACTION_MAIN).setComponent(new ComponentName(packageName,
                        name.startsWith(".") ? packageName + name : name));
        File dir = new File("target/screens");
        dir.mkdirs();
        for (int screen = 1; intent != null && screen <= 10; screen++) {
            ComponentName component = intent.getComponent();
            if (component == null || !packageName.equals(component.getPackageName())) {
                System.out.println("Started outside the app: " + intent);
                break;
            }
            Class<? extends Activity> type = Class.forName(component.getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Forty rounds of 100 ms of looper time plus 25 ms of real sleep give about four
            // seconds of posted work. They also give threads that post back to the main thread
            // some real time to finish.
            for (int i = 0; i < 40; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(25);
            }
            View decor = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            File png = new File(dir, screen + "-" + type.getSimpleName() + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen " + screen + ": " + type.getName() + " -> " + png);
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }
}

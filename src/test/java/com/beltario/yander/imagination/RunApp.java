/*
 * Renders one screen the way a person would see it. It prepares the host and starts the list
 * server only when Moreapps or Store is chosen. It then opens the screen, lets it run three
 * seconds, prints its texts and any toast, and saves a PNG. The server process is destroyed in
 * finally, even when opening or drawing the screen fails.
 */
package com.beltario.yander.imagination;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;

/**
 * Starts the app under Robolectric as a device would (not part of the test suite):
 * {@code mvn -q test -Dtest=RunApp [-Dscreen=ClassName]}. It opens the launcher activity, or the
 * named screen, with the list server from stubs/ running for the list screens, lets it work a few
 * seconds, prints the texts on screen and writes a screenshot to target/.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    @Test
    public void run() throws Exception {
        Host.prepare();
        // An empty value opens the launcher activity; any other value is taken as a simple class
        // name in this package.
        String screen = System.getProperty("screen", "");
        Process listServer = screen.equals("Moreapps") || screen.equals("Store") ? startListServer() : null;
        try {
            Activity activity = screen.isEmpty() ? Host.launch()
                    : Host.open(new Intent().setClassName(Host.context(), getClass().getPackage().getName() + "." + screen));
            // A condition that never holds makes waitFor run the looper and real threads for the
            // full three seconds.
            Host.waitFor(() -> false, 3000);

            View window = activity.getWindow().getDecorView();
            System.out.println("== " + activity.getClass().getSimpleName());
            for (String text : Host.texts(window)) {
                System.out.println(text);
            }
            if (ShadowToast.getLatestToast() != null) {
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
            // The bitmap takes the decor view's laid-out size under the configured qualifiers;
            // NATIVE graphics mode lets draw produce real pixels.
            Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            window.draw(new Canvas(shot));
            String file = "target/screen-" + activity.getClass().getSimpleName() + ".png";
            try (OutputStream out = new FileOutputStream(file)) {
                shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + file);
        } finally {
            if (listServer != null) {
                listServer.destroy();
            }
        }
    }

    /** Starts stubs/list-server.sh and waits until it answers at the address url_server names. */
    private static Process startListServer() throws Exception {
        Uri address = Uri.parse(Host.context().getString(R.string.url_server));
        // The script gets only the port, and its output goes to this process's console.
        Process server = new ProcessBuilder("sh", "stubs/list-server.sh", String.valueOf(address.getPort())).inheritIO().start();
        // Retries a connection every 100 ms; once five seconds have passed, the next failure
        // destroys the process and rethrows.
        for (long end = System.currentTimeMillis() + 5000; ; Thread.sleep(100)) {
            // A successful connect means the server is listening; the socket is closed at once.
            try (Socket ignored = new Socket(address.getHost(), address.getPort())) {
                return server;
            } catch (IOException e) {
                if (System.currentTimeMillis() > end) {
                    server.destroy();
                    throw e;
                }
            }
        }
    }
}

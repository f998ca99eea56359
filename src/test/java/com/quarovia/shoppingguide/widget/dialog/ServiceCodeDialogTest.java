/*
 * Tests ServiceCodeDialog's code image against a local HTTP server that setUp starts on a free
 * port: /code.png answers with a 30 by 20 PNG built with ImageIO, and /missing.png with a 404 that
 * has no body. builder points setWxCodeUrl at one of those paths. One test waits until the image
 * view's drawable changes and checks the decoded size, and the other waits for the 404 to be
 * served and checks that the placeholder stays. tearDown stops the server after each test.
 */
package com.quarovia.shoppingguide.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;

import com.dataoke.shoppingguide.app1474652.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class ServiceCodeDialogTest {

    private Activity activity;
    private HttpServer server;
    /**
     * Counted down once the 404 has been sent, so the missing-image test can wait for the request
     * itself instead of guessing a delay.
     */
    private final CountDownLatch missingServed = new CountDownLatch(1);

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB), "png", png);
        // Port 0 lets the system pick a free port; builder reads the chosen one back through
        // getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/code.png", exchange -> {
            // The declared length must equal the byte count written next, or the client sees a
            // truncated or over-long body.
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.createContext("/missing.png", exchange -> {
            // A length of -1 tells the server the response has no body.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            missingServed.countDown();
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private ServiceCodeDialog.ServiceCodeDialogBuilder builder(String path) {
        return new ServiceCodeDialog.ServiceCodeDialogBuilder(activity)
                .setWxCodeUrl("http://127.0.0.1:" + server.getAddress().getPort() + path);
    }

    @Test
    public void showsTheLoadedCodeImageAndCallsItsListeners() throws Exception {
        List<Object> calls = new ArrayList<>();
        ServiceCodeDialog dialog = builder("/code.png")
                .setSaveListener((d, which) -> calls.add("save"))
                .setCloseListener((d, which) -> calls.add("close"))
                .create();
        dialog.show();
        ImageView code = dialog.findViewById(R.id.img_contact_wx_code);

        Drawable placeholder = code.getDrawable();
        // Polls up to 500 times with 20 ms sleeps, about 10 s, until the drawable is no longer the
        // placeholder. Idling the main looper on each pass runs any work posted to it, such as the
        // result of a background load, which Robolectric would otherwise hold back.
        for (int i = 0; i < 500 && code.getDrawable() == placeholder; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Bitmap bitmap = ((BitmapDrawable) code.getDrawable()).getBitmap();
        // 30 by 20 matches the served PNG, so the bitmap came from the server and not from a
        // bundled resource.
        assertEquals(30, bitmap.getWidth());
        assertEquals(20, bitmap.getHeight());

        dialog.findViewById(R.id.linear_contact_save_wx_code).performClick();
        dialog.findViewById(R.id.linear_contact_close_btn).performClick();
        assertEquals(Arrays.asList("save", "close"), calls);
    }

    @Test
    public void keepsThePlaceholderWhenTheImageIsMissing() throws Exception {
        ServiceCodeDialog dialog = builder("/missing.png").create();
        ImageView code = dialog.findViewById(R.id.img_contact_wx_code);
        Drawable placeholder = code.getDrawable();

        missingServed.await(5, TimeUnit.SECONDS);
        // The latch only says the server has answered, so a short sleep gives the client side time
        // to finish before the looper is idled; after that the drawable must still be the very
        // same placeholder object.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(placeholder, code.getDrawable());
    }
}

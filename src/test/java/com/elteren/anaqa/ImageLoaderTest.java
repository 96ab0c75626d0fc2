/*
 * Checks author pictures on list rows using Robolectric's native graphics, so decoded bitmaps hold
 * real pixels to compare. site() serves files from stubs/site over local HTTP on the port of the
 * siteUrl string, so site pictures are fetched as from the network. The last test starts no
 * server, so those fetches fail. picture() polls because fetching runs on a background pool and
 * the bitmap is posted to the main looper, which here runs only when idled.
 */
package com.elteren.anaqa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

/** Author pictures, bundled and from the site; the site is stubs/site, served here. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageLoaderTest {
    /**
     * Expected ARGB top left pixel of the site picture.
     */
    static final int FRANKLIN_SITE_COLOR = 0xFFF4511E;
    static final int ARISTOTLE_BUNDLED_COLOR = 0xFF00897B;

    /** The picture's top left pixel once it has come, or null when none came within two seconds. */
    static Integer picture(View row) throws InterruptedException {
        ImageView picture = row.findViewById(R.id.picture);
        // Up to 40 tries 50 ms apart, about two seconds; each idles the main looper so a posted
        // bitmap reaches the view.
        for (int i = 0; i < 40 && picture.getDrawable() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return pixel(row);
    }

    /** The picture's top left pixel as it is now, or null when it has none. */
    static Integer pixel(View row) {
        ImageView picture = row.findViewById(R.id.picture);
        // Any drawable found is assumed to be a BitmapDrawable.
        return picture.getDrawable() == null ? null : ((BitmapDrawable) picture.getDrawable()).getBitmap().getPixel(0, 0);
    }

    static HttpServer site() throws Exception {
        int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.siteUrl)).getPort();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            // The request path maps straight onto stubs/site; a missing file throws before any 200
            // is sent.
            byte[] body = Files.readAllBytes(Paths.get("stubs/site", exchange.getRequestURI().getPath()));
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    @Test
    public void siteAuthorsShowTheSitePicture() throws Exception {
        HttpServer server = site();
        try {
            MainActivity home = Screens.home();
            assertEquals(FRANKLIN_SITE_COLOR, (int) picture(Screens.row(home, 1)));
            // No waiting here: a freshly built row must already carry the picture.
            assertEquals(FRANKLIN_SITE_COLOR, (int) pixel(Screens.row(home, 1)));
            // Row 2 of the all-quotes list is expected to show the same site colour.
            assertEquals(FRANKLIN_SITE_COLOR, (int) picture(Screens.row(Screens.quotes(R.id.allQuotes), 2)));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void bundledAuthorsShowTheirAssetPicture() throws Exception {
        assertEquals(ARISTOTLE_BUNDLED_COLOR, (int) picture(Screens.row(Screens.home(), 0)));
    }

    @Test
    public void siteDownLeavesPictureBlankAndTextIntact() throws Exception {
        View franklin = Screens.row(Screens.home(), 1);
        // With no server the fetch fails, so the view keeps no drawable.
        assertNull(picture(franklin));
        assertEquals("Benjamin Franklin", Screens.text(franklin, R.id.name));
    }
}

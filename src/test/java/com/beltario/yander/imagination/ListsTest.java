/*
 * Tests the two server-backed lists, Moreapps and Store, against a local HTTP server bound to the
 * address in url_server. Loading runs on real threads while the looper is driven by hand, so every
 * check waits through Host.waitFor. assertListed checks three rows, their texts and an icon, the
 * install button's toast and then its started intent, and back. The other tests cover a malformed
 * entry and a server that is not running.
 */
package com.beltario.yander.imagination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {
    /**
     * One complete list entry; format fills in the icon URL, the name and the package suffix.
     */
    private static final String ENTRY = "{\"icon\": \"%s\", \"name\": \"%s\", \"number_download\": \"1K+\", \"package\": \"com.example.%s\"}";

    private Activity first;
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        Host.prepare();
        ShadowToast.reset();
        first = Host.launch();
    }

    @After
    public void tearDown() {
        if (server != null) {
            // Stopping with no delay frees the port, so the next test can bind the same address.
            server.stop(0);
        }
    }

    /** Serves the files of a folder on the address that url_server names, as the list server does. */
    private void serve(final Path folder) throws Exception {
        Uri address = Uri.parse(first.getString(R.string.url_server));
        server = HttpServer.create(new InetSocketAddress(address.getHost(), address.getPort()), 0);
        server.createContext("/", exchange -> {
            // The request path without its leading slash names a file in the folder. A missing or
            // empty file gets 404, and length -1 tells HttpServer there is no body.
            Path file = folder.resolve(exchange.getRequestURI().getPath().substring(1));
            byte[] body = Files.isRegularFile(file) ? Files.readAllBytes(file) : new byte[0];
            exchange.sendResponseHeaders(body.length > 0 ? 200 : 404, body.length > 0 ? body.length : -1);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    private static RecyclerView rows(Activity list, int count) throws Exception {
        final RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The count is waited for but not asserted here, so callers check it themselves after the
        // wait.
        Host.waitFor(() -> rows.getChildCount() == count, 5000);
        return rows;
    }

    /** Opens a list from the first page with the stubs' lists served, and checks its rows, a row's button and back. */
    private void assertListed(int button, List<String> texts, String address, String toast) throws Exception {
        serve(Paths.get("stubs/lists"));
        Activity list = Host.tap(first, button);
        RecyclerView rows = rows(list, 3);
        assertEquals(3, rows.getChildCount());
        assertTrue(Host.texts(rows).toString(), Host.texts(rows).containsAll(texts));
        final ImageView icon = rows.getChildAt(0).findViewById(R.id.icon);
        // The icon loads over the network in the background, so the test waits until the ImageView
        // gets a drawable.
        assertTrue(Host.waitFor(() -> icon.getDrawable() != null, 5000));

        View install = rows.getChildAt(0).findViewById(R.id.install);
        // The first tap has no app to handle the link, so the list shows its toast. After a
        // resolver is registered for the exact address, the second tap starts that view intent.
        install.performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(address));
        shadowOf(list.getPackageManager()).addResolveInfoForIntent(view, new ResolveInfo());
        install.performClick();
        assertEquals(view.getData(), shadowOf(list).getNextStartedActivity().getData());

        list.findViewById(R.id.back).performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void moreAppsListsEveryServedApp() throws Exception {
        assertListed(R.id.open_more_apps, List.of("Sky Painter", "50K+", "Word Lantern"),
                "https://play.google.com/store/apps/details?id=com.example.skypainter", "There is no app available for this task");
    }

    @Test
    public void storeListsEveryServedItem() throws Exception {
        assertListed(R.id.open_store, List.of("Purple Dress", "Outfit", "1K+", "-20%", "Rose Bag"),
                "https://example.com/store/purple-dress", "There is no item available for this task");
    }

    @Test
    public void anEntryMissingAKeyEndsTheList() throws Exception {
        // Writes a list whose second of three entries has only a name. The icon URLs point at the
        // server root, which resolves to the folder itself and so answers 404.
        Path folder = Files.createTempDirectory("lists");
        String icon = first.getString(R.string.url_server);
        Files.writeString(folder.resolve("more_apps.json"), "{\"more_apps\": [" + String.format(ENTRY, icon, "First", "first")
                + ", {\"name\": \"No icon\"}, " + String.format(ENTRY, icon, "Third", "third") + "]}");
        serve(folder);
        RecyclerView rows = rows(Host.tap(first, R.id.open_more_apps), 1);
        // Idling further shows that no rows arrive later; only the entry before the incomplete one
        // is listed.
        Host.idle(500);
        assertEquals(1, rows.getChildCount());
        assertTrue(Host.texts(rows).contains("First"));
    }

    @Test
    public void withTheServerDownBothListsAskToCheckTheConnection() throws Exception {
        // No server is started here, so both lists must fail to connect and report it with the
        // same toast.
        for (int button : new int[] {R.id.open_more_apps, R.id.open_store}) {
            ShadowToast.reset();
            Host.tap(first, button);
            assertTrue(Host.waitFor(() -> ShadowToast.getLatestToast() != null, 5000));
            assertEquals("Check your connection...", ShadowToast.getTextOfLatestToast());
        }
    }
}

/*
 * Runs the Retrofit VideoStatusService against a local VideoStatusServer built from the
 * stubs/server folder. The server is started with port 0 before each test, and AdsConstants.text
 * is set to its base URL. Calls are enqueued as the app does, and the main looper is pumped until
 * a callback runs. The tests cover paging by offset and limit, the two sort orders, effect files
 * served at absolute URLs, and videoCreated raising an effect's place in sort order 2.
 */
package moo.effect.master.video.status.maker.Service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ads.AdsConstants;
import moo.effect.master.video.status.maker.modalclass.EffectClass;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import videostatus.server.VideoStatusServer;

@RunWith(RobolectricTestRunner.class)
public class VideoStatusServiceTest {
    private VideoStatusServer server;

    @Before
    public void startServer() throws Exception {
        server = VideoStatusServer.start(new File("stubs/server"), 0);
        AdsConstants.text = server.baseUrl();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static VideoStatusService service() {
        // Creates the service from the shared client on every call.
        return VideoStatusClient.getClient().create(VideoStatusService.class);
    }

    /** Enqueues the call as the app does and runs the main looper until its callback has run. */
    private static <T> Response<T> run(Call<T> call) throws Exception {
        // Holds either the Response or the Throwable, whichever callback runs.
        AtomicReference<Object> result = new AtomicReference<>();
        call.enqueue(new Callback<T>() {
            @Override public void onResponse(Call<T> c, Response<T> response) { result.set(response); }
            @Override public void onFailure(Call<T> c, Throwable t) { result.set(t); }
        });
        // Polls up to 500 times every 10 ms, about 5 s in all. The HTTP call runs on another
        // thread and its callback is posted to the main looper, which only runs here when idled.
        for (int i = 0; i < 500 && result.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // On failure a Throwable sits here, and the message shows it.
        assertTrue("response: " + result.get(), result.get() instanceof Response);
        @SuppressWarnings("unchecked") Response<T> response = (Response<T>) result.get();
        assertTrue(response.isSuccessful());
        return response;
    }

    /**
     * Fetches one page and returns its effect ids in order; the last argument is always null here.
     */
    private static List<Integer> ids(Integer offset, int limit, int sort) throws Exception {
        List<Integer> ids = new ArrayList<>();
        for (EffectClass effect : run(service().getEffectsList(offset, limit, sort, null)).body().getData()) {
            ids.add(effect.getId());
        }
        return ids;
    }

    @Test
    public void effectsArePagedAndSortedNewestOrPopular() throws Exception {
        // Sort 1 with no offset and limit 2 gives 2 then 3. Offset 2 leaves only 1, and offset 3
        // is past all three effects, so the list is empty. Sort 2 orders all three as 3, 1, 2.
        assertEquals(List.of(2, 3), ids(null, 2, 1));
        assertEquals(List.of(1), ids(2, 2, 1));
        assertEquals(List.of(), ids(3, 10, 1));
        assertEquals(List.of(3, 1, 2), ids(null, 10, 2));

        // the files the effects point at are served from absolute URLs
        EffectClass first = run(service().getEffectsList(null, 1, 2, null)).body().getData().get(0);
        assertEquals(540, first.getWidth());
        // The image URL is opened directly rather than through Retrofit, to check that it answers
        // 200 with a PNG.
        HttpURLConnection connection = (HttpURLConnection) new URL(first.getImage_url()).openConnection();
        assertEquals(200, connection.getResponseCode());
        assertEquals("image/png", connection.getContentType());
        connection.disconnect();
        // The asset URL is the server's base URL followed by files/bloom.zip.
        assertEquals(server.baseUrl() + "files/bloom.zip", first.getAsset_url());
    }

    @Test
    public void videoCreatedAddsToTheUseCount() throws Exception {
        assertEquals(List.of(3, 1, 2), ids(null, 10, 2));
        // Two uses of effect 1 move it ahead of 3 in sort order 2.
        for (int i = 0; i < 2; i++) {
            run(service().videoCreated(1, ""));
        }
        assertEquals(List.of(1, 3, 2), ids(null, 10, 2));
    }
}

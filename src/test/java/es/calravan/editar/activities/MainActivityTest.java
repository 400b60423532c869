/*
 * Runs MainActivity under Robolectric against a MockWebServer on port 8089. Each test first calls
 * serve with a canned collections answer. launch then builds the activity and idles the main
 * looper until either the cards or a snackbar appears. Assertions read views by id and compare
 * decoded image colours. tearDown stops the server and Glide, so neither network state nor loaded
 * images carry over to the next test.
 */
package es.calravan.editar.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import es.calravan.editar.R;

import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

  /**
   * Three collections, one with cloudArchive disabled, so two cards are expected. Only the first
   * has a cover URL, which points back at this server; the third must fall back to the
   * placeholder.
   */
  private static final String COLLECTIONS = "["
      + "{\"name\": \"Museo Sorolla\", \"metadata\": {\"cover\": \"http://localhost:8089/cover.png\"}, \"cloudArchive\": {\"enabled\": true}},"
      + "{\"name\": \"Borrador\", \"metadata\": {}, \"cloudArchive\": {\"enabled\": false}},"
      + "{\"name\": \"Catedral\", \"metadata\": {}, \"cloudArchive\": {\"enabled\": true}}]";

  private final MockWebServer server = new MockWebServer();
  /**
   * A MockWebServer can be started only once, but serve can run twice in a test; later calls only
   * swap the dispatcher.
   */
  private boolean started;

  @After
  public void tearDown() throws IOException {
    server.shutdown();
    // Resets the Glide singleton so covers from one test are not reused in the next.
    Glide.tearDown();
  }

  /** The cloud on the port that WIKITUDE_CLOUD_URL names: the given answer, and a blue cover image. */
  private void serve(final MockResponse collections) throws IOException {
    // The cover bytes are the tutorial_en image, so a loaded cover decodes to the same first-pixel
    // colour as R.drawable.tutorial_en.
    final byte[] cover = Files.readAllBytes(Paths.get("src/main/res/drawable/tutorial_en.png"));
    server.setDispatcher(new Dispatcher() {
      @Override
      public MockResponse dispatch(RecordedRequest request) {
        // Every other path, /targetCollection included, gets the same given response, however many
        // times it is asked.
        return request.getPath().equals("/cover.png")
            ? new MockResponse().setBody(new Buffer().write(cover)) : collections;
      }
    });
    if (!started) {
      // The port is fixed because the app takes its URL from resources and cannot be pointed
      // elsewhere.
      server.start(8089);
      started = true;
    }
  }

  /**
   * Polls up to 200 times with 50 ms sleeps, about ten seconds, and idles the main looper each
   * round so posted callbacks run. The final assert fails the test if the condition never held.
   */
  static void waitFor(BooleanSupplier done) throws InterruptedException {
    for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertTrue(done.getAsBoolean());
  }

  private static MainActivity launch() throws InterruptedException {
    final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    // Either outcome ends the wait: an adapter means success, and a snackbar means a failure
    // message.
    waitFor(() -> cards(activity).getAdapter() != null || message(activity) != null);
    return activity;
  }

  private static RecyclerView cards(MainActivity activity) {
    return activity.findViewById(R.id.list);
  }

  private static TextView message(MainActivity activity) {
    return activity.findViewById(R.id.snackbar_text);
  }

  private static String title(MainActivity activity, int card) {
    // getChildAt counts laid-out children, not adapter positions, so it only sees the cards
    // currently on screen.
    return ((TextView) cards(activity).getChildAt(card).findViewById(R.id.item_title)).getText().toString();
  }

  /** The colour of a solid image's first pixel, as decoded. */
  public static int colorOf(Drawable drawable) {
    // Works only on a BitmapDrawable; any other drawable type fails the cast.
    return ((BitmapDrawable) drawable).getBitmap().getPixel(0, 0);
  }

  private static Drawable cover(MainActivity activity, int card) {
    return ((ImageView) cards(activity).getChildAt(card).findViewById(R.id.item_cover)).getDrawable();
  }

  @Test
  public void loadsOnlyEnabledCollectionsWithVersionAndToken() throws Exception {
    serve(new MockResponse().setBody(COLLECTIONS));
    MainActivity activity = launch();

    assertEquals(2, cards(activity).getAdapter().getItemCount());
    // The first recorded request is the collections call, since cover loads start only after the
    // cards exist.
    RecordedRequest request = server.takeRequest();
    assertEquals("/targetCollection", request.getPath());
    assertEquals(activity.getString(R.string.WIKITUDE_CLOUD_VERSION), request.getHeader("X-Version"));
    assertEquals(activity.getString(R.string.WIKITUDE_MANAGER_TOKEN), request.getHeader("X-Token"));
  }

  @Test
  public void cardsShowNameAndCoverOrPlaceholder() throws Exception {
    serve(new MockResponse().setBody(COLLECTIONS));
    final MainActivity activity = launch();
    final int blue = colorOf(activity.getResources().getDrawable(R.drawable.tutorial_en));

    assertEquals(2, cards(activity).getChildCount());
    assertEquals("Museo Sorolla", title(activity, 0));
    assertEquals("Catedral", title(activity, 1));
    // Covers load asynchronously through Glide, so the test polls. Card 1 has no cover URL and
    // must get the placeholder.
    waitFor(() -> cover(activity, 0) != null && colorOf(cover(activity, 0)) == blue
        && cover(activity, 1) != null);
    assertEquals(colorOf(activity.getResources().getDrawable(R.drawable.placeholder)), colorOf(cover(activity, 1)));
  }

  @Test
  public void httpErrorShowsCloudErrorMessageOrEmptyWhenUnparsable() throws Exception {
    // A parsable error body shows its message field.
    serve(new MockResponse().setResponseCode(401).setBody("{\"code\": 401, \"message\": \"Bad token\"}"));
    assertEquals("Bad token", message(launch()).getText().toString());

    // The HTML body cannot be parsed as an error, so the message is empty.
    serve(new MockResponse().setResponseCode(500).setBody("<html>oops</html>"));
    assertEquals("", message(launch()).getText().toString());
  }

  @Test
  public void transportFailureShowsExceptionMessageOrNoNetwork() throws Exception {
    String noNetwork = RuntimeEnvironment.getApplication().getString(R.string.no_network);
    // serve is never called, so nothing listens on 8089; the connection fails and the exception
    // text names the port.
    String failure = message(launch()).getText().toString();
    assertTrue(failure, failure.contains("8089"));

    ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
        .getSystemService(Context.CONNECTIVITY_SERVICE);
    // With no active network, the app shows the no_network string instead of an exception message.
    shadowOf(connectivity).setActiveNetworkInfo(null);
    assertEquals(noNetwork, message(launch()).getText().toString());
  }

  @Test
  public void filterNarrowsCardsByNameIgnoringCaseAndReportsCount() throws Exception {
    serve(new MockResponse().setBody(COLLECTIONS));
    final MainActivity activity = launch();
    EditText search = activity.findViewById(R.id.search);

    // On a device performFiltering runs on the filter thread (Robolectric's Filter runs it inline):
    // the cards the main thread reads must not change until publishResults.
    Method performFiltering = Filter.class.getDeclaredMethod("performFiltering", CharSequence.class);
    performFiltering.setAccessible(true);
    // "CATED" matches one name, so a count still at 2 here shows that the adapter's visible list
    // did not change.
    performFiltering.invoke(((Filterable) cards(activity).getAdapter()).getFilter(), "CATED");
    assertEquals(2, cards(activity).getAdapter().getItemCount());

    // Upper-case input still matches "Catedral", so the matching ignores case.
    search.setText("CATED");
    waitFor(() -> cards(activity).getChildCount() == 1);
    assertEquals("Catedral", title(activity, 0));
    assertEquals(activity.getString(R.string.result_count, 1), message(activity).getText().toString());

    search.setText("");
    // Clearing the text brings back both enabled cards.
    waitFor(() -> cards(activity).getChildCount() == 2);
  }

  @Test
  public void tapAfterFilterPicksTheFilteredCollection() throws Exception {
    serve(new MockResponse().setBody(COLLECTIONS));
    final MainActivity activity = launch();
    ((EditText) activity.findViewById(R.id.search)).setText("cated");
    waitFor(() -> cards(activity).getChildCount() == 1);

    // The only child left is Catedral. Reporting Museo Sorolla, the unfiltered item at position 0,
    // would fail this.
    cards(activity).getChildAt(0).performClick();
    assertEquals(activity.getString(R.string.picked, "Catedral"), message(activity).getText().toString());
  }
}

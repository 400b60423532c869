/*
 * Checks AppUtils: showSnackbar colours the bar by type (1 green/black, 2 red/white, 3
 * blue/white), any other type keeps the bar's default look, and createVideoIntent builds a video
 * VIEW intent.
 */
package es.calravan.editar.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.androidadvance.topsnackbar.TSnackbar;

import es.calravan.editar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

  /**
   * Returns {background colour, text colour}; the background must be a ColorDrawable.
   */
  private static int[] look(TSnackbar snackbar) {
    View view = snackbar.getView();
    return new int[] {((ColorDrawable) view.getBackground()).getColor(),
        ((TextView) view.findViewById(R.id.snackbar_text)).getCurrentTextColor()};
  }

  @Test
  public void snackbarTypesSetBackgroundAndTextColours() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    View parent = activity.findViewById(android.R.id.content);
    // Row type − 1 holds the background and text colour resources for that type.
    int[][] colours = {{R.color.colorGreen, R.color.colorBlack}, {R.color.colorRed, R.color.colorWhite},
        {R.color.colorBlue, R.color.colorWhite}};
    for (int type = 1; type <= 3; type++) {
      int[] expected = {ContextCompat.getColor(activity, colours[type - 1][0]),
          ContextCompat.getColor(activity, colours[type - 1][1])};
      // The returned bar is inspected without calling show.
      assertArrayEquals("type " + type, expected, look(AppUtils.showSnackbar(parent, "m", activity, type)));
    }
    // Type 4 is outside 1 to 3, so its look must equal a plain TSnackbar with no colours applied.
    assertArrayEquals(look(TSnackbar.make(parent, "m", TSnackbar.LENGTH_LONG)),
        look(AppUtils.showSnackbar(parent, "m", activity, 4)));
  }

  @Test
  public void videoIntentViewsTheUrlAsVideo() {
    Intent intent = AppUtils.createVideoIntent("http://localhost/clip.mp4");
    assertEquals(Intent.ACTION_VIEW, intent.getAction());
    assertEquals(Uri.parse("http://localhost/clip.mp4"), intent.getData());
    assertEquals("video/*", intent.getType());
  }
}

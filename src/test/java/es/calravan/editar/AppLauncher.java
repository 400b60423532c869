package es.calravan.editar;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import es.calravan.editar.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host here, Robolectric, against the cloud service that the strings name,
 * and prints what the screen shows. Not part of the default test run: see README.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

  @Test
  public void start() throws InterruptedException {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    RecyclerView list = activity.findViewById(R.id.list);
    for (int i = 0; i < 100 && list.getAdapter() == null
        && activity.findViewById(R.id.snackbar_text) == null; i++) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idle();
    }
    System.out.println("=== editar: what the screen shows");
    for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
      list.scrollToPosition(i);
      shadowOf(Looper.getMainLooper()).idle();
      View card = list.findViewHolderForAdapterPosition(i).itemView;
      System.out.println("card: " + ((TextView) card.findViewById(R.id.item_title)).getText());
    }
    TextView snackbar = activity.findViewById(R.id.snackbar_text);
    if (snackbar != null) {
      System.out.println("snackbar: " + snackbar.getText());
    }
  }
}

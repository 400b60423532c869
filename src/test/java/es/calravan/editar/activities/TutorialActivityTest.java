/*
 * Checks TutorialActivity under Robolectric: the pager has two pages, each TutorialStepFragment
 * shows the image for its "step" argument, and a ButterKnife unbinder rejects a second unbind. It
 * borrows colorOf and waitFor from MainActivityTest and resets Glide after each test.
 */
package es.calravan.editar.activities;

import static es.calravan.editar.activities.MainActivityTest.colorOf;
import static es.calravan.editar.activities.MainActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import es.calravan.editar.R;
import es.calravan.editar.fragments.TutorialStepFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TutorialActivityTest {

  @After
  public void tearDown() {
    Glide.tearDown();
  }

  @Test
  public void pagerShowsSpanishThenEnglishStep() throws InterruptedException {
    TutorialActivity activity = Robolectric.buildActivity(TutorialActivity.class).setup().get();
    assertEquals(2, ((ViewPager) activity.findViewById(R.id.pager)).getAdapter().getCount());
    // Indexed by step: 0 is the Spanish image, 1 the English one.
    final int[] expected = {
        colorOf(activity.getResources().getDrawable(R.drawable.tutorial_es)),
        colorOf(activity.getResources().getDrawable(R.drawable.tutorial_en))};

    int seen = 0;
    // The manager can hold fragments other than the steps, and those are skipped.
    for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
      if (!(page instanceof TutorialStepFragment)) {
        continue;
      }
      final int step = page.getArguments().getInt("step");
      final ImageView image = page.getView().findViewById(R.id.tutorial_image);
      // Images load asynchronously, so the test polls until the colour matches.
      waitFor(() -> image.getDrawable() != null && colorOf(image.getDrawable()) == expected[step]);
      // Sets one bit per step. Only 3 (binary 11) proves both step 0 and step 1 were seen; a
      // repeated step would leave the value at 1 or 2.
      seen |= 1 << step;
    }
    assertEquals(3, seen);
  }

  @Test
  public void secondUnbindThrows() {
    TutorialActivity activity = Robolectric.buildActivity(TutorialActivity.class).setup().get();
    Fragment page = activity.getSupportFragmentManager().getFragments().get(0);
    assertTrue(page instanceof TutorialStepFragment);
    // Binds a fresh unbinder to the page's view, separate from any binding the fragment holds.
    Unbinder unbinder = ButterKnife.bind(page, page.getView());
    unbinder.unbind();
    assertThrows(IllegalStateException.class, unbinder::unbind);
  }
}

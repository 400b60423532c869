/*
 * Builds a TypefacedTextView from a hand-made attribute set and checks that the font comes from
 * TypefaceCache and that the start, top and end attributes become compound drawables, compared by
 * first-pixel colour.
 */
package es.calravan.editar.views;

import static es.calravan.editar.activities.MainActivityTest.colorOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import es.calravan.editar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TypefacedTextViewTest {

  @Test
  public void appliesCachedFontAndCompoundDrawablesFromAttributes() {
    Context context = RuntimeEnvironment.getApplication();
    // The bottom attribute is left out on purpose, so its slot should stay empty.
    AttributeSet attrs = Robolectric.buildAttributeSet()
        .addAttribute(R.attr.customFont, "DejaVuSans.ttf")
        .addAttribute(R.attr.start, "@drawable/placeholder")
        .addAttribute(R.attr.top, "@drawable/tutorial_es")
        .addAttribute(R.attr.end, "@drawable/tutorial_en")
        .build();
    TypefacedTextView view = new TypefacedTextView(context, attrs);

    // assertSame passes only if a separate TypefaceCache returns the very instance the view got,
    // so cached typefaces are shared across cache objects.
    assertSame(new TypefaceCache(context).loadTypeface("DejaVuSans.ttf"), view.getTypeface());
    // Order is left, top, right, bottom; with left-to-right layout, start lands at index 0 and end
    // at index 2.
    Drawable[] drawables = view.getCompoundDrawables();
    assertEquals(colorOf(context.getResources().getDrawable(R.drawable.placeholder)), colorOf(drawables[0]));
    assertEquals(colorOf(context.getResources().getDrawable(R.drawable.tutorial_es)), colorOf(drawables[1]));
    assertEquals(colorOf(context.getResources().getDrawable(R.drawable.tutorial_en)), colorOf(drawables[2]));
    assertNull(drawables[3]);
  }
}

/*
 * Binds TutorialStepFragment's image field to its layout view and clears it again in unbind.
 * unbind fails if the bindings were already cleared.
 */
package es.calravan.editar.fragments;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.calravan.editar.R;

public class TutorialStepFragment_ViewBinding implements Unbinder {
  private TutorialStepFragment target;

  public TutorialStepFragment_ViewBinding(TutorialStepFragment target, View source) {
    this.target = target;

    // The lookup fails unless the layout contains a tutorial_image ImageView.
    target.image = Utils.findRequiredViewAsType(source, R.id.tutorial_image, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
    TutorialStepFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
  }
}

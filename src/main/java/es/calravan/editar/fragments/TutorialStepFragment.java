/*
 * Shows one full-screen tutorial image inside the tutorial pager. newInstance stores the step in
 * the arguments, onCreate reads it back, and onCreateView binds the image view and loads the
 * picture for that step with Glide. The view bindings exist only between onCreateView and
 * onDestroyView.
 */
package es.calravan.editar.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import es.calravan.editar.R;

public class TutorialStepFragment extends BaseFragment {

  private int step;
  private Unbinder unbinder;

  @BindView(R.id.tutorial_image)
  ImageView image;

  public static TutorialStepFragment newInstance(int step) {
    Bundle args = new Bundle();
    // Unlike a constructor parameter, arguments survive when the system recreates the fragment.
    args.putInt("step", step);

    TutorialStepFragment fragment = new TutorialStepFragment();
    fragment.setArguments(args);
    return fragment;
  }

  // Reads the tutorial step from the fragment arguments
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.step = this.getArguments().getInt("step", 0);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_tutorial_step, container, false);
    this.unbinder = ButterKnife.bind(this, view);
    Glide.with(this)
        .load(getTutorialImageRes())
        .apply(RequestOptions.centerCropTransform())
        .into(image);
    return view;
  }

  // Releases the view bindings
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clears the image field so the destroyed view is not held. Calling unbind a second time
    // throws.
    this.unbinder.unbind();
  }

  private int getTutorialImageRes() {
    // Step 0 gives tutorial_es; any other step, such as 1, gives tutorial_en.
    int result = R.drawable.tutorial_es;
    if (this.step != 0) {
      result = R.drawable.tutorial_en;
    }
    return result;
  }

}

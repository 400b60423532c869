package com.androidadvance.topsnackbar;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the top snackbar library, which no registry here serves. It holds only what the
 * app calls: a message bar shown at the top of the screen's content for a while, then removed.
 * A new bar replaces the one still showing.
 */
public class TSnackbar {

  public static final int LENGTH_LONG = 3500;

  private static TSnackbar current;

  private final ViewGroup parent;
  private final FrameLayout view;
  private final int duration;

  private TSnackbar(ViewGroup parent, String message, int duration) {
    this.parent = parent;
    this.duration = duration;
    view = new FrameLayout(parent.getContext());
    view.setBackgroundColor(Color.DKGRAY);
    TextView text = new TextView(parent.getContext());
    text.setId(R.id.snackbar_text);
    text.setTextColor(Color.WHITE);
    text.setPadding(24, 24, 24, 24);
    text.setText(message);
    view.addView(text);
  }

  /**
   * The bar goes into the content of the screen that holds the given view.
   */
  public static TSnackbar make(View view, String message, int duration) {
    View content = view.getRootView().findViewById(android.R.id.content);
    return new TSnackbar((ViewGroup) (content != null ? content : view.getRootView()), message, duration);
  }

  public View getView() {
    return view;
  }

  public void show() {
    if (current != null) {
      current.dismiss();
    }
    current = this;
    parent.addView(view, new FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
    view.postDelayed(new Runnable() {
      @Override
      public void run() {
        dismiss();
      }
    }, duration);
  }

  private void dismiss() {
    parent.removeView(view);
    if (current == this) {
      current = null;
    }
  }
}

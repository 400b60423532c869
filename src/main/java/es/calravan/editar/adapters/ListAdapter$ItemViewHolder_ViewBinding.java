/*
 * Wires a ListAdapter.ItemViewHolder to its card layout: the constructor looks up the title and
 * cover views and routes clicks on the card to onCardviewClick, and unbind undoes all of it.
 * ButterKnife.bind in the holder creates one of these for each holder.
 */
package es.calravan.editar.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.calravan.editar.R;

public class ListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private ListAdapter.ItemViewHolder target;

  private View cardView;

  public ListAdapter$ItemViewHolder_ViewBinding(final ListAdapter.ItemViewHolder target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'title'", TextView.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.item_cover, "field 'cover'", ImageView.class);
    // The card is kept in a field so that unbind can later detach its click listener.
    view = Utils.findRequiredView(source, R.id.item_cardview, "method 'onCardviewClick'");
    cardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCardviewClick();
      }
    });
  }

  @Override
  public void unbind() {
    ListAdapter.ItemViewHolder target = this.target;
    // A second unbind call fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.cover = null;

    cardView.setOnClickListener(null);
    cardView = null;
  }
}

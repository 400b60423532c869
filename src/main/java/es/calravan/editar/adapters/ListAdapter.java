/*
 * Shows target collections in a RecyclerView and lets the user narrow the list by name. The full
 * list stays in items and the visible subset in filteredItems, and every position the RecyclerView
 * asks about indexes filteredItems. A filter from getFilter builds a new subset from items, swaps
 * it in and reports the remaining count to the listener. Taps on a card go back through the same
 * listener with the collection shown in that row.
 */
package es.calravan.editar.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import es.calravan.editar.R;
import es.calravan.editar.models.TargetCollection;

import java.util.ArrayList;
import java.util.List;

public class ListAdapter extends RecyclerView.Adapter<ListAdapter.ItemViewHolder> implements Filterable {

  private List<TargetCollection> items;
  /**
   * Starts as a copy of items so the full list shows before any filter runs. Each filter pass
   * replaces it whole instead of editing it.
   */
  private List<TargetCollection> filteredItems;
  private ItemListener listener;
  private Context context;

  public interface ItemListener {
    void onItemSelected(TargetCollection item);

    void onResultCountChanged(int count);
  }

  public ListAdapter(List<TargetCollection> items, ItemListener listener, Context context) {
    this.context = context;
    this.listener = listener;
    this.items = items;
    this.filteredItems = new ArrayList<>();
    this.filteredItems.addAll(items);
  }

  public ItemViewHolder  onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list, parent, false);
    return new ItemViewHolder(view);
  }

  public void onBindViewHolder(ItemViewHolder holder, int position) {
    holder.bind(filteredItems.get(position));
  }

  @Override
  public int getItemCount() {
    return filteredItems.size();
  }

  @Override
  public Filter getFilter() {
    // Returns a new filter on each call. Every one of them reads items and replaces the adapter's
    // filteredItems.
    return new CollectionFilter();
  }

  private class CollectionFilter extends Filter {

    @Override
    protected FilterResults performFiltering(CharSequence filter) {
      FilterResults results = new FilterResults();
      // This local list shadows the adapter field, which is only replaced in publishResults. items
      // itself is never changed.
      List<TargetCollection> filteredItems = new ArrayList<>();
      if (filter != null && filter.length() > 0) {
        for (TargetCollection item : items) {
          if (item.getName()
              .toLowerCase()
              .contains(filter.toString().toLowerCase())) {
            filteredItems.add(item);
          }
        }
      } else {
        filteredItems.addAll(items);
      }
      results.values = filteredItems;
      results.count = filteredItems.size();
      return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
      // Swapping the list and then calling notifyDataSetChanged keeps getItemCount and
      // onBindViewHolder in step with the new subset.
      filteredItems = (List<TargetCollection>) results.values;
      ListAdapter.this.notifyDataSetChanged();
      if (ListAdapter.this.listener != null) {
        ListAdapter.this.listener.onResultCountChanged(filteredItems.size());
      }
    }

  }

  class ItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.item_title)
    TextView title;

    @BindView(R.id.item_cover)
    ImageView cover;

    ItemViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }

    /**
     * Loads the placeholder when the cover is null or empty, so a recycled holder never keeps the
     * image from an earlier row.
     */
    void bind(TargetCollection collection) {
      this.title.setText(collection.getName());
      if (collection.getCover() != null && collection.getCover().length() > 0) {
        Glide.with(ListAdapter.this.context)
            .load(collection.getCover())
            .apply(RequestOptions.placeholderOf(R.drawable.placeholder))
            .apply(RequestOptions.centerCropTransform())
            .into(this.cover);
      }
      else {
        Glide.with(ListAdapter.this.context)
            .load(R.drawable.placeholder)
            .apply(RequestOptions.centerCropTransform())
            .into(this.cover);
      }
    }

    @OnClick(R.id.item_cardview)
    void onCardviewClick() {
      // A card tapped before the list is laid out again after a filter has no position yet.
      if (ListAdapter.this.listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
        // Reads filteredItems at the live adapter position, so the selected item matches the row
        // on screen after filtering.
        ListAdapter.this.listener.onItemSelected(filteredItems.get(getAdapterPosition()));
      }
    }
  }

}

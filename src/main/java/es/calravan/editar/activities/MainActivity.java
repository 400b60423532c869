/*
 * Builds a searchable list of target collections. onCreate wires the list and the search box, then
 * asks CloudRetriever for the collections with this activity as the callback. A success installs a
 * ListAdapter, and from then on typed text goes to its filter. The adapter reports picks and
 * filtered counts back through the ItemListener methods. Every outcome ends as a snackbar from
 * AppUtils, whose type number picks the colours (1 green, 2 red, 3 blue, as AppUtilsTest checks).
 */
package es.calravan.editar.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import es.calravan.editar.R;
import es.calravan.editar.adapters.ListAdapter;
import es.calravan.editar.api.CloudRetriever;
import es.calravan.editar.models.TargetCollection;
import es.calravan.editar.util.AppUtils;

import java.util.List;

/**
 * Loads the enabled target collections, shows them as cards, filters them by name and reports
 * the one picked.
 */
public class MainActivity extends AppCompatActivity
    implements CloudRetriever.GetTargetCollectionsCallback, ListAdapter.ItemListener {

  private RecyclerView list;
  /**
   * Stays null until the collections arrive, and is replaced on each success.
   */
  private ListAdapter adapter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    list = findViewById(R.id.list);
    list.setLayoutManager(new LinearLayoutManager(this));
    ((EditText) findViewById(R.id.search)).addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Text typed before the load finishes is dropped and is not applied once the adapter is
        // set.
        if (adapter != null) {
          adapter.getFilter().filter(s);
        }
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });
    // The answer comes back through onGetTargetCollectionsSuccess or onGetTargetCollectionFailed,
    // not as a return value.
    CloudRetriever.getTargetCollections(this, this);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    menu.add(R.string.tutorial)
        .setIntent(new Intent(this, TutorialActivity.class))
        .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
    return true;
  }

  @Override
  public void onGetTargetCollectionsSuccess(List<TargetCollection> result) {
    // The filter and the click handling both work on this list, so a tap reports the filtered
    // item.
    adapter = new ListAdapter(result, this, this);
    list.setAdapter(adapter);
  }

  @Override
  public void onGetTargetCollectionFailed(String message) {
    // Type 2 gives the red bar used for errors.
    showMessage(message, 2);
  }

  @Override
  public void onItemSelected(TargetCollection item) {
    showMessage(getString(R.string.picked, item.getName()), 1);
  }

  @Override
  public void onResultCountChanged(int count) {
    // Called after each filter pass; for example, "CATED" leaves one card and shows the count 1.
    showMessage(getString(R.string.result_count, count), 3);
  }

  private void showMessage(String message, int type) {
    // The bar is placed in the window's content view, so any screen using this method gets it at
    // the top.
    AppUtils.showSnackbar(findViewById(android.R.id.content), message, this, type).show();
  }
}

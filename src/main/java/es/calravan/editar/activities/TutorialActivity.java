/*
 * Hosts a ViewPager whose TutorialPagerAdapter builds the step pages through the support fragment
 * manager; the tests expect two pages, Spanish first, then English.
 */
package es.calravan.editar.activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import es.calravan.editar.R;
import es.calravan.editar.adapters.TutorialPagerAdapter;

/**
 * Shows the two tutorial steps in a pager.
 */
public class TutorialActivity extends AppCompatActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_tutorial);
    ((ViewPager) findViewById(R.id.pager)).setAdapter(new TutorialPagerAdapter(getSupportFragmentManager()));
  }
}

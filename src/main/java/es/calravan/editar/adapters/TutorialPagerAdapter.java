/*
 * Supplies the two tutorial pages of a ViewPager, building a TutorialStepFragment for position 0
 * or 1.
 */
package es.calravan.editar.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import es.calravan.editar.fragments.TutorialStepFragment;

public class TutorialPagerAdapter extends FragmentPagerAdapter {
  public TutorialPagerAdapter(FragmentManager fm) {
    super(fm);
  }

  @Override
  public Fragment getItem(int position) {
    return TutorialStepFragment.newInstance(position);
  }

  @Override
  public int getCount() {
    return 2;
  }
}

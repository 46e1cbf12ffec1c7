/*
 * Serves a fixed list of ready views to a ViewPager. instantiateItem attaches the view at a
 * position and returns that same view as the page key. isViewFromObject then matches by identity,
 * destroyItem detaches the view, and titles are read by the same index.
 */
package org.evvavan.app.android.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pages of a ViewPager given as ready views, each with its title.
 */
public class AdapterPager extends PagerAdapter {

  /**
   * Indexed in step with titles, so titles needs at least as many entries as pages has views.
   */
  private final List<View> pages;
  private final String[] titles;

  public AdapterPager (List<View> pages, String[] titles) {
    this.pages = pages;
    this.titles = titles;
  } // AdapterPager

  @Override
  public int getCount () {return pages.size();}

  @Override
  public boolean isViewFromObject (@NonNull View view, @NonNull Object object) {return view == object;}

  @NonNull
  @Override
  public Object instantiateItem (@NonNull ViewGroup container, int position) {
    container.addView(pages.get(position));
    return pages.get(position);
  } // instantiateItem

  @Override
  public void destroyItem (@NonNull ViewGroup container, int position, @NonNull Object object) {
    container.removeView((View) object);
  } // destroyItem

  @Override
  public CharSequence getPageTitle (int position) {return titles[position];}

} // AdapterPager

/*
 * Wires a HomeFragment's view fields and click handlers to the views inside a given root view, and
 * undoes that wiring on unbind. The constructor looks up each required view by id, casts it to the
 * field's type and stores it in the fragment. Six clickable views also get a debouncing listener
 * that forwards to a fragment method, and those views are kept here so unbind can detach the
 * listeners again. unbind clears the target first, so it may run only once per binding.
 */
package com.telnovio.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rd.PageIndicatorView;
import com.telnovio.R;

/**
 * The bound fragment is held only from construction until unbind, and the six view fields keep the
 * clickable views so their listeners can be removed later.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * A null value marks the bindings as cleared, and unbind checks it before touching anything
   * else, so a second unbind throws instead of working on stale views.
   */
  private HomeFragment target;

  private View view2131297071;

  private View view2131297070;

  private View view2131297078;

  private View view2131297080;

  private View view2131296627;

  private View view2131296624;

  /**
   * Must run on the main thread after the fragment's layout has been inflated into source. Each
   * required lookup throws if its id is absent or the view has another type, and the quoted field
   * or method name appears in that error.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is stored in its own field, then given a listener.
    View view;
    target.noData = Utils.findRequiredViewAsType(source, R.id.tv_home_no_data, "field 'noData'", TextView.class);
    target.rl_home_jumbotron_view = Utils.findRequiredViewAsType(source, R.id.rl_home_jumbotron_view, "field 'rl_home_jumbotron_view'", FrameLayout.class);
    target.rl_featured_caption = Utils.findRequiredViewAsType(source, R.id.rl_featured_caption, "field 'rl_featured_caption'", RelativeLayout.class);
    target.topSellerContainer = Utils.findRequiredViewAsType(source, R.id.topSellerContainer, "field 'topSellerContainer'", RelativeLayout.class);
    // The field name and the layout id differ here, so a layout change must keep
    // rl_topdeals_caption as a LinearLayout.
    target.topDealsContainer = Utils.findRequiredViewAsType(source, R.id.rl_topdeals_caption, "field 'topDealsContainer'", LinearLayout.class);
    target.rl_browse_caption = Utils.findRequiredViewAsType(source, R.id.rl_browse_caption, "field 'rl_browse_caption'", RelativeLayout.class);
    target.vp_home_jumbotron = Utils.findRequiredViewAsType(source, R.id.vp_home_jumbotron, "field 'vp_home_jumbotron'", ViewPager.class);
    target.mFeaturedRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_home_featured, "field 'mFeaturedRecyclerView'", RecyclerView.class);
    target.mBrowseRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_home_browse_categories, "field 'mBrowseRecyclerView'", RecyclerView.class);
    target.rv_topSeller = Utils.findRequiredViewAsType(source, R.id.rv_topSeller, "field 'rv_topSeller'", RecyclerView.class);
    target.rv_topDeals = Utils.findRequiredViewAsType(source, R.id.rv_topDeals, "field 'rv_topDeals'", RecyclerView.class);
    target.rv_subcategoryProducts = Utils.findRequiredViewAsType(source, R.id.rv_home_subcategory, "field 'rv_subcategoryProducts'", RecyclerView.class);
    target.vRVHomeFragmentMens = Utils.findRequiredViewAsType(source, R.id.vRVHomeFragmentMens, "field 'vRVHomeFragmentMens'", RecyclerView.class);
    target.subcategoryTitle = Utils.findRequiredViewAsType(source, R.id.tv_subcategory_title, "field 'subcategoryTitle'", TextView.class);
    target.vPBHomeFragmentTopDeals = Utils.findRequiredViewAsType(source, R.id.vPBHomeFragmentTopDeals, "field 'vPBHomeFragmentTopDeals'", ProgressBar.class);
    target.vPBHomeFragmentTopSeller = Utils.findRequiredViewAsType(source, R.id.vPBHomeFragmentTopSeller, "field 'vPBHomeFragmentTopSeller'", ProgressBar.class);
    target.vPBHomeFragmentBrowseCategories = Utils.findRequiredViewAsType(source, R.id.vPBHomeFragmentBrowseCategories, "field 'vPBHomeFragmentBrowseCategories'", ProgressBar.class);
    target.vPBHomeFragmentFeatured = Utils.findRequiredViewAsType(source, R.id.vPBHomeFragmentFeatured, "field 'vPBHomeFragmentFeatured'", ProgressBar.class);
    target.vPBHomeFragmentSubCategory = Utils.findRequiredViewAsType(source, R.id.vPBHomeFragmentSubCategory, "field 'vPBHomeFragmentSubCategory'", ProgressBar.class);
    target.pageIndicatorView = Utils.findRequiredViewAsType(source, R.id.slider_indicator, "field 'pageIndicatorView'", PageIndicatorView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.sv_home_scroll, "field 'scrollView'", NestedScrollView.class);
    target.ln_searchView = Utils.findRequiredViewAsType(source, R.id.ln_search, "field 'ln_searchView'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.categoryRecycler, "field 'recyclerView'", RecyclerView.class);
    target.progressHorizontal = Utils.findRequiredViewAsType(source, R.id.progressHorizontal, "field 'progressHorizontal'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.tv_browse_see_all, "method 'seeAllCat'");
    view2131297071 = view;
    // The debouncing listener ignores further clicks until the main thread has moved past the
    // accepted one, so a fast double tap normally calls seeAllCat once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.seeAllCat();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_see_all_seller, "method 'seeAllVendor'");
    view2131297070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.seeAllVendor();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_see_all_deals, "method 'seeAllDeals'");
    view2131297078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.seeAllDeals();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_see_all_featured_product, "method 'seeAllFeatured'");
    view2131297080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.seeAllFeatured();
      }
    });
    view = Utils.findRequiredView(source, R.id.vTVHomeFragmentMenSeeAll, "method 'seeAllMen'");
    view2131296627 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.seeAllMen();
      }
    });
    // Here the id and the fragment method name differ: tapping tv_see_all_subcategory calls
    // seeAllWomen.
    view = Utils.findRequiredView(source, R.id.tv_see_all_subcategory, "method 'seeAllWomen'");
    view2131296624 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.seeAllWomen();
      }
    });
  }

  /**
   * Subclasses that override unbind must call super so these fields and listeners are also
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // A local copy is needed because this.target is cleared before the fragment's fields are
    // nulled.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field drops the fragment's references to the destroyed view tree, and
    // fragment code that runs afterwards sees null for these fields.
    target.noData = null;
    target.rl_home_jumbotron_view = null;
    target.rl_featured_caption = null;
    target.topSellerContainer = null;
    target.topDealsContainer = null;
    target.rl_browse_caption = null;
    target.vp_home_jumbotron = null;
    target.mFeaturedRecyclerView = null;
    target.mBrowseRecyclerView = null;
    target.rv_topSeller = null;
    target.rv_topDeals = null;
    target.rv_subcategoryProducts = null;
    target.vRVHomeFragmentMens = null;
    target.subcategoryTitle = null;
    target.vPBHomeFragmentTopDeals = null;
    target.vPBHomeFragmentTopSeller = null;
    target.vPBHomeFragmentBrowseCategories = null;
    target.vPBHomeFragmentFeatured = null;
    target.vPBHomeFragmentSubCategory = null;
    target.pageIndicatorView = null;
    target.scrollView = null;
    target.ln_searchView = null;
    target.recyclerView = null;
    target.progressHorizontal = null;

    // Each anonymous listener holds the fragment captured in the constructor, so detaching it
    // stops the views from pointing back at the fragment.
    view2131297071.setOnClickListener(null);
    view2131297071 = null;
    view2131297070.setOnClickListener(null);
    view2131297070 = null;
    view2131297078.setOnClickListener(null);
    view2131297078 = null;
    view2131297080.setOnClickListener(null);
    view2131297080 = null;
    view2131296627.setOnClickListener(null);
    view2131296627 = null;
    view2131296624.setOnClickListener(null);
    view2131296624 = null;
  }
}

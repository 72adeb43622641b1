/*
 * Connects a ProductDetailsFragment to its inflated layout through Butter Knife. The constructor
 * finds each required view by id under the given root, casts it to the widget class its field
 * declares and stores it in that fragment field. Fourteen of those views also get a debounced
 * click listener that passes the clicked view to the fragment's single onViewClicked method, so
 * that method must tell the buttons apart by the view it receives. The binding keeps its own
 * reference to each clickable view so that unbind can detach the listeners later. unbind may run
 * only once, and it leaves every bound field on the fragment null.
 */
package com.telnovio.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rd.PageIndicatorView;
import com.telnovio.R;
import com.telnovio.widgets.AdvanceRelativeLayout;
import com.telnovio.widgets.AdvanceTextView;
import com.telnovio.widgets.VerticalTextView;

/**
 * The binding holds the fragment only between construction and unbind, and a null target is what
 * marks it as already cleared.
 */
public class ProductDetailsFragment_ViewBinding implements Unbinder {
  private ProductDetailsFragment target;

  /**
   * Each View field here points to the same object as a clickable fragment field. unbind nulls the
   * fragment's fields first, so removing the listeners has to go through these references, which
   * the binding owns.
   */
  private View quantityDecreaseView;

  private View quantityIncreaseView;

  private View productReadMoreView;

  private View sizeContainerView;

  private View colorContainerView;

  private View imageZoomView;

  private View shareProductView;

  private View addRemoveCartView;

  private View addRemoveWishListView;

  private View vFLProductDetailsView;

  private View wishListButtonView;

  private View buyNowButtonView;

  private View addToCartButtonView;

  private View vLLProductDetailActivityView;

  /**
   * Must run on the main thread once the layout exists. If a required id is missing under source,
   * or the view there has a different class than the field expects, Butter Knife throws an
   * IllegalStateException whose text includes the quoted description, and the fields assigned
   * before that point stay set.
   */
  @UiThread
  public ProductDetailsFragment_ViewBinding(final ProductDetailsFragment target, View source) {
    this.target = target;

    // view is reused as scratch for every clickable view, because each one must be cast into the
    // fragment field and also kept in the binding's own field.
    View view;
    // findRequiredView returns a plain View, so the same instance can be cast for the field and
    // also given the listener. The description names both the field and the method, so an error
    // points at the whole binding.
    view = Utils.findRequiredView(source, R.id.tv_quantity_decrease, "field 'tv_quantity_decrease' and method 'onViewClicked'");
    // The cast comes before the listener is attached, so a type mismatch throws before this view
    // holds any listener that refers to the fragment.
    target.tv_quantity_decrease = Utils.castView(view, R.id.tv_quantity_decrease, "field 'tv_quantity_decrease'", TextView.class);
    quantityDecreaseView = view;
    // Butter Knife's DebouncingOnClickListener shares one enabled flag across all its instances
    // and re-enables it through a message posted on the view. For example, tapping decrease and
    // then increase before that message runs delivers only the decrease.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The listener captures the constructor's final target parameter, not this.target, so it
        // keeps the fragment reachable until unbind removes the listener.
        target.onViewClicked(clicked);
      }
    });
    // Display-only views use findRequiredViewAsType, which finds and casts in one step and
    // attaches no listener.
    target.tv_quantity_value = Utils.findRequiredViewAsType(source, R.id.tv_quantity_value, "field 'tv_quantity_value'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_quantity_increase, "field 'tv_quantity_increase' and method 'onViewClicked'");
    target.tv_quantity_increase = Utils.castView(view, R.id.tv_quantity_increase, "field 'tv_quantity_increase'", TextView.class);
    // This stores the same object that was just cast into target.tv_quantity_increase.
    quantityIncreaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv_product_availability = Utils.findRequiredViewAsType(source, R.id.tv_product_availability, "field 'tv_product_availability'", TextView.class);
    target.tv_size = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tv_size'", TextView.class);
    target.tv_product_name = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tv_product_name'", TextView.class);
    target.tv_product_price = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'tv_product_price'", TextView.class);
    target.tv_youSave = Utils.findRequiredViewAsType(source, R.id.tv_youSave, "field 'tv_youSave'", TextView.class);
    target.tv_product_description = Utils.findRequiredViewAsType(source, R.id.tv_product_description, "field 'tv_product_description'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_product_read_more, "field 'tv_product_read_more' and method 'onViewClicked'");
    target.tv_product_read_more = Utils.castView(view, R.id.tv_product_read_more, "field 'tv_product_read_more'", TextView.class);
    productReadMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv_product_wishlist = Utils.findRequiredViewAsType(source, R.id.tv_product_wishlist, "field 'tv_product_wishlist'", TextView.class);
    target.tv_product_add_to_bag = Utils.findRequiredViewAsType(source, R.id.tv_product_add_to_bag, "field 'tv_product_add_to_bag'", TextView.class);
    target.vTVProductDetailOldPrice = Utils.findRequiredViewAsType(source, R.id.vTVProductDetailOldPrice, "field 'vTVProductDetailOldPrice'", TextView.class);
    target.rl_product_detail_main_view = Utils.findRequiredViewAsType(source, R.id.rl_product_detail_main_view, "field 'rl_product_detail_main_view'", RelativeLayout.class);
    target.ll_add_to_wishlist = Utils.findRequiredViewAsType(source, R.id.ll_add_to_wishlist, "field 'll_add_to_wishlist'", LinearLayout.class);
    target.ll_add_to_bag = Utils.findRequiredViewAsType(source, R.id.ll_add_to_bag, "field 'll_add_to_bag'", LinearLayout.class);
    // customizationView is a different view from customizationContainer, which is bound further
    // down to another id.
    target.customizationView = Utils.findRequiredViewAsType(source, R.id.customizationView, "field 'customizationView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.sizeContainer, "field 'sizeContainer' and method 'onViewClicked'");
    target.sizeContainer = Utils.castView(view, R.id.sizeContainer, "field 'sizeContainer'", LinearLayout.class);
    sizeContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.colorContainer, "field 'colorContainer' and method 'onViewClicked'");
    target.colorContainer = Utils.castView(view, R.id.colorContainer, "field 'colorContainer'", LinearLayout.class);
    colorContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // castView checks against the custom AdvanceTextView class, so a plain TextView placed at this
    // id makes binding throw.
    target.tv_selected_color = Utils.findRequiredViewAsType(source, R.id.tv_selected_color, "field 'tv_selected_color'", AdvanceTextView.class);
    target.borderView = Utils.findRequiredViewAsType(source, R.id.borderView, "field 'borderView'", AdvanceRelativeLayout.class);
    target.imagePager = Utils.findRequiredViewAsType(source, R.id.imagePager, "field 'imagePager'", ViewPager.class);
    target.pagerIndicator = Utils.findRequiredViewAsType(source, R.id.pagerIndicator, "field 'pagerIndicator'", PageIndicatorView.class);
    view = Utils.findRequiredView(source, R.id.imageZoom, "field 'imageZoom' and method 'onViewClicked'");
    target.imageZoom = Utils.castView(view, R.id.imageZoom, "field 'imageZoom'", ImageView.class);
    imageZoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareProduct, "field 'shareProduct' and method 'onViewClicked'");
    target.shareProduct = Utils.castView(view, R.id.shareProduct, "field 'shareProduct'", ImageView.class);
    shareProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.addRemoveCart, "field 'addRemoveCart' and method 'onViewClicked'");
    target.addRemoveCart = Utils.castView(view, R.id.addRemoveCart, "field 'addRemoveCart'", ImageView.class);
    addRemoveCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.addRemoveWishList, "field 'addRemoveWishList' and method 'onViewClicked'");
    target.addRemoveWishList = Utils.castView(view, R.id.addRemoveWishList, "field 'addRemoveWishList'", ImageView.class);
    addRemoveWishListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.vTVProductDetailSellerName = Utils.findRequiredViewAsType(source, R.id.vTVProductDetailSellerName, "field 'vTVProductDetailSellerName'", VerticalTextView.class);
    target.vLLProductDetailsSellerInfo = Utils.findRequiredViewAsType(source, R.id.vLLProductDetailsSellerInfo, "field 'vLLProductDetailsSellerInfo'", LinearLayout.class);
    // The field name and the id differ here: customizationContainer is bound to customHolder, so
    // searching the layout for the field name will not find it.
    target.customizationContainer = Utils.findRequiredViewAsType(source, R.id.customHolder, "field 'customizationContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.vFLProductDetails, "field 'vFLProductDetails' and method 'onViewClicked'");
    target.vFLProductDetails = Utils.castView(view, R.id.vFLProductDetails, "field 'vFLProductDetails'", FrameLayout.class);
    vFLProductDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.wishListButton, "field 'wishListButton' and method 'onViewClicked'");
    target.wishListButton = Utils.castView(view, R.id.wishListButton, "field 'wishListButton'", TextView.class);
    wishListButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // vRating is bound to the id rating, and tvCustomerReview to tv_customer_review; the field
    // names do not match these ids.
    target.vRating = Utils.findRequiredViewAsType(source, R.id.rating, "field 'vRating'", RatingBar.class);
    target.tvCustomerReview = Utils.findRequiredViewAsType(source, R.id.tv_customer_review, "field 'tvCustomerReview'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buyNowButton, "field 'buyNowButton' and method 'onViewClicked'");
    target.buyNowButton = Utils.castView(view, R.id.buyNowButton, "field 'buyNowButton'", TextView.class);
    buyNowButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.sizePowerTitle = Utils.findRequiredViewAsType(source, R.id.sizePowerTitle, "field 'sizePowerTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.addToCartButton, "field 'addToCartButton' and method 'onViewClicked'");
    target.addToCartButton = Utils.castView(view, R.id.addToCartButton, "field 'addToCartButton'", TextView.class);
    addToCartButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.vPBActivityProductDetails = Utils.findRequiredViewAsType(source, R.id.vPBActivityProductDetails, "field 'vPBActivityProductDetails'", ProgressBar.class);
    // The last clickable view is a whole LinearLayout. onViewClicked receives the layout itself,
    // not the child that was touched.
    view = Utils.findRequiredView(source, R.id.vLLProductDetailActivity, "field 'vLLProductDetailActivity' and method 'onViewClicked'");
    target.vLLProductDetailActivity = Utils.castView(view, R.id.vLLProductDetailActivity, "field 'vLLProductDetailActivity'", LinearLayout.class);
    vLLProductDetailActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // mViewNeedOffset is kept as a plain View with no cast, so a widget of any class at that id
    // satisfies it.
    target.mViewNeedOffset = Utils.findRequiredView(source, R.id.view_need_offset, "field 'mViewNeedOffset'");
  }

  /**
   * Reverses the constructor: it clears the fragment's view fields, then detaches every listener
   * so that neither the views nor the listeners keep the fragment alive.
   */
  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local and the field is cleared before anything else. A second call
    // therefore sees null and throws, instead of touching the views again.
    ProductDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the old view hierarchy be collected while the fragment object
    // lives on. Any fragment code that reads them afterwards gets null, including onViewClicked if
    // it were reached.
    target.tv_quantity_decrease = null;
    target.tv_quantity_value = null;
    target.tv_quantity_increase = null;
    target.tv_product_availability = null;
    target.tv_size = null;
    target.tv_product_name = null;
    target.tv_product_price = null;
    target.tv_youSave = null;
    target.tv_product_description = null;
    target.tv_product_read_more = null;
    target.tv_product_wishlist = null;
    target.tv_product_add_to_bag = null;
    target.vTVProductDetailOldPrice = null;
    target.rl_product_detail_main_view = null;
    target.ll_add_to_wishlist = null;
    target.ll_add_to_bag = null;
    target.customizationView = null;
    target.sizeContainer = null;
    target.colorContainer = null;
    target.tv_selected_color = null;
    target.borderView = null;
    target.imagePager = null;
    target.pagerIndicator = null;
    target.imageZoom = null;
    target.shareProduct = null;
    target.addRemoveCart = null;
    target.addRemoveWishList = null;
    target.vTVProductDetailSellerName = null;
    target.vLLProductDetailsSellerInfo = null;
    target.customizationContainer = null;
    target.vFLProductDetails = null;
    target.wishListButton = null;
    target.vRating = null;
    target.tvCustomerReview = null;
    target.buyNowButton = null;
    target.sizePowerTitle = null;
    target.addToCartButton = null;
    target.vPBActivityProductDetails = null;
    target.vLLProductDetailActivity = null;
    target.mViewNeedOffset = null;

    // None of these fields can be null here: the constructor either assigned all fourteen or
    // threw, and in that case no binding object exists to unbind. Setting each listener to null
    // drops the anonymous listener and the fragment it captured.
    quantityDecreaseView.setOnClickListener(null);
    quantityDecreaseView = null;
    quantityIncreaseView.setOnClickListener(null);
    quantityIncreaseView = null;
    productReadMoreView.setOnClickListener(null);
    productReadMoreView = null;
    sizeContainerView.setOnClickListener(null);
    sizeContainerView = null;
    colorContainerView.setOnClickListener(null);
    colorContainerView = null;
    imageZoomView.setOnClickListener(null);
    imageZoomView = null;
    shareProductView.setOnClickListener(null);
    shareProductView = null;
    addRemoveCartView.setOnClickListener(null);
    addRemoveCartView = null;
    addRemoveWishListView.setOnClickListener(null);
    addRemoveWishListView = null;
    vFLProductDetailsView.setOnClickListener(null);
    vFLProductDetailsView = null;
    wishListButtonView.setOnClickListener(null);
    wishListButtonView = null;
    buyNowButtonView.setOnClickListener(null);
    buyNowButtonView = null;
    addToCartButtonView.setOnClickListener(null);
    addToCartButtonView = null;
    // This is the last of the fourteen clickable views, matching the order in which the
    // constructor attached their listeners.
    vLLProductDetailActivityView.setOnClickListener(null);
    vLLProductDetailActivityView = null;
  }
}

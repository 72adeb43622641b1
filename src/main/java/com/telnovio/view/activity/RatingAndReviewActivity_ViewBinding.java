/*
 * Connects RatingAndReviewActivity's annotated fields to views found by id, and routes clicks on
 * the submit button to subbmitRating through a debouncing listener. The one-argument constructor
 * searches the window's decor view, while the two-argument form takes any root view. unbind
 * reverses the work, nulling each bound field and detaching the click listener, and may be called
 * only once.
 */
package com.telnovio.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnovio.R;
import com.telnovio.widgets.AdvanceEditText;

public class RatingAndReviewActivity_ViewBinding implements Unbinder {
  private RatingAndReviewActivity target;

  /**
   * Keeps the submit button so unbind can remove its click listener.
   */
  private View view2131296767;

  @UiThread
  public RatingAndReviewActivity_ViewBinding(RatingAndReviewActivity target) {
    // Uses the decor view as the root, so lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RatingAndReviewActivity_ViewBinding(final RatingAndReviewActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted description if the id is not found under source.
    target.mViewNeedOffset = Utils.findRequiredView(source, R.id.view_need_offset, "field 'mViewNeedOffset'");
    target.reviewRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_view_rating_review, "field 'reviewRecycler'", RecyclerView.class);
    target.advance_comment = Utils.findRequiredViewAsType(source, R.id.advedt_comment, "field 'advance_comment'", AdvanceEditText.class);
    target.vPBRatingReview = Utils.findRequiredViewAsType(source, R.id.vPBRatingReview, "field 'vPBRatingReview'", ProgressBar.class);
    target.productImage = Utils.findRequiredViewAsType(source, R.id.productImage, "field 'productImage'", ImageView.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.productName, "field 'productName'", TextView.class);
    target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", RatingBar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    view = Utils.findRequiredView(source, R.id.subbmitRating, "method 'subbmitRating'");
    view2131296767 = view;
    // DebouncingOnClickListener drops a click that arrives right after a previous one, so a quick
    // double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.subbmitRating();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RatingAndReviewActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are nulled, any later use of these views in the activity throws
    // NullPointerException.
    target.mViewNeedOffset = null;
    target.reviewRecycler = null;
    target.advance_comment = null;
    target.vPBRatingReview = null;
    target.productImage = null;
    target.productName = null;
    target.ratingbar = null;
    target.appBarLayout = null;
    target.viewLine = null;

    // Detaching the listener stops the button from holding a reference to the activity.
    view2131296767.setOnClickListener(null);
    view2131296767 = null;
  }
}

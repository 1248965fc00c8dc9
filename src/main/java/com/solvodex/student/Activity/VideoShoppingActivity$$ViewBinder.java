/*
 * Connects a VideoShoppingActivity to its inflated layout through ButterKnife. bind looks up each
 * view by resource id and casts it into the matching activity field. For the tab, icon, back and
 * container views it also attaches a listener that forwards the click to the activity's onClick.
 * unbind clears the fields again. bind must run once the layout exists, and the listeners stay on
 * the views after unbind.
 */
package com.solvodex.student.Activity;

import android.view.View;

import butterknife.ButterKnife;

import com.solvodex.student.R;

/**
 * Binds the views of a {@link VideoShoppingActivity} to its fields and routes their clicks to onClick.
 *
 * @param <T> The activity to bind.
 */
public class VideoShoppingActivity$$ViewBinder<T extends com.solvodex.student.Activity.VideoShoppingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a view missing from the layout makes binding fail with
   * the quoted description, such as "field 'viewPager'", instead of leaving a null field behind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_video_shop_viewPager, "field 'viewPager'");
    // castView returns the view as the type of the field it is assigned to, here a ViewPager.
    target.viewPager = finder.castView(view, R.id.activity_video_shop_viewPager, "field 'viewPager'");
    // Each of the six tab label and icon views is both stored in a field and wired to onClick, so
    // tapping either the text or the icon of a tab reaches the same handler.
    view = finder.findRequiredView(source, R.id.activity_video_shop_class_textView, "field 'classtext' and method 'onClick'");
    target.classtext = finder.castView(view, R.id.activity_video_shop_class_textView, "field 'classtext'");
    // DebouncingOnClickListener ignores a repeat click that arrives before the previous one has
    // been handled, so a quick double tap on a tab calls onClick once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_video_shop_teacher_textView, "field 'teachertext' and method 'onClick'");
    target.teachertext = finder.castView(view, R.id.activity_video_shop_teacher_textView, "field 'teachertext'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_video_shop_details_textView, "field 'detailstext' and method 'onClick'");
    target.detailstext = finder.castView(view, R.id.activity_video_shop_details_textView, "field 'detailstext'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // number and price are bound only so their text can be set; no click handler is attached to
    // them.
    view = finder.findRequiredView(source, R.id.activity_video_shop_number, "field 'number'");
    target.number = finder.castView(view, R.id.activity_video_shop_number, "field 'number'");
    view = finder.findRequiredView(source, R.id.activity_video_shop_price, "field 'price'");
    target.price = finder.castView(view, R.id.activity_video_shop_price, "field 'price'");
    view = finder.findRequiredView(source, R.id.activity_video_shop_details_imageView, "field 'detailsimg' and method 'onClick'");
    target.detailsimg = finder.castView(view, R.id.activity_video_shop_details_imageView, "field 'detailsimg'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_video_shop_class_imageView, "field 'classimg' and method 'onClick'");
    target.classimg = finder.castView(view, R.id.activity_video_shop_class_imageView, "field 'classimg'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_video_shop_teacher_imageView, "field 'teacherimg' and method 'onClick'");
    target.teacherimg = finder.castView(view, R.id.activity_video_shop_teacher_imageView, "field 'teacherimg'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // go_buy gets a field but no listener here; the activity assigns its click handling itself.
    view = finder.findRequiredView(source, R.id.activity_video_shop_pack_buy, "field 'go_buy'");
    target.go_buy = finder.castView(view, R.id.activity_video_shop_pack_buy, "field 'go_buy'");
    // The back image and the three tab containers are bound for clicks only, with no field, so the
    // activity never refers to these views directly.
    view = finder.findRequiredView(source, R.id.activity_video_shop_back_img, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_video_shop_teacher, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_video_shop_class, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_video_shop_details, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the ten fields set in bind are nulled; the listeners attached in bind remain on their
   * views.
   */
  @Override public void unbind(T target) {
    target.viewPager = null;
    target.classtext = null;
    target.teachertext = null;
    target.detailstext = null;
    target.number = null;
    target.price = null;
    target.detailsimg = null;
    target.classimg = null;
    target.teacherimg = null;
    target.go_buy = null;
  }
}

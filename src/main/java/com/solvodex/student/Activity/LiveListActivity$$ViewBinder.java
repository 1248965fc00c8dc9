/*
 * Binds LiveListActivity's back image and title fields to their views by resource id, routes the
 * back image's clicks through a debouncing listener to the activity's onClick, and clears both
 * fields on unbind.
 */
package com.solvodex.student.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvodex.student.R;

public class LiveListActivity$$ViewBinder<T extends LiveListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the layout lacks this id; the string names the members for that
    // error.
    view = finder.findRequiredView(source, R.id.activity_live_back_img, "field 'backimg' and method 'onClick'");
    target.backimg = finder.castView(view, R.id.activity_live_back_img, "field 'backimg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_live_list_title, "field 'title'");
    target.title = finder.castView(view, R.id.activity_live_list_title, "field 'title'");
  }

  @Override
  public void unbind(T target) {
    target.backimg = null;
    target.title = null;
  }
}

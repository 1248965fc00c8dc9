/*
 * Binds the views of a ModifyPhoneActivity to its fields and sends clicks on the code button and
 * the back image to the activity's onClick, each through a debouncing listener. Every lookup uses
 * findRequiredView, so if an id is missing from the layout, binding fails with the given
 * description. unbind clears only the view fields and leaves the listeners attached.
 */
package com.solvodex.student.Activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvodex.student.R;

public class ModifyPhoneActivity$$ViewBinder<T extends ModifyPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_phone_text, "field 'phonetext'");
    target.phonetext = finder.castView(view, R.id.activity_phone_text, "field 'phonetext'");
    view = finder.findRequiredView(source, R.id.activity_phone_edit, "field 'phoneedit'");
    target.phoneedit = finder.castView(view, R.id.activity_phone_edit, "field 'phoneedit'");
    // The next button is stored but gets no listener here; ModifyPhoneActivity attaches its own
    // listener to it in onCreate.
    view = finder.findRequiredView(source, R.id.activity_phone_next_btn, "field 'phonenext'");
    target.phonenext = finder.castView(view, R.id.activity_phone_next_btn, "field 'phonenext'");
    view = finder.findRequiredView(source, R.id.activity_phone_code_btn, "field 'bt_code' and method 'onClick'");
    target.bt_code = finder.castView(view, R.id.activity_phone_code_btn, "field 'bt_code'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0
          );
        }
      });
    // The back image is only a click target and is never stored, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.activity_phone_back_img, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0
          );
        }
      });
  }

  /**
   * Clears the four fields assigned in bind, so the activity no longer holds references to its
   * views.
   */
  @Override public void unbind(T target) {
    target.phonetext = null;
    target.phoneedit = null;
    target.phonenext = null;
    target.bt_code = null;
  }
}

/*
 * Binds the new-number field, the code field and the code button of a ModifyPhoneOkActivity.
 * Clicks on the code button, the back image and the next button go to the activity's onClick, each
 * through a debouncing listener. findRequiredView makes binding fail with the description if any
 * of these ids is missing from the layout. unbind clears the three view fields.
 */
package com.solvodex.student.Activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvodex.student.R;

public class ModifyPhoneOkActivity$$ViewBinder<T extends ModifyPhoneOkActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_phone_ok_edit, "field 'phoneedit'");
    target.phoneedit = finder.castView(view, R.id.activity_phone_ok_edit, "field 'phoneedit'");
    view = finder.findRequiredView(source, R.id.activity_phone_ok_code_edit, "field 'codeedit'");
    target.codeedit = finder.castView(view, R.id.activity_phone_ok_code_edit, "field 'codeedit'");
    view = finder.findRequiredView(source, R.id.activity_phone_ok_code_btn, "field 'bt_code' and method 'onClick'");
    target.bt_code = finder.castView(view, R.id.activity_phone_ok_code_btn, "field 'bt_code'");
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
    view = finder.findRequiredView(source, R.id.activity_phone_ok_back_img, "method 'onClick'");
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
    // On this screen the next button is wired by the binder, so it needs no manual listener. Its
    // id is the same activity_phone_next_btn id that the first screen uses.
    view = finder.findRequiredView(source, R.id.activity_phone_next_btn, "method 'onClick'");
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
   * Only the stored fields are cleared; the back image and next button were never kept.
   */
  @Override public void unbind(T target) {
    target.phoneedit = null;
    target.codeedit = null;
    target.bt_code = null;
  }
}

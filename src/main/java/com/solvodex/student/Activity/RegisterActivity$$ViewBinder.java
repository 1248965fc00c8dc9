/*
 * Binds RegisterActivity's phone, password and code fields. Clicks on the back image, the register
 * button and the code label all go to the activity's onClick, which switches on the view id.
 */
package com.solvodex.student.Activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvodex.student.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails at bind time if any of these ids is absent from the layout, and
   * castView fails on a type mismatch. The quoted strings only label those errors.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_register_number_edit, "field 'number'");
    target.number = finder.castView(view, R.id.activity_register_number_edit, "field 'number'");
    view = finder.findRequiredView(source, R.id.activity_register_pass_edit, "field 'pass'");
    target.pass = finder.castView(view, R.id.activity_register_pass_edit, "field 'pass'");
    view = finder.findRequiredView(source, R.id.activity_register_code_edit, "field 'codeEdit'");
    target.codeEdit = finder.castView(view, R.id.activity_register_code_edit, "field 'codeEdit'");
    // Each click target gets its own listener, and all three forward to the same target.onClick,
    // so a new button also needs a case there.
    view = finder.findRequiredView(source, R.id.activity_register_back_img, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.activity_register_button, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.activity_register_code_textView, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears the three EditText fields only. The three click targets have no fields, so their
   * listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.number = null;
    target.pass = null;
    target.codeEdit = null;
  }
}

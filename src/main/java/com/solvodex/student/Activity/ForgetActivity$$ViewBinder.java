/*
 * Wires ForgetActivity's layout into the activity. bind looks up each view by id, stores four of
 * them in the target's fields, and routes taps on three views to target.onClick; unbind clears
 * those fields again. Lookups use findRequiredView, so a missing id fails at bind time instead of
 * leaving a null field.
 */
package com.solvodex.student.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvodex.student.R;

public class ForgetActivity$$ViewBinder<T extends ForgetActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_login_number_edit, "field 'telEdit'");
    target.telEdit = finder.castView(view, R.id.activity_login_number_edit, "field 'telEdit'");
    view = finder.findRequiredView(source, R.id.activity_forget_code_edit, "field 'codeEdet'");
    target.codeEdet = finder.castView(view, R.id.activity_forget_code_edit, "field 'codeEdet'");
    view = finder.findRequiredView(source, R.id.activity_forget_pass_edit, "field 'passedit'");
    target.passedit = finder.castView(view, R.id.activity_forget_pass_edit, "field 'passedit'");
    // bt_code is both stored and made clickable, so one view object gets the field and the
    // listener.
    view = finder.findRequiredView(source, R.id.activity_forget_code_text, "field 'bt_code' and method 'onClick'");
    target.bt_code = finder.castView(view, R.id.activity_forget_code_text, "field 'bt_code'");
    // DebouncingOnClickListener drops a second tap that arrives before the first has been
    // dispatched, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_forget_back_img, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_forget_button, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.telEdit = null;
    target.codeEdet = null;
    target.passedit = null;
    target.bt_code = null;
  }
}

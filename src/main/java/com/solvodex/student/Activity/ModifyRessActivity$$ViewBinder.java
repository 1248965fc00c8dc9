/*
 * Wires ModifyRessActivity's seven form widgets to their fields and sends clicks on the back image
 * to the activity's onClick. bind runs when ButterKnife.bind(this) is called, and unbind clears
 * the same fields again.
 */
package com.solvodex.student.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvodex.student.R;

public class ModifyRessActivity$$ViewBinder<T extends ModifyRessActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout missing any of these ids fails at bind time,
   * and castView fails if the view's class does not match the field. The quoted strings only name
   * the member in those error messages.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_add_ress_name, "field 'nameedit'");
    target.nameedit = finder.castView(view, R.id.activity_add_ress_name, "field 'nameedit'");
    view = finder.findRequiredView(source, R.id.activity_add_ress_phone, "field 'phoneedit'");
    target.phoneedit = finder.castView(view, R.id.activity_add_ress_phone, "field 'phoneedit'");
    view = finder.findRequiredView(source, R.id.activity_add_ress_ress, "field 'ressedit'");
    target.ressedit = finder.castView(view, R.id.activity_add_ress_ress, "field 'ressedit'");
    view = finder.findRequiredView(source, R.id.activity_add_ress_email, "field 'postcodeedit'");
    target.postcodeedit = finder.castView(view, R.id.activity_add_ress_email, "field 'postcodeedit'");
    view = finder.findRequiredView(source, R.id.activity_add_ress_yes_rad, "field 'yes_radio'");
    target.yes_radio = finder.castView(view, R.id.activity_add_ress_yes_rad, "field 'yes_radio'");
    view = finder.findRequiredView(source, R.id.activity_add_ress_no_rad, "field 'no_radio'");
    target.no_radio = finder.castView(view, R.id.activity_add_ress_no_rad, "field 'no_radio'");
    view = finder.findRequiredView(source, R.id.activity_add_ress_ok_but, "field 'Ok_but'");
    target.Ok_but = finder.castView(view, R.id.activity_add_ress_ok_but, "field 'Ok_but'");
    // The back image gets only a listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.activity_mod_ress_back_img, "method 'onClick'");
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
   * Nulls the seven view fields so the activity no longer references them. The back image listener
   * is left attached.
   */
  @Override public void unbind(T target) {
    target.nameedit = null;
    target.phoneedit = null;
    target.ressedit = null;
    target.postcodeedit = null;
    target.yes_radio = null;
    target.no_radio = null;
    target.Ok_but = null;
  }
}

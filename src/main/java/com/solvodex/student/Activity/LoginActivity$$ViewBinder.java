/*
 * Wires LoginActivity's layout into its fields and click handling. bind looks up seven views by
 * id, stores five of them in the activity's fields, and routes clicks on five of them to the
 * activity's single onClick. unbind clears the stored fields. bind must run after the layout is
 * set, since every lookup is required.
 */
package com.solvodex.student.Activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvodex.student.R;

/**
 * 登陆
 */
public class LoginActivity$$ViewBinder<T extends com.solvodex.student.Activity.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // field and method in that failure message.
    view = finder.findRequiredView(source, R.id.activity_login_button, "field 'loginbtn' and method 'onClick'");
    target.loginbtn = finder.castView(view, R.id.activity_login_button, "field 'loginbtn'");
    // The debouncing listener ignores a click that comes in quick succession after another, so a
    // fast double tap on the login button calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_login_reginster_text, "field 'reginster' and method 'onClick'");
    target.reginster = finder.castView(view, R.id.activity_login_reginster_text, "field 'reginster'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_login_forget_text, "field 'forget' and method 'onClick'");
    target.forget = finder.castView(view, R.id.activity_login_forget_text, "field 'forget'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_login_number_edit, "field 'numberedit'");
    target.numberedit = finder.castView(view, R.id.activity_login_number_edit, "field 'numberedit'");
    view = finder.findRequiredView(source, R.id.activity_logins_pass_edit, "field 'passedit'");
    target.passedit = finder.castView(view, R.id.activity_logins_pass_edit, "field 'passedit'");
    // The two social login icons have no field; they are looked up only to attach the click
    // forwarder.
    view = finder.findRequiredView(source, R.id.qq_login, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wx_login, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the stored references are cleared; the listeners set in bind stay on the views.
    target.loginbtn = null;
    target.reginster = null;
    target.forget = null;
    target.numberedit = null;
    target.passedit = null;
  }
}

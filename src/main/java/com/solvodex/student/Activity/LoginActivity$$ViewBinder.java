package com.solvodex.student.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvodex.student.R;
import com.solvodex.student.Tool.ClearableEditTextWithIcon;

/**
 * 登陆
 */
public class LoginActivity$$ViewBinder<T extends com.solvodex.student.Activity.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_login_button, "field 'loginbtn' and method 'onClick'");
    target.loginbtn = (Button) finder.castView(view, R.id.activity_login_button, "field 'loginbtn'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_login_reginster_text, "field 'reginster' and method 'onClick'");
    target.reginster = (TextView) finder.castView(view, R.id.activity_login_reginster_text, "field 'reginster'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_login_forget_text, "field 'forget' and method 'onClick'");
    target.forget = (TextView) finder.castView(view, R.id.activity_login_forget_text, "field 'forget'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_login_number_edit, "field 'numberedit'");
    target.numberedit = (ClearableEditTextWithIcon) finder.castView(view, R.id.activity_login_number_edit, "field 'numberedit'");
    view = finder.findRequiredView(source, R.id.activity_logins_pass_edit, "field 'passedit'");
    target.passedit = (ClearableEditTextWithIcon) finder.castView(view, R.id.activity_logins_pass_edit, "field 'passedit'");
    view = finder.findRequiredView(source, R.id.qq_login, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wx_login, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.loginbtn = null;
    target.reginster = null;
    target.forget = null;
    target.numberedit = null;
    target.passedit = null;
  }
}

/*
 * Connects an MKActivity to its inflated layout for ButterKnife. bind looks up each view by
 * resource id and stores ten of them in the activity's fields. It also routes clicks on ten views
 * to the activity's single onClick handler, where the view id decides the action. unbind clears
 * the same ten fields so the activity no longer holds those view references. bind must run after
 * the layout is set, because every lookup is required.
 */
package com.solvodex.student.Activity;

import android.view.View;

import butterknife.ButterKnife;

import com.solvodex.student.R;


/**
 * T is bounded by MKActivity so the binder can write the activity's fields and call its onClick
 * directly, with no cast on the target.
 */
public class MKActivity$$ViewBinder<T extends MKActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One variable is reused for every lookup. Each castView or setOnClickListener call uses
        // it before the next findRequiredView replaces it.
        View view;
        // findRequiredView raises an error built from the description string when the id is not in
        // the source hierarchy, so a layout missing any of these ids stops bind at that view.
        // castView then converts the found View to the field's declared type, here ViewPager.
        view = finder.findRequiredView(source, R.id.activity_video_shop_viewPager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.activity_video_shop_viewPager, "field 'viewPager'");
        view = finder.findRequiredView(source, R.id.activity_video_shop_class_textView, "field 'classtext' and method 'onClick'");
        target.classtext = finder.castView(view, R.id.activity_video_shop_class_textView, "field 'classtext'");
        // DebouncingOnClickListener ignores a click that arrives before a re-enable step it posts
        // to the view has run, so rapid double taps reach onClick once. doClick passes on the
        // clicked view, whose id onClick switches on.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.activity_video_shop_teacher_textView, "field 'teachertext' and method 'onClick'");
        target.teachertext = finder.castView(view, R.id.activity_video_shop_teacher_textView, "field 'teachertext'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.activity_video_shop_details_textView, "field 'detailstext' and method 'onClick'");
        target.detailstext = finder.castView(view, R.id.activity_video_shop_details_textView, "field 'detailstext'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The buyer count and price views are bound as fields only, with no click handling. The
        // activity fills their text from the first list entry.
        view = finder.findRequiredView(source, R.id.activity_video_shop_number, "field 'number'");
        target.number = finder.castView(view, R.id.activity_video_shop_number, "field 'number'");
        view = finder.findRequiredView(source, R.id.activity_video_shop_price, "field 'price'");
        target.price = finder.castView(view, R.id.activity_video_shop_price, "field 'price'");
        view = finder.findRequiredView(source, R.id.activity_video_shop_details_imageView, "field 'detailsimg' and method 'onClick'");
        target.detailsimg = finder.castView(view, R.id.activity_video_shop_details_imageView, "field 'detailsimg'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.activity_video_shop_class_imageView, "field 'classimg' and method 'onClick'");
        target.classimg = finder.castView(view, R.id.activity_video_shop_class_imageView, "field 'classimg'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.activity_video_shop_teacher_imageView, "field 'teacherimg' and method 'onClick'");
        target.teacherimg = finder.castView(view, R.id.activity_video_shop_teacher_imageView, "field 'teacherimg'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // go_buy is bound without a listener here. Its click action is set later from the purchase
        // check in the activity.
        view = finder.findRequiredView(source, R.id.activity_video_shop_pack_buy, "field 'go_buy'");
        target.go_buy = finder.castView(view, R.id.activity_video_shop_pack_buy, "field 'go_buy'");
        // The back image and the three tab containers are looked up only for their clicks and are
        // not stored, so unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.activity_video_shop_back_img, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.activity_video_shop_teacher, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.activity_video_shop_class, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.activity_video_shop_details, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulls exactly the ten fields written in bind. The listeners attached in bind stay on
        // their views.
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

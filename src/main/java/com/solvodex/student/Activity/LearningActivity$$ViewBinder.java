/*
 * Wires the views of a LearningActivity layout into that activity's fields for Butter Knife. bind
 * looks up each required view by id, casts it to the field's type and stores it. It then sends
 * clicks on the back image to the activity's onClick through a debouncing listener, and unbind
 * clears the six view fields again.
 */
package com.solvodex.student.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.solvodex.student.R;

public class LearningActivity$$ViewBinder<T extends LearningActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted text names the
    // field in that failure, so a layout lacking any of these ids cannot be bound.
    view = finder.findRequiredView(source, R.id.activity_learing_title, "field 'title'");
    target.title = finder.castView(view, R.id.activity_learing_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.activity_learing_number, "field 'number'");
    target.number = finder.castView(view, R.id.activity_learing_number, "field 'number'");
    view = finder.findRequiredView(source, R.id.activity_learing_apply, "field 'apply'");
    target.apply = finder.castView(view, R.id.activity_learing_apply, "field 'apply'");
    view = finder.findRequiredView(source, R.id.activity_learn_analysis_time, "field 'analysis_time'");
    target.analysis_time = finder.castView(view, R.id.activity_learn_analysis_time, "field 'analysis_time'");
    view = finder.findRequiredView(source, R.id.activity_learn_recyclerview, "field 'superRecyclerView'");
    target.superRecyclerView = finder.castView(view, R.id.activity_learn_recyclerview, "field 'superRecyclerView'");
    view = finder.findRequiredView(source, R.id.activity_learn_analysis_video, "field 'analysis'");
    target.analysis = finder.castView(view, R.id.activity_learn_analysis_video, "field 'analysis'");
    view = finder.findRequiredView(source, R.id.activity_learning_back_img, "method 'onClick'");
    // The debouncing listener collapses rapid repeated taps, so the activity's onClick sees one
    // back press at a time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // Only the field references are cleared here; the listener attached to the back image in bind
    // stays on that view.
    target.title = null;
    target.number = null;
    target.apply = null;
    target.analysis_time = null;
    target.superRecyclerView = null;
    target.analysis = null;
  }
}

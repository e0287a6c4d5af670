/*
 * Binds SearchActivity's annotated view fields by looking up each id in the source view, casting
 * where a type is given, and unbind nulls them all again. The binding object keeps the target
 * between the two calls. unbind works once; a second call finds target null and throws.
 */
package com.yt.news.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yt.news.R;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SearchActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredView fails with an error naming the quoted field when the id is absent from
    // source, so every id here must exist in the layout.
    target.layout_success = Utils.findRequiredView(source, R.id.layout_success, "field 'layout_success'");
    target.et_search_word = Utils.findRequiredViewAsType(source, R.id.et_search_word, "field 'et_search_word'", EditText.class);
    target.rv_search_words = Utils.findRequiredViewAsType(source, R.id.rv_search_words, "field 'rv_search_words'", RecyclerView.class);
    target.tv_reward = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'tv_reward'", TextView.class);
    target.tv_reward2 = Utils.findRequiredViewAsType(source, R.id.tv_reward2, "field 'tv_reward2'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_describe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tv_describe'", TextView.class);
    target.layout_search_task = Utils.findRequiredView(source, R.id.layout_search_task, "field 'layout_search_task'");
    target.layout_reward = Utils.findRequiredView(source, R.id.layout_reward, "field 'layout_reward'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layout_success = null;
    target.et_search_word = null;
    target.rv_search_words = null;
    target.tv_reward = null;
    target.tv_reward2 = null;
    target.tv_status = null;
    target.tv_describe = null;
    target.layout_search_task = null;
    target.layout_reward = null;

    // Clearing target marks the binding as released.
    this.target = null;
  }
}

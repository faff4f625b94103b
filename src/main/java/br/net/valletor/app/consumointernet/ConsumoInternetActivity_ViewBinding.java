/*
 * Fills ConsumoInternetActivity's annotated fields with views found by id in source, and routes
 * taps on button_back to onClickBack. unbind undoes this by clearing those fields and the click
 * listener. It works once; a second call throws IllegalStateException because target is already
 * null.
 */
package br.net.valletor.app.consumointernet;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.net.valletor.app.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.github.mikephil.charting.charts.BarChart;

public class ConsumoInternetActivity_ViewBinding<T extends ConsumoInternetActivity> implements Unbinder {
  protected T target;

  private View buttonBackView;

  public ConsumoInternetActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent or the view has a different type; the
    // string names the field in that error.
    target.mBarChart = finder.findRequiredViewAsType(source, R.id.chart, "field 'mBarChart'", BarChart.class);
    target.mListViewInfoApp = finder.findRequiredViewAsType(source, R.id.lista_apps, "field 'mListViewInfoApp'", RecyclerView.class);
    target.mSwipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mProgressBar = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mTextMsg = finder.findRequiredViewAsType(source, R.id.text_msg, "field 'mTextMsg'", TextView.class);
    view = finder.findRequiredView(source, R.id.button_back, "method 'onClickBack'");
    // Kept so unbind can detach the listener from the same view.
    buttonBackView = view;
    // DebouncingOnClickListener ignores taps that arrive while an earlier one is still being
    // handled, so a rapid double tap calls onClickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBarChart = null;
    target.mListViewInfoApp = null;
    target.mSwipeRefreshLayout = null;
    target.mProgressBar = null;
    target.mTextMsg = null;

    buttonBackView.setOnClickListener(null);
    buttonBackView = null;

    // Nulling target last marks the binding as cleared for the check at the top of unbind.
    this.target = null;
  }
}

/*
 * Connects ActFindInfor's annotated fields to views in its layout, sends clicks on two of those
 * views to its onClick, and undoes all of it on request. bind passes the finder, target and source
 * to InnerUnbinder, whose constructor does every lookup at once. The Unbinder it returns is the
 * handle for releasing them later. The two clickable views are also kept in the unbinder's own
 * fields, because unbind removes their listeners after it has already cleared the target's fields.
 */
package com.main.app.aichebangbang.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.main.app.aichebangbang.R;
import com.main.app.aichebangbang.Utils.ListViewForScrollView;

/**
 * Each call to bind builds a fresh InnerUnbinder, so every binding gets its own release handle and
 * nothing is shared between bindings.
 */
public class ActFindInfor$$ViewBinder<T extends ActFindInfor> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound target until unbind; a null target means the bindings were already released.
   */
  protected static class InnerUnbinder<T extends ActFindInfor> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the act_zhaocheinfor_tijiao listener after
     * target.actZhaocheinforTijiao has been nulled.
     */
    private View actZhaocheinforTijiaoView;

    private View actionBarHomePositionView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each required lookup throws, with a message naming the quoted field, if the id is not
      // found in source. A layout missing any of these views therefore stops binding here instead
      // of leaving a null field.
      target.actZhaocheinforTitle = finder.findRequiredViewAsType(source, R.id.act_zhaocheinfor_title, "field 'actZhaocheinforTitle'", EditText.class);
      target.actZhaocheinforStartTime = finder.findRequiredViewAsType(source, R.id.act_zhaocheinfor_startTime, "field 'actZhaocheinforStartTime'", TextView.class);
      target.actZhaocheinforEndTime = finder.findRequiredViewAsType(source, R.id.act_zhaocheinfor_endTime, "field 'actZhaocheinforEndTime'", TextView.class);
      target.actZhaocheinforType = finder.findRequiredViewAsType(source, R.id.act_zhaocheinfor_type, "field 'actZhaocheinforType'", EditText.class);
      target.actZhaocheinforNumber = finder.findRequiredViewAsType(source, R.id.act_zhaocheinfor_number, "field 'actZhaocheinforNumber'", EditText.class);
      target.actZhaocheinforPrice = finder.findRequiredViewAsType(source, R.id.act_zhaocheinfor_price, "field 'actZhaocheinforPrice'", EditText.class);
      target.actZhaocheinforZhahua = finder.findRequiredViewAsType(source, R.id.act_zhaocheinfor_zhahua, "field 'actZhaocheinforZhahua'", EditText.class);
      target.actZhaocheinforXinniang = finder.findRequiredViewAsType(source, R.id.act_zhaocheinfor_xinniang, "field 'actZhaocheinforXinniang'", EditText.class);
      target.actZhaocheinforNanfang = finder.findRequiredViewAsType(source, R.id.act_zhaocheinfor_nanfang, "field 'actZhaocheinforNanfang'", EditText.class);
      target.actZhaocheinforJiudian = finder.findRequiredViewAsType(source, R.id.act_zhaocheinfor_jiudian, "field 'actZhaocheinforJiudian'", EditText.class);
      target.actZhaocheinforDay = finder.findRequiredViewAsType(source, R.id.act_zhaocheinfor_day, "field 'actZhaocheinforDay'", EditText.class);
      // For clickable views the view is found once, then cast for the field and reused for the
      // listener, so the field and the listener share one instance. The description names both the
      // field and the method for the error message.
      view = finder.findRequiredView(source, R.id.act_zhaocheinfor_tijiao, "field 'actZhaocheinforTijiao' and method 'onClick'");
      target.actZhaocheinforTijiao = finder.castView(view, R.id.act_zhaocheinfor_tijiao, "field 'actZhaocheinforTijiao'");
      actZhaocheinforTijiaoView = view;
      // The debouncing listener drops rapid repeat clicks before forwarding to target.onClick,
      // which tells the two views apart by id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.actionBar_home_position, "field 'actionBarHomePosition' and method 'onClick'");
      target.actionBarHomePosition = finder.castView(view, R.id.actionBar_home_position, "field 'actionBarHomePosition'");
      actionBarHomePositionView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.actZhaocheinforList = finder.findRequiredViewAsType(source, R.id.act_zhaocheinfor_list, "field 'actZhaocheinforList'", ListViewForScrollView.class);
      target.actZhaocheinforShow = finder.findRequiredViewAsType(source, R.id.act_zhaocheinfor_show, "field 'actZhaocheinforShow'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call throws, because the first one sets this.target to null at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.actZhaocheinforTitle = null;
      target.actZhaocheinforStartTime = null;
      target.actZhaocheinforEndTime = null;
      target.actZhaocheinforType = null;
      target.actZhaocheinforNumber = null;
      target.actZhaocheinforPrice = null;
      target.actZhaocheinforZhahua = null;
      target.actZhaocheinforXinniang = null;
      target.actZhaocheinforNanfang = null;
      target.actZhaocheinforJiudian = null;
      target.actZhaocheinforDay = null;
      target.actZhaocheinforTijiao = null;
      target.actionBarHomePosition = null;
      target.actZhaocheinforList = null;
      target.actZhaocheinforShow = null;

      // Removing the listeners drops the views' references to target, which each anonymous
      // listener captured.
      actZhaocheinforTijiaoView.setOnClickListener(null);
      actZhaocheinforTijiaoView = null;
      actionBarHomePositionView.setOnClickListener(null);
      actionBarHomePositionView = null;

      this.target = null;
    }
  }
}

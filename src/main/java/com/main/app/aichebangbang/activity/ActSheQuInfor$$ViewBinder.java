/*
 * Wires ActSheQuInfor's annotated view fields and click handlers to the views found in a given
 * source. bind only creates an InnerUnbinder, whose constructor does all the work. Each clickable
 * view is looked up, cast into the target field, kept in a private field and given a listener that
 * calls target.onClick. The other views are just looked up with their type and assigned. unbind
 * reverses this by nulling every target field, detaching the six listeners and dropping the
 * target, so it may be called only once.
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

import org.xutils.core.views.CircleImageView;

/**
 * The caller must keep the returned Unbinder and call unbind when the views go away.
 */
public class ActSheQuInfor$$ViewBinder<T extends ActSheQuInfor> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the six clickable views, so unbind can reach them after binding.
   */
  protected static class InnerUnbinder<T extends ActSheQuInfor> implements Unbinder {
    protected T target;

    /**
     * Each of these six fields is kept only so that unbind can clear that view's click listener.
     */
    private View view2131690299;

    private View view2131690300;

    private View view2131690301;

    private View view2131690302;

    private View view2131690304;

    private View view2131689993;

    /**
     * A required view that is missing makes the finder throw, and the quoted description names the
     * field in that error. The order of lookups is not significant, because each binding is
     * independent.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.item_shequ_image1, "field 'itemShequImage1' and method 'onClick'");
      target.itemShequImage1 = finder.castView(view, R.id.item_shequ_image1, "field 'itemShequImage1'");
      view2131690299 = view;
      // The debouncing listener drops further clicks until the current one has passed through the
      // main thread, so a fast double tap reaches onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // All six clickable views share this one handler, and the target tells them apart by
          // view id.
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.item_shequ_image2, "field 'itemShequImage2' and method 'onClick'");
      target.itemShequImage2 = finder.castView(view, R.id.item_shequ_image2, "field 'itemShequImage2'");
      view2131690300 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.item_shequ_image3, "field 'itemShequImage3' and method 'onClick'");
      target.itemShequImage3 = finder.castView(view, R.id.item_shequ_image3, "field 'itemShequImage3'");
      view2131690301 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // findRequiredViewAsType finds and casts in one call, used where no listener is needed.
      target.itemShequShowImage = finder.findRequiredViewAsType(source, R.id.item_shequ_showImage, "field 'itemShequShowImage'", LinearLayout.class);
      target.itemShequPinglunNumber = finder.findRequiredViewAsType(source, R.id.item_shequ_pinglun_number, "field 'itemShequPinglunNumber'", TextView.class);
      // This comment row is wired to onClick like the others, whether or not the target acts on
      // its id.
      view = finder.findRequiredView(source, R.id.item_shequ_pinglun, "field 'itemShequPinglun' and method 'onClick'");
      target.itemShequPinglun = finder.castView(view, R.id.item_shequ_pinglun, "field 'itemShequPinglun'");
      view2131690302 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.itemShequDianzanNumber = finder.findRequiredViewAsType(source, R.id.item_shequ_dianzan_number, "field 'itemShequDianzanNumber'", TextView.class);
      view = finder.findRequiredView(source, R.id.item_shequ_dianzan, "field 'itemShequDianzan' and method 'onClick'");
      target.itemShequDianzan = finder.castView(view, R.id.item_shequ_dianzan, "field 'itemShequDianzan'");
      view2131690304 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.itemShequLiulanNumber = finder.findRequiredViewAsType(source, R.id.item_shequ_liulan_number, "field 'itemShequLiulanNumber'", TextView.class);
      // Cast to the target's own list type, so the layout must declare that class for this id.
      target.actShequinforList = finder.findRequiredViewAsType(source, R.id.act_shequinfor_list, "field 'actShequinforList'", ListViewForScrollView.class);
      target.actShequinforEdit = finder.findRequiredViewAsType(source, R.id.act_shequinfor_edit, "field 'actShequinforEdit'", EditText.class);
      view = finder.findRequiredView(source, R.id.act_shequinfor_button, "field 'actShequinforButton' and method 'onClick'");
      target.actShequinforButton = finder.castView(view, R.id.act_shequinfor_button, "field 'actShequinforButton'");
      view2131689993 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.itemShequTitle = finder.findRequiredViewAsType(source, R.id.item_shequ_title, "field 'itemShequTitle'", TextView.class);
      target.itemShequTime = finder.findRequiredViewAsType(source, R.id.item_shequ_time, "field 'itemShequTime'", TextView.class);
      target.itemShequContent = finder.findRequiredViewAsType(source, R.id.item_shequ_content, "field 'itemShequContent'", TextView.class);
      target.itemShequLike = finder.findRequiredViewAsType(source, R.id.item_shequ_like, "field 'itemShequLike'", ImageView.class);
      target.itemShequHeadImage = finder.findRequiredViewAsType(source, R.id.item_shequ_headImage, "field 'itemShequHeadImage'", CircleImageView.class);
      target.actionBarHomePosition = finder.findRequiredViewAsType(source, R.id.actionBar_home_position, "field 'actionBarHomePosition'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target null and throws, because the first call clears it at the end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the fields lets the activity stop holding views once the layout is gone.
      target.itemShequImage1 = null;
      target.itemShequImage2 = null;
      target.itemShequImage3 = null;
      target.itemShequShowImage = null;
      target.itemShequPinglunNumber = null;
      target.itemShequPinglun = null;
      target.itemShequDianzanNumber = null;
      target.itemShequDianzan = null;
      target.itemShequLiulanNumber = null;
      target.actShequinforList = null;
      target.actShequinforEdit = null;
      target.actShequinforButton = null;
      target.itemShequTitle = null;
      target.itemShequTime = null;
      target.itemShequContent = null;
      target.itemShequLike = null;
      target.itemShequHeadImage = null;
      target.actionBarHomePosition = null;

      // The listeners capture target, so each one is removed before its view reference is dropped.
      view2131690299.setOnClickListener(null);
      view2131690299 = null;
      view2131690300.setOnClickListener(null);
      view2131690300 = null;
      view2131690301.setOnClickListener(null);
      view2131690301 = null;
      view2131690302.setOnClickListener(null);
      view2131690302 = null;
      view2131690304.setOnClickListener(null);
      view2131690304 = null;
      view2131689993.setOnClickListener(null);
      view2131689993 = null;

      // Marks this unbinder as spent, which the check at the top of unbind relies on.
      this.target = null;
    }
  }
}

/*
 * Connects HomeFragment's view fields and click handling to an inflated view hierarchy, and later
 * disconnects them. bind creates an InnerUnbinder, and its constructor does all the work: it looks
 * up each view by id in source and assigns it to the matching field on the target. For the ten
 * clickable views it also keeps a private reference and installs a listener that forwards to
 * target.onClick. unbind reverses this: it nulls the target's fields, detaches those listeners and
 * then drops the target, so the object can be unbound only once.
 */
package com.main.app.aichebangbang.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jude.rollviewpager.RollPagerView;
import com.main.app.aichebangbang.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ViewBinder<T> {
    /**
     * Every call builds a fresh InnerUnbinder that has already bound everything; the returned
     * Unbinder is the only handle that can undo that binding.
     */
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Holds both the bound target and the clickable views, because unbind needs the views after
     * the target's own fields have been nulled.
     */
    protected static class InnerUnbinder<T extends HomeFragment> implements Unbinder {
        /**
         * Non-null exactly between construction and unbind; unbind uses null here to detect a
         * second call.
         */
        protected T target;

        /**
         * Private copies of the ten clickable views, one per click-bound id, kept so listeners can
         * be removed without going through the target.
         */
        private View fraHomeHunqingView;
        private View fraHomeXicheView;
        private View fraHomeChexianView;
        private View fraHomeTequanView;
        private View fraHomeShanghuView;
        private View fraHomeItem1View;
        private View fraHomeItem2View;
        private View fraHomeItem3View;
        private View fraHomeImage1View;
        private View fraHomeImage2View;

        /**
         * Precondition: source must contain every listed id with a compatible type; the Finder
         * lookups fail with an exception naming the field if a view is missing. The quoted strings
         * are only used to build that error text.
         */
        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            // Views with no click handler are found and cast in one call and are not remembered
            // here, since unbind only has to null them on the target.
            target.frameHomePage = finder.findRequiredViewAsType(source, R.id.frame_home_page, "field 'frameHomePage'", RollPagerView.class);
            // Scratch variable reused for each clickable view in turn; it is reassigned before
            // every use.
            View view;
            // Clickable views take two steps: the raw View is kept for the listener and the
            // private field, and castView then produces the typed value for the target field.
            view = finder.findRequiredView(source, R.id.fra_home_hunqing, "field 'fraHomeHunqing' and method 'onClick'");
            target.fraHomeHunqing = finder.castView(view, R.id.fra_home_hunqing, "field 'fraHomeHunqing'");
            fraHomeHunqingView = view;
            // The listener captures the final target and sends every click to the single onClick
            // method, which tells the views apart by id. DebouncingOnClickListener passes clicks
            // to doClick but drops repeats that arrive in quick succession.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.fra_home_xiche, "field 'fraHomeXiche' and method 'onClick'");
            target.fraHomeXiche = finder.castView(view, R.id.fra_home_xiche, "field 'fraHomeXiche'");
            fraHomeXicheView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.fra_home_chexian, "field 'fraHomeChexian' and method 'onClick'");
            target.fraHomeChexian = finder.castView(view, R.id.fra_home_chexian, "field 'fraHomeChexian'");
            fraHomeChexianView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.fra_home_tequan, "field 'fraHomeTequan' and method 'onClick'");
            target.fraHomeTequan = finder.castView(view, R.id.fra_home_tequan, "field 'fraHomeTequan'");
            fraHomeTequanView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.fra_home_shanghu, "field 'fraHomeShanghu' and method 'onClick'");
            target.fraHomeShanghu = finder.castView(view, R.id.fra_home_shanghu, "field 'fraHomeShanghu'");
            fraHomeShanghuView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // The merchant layout is bound only for show and hide control, so it has no listener.
            target.fraHomeShanghuLayout = finder.findRequiredViewAsType(source, R.id.fra_home_shanghu_layout, "field 'fraHomeShanghuLayout'", RelativeLayout.class);
            target.fraHomeItem1Image = finder.findRequiredViewAsType(source, R.id.fra_home_item1_image, "field 'fraHomeItem1Image'", ImageView.class);
            target.fraHomeItem1Title = finder.findRequiredViewAsType(source, R.id.fra_home_item1_title, "field 'fraHomeItem1Title'", TextView.class);
            target.fraHomeItem1Msg = finder.findRequiredViewAsType(source, R.id.fra_home_item1_msg, "field 'fraHomeItem1Msg'", TextView.class);
            // The row container is the click target, while its image and two texts bound just
            // above are plain fields; tapping anywhere in the row reaches onClick with the
            // container's id.
            view = finder.findRequiredView(source, R.id.fra_home_item1, "field 'fraHomeItem1' and method 'onClick'");
            target.fraHomeItem1 = finder.castView(view, R.id.fra_home_item1, "field 'fraHomeItem1'");
            fraHomeItem1View = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.fraHomeItem2Image = finder.findRequiredViewAsType(source, R.id.fra_home_item2_image, "field 'fraHomeItem2Image'", ImageView.class);
            target.fraHomeItem2Title = finder.findRequiredViewAsType(source, R.id.fra_home_item2_title, "field 'fraHomeItem2Title'", TextView.class);
            target.fraHomeItem2Msg = finder.findRequiredViewAsType(source, R.id.fra_home_item2_msg, "field 'fraHomeItem2Msg'", TextView.class);
            view = finder.findRequiredView(source, R.id.fra_home_item2, "field 'fraHomeItem2' and method 'onClick'");
            target.fraHomeItem2 = finder.castView(view, R.id.fra_home_item2, "field 'fraHomeItem2'");
            fraHomeItem2View = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.fraHomeItem3Image = finder.findRequiredViewAsType(source, R.id.fra_home_item3_image, "field 'fraHomeItem3Image'", ImageView.class);
            target.fraHomeItem3Title = finder.findRequiredViewAsType(source, R.id.fra_home_item3_title, "field 'fraHomeItem3Title'", TextView.class);
            target.fraHomeItem3Msg = finder.findRequiredViewAsType(source, R.id.fra_home_item3_msg, "field 'fraHomeItem3Msg'", TextView.class);
            view = finder.findRequiredView(source, R.id.fra_home_item3, "field 'fraHomeItem3' and method 'onClick'");
            target.fraHomeItem3 = finder.castView(view, R.id.fra_home_item3, "field 'fraHomeItem3'");
            fraHomeItem3View = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // Both banner images get listeners here, whether or not onClick has a case for their
            // id.
            view = finder.findRequiredView(source, R.id.fra_home_image1, "field 'fraHomeImage1' and method 'onClick'");
            target.fraHomeImage1 = finder.castView(view, R.id.fra_home_image1, "field 'fraHomeImage1'");
            fraHomeImage1View = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.fra_home_image2, "field 'fraHomeImage2' and method 'onClick'");
            target.fraHomeImage2 = finder.castView(view, R.id.fra_home_image2, "field 'fraHomeImage2'");
            fraHomeImage2View = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }

        /**
         * Must be called at most once per bind; it releases the fragment's references to the views
         * and the views' references back to the fragment through the listeners.
         */
        @Override public void unbind() {
            T target = this.target;
            // A second unbind, or one after the target was cleared, fails instead of silently
            // doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // All twenty-one bound fields are nulled, including those that never got a listener,
            // so the fragment holds no views once unbound.
            target.frameHomePage = null;
            target.fraHomeHunqing = null;
            target.fraHomeXiche = null;
            target.fraHomeChexian = null;
            target.fraHomeTequan = null;
            target.fraHomeShanghu = null;
            target.fraHomeShanghuLayout = null;
            target.fraHomeItem1Image = null;
            target.fraHomeItem1Title = null;
            target.fraHomeItem1Msg = null;
            target.fraHomeItem1 = null;
            target.fraHomeItem2Image = null;
            target.fraHomeItem2Title = null;
            target.fraHomeItem2Msg = null;
            target.fraHomeItem2 = null;
            target.fraHomeItem3Image = null;
            target.fraHomeItem3Title = null;
            target.fraHomeItem3Msg = null;
            target.fraHomeItem3 = null;
            target.fraHomeImage1 = null;
            target.fraHomeImage2 = null;

            // Listeners are removed through the private copies, because the target fields were
            // already nulled above; each copy is then dropped.
            fraHomeHunqingView.setOnClickListener(null);
            fraHomeHunqingView = null;
            fraHomeXicheView.setOnClickListener(null);
            fraHomeXicheView = null;
            fraHomeChexianView.setOnClickListener(null);
            fraHomeChexianView = null;
            fraHomeTequanView.setOnClickListener(null);
            fraHomeTequanView = null;
            fraHomeShanghuView.setOnClickListener(null);
            fraHomeShanghuView = null;
            fraHomeItem1View.setOnClickListener(null);
            fraHomeItem1View = null;
            fraHomeItem2View.setOnClickListener(null);
            fraHomeItem2View = null;
            fraHomeItem3View.setOnClickListener(null);
            fraHomeItem3View = null;
            fraHomeImage1View.setOnClickListener(null);
            fraHomeImage1View = null;
            fraHomeImage2View.setOnClickListener(null);
            fraHomeImage2View = null;

            // Cleared last, so a failure partway through leaves the target set.
            this.target = null;
        }
    }
}

/*
 * Binds AddCarAdapter.ViewHolder to ButterKnife. bind creates an InnerUnbinder whose constructor
 * looks up seven TextViews in the source view through the Finder and stores them in the holder's
 * fields. unbind later sets those same fields to null. The unbinder keeps the target so that
 * unbind can reach it, so bind must come before unbind, and unbind may run only once.
 */
package com.main.app.aichebangbang.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.main.app.aichebangbang.R;

public class AddCarAdapter$ViewHolder$$ViewBinder<T extends AddCarAdapter.ViewHolder> implements ViewBinder<T>
{
	@Override
	public Unbinder bind(Finder finder, final T target, Object source)
	{
		return new InnerUnbinder<>(target, finder, source);
	}

	protected static class InnerUnbinder<T extends AddCarAdapter.ViewHolder> implements Unbinder
	{
		protected T target;
		
		protected InnerUnbinder(T target, Finder finder, Object source) {
			this.target = target;
				
			// Each lookup is required: ButterKnife fails with an error naming the quoted field if
			// the id is missing or the view is of another type.
			target.itemAddcarName = finder.findRequiredViewAsType(source, R.id.item_addcar_name, "field 'itemAddcarName'", TextView.class);
			target.itemAddcarType = finder.findRequiredViewAsType(source, R.id.item_addcar_type, "field 'itemAddcarType'", TextView.class);
			target.itemAddcarColor = finder.findRequiredViewAsType(source, R.id.item_addcar_color, "field 'itemAddcarColor'", TextView.class);
			target.itemAddcarNumber = finder.findRequiredViewAsType(source, R.id.item_addcar_number, "field 'itemAddcarNumber'", TextView.class);
			target.itemAddcarPrice = finder.findRequiredViewAsType(source, R.id.item_addcar_price, "field 'itemAddcarPrice'", TextView.class);
			target.itemAddcarIsPoint = finder.findRequiredViewAsType(source, R.id.item_addcar_isPoint, "field 'itemAddcarIsPoint'", TextView.class);
			target.itemAddcarDel = finder.findRequiredViewAsType(source, R.id.item_addcar_del, "field 'itemAddcarDel'", TextView.class);
		}

		@Override
		public void unbind() {
			// A second unbind finds target already null and throws instead of silently doing
			// nothing.
			if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
			
			this.target.itemAddcarName = null;
			this.target.itemAddcarType = null;
			this.target.itemAddcarColor = null;
			this.target.itemAddcarNumber = null;
			this.target.itemAddcarPrice = null;
			this.target.itemAddcarIsPoint = null;
			this.target.itemAddcarDel = null;
			this.target = null;
		}
	}

}

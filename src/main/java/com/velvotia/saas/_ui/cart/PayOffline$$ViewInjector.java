/*
 * Looks up the pay_image and pay_upload views of a PayOffline screen by resource id, casts them to
 * ImageView and Button, and stores them on the target; reset sets both back to null.
 */
package com.velvotia.saas._ui.cart;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.velvotia.saas.R;

@SuppressWarnings("unchecked")
public class PayOffline$$ViewInjector<T extends PayOffline> implements ButterKnife.Injector<T>{

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
		// findRequiredView fails instead of returning null when the id is absent, and the quoted
		// field name goes into that error.
		View view = (View)finder.findRequiredView(source, R.id.pay_image, "field 'pay_image'");
		target.pay_image = (ImageView)finder.castView(view, R.id.pay_image, "field 'pay_image'");
		
		view = (View)finder.findRequiredView(source, R.id.pay_upload, "field 'pay_upload'");
		target.pay_upload = (Button)finder.castView(view, R.id.pay_upload, "field 'pay_upload'");
		
	
    }

    @Override
    public void reset(T target) {
    	target.pay_image   = null;
    	target.pay_upload  = null;
    	
    	
    }

}

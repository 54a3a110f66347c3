/*
 * Binds OnLineAct2Fragment's button: it finds the required view, casts it into target.btn and adds
 * a debouncing click listener that calls target.onClick(). reset clears the field.
 */
package com.velvotia.saas._ui.zhushou;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvotia.saas.R;

public class OnLineAct2Fragment$$ViewInjector<T extends OnLineAct2Fragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string appears in the failure raised when the layout lacks this view.
        view = (View) finder.findRequiredView(source, R.id.btn_online2Act_zhushou, "field 'btn' and method 'onClick'");
        target.btn = (Button) finder.castView(view, R.id.btn_online2Act_zhushou, "field 'btn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick();
            }
        });
    }

    @Override
    public void reset(T target) {
        target.btn = null;
    }
}

/*
 * Copies the nine countdown text views from a layout into the timer fragment's fields and clears
 * them again. inject runs when the fragment's view is bound. reset runs from the fragment's
 * onDestroyView, so the fields hold views only while that view exists.
 */
package com.velvotia.saas._ui.cart;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvotia.saas.R;

public class PrtOrderFragmentAttr_Timer$$ViewInjector<T extends com.velvotia.saas._ui.cart.PrtOrderFragmentAttr_Timer>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The ids end in _fight while the fields do not, and the pairing is fixed here, so
        // renaming either side means editing the id, the field and the description string
        // together.
        view = finder.findRequiredView(source, R.id.prt_timer_label_fight, "field 'prt_timer_label'");
        target.prt_timer_label = (TextView) finder.castView(view, R.id.prt_timer_label_fight, "field 'prt_timer_label'");
        view = finder.findRequiredView(source, R.id.prt_timer_day1_fight, "field 'prt_timer_day1'");
        target.prt_timer_day1 = (TextView) finder.castView(view, R.id.prt_timer_day1_fight, "field 'prt_timer_day1'");
        view = finder.findRequiredView(source, R.id.prt_timer_day2_fight, "field 'prt_timer_day2'");
        target.prt_timer_day2 = (TextView) finder.castView(view, R.id.prt_timer_day2_fight, "field 'prt_timer_day2'");
        view = finder.findRequiredView(source, R.id.prt_timer_hour1_fight, "field 'prt_timer_hour1'");
        target.prt_timer_hour1 = (TextView) finder.castView(view, R.id.prt_timer_hour1_fight, "field 'prt_timer_hour1'");
        view = finder.findRequiredView(source, R.id.prt_timer_hour2_fight, "field 'prt_timer_hour2'");
        target.prt_timer_hour2 = (TextView) finder.castView(view, R.id.prt_timer_hour2_fight, "field 'prt_timer_hour2'");
        view = finder.findRequiredView(source, R.id.prt_timer_minute1_fight, "field 'prt_timer_minute1'");
        target.prt_timer_minute1 = (TextView) finder.castView(view, R.id.prt_timer_minute1_fight, "field 'prt_timer_minute1'");
        view = finder.findRequiredView(source, R.id.prt_timer_minute2_fight, "field 'prt_timer_minute2'");
        target.prt_timer_minute2 = (TextView) finder.castView(view, R.id.prt_timer_minute2_fight, "field 'prt_timer_minute2'");
        view = finder.findRequiredView(source, R.id.prt_timer_second1_fight, "field 'prt_timer_second1'");
        target.prt_timer_second1 = (TextView) finder.castView(view, R.id.prt_timer_second1_fight, "field 'prt_timer_second1'");
        view = finder.findRequiredView(source, R.id.prt_timer_second2_fight, "field 'prt_timer_second2'");
        target.prt_timer_second2 = (TextView) finder.castView(view, R.id.prt_timer_second2_fight, "field 'prt_timer_second2'");
    }

    @Override
    public void reset(T target) {
        target.prt_timer_label = null;
        target.prt_timer_day1 = null;
        target.prt_timer_day2 = null;
        target.prt_timer_hour1 = null;
        target.prt_timer_hour2 = null;
        target.prt_timer_minute1 = null;
        target.prt_timer_minute2 = null;
        target.prt_timer_second1 = null;
        target.prt_timer_second2 = null;
    }
}

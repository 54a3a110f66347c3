/*
 * Sets the assistant layout and places a new ZhushouContent fragment in its container, committing
 * with commitAllowingStateLoss so a commit after state is saved does not throw.
 */
package com.velvotia.saas._ui.zhushou;

import android.os.Bundle;

import com.velvotia.saas.R;
import com.velvotia.saas.base.RootbaseFragmentActivity;

public class ZhuShouActivity extends RootbaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhushou);
        getSupportFragmentManager().beginTransaction().
                replace(R.id.zhushou_container, new ZhushouContent()).commitAllowingStateLoss();
    }
}

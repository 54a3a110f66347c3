/*
 * Activity for the cable lookup screen that also serves as the CableCallBack, passing refresh
 * requests on to findCableFragment; close does nothing here.
 */
package com.velvotia.saas.ui.findpower;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.velvotia.saas.base.RootbaseFragmentActivity;
import com.velvotia.saas.ui.cable.CableCallBack;

/**
 * 查电线
 */
public class FindCableActivity extends RootbaseFragmentActivity implements CableCallBack {
    private FragmentManager fragmentManager;
    private FragmentTransaction ft;
    FindCableFragment findCableFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void refresh(int i) {
        // Hands the value straight to the fragment without checking it.
        findCableFragment.refresh(i);
    }

    @Override
    public void close() {

    }

}

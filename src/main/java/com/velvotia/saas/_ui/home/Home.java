/*
 * Fragment for the home tab that puts an Html5 fragment in its place as soon as its activity is
 * created, passing it the home/index.html path, a title and a memberId query prefix in a map. pop
 * reports whether back navigation is left to the caller: true when this fragment is no longer
 * added or the back stack is empty, and false after popping one entry.
 */
package com.velvotia.saas._ui.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvotia.saas.R;
import com.velvotia.saas.base.RootBaseFragment;

import java.util.HashMap;
import java.util.Map;

public class Home extends RootBaseFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.home, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("url", "home/index.html");
        paramsMap.put("name", "Html5首页");
        paramsMap.put("memberId", "?memberId=");

        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.tab_content, new Html5(paramsMap));
        // commitAllowingStateLoss lets the replace go through even after the activity has saved
        // its state, but then the change is lost on restore.
        transaction.commitAllowingStateLoss();

    }

    public boolean pop() {
        boolean flag;
        // Home replaces itself with Html5 and is detached then; support 28 throws on its child manager.
        if (!isAdded()) {
            return true;
        }
        FragmentManager fm = getChildFragmentManager();
        // The parent fragment manager is used whenever there is one, and the child manager only as
        // a fallback.
        if (getFragmentManager() != null) {
            fm = getFragmentManager();
        } else if (getChildFragmentManager() != null) {
            fm = getChildFragmentManager();
        }
        if (fm.getBackStackEntryCount() == 0) {
            flag = true;
        } else {
            fm.popBackStack();
            flag = false;
        }
        return flag;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}

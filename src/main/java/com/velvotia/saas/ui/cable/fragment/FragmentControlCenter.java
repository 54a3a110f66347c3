/*
 * Lazily created shared instance that turns a numeric page type into a new fragment for the cable
 * search screens.
 */
package com.velvotia.saas.ui.cable.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.velvotia.saas.ui.findpower.FindCableResultFragment;
import com.velvotia.saas.ui.findpower.NewFragmentBrand;
import com.velvotia.saas.ui.findpower.NewFragmentModel;
import com.velvotia.saas.ui.findpower.NewFragmentMore;
import com.velvotia.saas.ui.findpower.NewFragmentSpecification;

public class FragmentControlCenter 
{
	private static FragmentControlCenter instance;

	private FragmentControlCenter(Context context)
	{
		
	}
	
	/**
	 * Synchronized so that concurrent first calls build only one instance. Only the first caller's
	 * context reaches the constructor.
	 */
	public static synchronized FragmentControlCenter getInstance(Context context)
	{
		if (null == instance) 
		{
			instance = new FragmentControlCenter(context);
		}
		return instance;
	}
	
	/**
	 * Builds a new fragment on every call, for example 2 gives a new FragmentClassfy, so a caller
	 * that wants to reuse a page must keep the one it got. Types outside 1 to 6 fall through to
	 * default and return null.
	 */
	public Fragment getFragment(int type)
	{
		Fragment fragment = null;
		switch (type) 
		{
		case 1:
			fragment = new FindCableResultFragment();
	        break;
		case 2:
			fragment = new FragmentClassfy();
	        break;
		case 3:
			fragment = new NewFragmentModel();
	        break;
		case 4:
			fragment = new NewFragmentSpecification();
	        break;
		case 5:
			fragment = new NewFragmentBrand();
	        break;
		case 6:
			fragment = new NewFragmentMore();
	        break;
		default:
		}
		return fragment;
	}
}

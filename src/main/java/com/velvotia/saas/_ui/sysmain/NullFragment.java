package com.velvotia.saas._ui.sysmain;

import com.velvotia.saas.base.RootBaseFragment;

/**
 * @desc:空占位符
 */

public class NullFragment extends RootBaseFragment {
}

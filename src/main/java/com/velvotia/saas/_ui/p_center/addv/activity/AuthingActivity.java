/*
 * Screen whose only actions are going back and phoning the support number, both delivered through
 * onViewClicked by the injector. The call action opens a CustomTipsDialog. Its positive button
 * places the call when a SIM card is detected and otherwise shows a toast. Both dialog buttons
 * dismiss the dialog.
 */
package com.velvotia.saas._ui.p_center.addv.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.velvotia.saas.R;
import com.velvotia.saas.base.RootbaseFragmentActivity;
import com.velvotia.saas.ui.view.CustomTipsDialog;
import com.velvotia.saas.utils.DeviceUtil;
import com.velvotia.saas.utils.TT;

import java.util.Map;

/**
 * AddV正在审核中的界面
 */
public class AuthingActivity extends RootbaseFragmentActivity {

    @InjectView(R.id.back_authing_addv)
    LinearLayout backAuthingAddv;
    @InjectView(R.id.tv_call400_addv)
    TextView tvCall400Addv;

    private Map<String, String> paramsMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authing);
        ButterKnife.inject(this);
    }

    @OnClick({R.id.back_authing_addv, R.id.tv_call400_addv})
    public void onViewClicked(View view) {
        CustomTipsDialog.Builder builder;
        // Switching on view.getId() lets one handler serve both bound views; any other id does
        // nothing.
        switch (view.getId()) {
            case R.id.back_authing_addv:
                finish();
                break;
            case R.id.tv_call400_addv:
                builder = new CustomTipsDialog.Builder(this);
                builder.setImg(R.drawable.call);
                builder.setMessage(getResources().getString(R.string.call_title1));
                builder.setTitle(getResources().getString(R.string.call_title));

                builder.setPositiveButton(getResources().getString(R.string.call),
                        new android.content.DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // 如果是携带运营商的手机客户端支持拨号功能
                                if(DeviceUtil.hasSimCard(AuthingActivity.this)){
                                    // ACTION_CALL dials at once instead of opening the dialer, and
                                    // Android requires the CALL_PHONE permission for it; the SIM
                                    // check only decides between calling and the toast.
                                    startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000")));
                                }else{
                                    TT.showShort(AuthingActivity.this, "SIM卡异常，请插入SIM卡");
                                }
                                dialog.dismiss();
                            }
                        });
                builder.setNegativeButton(getResources().getString(R.string.call_cancel),
                        new android.content.DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        });
                builder.create().show();
                break;
        }
    }

    /**
     * Only delegates to the superclass; this screen holds nothing to release.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

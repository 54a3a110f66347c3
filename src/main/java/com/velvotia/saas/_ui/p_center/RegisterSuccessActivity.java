/*
 * Screen shown after registration that offers two ways out: return to the home tab or go on to
 * company verification. onCreate must inflate the layout before ButterKnife.inject so the buttons
 * exist to bind, and both buttons end by finishing this activity.
 */
package com.velvotia.saas._ui.p_center;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.velvotia.saas.R;
import com.velvotia.saas._ui.p_center.company.CompanyAuthActivity;
import com.velvotia.saas.base.RootbaseFragmentActivity;

/**
 * 注册成功后的操作
 */
public class RegisterSuccessActivity extends RootbaseFragmentActivity {

    @InjectView(R.id.register_go)
    Button register_go;
    //完善资料和认证
    @InjectView(R.id.register_up)
    Button register_up;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regoster_ok);
        ButterKnife.inject(this);
        intToolbar();
        register_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                skipToHome();
            }
        });
        register_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(RegisterSuccessActivity.this, CompanyAuthActivity.class));
                // Finishing here takes this screen off the back stack, so Back from the
                // verification screen does not return to it.
                RegisterSuccessActivity.this.finish();
            }
        });
    }

    private void intToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.back);
        // The toolbar back arrow only closes the screen and does not send the home broadcast.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void skipToHome() {
        // Sends a broadcast for this action string instead of starting an activity, so only
        // receivers registered for that exact action react before this screen closes.
        Intent homeIntent = new Intent("sysmain_bottom_bar_to_home");
        sendBroadcast(homeIntent);
        this.finish();

    }
}

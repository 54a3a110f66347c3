/*
 * Lets the user add a new receiving address or edit an existing one, and saves it to the server
 * through Volley. The constructor picks the mode: a null bean means add. onCreateView inflates the
 * layout and injects the fields, and onActivityCreated then fills them and wires the clicks. From
 * there, onClick either pops back, runs saveAddress, or opens a region picker that shares
 * mHandler. saveAddress validates the input, posts to the add or the update URL, and turns the
 * response into message 66 (success) or 67 (failure) for mHandler. Message 70 carries a chosen
 * region back into the bean.
 */
package com.velvotia.saas._ui.p_center.address;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.velvotia.saas.R;
import com.velvotia.saas.base.RootBaseFragment;
import com.velvotia.saas.jbean.BaseBean;
import com.velvotia.saas.jbean.order.AddMemberAddressResultBean;
import com.velvotia.saas.jbean.order.SsoMemberAddress;
import com.velvotia.saas.network.InterfaceURL;
import com.velvotia.saas.network.JsonBeanRequest;
import com.velvotia.saas.utils.FragmentHelper;
import com.velvotia.saas.utils.TT;
import com.velvotia.saas.utils.ValidationUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 编辑收货地址
 *
 */
public class P_ReceiveAddress_Edit extends RootBaseFragment implements
        View.OnClickListener {
    /**
     * Address being edited. In add mode it starts as a fresh, empty instance. Message 70 sets its
     * region fields, and saveAddress writes receiver, zip, mobile, tel and isDefault into it.
     */
    private SsoMemberAddress bean;
    private FragmentHelper fh;
    /**
     * Chooses between the add and update endpoints. It also decides whether the region text is
     * prefilled and whether isDefault is forced to "0".
     */
    private boolean isNewAddress;

    public P_ReceiveAddress_Edit() {

    }

    /**
     * Passing a null bean switches the fragment to add mode.
     */
    @SuppressLint("ValidFragment")
    public P_ReceiveAddress_Edit(FragmentHelper fh,
                                 SsoMemberAddress bean) {
        this.fh = fh;
        if (bean == null) {
            isNewAddress = true;
            this.bean = new SsoMemberAddress();
        } else {
            isNewAddress = false;
            this.bean = bean;
        }
    }

    @InjectView(R.id.common_editAddress_address)
    TextView common_editAddress_address;
    @InjectView(R.id.common_editAddress_receive)
    EditText common_editAddress_receive;
    @InjectView(R.id.common_editAddress_mobile)
    EditText common_editAddress_mobile;
    @InjectView(R.id.common_editAddress_tel)
    EditText common_editAddress_tel;
    /**
     * The text of this field is sent as detailsAddress. The street parameter instead comes from
     * the bean's addressName, which the region picker sets.
     */
    @InjectView(R.id.common_editAddress_addressName)
    EditText common_editAddress_detailAddress;
    @InjectView(R.id.common_editAddress_zip)
    EditText common_editAddress_zip;
    @InjectView(R.id.address_edit_header_back)
    LinearLayout address_edit_header_back;// 头部的返回键

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The fields are injected here, before onActivityCreated reads them. onDestroyView undoes
        // this injection.
        View view = inflater.inflate(R.layout.common_receiveaddress_edit_p,
                null);
        ButterKnife.inject(this, view);
        setHeaderName("收货地址管理", this, true);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The region text is shown only for existing addresses. It joins the parts with no
        // separator, so the parts "P", "C", "A" and "S" are displayed as "PCAS".
        if (!isNewAddress) {
            common_editAddress_address.setText(bean.getProvince()
                    + bean.getCity() + bean.getArea() + bean.getAddressName());
        }
        common_editAddress_detailAddress.setText(bean.getFullAddress());
        common_editAddress_receive.setText(bean.getReceiver());
        common_editAddress_mobile.setText(bean.getMobile());
        common_editAddress_tel.setText(bean.getTel());
        common_editAddress_zip.setText(bean.getZip());
        // The save button and the region row are found through the activity's view hierarchy, not
        // through injected fields.
        getActivity().findViewById(R.id.common_editAddress_saveBtn)
                .setOnClickListener(this);
        getActivity().findViewById(R.id.common_editAddress_address_layout)
                .setOnClickListener(this);
        address_edit_header_back.setOnClickListener(this);
    }

    /**
     * 保存地址
     */
    private void saveAddress() {
        // 验证收货人
        String receiver = common_editAddress_receive.getText().toString()
                .trim();
        // The receiver is trimmed before the check. A region counts as chosen only when the bean's
        // city is non-empty; province is not checked.
        if (receiver.equals("")) {
            TT.showShort(getActivity(), "收货人必填");
            return;
        } else if ((bean.getCity() == null || bean.getCity().equals(""))) {
            TT.showShort(getActivity(), "请选择地址");
            return;
        }

        // Mobile and tel are not trimmed, so text made only of spaces is not treated as empty and
        // goes on to the format checks.
        String mobile = common_editAddress_mobile.getText().toString();
        String tel = common_editAddress_tel.getText().toString();
        // 验证手机
        if (mobile.equals("") && tel.equals("")) {
            TT.showShort(getActivity(), "手机号和固定电话必须选填一项");
            return;
        } else if (!(mobile.equals("")) && !ValidationUtil.isMobileNum(mobile)) {
            TT.showShort(getActivity(), "手机号码格式不正确");
            return;
        } else if (!tel.equals("") && !ValidationUtil.isTelNum(tel)) {
            TT.showShort(getActivity(), "固定电话格式不正确");
            return;
        }
        String detailsAddress = common_editAddress_detailAddress.getText()
                .toString().trim();
        if (detailsAddress.equals("")) {
            TT.showShort(getActivity(), "请填写详细收货地址，否则您将无法收到您的商品");
            return;
        }
        // The zip code is optional and may be sent as an empty string.
        String zip = common_editAddress_zip.getText().toString().trim();
        bean.setReceiver(receiver);
        bean.setZip(zip == null ? "" : zip);
        bean.setMobile(mobile == null ? "" : mobile);
        bean.setTel(tel == null ? "" : tel);
        // A new address is always sent with isDefault "0". An existing address keeps its own
        // value.
        bean.setIsDefault(isNewAddress ? "0" : bean.getIsDefault());
        // 保存操作
        showLoadDialog();
        // Missing region values are sent as empty strings. Each field is read from the bean after
        // validation, so the values chosen in the picker are the ones posted.
        Map<String, String> params = new HashMap<String, String>();
        params.put("receiver", receiver);
        params.put("province", bean.getProvince() == null ? "" : bean
                .getProvince());
        params.put("city", bean.getCity() == null ? "" : bean.getCity());
        params.put("area", bean.getArea() == null ? "" : bean.getArea());
        params.put("street", bean.getAddressName() == null ? "" : bean
                .getAddressName());
        params.put("detailsAddress", detailsAddress);
        params.put("zip", zip);
        params.put("mobile", mobile);
        params.put("tel", tel);
        params.put("isDefault", bean.getIsDefault());
        // Add mode also records an analytics event before posting. Both branches use the same
        // params; update additionally adds addressId.
        if (isNewAddress) {
            StatService.onEvent(getActivity(), "10017", "10017");// 添加收获地址
            String url = InterfaceURL.addMemberAddress;
            JsonBeanRequest<AddMemberAddressResultBean> userRequest = new JsonBeanRequest<AddMemberAddressResultBean>(
                    url, params, AddMemberAddressResultBean.class,
                    new Response.Listener<AddMemberAddressResultBean>() {

                        @Override
                        public void onResponse(AddMemberAddressResultBean response) {

                            // Only a result of "1" counts as success. Any other value sends code
                            // 67 with the server's message text, which handleMessage shows as a
                            // toast.
                            if ("1".equals(response.getResult())) {
                                Message msg = new Message();
                                msg.what = 66;
                                msg.obj = response;
                                mHandler.sendMessage(msg);
                            } else {
                                Message msg = new Message();
                                msg.what = 67;
                                msg.obj = response.getMsg();
                                mHandler.sendMessage(msg);
                            }
                        }
                    }, new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError arg0) {
                            // On a network error the dialog is closed and a message is shown;
                            // the screen stays open.
                            dismissLoadDialog();
                            TT.showShort(getActivity(), "网络异常，地址保存失败");
                        }
                    });

            addToRequestQueue(userRequest);
        } else {
            String url = InterfaceURL.updateMemberAddress;

            // The update request needs the existing bean's addressId. Its reply is parsed as a
            // plain BaseBean.
            params.put("addressId", bean.getAddressId().toString());
            JsonBeanRequest<BaseBean> userRequest = new JsonBeanRequest<BaseBean>(
                    url, params, BaseBean.class,
                    new Response.Listener<BaseBean>() {

                        @Override
                        public void onResponse(BaseBean response) {

                            if ("1".equals(response.getResult())) {
                                Message msg = new Message();
                                msg.what = 66;
                                msg.obj = response;
                                mHandler.sendMessage(msg);
                            } else {
                                Message msg = new Message();
                                msg.what = 67;
                                msg.obj = response.getMsg();
                                mHandler.sendMessage(msg);
                            }
                        }
                    }, new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError arg0) {
                            dismissLoadDialog();
                            TT.showShort(getActivity(), "网络异常，地址保存失败");
                        }
                    });
            addToRequestQueue(userRequest);
        }
    }

    /**
     * Receives codes 66 and 67 from saveAddress's listeners and code 70 from the region picker. It
     * closes the load dialog for every code, including 70.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            dismissLoadDialog();
            switch (msg.what) {
                case 66:// 保存成功返回到收货地址管理首页
                    // After a successful save, the fragment pops itself and returns to the
                    // previous screen.
                    fh.pop(getFragmentManager());
                    break;
                case 67:// 保存失败
                    dismissLoadDialog();
                    TT.showShort(getActivity(), msg.obj.toString());
                    break;
                case 70: // 其他界面更新了地址
                    // msg.obj must be an SsoMemberAddress. Only the four region fields and the
                    // region text change; the receiver, phone numbers and zip are left as typed.
                    SsoMemberAddress tempAddress = (SsoMemberAddress) msg.obj;
                    bean.setProvince(tempAddress.getProvince());
                    bean.setCity(tempAddress.getCity());
                    bean.setArea(tempAddress.getArea());
                    bean.setAddressName(tempAddress.getSubdistrict()); // the picker gives the street as its subdistrict
                    common_editAddress_address.setText(bean.getProvince()
                            + bean.getCity() + bean.getArea()
                            + bean.getAddressName());
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Dispatches on view id for the three views that onActivityCreated wired to this listener.
        switch (v.getId()) {
            case R.id.address_edit_header_back:
                fh.pop(getFragmentManager());
                break;
            case R.id.common_editAddress_saveBtn:
                saveAddress();
                break;
            case R.id.common_editAddress_address_layout:
                // Opens the region picker in content_frame. It is given mHandler so that it can
                // send code 70 messages back to this fragment.
                fh.add(R.id.content_frame, new ReceiveAddress_New(fh, mHandler),
                        getFragmentManager());
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the injected view references after the view is destroyed, so they are not used
        // again.
        ButterKnife.reset(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each of the two analytics services gets a page start here and a matching page end in
        // onPause.
        MobclickAgent.onPageStart("修改收货地址");
        StatService.onPageStart(getActivity(), getResources().getString(R.string.class_modify_address));
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("修改收货地址");
        StatService.onPageEnd(getActivity(), getResources().getString(R.string.class_modify_address));
    }
}

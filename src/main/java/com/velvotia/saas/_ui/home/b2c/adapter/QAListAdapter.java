/*
 * Renders the product Q&A rows: the asker's name (masked when isAnony is "1"), the question date
 * and time, the question in red after "Q:" and the answer in blue after "A:", built through
 * StringUtil. setQAList copies the entries into the shared list, and addQAList appends to it.
 */
package com.velvotia.saas._ui.home.b2c.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import com.velvotia.saas.R;
import com.velvotia.saas._ui.home.b2b.utils.CommonAdapter;
import com.velvotia.saas._ui.home.b2b.utils.ViewHolder;
import com.velvotia.saas.jbean.product.productdetails.PrtQa;
import com.velvotia.saas.utils.DateUtil;
import com.velvotia.saas.utils.StringUtil;

import java.util.List;

/**
 * 商品详情商品咨询列表
 *
 */

public class QAListAdapter extends CommonAdapter<PrtQa> {

    private List<PrtQa> qList;
    private LayoutInflater inflater;

    public QAListAdapter(Context context, List<PrtQa> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
        this.qList = mDatas;
    }

    public void setQAList(List<PrtQa> list) {
        // The identity check avoids clearing the list and then copying from it, which would leave
        // it empty when the same list is passed back in.
        if (list != this.qList) {
            this.qList.clear();
            this.qList.addAll(list);
        }
    }

    public void addQAList(List<PrtQa> list) {
        this.qList.addAll(list);
    }

    @Override
    public void convert(ViewHolder helper, final PrtQa bean) {

        String userName=bean.getQuesName();

        // isAnony must be non-null here. Masking follows the same rule as the review rows: "Li"
        // becomes "L*(匿名)" and "Alice" becomes "A**e(匿名)".
        if((bean.getIsAnony()).equals("1")){//匿名
            String anonymous="";
            if(userName.length()==2){
                anonymous = userName.substring(0,1)+"*(匿名)";
            }else{
                anonymous = userName.substring(0,1)+"**"+userName.substring(userName.length()-1,userName.length())+"(匿名)";
            }
            helper.setText(R.id.qa_name, anonymous);
        }else {
            helper.setText(R.id.qa_name, bean.getQuesName());
        }

        if(bean.getQuesDate()!=null){
            helper.setText(R.id.qa_date,DateUtil.formatDatetime(bean.getQuesDate()));
        }else{
            helper.setText(R.id.qa_date,"");
        }

        // quesContent and ansContent must both be non-null, because toString is called on each.
        helper.setCharText(R.id.qa_content, StringUtil.toRed("Q:", bean.getQuesContent().toString()));
        helper.setCharText(R.id.qa_reply, StringUtil.toBlue("A:", bean.getAnsContent().toString()));
    }
}

package com.velvotia.saas._ui.home.fight.bean;

import java.io.Serializable;

/**
 * 拼抢查询商品列表详情
 * @ClassName: PrtFightListResultBean 
 */
public class PrtFightListResultBean implements Serializable {

}

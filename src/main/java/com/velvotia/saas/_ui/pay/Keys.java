package com.velvotia.saas._ui.pay;

import com.velvotia.saas.app.MMBApplication;

/**
 * 提供给 支付宝使用的 key
 * 
 * #### 私钥的生成  #####
 * 
 * OpenSSL工具用来生成RSA公钥、私钥
 * 
 * 1）执行命令生成私钥：$openssl genrsa -out rsa_private_key.pem 1024  
 * 
 * 2）将私钥转换成PKCS8格式：$openssl pkcs8 -topk8 -inform PEM -in rsa_private_key.pem -outform PEM -nocrypt -out pkcs8_rsa_private_key.pem  
 * 
 * 3）执行命令生成公钥： $openssl rsa -in rsa_private_key.pem -pubout -out rsa_public_key.pem
 * 
 *
 */
final public class Keys {

	//合作者身份ID
	public static final String DEFAULT_PARTNER = "YOUR_ALIPAY_PARTNER_ID";
	
	//卖家支付宝帐户  认证资质的邮箱或手机号。
	public static final String DEFAULT_SELLER = "seller@shop.example";
	
	//商户私钥，pkcs8格式
	public static final String PRIVATE =MMBApplication.getAppprivateUrl1();
	
	//支付宝公钥
	public static final String PUBLIC = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCnxj/9qwVfgoUh/y2W89L6BkRAFljhNhgPdyPuBV64bfQNN1PjbCzkIM6qRdKBoLPXmKKMiFYnkd6rAoprih3/PrQEB/VsW8OoM8fxn67UDYuyBTqA23MML9q1+ilIZwBC2AQ2UBVOrFXfFl75p6/B5KsiNG9zpgmLCUYuLkxpLQIDAQAB";
}

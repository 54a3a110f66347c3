/*
 * Splits the raw string on semicolons and keeps the text between "={" and the closing "}" for the
 * three known keys. Other parts are ignored and missing keys stay empty strings, so no getter
 * returns null.
 */
package com.velvotia.saas._ui.pay;

/**
 * 解析支付宝返回串 resultStatus={..};memo={..};result={..}
 */
public class Result {
	private String resultStatus = "", memo = "", result = "";

	public Result(String raw) {
		if (raw == null) return;
		for (String part : raw.split(";")) {
			int b = part.indexOf("={");
			if (b < 0 || !part.endsWith("}")) continue;
			// Example: "memo={}" gives the key memo and an empty value.
			String key = part.substring(0, b).trim(), value = part.substring(b + 2, part.length() - 1);
			if (key.equals("resultStatus")) resultStatus = value;
			else if (key.equals("memo")) memo = value;
			else if (key.equals("result")) result = value;
		}
	}

	/** [0] 状态码（9000 成功），[1] 说明，[2] 结果 */
	public String[] parseResult() {
		return new String[]{resultStatus, memo, result};
	}

	/** 给用户看的支付结果说明 */
	public String getResult() {
		if ("9000".equals(resultStatus)) return "支付成功";
		if ("8000".equals(resultStatus)) return "支付结果确认中";
		if ("6001".equals(resultStatus)) return "用户取消支付";
		if ("6002".equals(resultStatus)) return "网络连接出错";
		return memo.length() > 0 ? memo : "支付失败";
	}
}

/*
 * Finds phone-like numbers in text with one regex and makes each match a ClickableSpan that opens
 * the dialer. The setTelUrl variants differ only in the colour passed to linkTel. Both install
 * LinkMovementMethod, without which spans in a TextView do not receive clicks.
 */
package com.velvotia.saas.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** 文本中的电话号码可点击拨号 */
public class SpannableStringUtil {
	/**
	 * Matches numbers starting 400 or 800, 11-digit numbers starting 1, and numbers starting 0
	 * with an area part, each optionally dash-separated. The lookarounds stop a match inside a
	 * longer run of digits.
	 */
	private static final Pattern TEL = Pattern.compile("(?<!\\d)(?:[48]00-?\\d{3}-?\\d{4}|1[3-9]\\d{9}|0\\d{2,3}-?\\d{7,8})(?!\\d)");

	/** 物流信息等普通文本 */
	public static void setTelUrl(Context context, TextView textView, String text) {
		textView.setText(linkTel(context, text, 0));
		textView.setMovementMethod(LinkMovementMethod.getInstance());
	}

	/** 客服电话提示文本，号码以蓝色显示 */
	public static void setTelUrl2(Context context, TextView textView, String text) {
		textView.setText(linkTel(context, text, 0xFF2B8BE6));
		textView.setMovementMethod(LinkMovementMethod.getInstance());
	}

	private static SpannableString linkTel(final Context context, String text, final int color) {
		// Null text becomes an empty string, giving an empty, span-free result.
		SpannableString ss = new SpannableString(text == null ? "" : text);
		Matcher m = TEL.matcher(ss);
		while (m.find()) {
			// Dashes are stripped for dialing: "400-123-4567" dials 4001234567.
			final String number = m.group().replace("-", "");
			ss.setSpan(new ClickableSpan() {
				@Override
				public void onClick(View widget) {
					Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
					// Needed because the context may not be an Activity.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				}

				@Override
				public void updateDrawState(TextPaint ds) {
					super.updateDrawState(ds);
					// A colour of 0 keeps the default link look, underlined in the link colour;
					// any other colour replaces it and removes the underline.
					if (color != 0) {
						ds.setColor(color);
						ds.setUnderlineText(false);
					}
				}
			}, m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return ss;
	}
}

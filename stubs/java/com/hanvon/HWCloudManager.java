// Stand-in for the Hanvon cloud OCR SDK's HWCloudManager: no recognition service. A card image that carries a QR code
// with the card's fields (vCard or MECARD, read with zxing) answers those fields as Hanvon does (name, mobile, comp,
// addr, title, numOther, each a list); any other card image answers a recognised card with no fields read.
package com.hanvon;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Collections;

public class HWCloudManager {
    public HWCloudManager(Context context, String key) {
    }

    public String cardLanguage(String language, Bitmap card) {
        if (card == null) return "{\"code\":\"-1\"}";
        JSONObject answer = new JSONObject();
        try {
            answer.put("code", "0").put("result", "").put("width", card.getWidth()).put("height", card.getHeight());
            String text = qr(card);
            boolean vcard = text.startsWith("BEGIN:VCARD");
            if (vcard || text.startsWith("MECARD:")) fields(vcard ? text.split("\r?\n") : split(text.substring(7), ';'), vcard, answer);
        } catch (Exception e) {
            // no QR code, or an unreadable one: no fields read
        }
        return answer.toString();
    }

    /**
     * The card's properties ("NAME;PARAMS:value") as the answer's lists: FN (or N, family name first) the name, the phone
     * marked CELL (or the first) the mobile and the other phones numOther, ORG, ADR (region, city, street) and TITLE.
     */
    private static void fields(String[] properties, boolean vcard, JSONObject answer) throws Exception {
        String name = "", n = "", mobile = "";
        JSONArray others = new JSONArray(), comp = new JSONArray(), addr = new JSONArray(), title = new JSONArray();
        for (String p : properties) {
            int colon = p.indexOf(':');
            if (colon < 0 || p.substring(colon + 1).trim().isEmpty()) continue;
            String head = p.substring(0, colon).toUpperCase(), prop = head.split(";")[0];
            String[] v = split(p.substring(colon + 1).trim(), vcard ? ';' : ',');
            if (prop.equals("FN")) name = v[0];
            else if (prop.equals("N")) n = v.length > 1 ? v[0] + v[1] : v[0];
            else if (prop.equals("TEL") && mobile.isEmpty() && (head.contains("CELL") || !vcard)) mobile = v[0];
            else if (prop.equals("TEL")) others.put(v[0]);
            else if (prop.equals("ORG")) comp.put(v[0]);
            else if (prop.equals("TITLE")) title.put(v[0]);
            else if (prop.equals("ADR")) addr.put(vcard && v.length > 4 ? v[4] + v[3] + v[2] : String.join("", v));
        }
        if (mobile.isEmpty() && others.length() > 0) mobile = (String) others.remove(0);
        answer.put("name", new JSONArray().put(name.isEmpty() ? n : name)).put("mobile", new JSONArray().put(mobile))
                .put("comp", comp).put("addr", addr).put("title", title).put("numOther", others);
    }

    /** The parts of s between unescaped separators, unescaped. */
    private static String[] split(String s, char sep) {
        String[] parts = s.split("(?<!\\\\)" + java.util.regex.Pattern.quote(String.valueOf(sep)), -1);
        for (int i = 0; i < parts.length; i++) parts[i] = parts[i].replaceAll("\\\\(.)", "$1").trim();
        return parts;
    }

    private static String qr(Bitmap card) throws Exception {
        int w = card.getWidth(), h = card.getHeight();
        int[] pixels = new int[w * h];
        card.getPixels(pixels, 0, w, 0, 0, w, h);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)));
        return new QRCodeReader().decode(image, Collections.singletonMap(DecodeHintType.CHARACTER_SET, "UTF-8")).getText();
    }
}

// Stand-in for the Hanvon cloud OCR SDK's HWCloudManager: no recognition service, so a card image yields a JSON answer with no fields read.
package com.hanvon;

import android.content.Context;
import android.graphics.Bitmap;

public class HWCloudManager {
    public HWCloudManager(Context context, String key) {
    }

    public String cardLanguage(String language, Bitmap card) {
        if (card == null) return "{\"code\":\"-1\"}";
        return "{\"code\":\"0\",\"result\":\"\",\"width\":" + card.getWidth() + ",\"height\":" + card.getHeight() + "}";
    }
}

package com.velvotia.saas._ui.zhushou.utils;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * Pictures picked on the current upload screen, shared between that screen and its preview: drr
 * holds the file paths (null or "" for an empty slot), bmp the decoded pictures, max the count.
 */
public class Bimp {
	public static List<String> drr = new ArrayList<String>();
	public static List<Bitmap> bmp = new ArrayList<Bitmap>();
	public static int max = 0;
}

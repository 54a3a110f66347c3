/*
 * Plain holder pairing a bucket name and count with its ImageItem list.
 */
package com.velvotia.saas._ui.zhushou;

import java.util.List;

/**
 * 
 * @desc:照片分组
 */

public class ImageBucket {
	public int count = 0;
	public String bucketName;
	public List<ImageItem> imageList;
}

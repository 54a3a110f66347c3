/*
 * Serializable plain holder for one image's id, thumbnail path, full path and selection flag.
 */
package com.velvotia.saas._ui.zhushou;

import java.io.Serializable;

/**
 * 
 * 
 * @desc:照片的详细信息bean
 */

public class ImageItem implements Serializable
{
	public String imageId;
	public String thumbnailPath;
	public String imagePath;
	public boolean isSelected = false;
}

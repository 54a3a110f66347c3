package com.velvotia.saas.utils.imageBrowse;

/** A callback to be invoked when a rotation is applied. **/
interface OnRotateListener {

	/**
	 * A callback to be invoked when a rotation is applied.
	 * 
	 * @param px
	 *            Rotation X pivot point
	 * @param py
	 *            Rotation Y pivot point
	 * @param angle
	 *            Rotation angle to be added to the image
	 */
	void onRotate(float px, float py, float angle);
}

/*
 * Box preset with the MP4 media container type "mdia"; adds nothing else.
 */
package com.umeng.core.pro;

public class MediaBox extends Box {

	public MediaBox() {
		super("mdia");
	}

}

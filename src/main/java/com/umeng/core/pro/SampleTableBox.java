/*
 * Box preset with the MP4 sample table type "stbl"; adds nothing else.
 */
package com.umeng.core.pro;

public class SampleTableBox extends Box {

	public SampleTableBox() {
		super("stbl");
	}


}

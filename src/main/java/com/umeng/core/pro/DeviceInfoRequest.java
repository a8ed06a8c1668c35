/*
 * Request whose body and parameters come from the caller and are returned unchanged, always sent
 * to one fixed HTTPS endpoint.
 */
package com.umeng.core.pro;

import java.util.Map;

public class DeviceInfoRequest extends BaseRequest2 {

	public byte[] body;
	public Map<String, String> params;

	public DeviceInfoRequest(byte[] body, Map<String, String> params) {
		this.body = body;
		this.params = params;
	}

	@Override
	public byte[] getEntityBytes() {
		return body;
	}


	@Override
	public Map<String, String> getParams() {
		return params;
	}

	@Override
	public Map<String, String> getRequestHead() {
		// No extra headers are supplied; callers get null rather than an empty map.
		return null;
	}


	@Override
	public String getURL() {
		return "https://adiu.amap.com/ws/device/adius";
	}
}

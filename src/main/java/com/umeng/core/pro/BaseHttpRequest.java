/*
 * Sends this request through the shared NetManager and returns the raw response bytes. The call is
 * chosen by two things: the global protocol setting from MapsInitializer and the isPostFlag field.
 * Protocols 1 and 2 each have a POST call and a non-POST call. Any other protocol value sends
 * nothing and returns null.
 */
package com.umeng.core.pro;

import com.amap.api.mapcore.util.gc;
import com.amap.api.maps.MapsInitializer;

import java.util.Map;

public abstract class BaseHttpRequest extends BaseRequest2 {
    /**
     * Read on each send, so changing it between sends switches between the POST call and the other
     * call.
     */
    public boolean isPostFlag = true;

    public byte[] makeHttpRequest() throws gc {
        byte[] responseBody = null;
        int protocolCompatibility = MapsInitializer.getProtocol();
        NetManager requestV1 = NetManager.getInstanceLite(false);
        if (protocolCompatibility == 1) {
            if (isPostFlag) {
                responseBody = requestV1.requestPostV1(this);

            } else {
                responseBody = requestV1.requestBytesAsync(this);
            }

        } else if (protocolCompatibility == 2) {

            if (isPostFlag) {
                responseBody =requestV1.requestPostV2(this);

            } else {
                responseBody = requestV1.requestBytes(this);
            }
        }

        return responseBody;
    }

    /**
     * Works like makeHttpRequest but uses a different set of calls. POST goes to the Interruptible
     * variants. Non-POST goes to requestBytesNoFallback under protocol 1 and to requestSyncBytes
     * under protocol 2.
     */
    public byte[] makeHttpRequestWithInterrupted() throws gc {
        byte[] responseBody = null;
        int protocolCompatibility = MapsInitializer.getProtocol();
        NetManager requestV1 = NetManager.getInstanceLite(false);
        if (protocolCompatibility == 1) {
            if (this.isPostFlag) {
                responseBody = requestV1.requestPostV1Interruptible(this);
            } else {
                responseBody = requestV1.requestBytesNoFallback(this);
            }

        } else if (protocolCompatibility == 2) {

            if (this.isPostFlag) {
                responseBody = requestV1.requestPostV2Interruptible(this);

            } else {
                responseBody = requestV1.requestSyncBytes(this);
            }
        }

        return responseBody;
    }


    @Override
    public Map<String, String> getParams() {
        // There are no parameters by default; subclasses override this to supply them.
        return null;
    }


}

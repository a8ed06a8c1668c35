// Stand-in for the NetEase IM service's server API (user/create, msg/sendMsg) and its message copy (抄送) to the app's
// backend, which run over HTTPS. The backend replacement runs in the same process as this IM service and calls it
// directly; what it sends reaches the accounts on the main thread, as the service's pushes reach an app.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.uinfo.UserService;

import java.util.function.BiConsumer;

public final class NimServerApi {
    static BiConsumer<String, String> copy;

    private NimServerApi() {
    }

    /** user/create: an account with its name, icon and extension (ex), as other accounts see its profile. */
    public static void createUser(String accid, String name, String icon, String ex) {
        NIMClient.post(() -> NIMClient.getService(UserService.class).setUserInfo(accid, name, icon, ex));
    }

    /** msg/sendMsg, a P2P custom message (type 100): body is its attachment's JSON, as the receiver's parser reads it. */
    public static void sendCustomMessage(String from, String to, String body) {
        NIMClient.post(() -> NIMClient.getService(MsgService.class).deliverFromServer(from, to, body));
    }

    /** Message copy (抄送): the backend is told (from, to) of each P2P message an account sends. */
    public static void copyMessagesTo(BiConsumer<String, String> backend) {
        copy = backend;
    }

    /** Stand-in plumbing for MsgService.sendMessage: hands the sent message to the backend's copy. */
    public static void copied(String from, String to) {
        if (copy != null) copy.accept(from, to);
    }
}

// Stand-in for NetEase NIM's MsgServiceObserve: observers of the current account's events, called on the main thread.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.List;

public class MsgServiceObserve {
    final List<Observer<List<IMMessage>>> receive = new ArrayList<>();
    final List<Observer<IMMessage>> status = new ArrayList<>();
    final List<Observer<List<RecentContact>>> recent = new ArrayList<>();
    final List<Observer<RecentContact>> recentDeleted = new ArrayList<>();
    final List<Observer<CustomNotification>> notification = new ArrayList<>();

    static <T> void observe(List<Observer<T>> list, Observer<T> observer, boolean register) {
        if (observer == null) return;
        list.remove(observer);
        if (register) list.add(observer);
    }

    static <T> void notify(List<Observer<T>> list, T event) {
        NIMClient.post(() -> {
            for (Observer<T> o : new ArrayList<>(list)) o.onEvent(event);
        });
    }

    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        observe(receive, observer, register);
    }

    public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
        observe(status, observer, register);
    }

    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        observe(recent, observer, register);
    }

    public void observeRecentContactDeleted(Observer<RecentContact> observer, boolean register) {
        observe(recentDeleted, observer, register);
    }

    public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        observe(notification, observer, register);
    }
}

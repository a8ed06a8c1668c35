/*
 * Fetches a session for the URL from the session center, records how long the wait took and
 * whether a session came back, then lets the owning task choose between that session and a
 * fallback URL before committing the chosen session with the configured network timeout.
 */
package com.umeng.core.pro;

import anet.channel.Session;
import anet.channel.SessionCenter;
import anet.channel.statist.RequestStatistic;
import anet.channel.util.HttpUrl;

public class SessionConnectTask implements Runnable {

    public final HttpUrl fallbackUrl;

    public final PriorityTask owner;

    public final SessionCenter sessionCenter;

    public final HttpUrl url;

    public final RequestStatistic statistic;

    public final boolean allowFallback;

    public SessionConnectTask(PriorityTask priorityPoolExecutor, SessionCenter sessionCenter, HttpUrl url, RequestStatistic rs, HttpUrl url4fallback, boolean z) {
        this.owner = priorityPoolExecutor;
        this.sessionCenter = sessionCenter;
        this.url = url;
        this.statistic = rs;
        this.fallbackUrl = url4fallback;
        this.allowFallback = z;
    }

    @Override
    public void run() {
        long currentTimeMillis = System.currentTimeMillis();
        Session session = this.sessionCenter.get(this.url, anet.channel.entity.c.a, 3000L);
        // connWaitTime covers only the blocking get call, measured in wall-clock milliseconds.
        this.statistic.connWaitTime = System.currentTimeMillis() - currentTimeMillis;
        this.statistic.spdyRequestSend = session != null;
        // The session may be null here; selectSession also gets the fallback URL and the fallback
        // flag to decide which session to use.
        Session selectSession = PriorityTask.selectSession(this.owner, session, this.sessionCenter, this.fallbackUrl, this.allowFallback);
        PriorityTask priorityPoolExecutor = this.owner;
        PriorityTask.commitSession(priorityPoolExecutor, selectSession, priorityPoolExecutor.config.network.getTimeout());
    }
}

/*
 * Contract for submitting a TaskRequest, which declares no members, and getting back a Future for
 * it.
 */
package com.umeng.core.pro;

import java.util.concurrent.Future;

public interface TaskSubmitter
{

    /**
     * Submits the given request and returns its {@link Future}.
     *
     * @param taskRequest The request to submit.
     */
    Future submit(TaskRequest taskRequest);

    interface TaskRequest
    {
    }
}

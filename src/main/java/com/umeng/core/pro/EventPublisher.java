/*
 * Keeps a list of observers and hands each posted value to them in registration order; post just
 * forwards to notifyListeners, and addListener skips nulls and duplicates.
 */
package com.umeng.core.pro;

import java.util.ArrayList;
import java.util.List;

public class EventPublisher<D>
{
    public List<EventObserver<D>> listeners = new ArrayList<EventObserver<D>>();

    public void removeListener(EventObserver<D> listener)
    {
        if (listener == null)
        {
            return;
        }
        listeners.remove(listener);
    }

    public void notifyListeners(D data)
    {
        // Iterating a copy lets a listener add or remove observers, itself included, during
        // dispatch without a ConcurrentModificationException; one removed mid-dispatch still gets
        // the current value.
        for (EventObserver<D> listener : new ArrayList<EventObserver<D>>(listeners))
        {
            listener.onEvent(data);
        }
    }

    public void post(D data)
    {
        notifyListeners(data);
    }

    public void addListener(EventObserver<D> listener)
    {
        if (listener == null)
        {
            return;
        }
        if (!listeners.contains(listener))
        {
            listeners.add(listener);
        }
    }
}

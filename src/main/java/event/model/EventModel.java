/*
 * Abstract shape of an event: an optional Integer code, a typed payload and a Priority,
 * implemented here by Event.
 */
package event.model;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class EventModel<T> {
    /** Optional **/
    public abstract Integer getCode();

    public abstract T getPayload();

    public abstract Priority getPriority();
}

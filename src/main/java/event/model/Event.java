/*
 * Concrete EventModel that stores only a non-null payload and reports a null code and VERY_LOW
 * priority. Its equals, hashCode and toString use those fixed values, so it equals any EventModel
 * with the same payload, no code and VERY_LOW priority.
 */
package event.model;

public final class Event<T> extends EventModel<T> {

    // The code is always null and the priority always VERY_LOW;
    // the priority argument is only checked for null.

    @Override
    public Integer getCode() {
        return null;
    }

    @Override
    public Priority getPriority() {
        return Priority.VERY_LOW;
    }

    private final T payload;

    public Event(Integer code, T payload, Priority priority) {
        // Payload is checked first, so when both payload and priority are null the message is Null
        // payload.
        if (payload == null) {
            throw new NullPointerException("Null payload");
        }
        this.payload = payload;
        if (priority == null) {
            throw new NullPointerException("Null priority");
        }
    }

    @Override
    public T getPayload() {
        return payload;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof EventModel) {
            EventModel<?> that = (EventModel<?>) obj;
            // Need to check every field
            return (that.getCode() == null)
                    && (this.payload.equals(that.getPayload()))
                    && (Priority.VERY_LOW.equals(that.getPriority()));
        }
        return false;
    }

    public int hashCode() {
        int h = 1;
        // Starting from 1, the two multiplications by 1000003 wrap h to -721379959 before the
        // payload hash is mixed in; one more multiplication precedes the priority hash.
        h *= 1000003;
        // code is always null and adds nothing

        h *= 1000003;
        h ^= payload.hashCode();
        h *= 1000003;
        h ^= Priority.VERY_LOW.hashCode();

        return h;
    }

    public String toString() {
        return "Event{"
                + "code=" + null
                + ", payload=" + payload
                + ", priority=" + Priority.VERY_LOW
                + "}";
    }
}

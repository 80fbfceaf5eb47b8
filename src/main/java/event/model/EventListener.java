/*
 * Callback contract whose single method receives an EventModel carrying the listener's payload
 * type.
 */
package event.model;

public interface EventListener<T> {

    void dispatch(EventModel<T> event);

}

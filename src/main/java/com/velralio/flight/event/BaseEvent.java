/*
 * Empty abstract base type extended by events such as ActivityFinishEvent.
 */
package com.velralio.flight.event;

public abstract class BaseEvent {
}

/*
 * Adds nothing of its own; all behaviour comes from AbstractFlightDetailActivity.
 */
package com.velralio.flight.activity.international;

public class OnewayFlightDetailActivity extends AbstractFlightDetailActivity {
}

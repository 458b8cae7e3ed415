/*
 * Request with no fields of its own, so it sends only what BaseFlightRequest holds.
 */
package com.velralio.flight.entity.request;

import com.velralio.flight.base.request.BaseFlightRequest;

public class CheckNewUserReq extends BaseFlightRequest {
}

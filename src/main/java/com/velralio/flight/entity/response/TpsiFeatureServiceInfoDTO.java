/*
 * A serializable type with no fields or methods of its own.
 */
package com.velralio.flight.entity.response;

import java.io.Serializable;

public class TpsiFeatureServiceInfoDTO implements Serializable {
}

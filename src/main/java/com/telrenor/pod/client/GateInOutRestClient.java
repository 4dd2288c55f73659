/*
 * Declares a client that is first given an API host and then reports a gate-in or gate-out event
 * for a demand, returning the service's response.
 */
package com.telrenor.pod.client;

import com.telrenor.athena.base.exception.TransportException;
import com.telrenor.pod.common.dto.GateInOutResponseDto;
import com.telrenor.pod.common.enums.GateInGateOutPoint;

public interface GateInOutRestClient {

  void registerWebServiceUrl(String apihost);

  GateInOutResponseDto updateAndGetGateInOutForDemandId(
      Long demandId, Long timestamp, GateInGateOutPoint gateInGateOutPoint)
      throws TransportException;
}

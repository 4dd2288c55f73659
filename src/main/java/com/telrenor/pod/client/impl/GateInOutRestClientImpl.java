/*
 * Sends gate-in and gate-out updates for a demand to a remote endpoint through TransportService.
 * registerWebServiceUrl must be called before updateAndGetGateInOutForDemandId, because it sets
 * webUrl and registers the service under INITIALS; until then webUrl is null.
 */
package com.telrenor.pod.client.impl;

import com.telrenor.athena.base.exception.TransportException;
import com.telrenor.athena.base.service.TransportService;
import com.telrenor.pod.client.GateInOutRestClient;
import com.telrenor.pod.common.dto.GateInOutResponseDto;
import com.telrenor.pod.common.enums.GateInGateOutPoint;

import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class GateInOutRestClientImpl implements GateInOutRestClient {
  private static final String BASE_URL = "/api/gateinout";
  private static final String INITIALS = "api.gateinout";

  private String webUrl;

  @Autowired private TransportService transportService;

  @Override
  public void registerWebServiceUrl(String apihost) {
    webUrl = apihost + BASE_URL;
    transportService.registerService(webUrl, INITIALS);
  }

  @Override
  public GateInOutResponseDto updateAndGetGateInOutForDemandId(
      Long demandId, Long timestamp, GateInGateOutPoint gateInGateOutPoint)
      throws TransportException {
    // The values travel as request parameters with no body. A null demand id or timestamp is sent
    // as the text null, and a null point throws in name() before any request is made.
    Map<String, String> paramsMap = new HashMap<>();
    paramsMap.put("did", String.valueOf(demandId));
    paramsMap.put("t", String.valueOf(timestamp));
    paramsMap.put("point", gateInGateOutPoint.name());

    return transportService.executePost(
        webUrl + "/update", null, paramsMap, null, GateInOutResponseDto.class, INITIALS);
  }
}

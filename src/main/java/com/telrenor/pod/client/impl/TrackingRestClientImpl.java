/*
 * Reports missed calls to a tracking endpoint through TransportService. registerWebServiceUrl must
 * run first, because it sets webUrl to the host plus /api/tracking and registers it under
 * INITIALS.
 */
package com.telrenor.pod.client.impl;

import com.telrenor.athena.base.dto.BaseResponseDTO;
import com.telrenor.athena.base.exception.TransportException;
import com.telrenor.athena.base.service.TransportService;
import com.telrenor.pod.client.TrackingRestClient;

import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TrackingRestClientImpl implements TrackingRestClient {
  private static final String BASE_URL = "/api/tracking";
  private static final String INITIALS = "api.tracking";

  private String webUrl;

  @Autowired private TransportService transportService;

  @Override
  public void registerWebServiceUrl(String apihost) {
    webUrl = apihost + BASE_URL;
    transportService.registerService(webUrl, INITIALS);
  }

  @Override
  public BaseResponseDTO addMissedCall(String phoneNumber) throws TransportException {
    Map<String, String> paramsMap = new HashMap<>();
    // The phone number is sent unchanged as the ph request parameter, with no body, to the
    // /missedCall path under webUrl.
    paramsMap.put("ph", phoneNumber);
    return transportService.executePost(
        webUrl + "/missedCall", null, paramsMap, null, BaseResponseDTO.class, INITIALS);
  }
}

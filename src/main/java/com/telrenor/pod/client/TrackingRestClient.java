/*
 * Declares a client that is pointed at an API host and then records a missed call for a phone
 * number.
 */
package com.telrenor.pod.client;

import com.telrenor.athena.base.dto.BaseResponseDTO;
import com.telrenor.athena.base.exception.TransportException;

public interface TrackingRestClient {

  void registerWebServiceUrl(String apihost);

  BaseResponseDTO addMissedCall(String phoneNumber) throws TransportException;
}

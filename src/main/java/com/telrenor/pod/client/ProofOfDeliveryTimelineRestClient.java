package com.telrenor.pod.client;

import com.telrenor.athena.base.enums.RequestSourceEnum;
import com.telrenor.athena.base.exception.TransportException;
import com.telrenor.pod.common.timeline.dto.TimeLineResponseDto;

/**
 * Client for the pod timeline endpoint. registerWebServiceUrl has to run before getTimeline,
 * because the implementation builds the URL and headers there.
 */
public interface ProofOfDeliveryTimelineRestClient {
  /**
   * register pod timeline API url
   *
   * @param rootUrl
   * @param requestSource
   * @param authToken
   */
  void registerWebServiceUrl(String rootUrl, RequestSourceEnum requestSource,
      String authToken);

  /**
   * Get pod timeline
   *
   * @param clientDeliveryId
   * @param shipmentId
   * @return
   */
  TimeLineResponseDto getTimeline(Long clientDeliveryId, Long shipmentId)
      throws TransportException;
}

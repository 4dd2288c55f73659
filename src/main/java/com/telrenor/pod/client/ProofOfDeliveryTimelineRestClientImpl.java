/*
 * Fetches a delivery's lifecycle timeline with an HTTP GET and converts each entry's loosely typed
 * data into the class that its event names. registerWebServiceUrl builds the authorization and
 * source headers and the endpoint URL, and getTimeline reads both, so registration must happen
 * first. getTimeline sends only the ids that are present, then processRawResponse rewrites the
 * entries of the returned object in place through a JSON round trip.
 */
package com.telrenor.pod.client;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.telrenor.athena.base.enums.RequestSourceEnum;
import com.telrenor.athena.base.exception.TransportException;
import com.telrenor.athena.base.service.TransportService;
import com.telrenor.pod.common.timeline.LifecycleEvent;
import com.telrenor.pod.common.timeline.dto.TimeLineResponseDto;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class ProofOfDeliveryTimelineRestClientImpl implements
    ProofOfDeliveryTimelineRestClient {
  private static final Logger log = LoggerFactory
      .getLogger(ProofOfDeliveryTimelineRestClientImpl.class);

  private static final String TS_CACHE_NAME = "vyom.demand.pod.images";
  private static HttpHeaders APPLICATION_OCTET_STREAM_CONTENT_TYPE;

  private String url;

  private Map<String, String> headers;


  @Autowired
  private TransportService transportService;
  @Autowired
  private ObjectMapper jsonMapper;

  @Override
  public void registerWebServiceUrl(String rootUrl, RequestSourceEnum requestSource,
      String authToken) {
    headers = new HashMap<>();
    headers.put("Authorization", authToken);
    headers.put("s", requestSource.name());
    this.transportService
        .registerService(TS_CACHE_NAME, TS_CACHE_NAME);
    if (!rootUrl.endsWith("/")) {
      rootUrl += "/";
    }
    this.url = rootUrl.concat("api/pod/timeline");

    APPLICATION_OCTET_STREAM_CONTENT_TYPE = new HttpHeaders();
    APPLICATION_OCTET_STREAM_CONTENT_TYPE.setContentType(MediaType.APPLICATION_OCTET_STREAM);
  }


  @Override
  public TimeLineResponseDto getTimeline(Long clientDeliveryId, Long shipmentId)
      throws TransportException {
    // A null id is left out of the query instead of being sent empty; if both ids are null, the
    // GET goes out with no parameters.
    Map<String, String> params = new HashMap<>();
    if (clientDeliveryId != null) {
      params.put("clientDeliveryId", clientDeliveryId.toString());
    }
    if (shipmentId != null) {
      params.put("shipmentId", shipmentId.toString());
    }
    TimeLineResponseDto timelineResponse = this.transportService
        .executeGet(url, params, headers, TimeLineResponseDto.class, TS_CACHE_NAME);

    return processRawResponse(timelineResponse);
  }

  /**
   * Converts each lifecycle entry's raw data into the class declared by its event.
   */
  private TimeLineResponseDto processRawResponse(TimeLineResponseDto timelineResponse) {
    if (!CollectionUtils.isEmpty(timelineResponse.getLifecycleDtos())) {
      // Entries with null data or a null event are skipped, so castPodLifecycleData never receives
      // nulls; the returned object is the same instance that was passed in.
      timelineResponse.getLifecycleDtos().stream()
          .filter(podLifecycleDto -> Objects.nonNull(podLifecycleDto.getData()))
          .filter(podLifecycleDto -> Objects.nonNull(podLifecycleDto.getEvent()))
          .forEach(podLifecycleDto ->
              podLifecycleDto.setData(
                  castPodLifecycleData(podLifecycleDto.getData(), podLifecycleDto.getEvent())));
    }
    return timelineResponse;
  }

  private Object castPodLifecycleData(Object data, LifecycleEvent event) {
    try {
      // Writes the data to a JSON string and reads it back as the event's data class, which turns
      // the generic deserialised form into that typed object.
      return jsonMapper.readValue(jsonMapper.writeValueAsString(data), event.getDataClazz());
    } catch (IOException e) {
      // On a parse failure the original data is kept, so one bad entry does not fail the whole
      // timeline; only the event is logged, not the exception.
      log.info("Exception in casting data for event : {}", event);
      return data;
    }
  }
}

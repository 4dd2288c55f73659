/*
 * Implements the proof-of-delivery client over the shared TransportService, turning each call into
 * a GET or POST under one configured root path with a fixed Authorization header. init must run
 * before any request: it builds the header map, registers the service under its cache name, makes
 * sure the root path ends with a slash and prepares the octet-stream part headers. Image uploads
 * go through getMultiPartFormData, which wraps the file bytes in a named resource part. The
 * detention-rate lookup instead fetches raw JSON and parses it with Jackson.
 */
package com.telrenor.pod.client.impl;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.telrenor.athena.base.dto.BaseResponseDTO;
import com.telrenor.athena.base.exception.TransportException;
import com.telrenor.athena.base.service.TransportService;
import com.telrenor.pod.client.ProofOfDeliveryRestClient;
import com.telrenor.pod.client.pojo.ProofOfDeliveryBatchResponseDto;
import com.telrenor.pod.client.pojo.ProofOfDeliveryResponseDto;
import com.telrenor.pod.common.dto.CourierDetail;
import com.telrenor.pod.common.dto.DetentionChargeRate;
import com.telrenor.pod.common.dto.ProofOfDeliveryCreationInfo;
import com.telrenor.pod.common.dto.UpdateBalanceReconciliation;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.core.io.Resource;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.stereotype.Service;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.util.StringUtils;
import org.springframework.web.multipart.MultipartFile;

@Service
public class ProofOfDeliveryRestClientImpl implements ProofOfDeliveryRestClient {

  private static final Logger log = LoggerFactory.getLogger(ProofOfDeliveryRestClientImpl.class);
  /**
   * One shared mapper, used only to parse the detention-rate JSON into a typed list.
   */
  private static final ObjectMapper OBJECT_MAPPER = new ObjectMapper();

  /**
   * init changes this once to add a trailing slash, so every path built below can append a segment
   * directly; with the default value the path becomes default_save_scheduler/.
   */
  @Value("${pod.api.rootPath:default_save_scheduler}")
  private String ROOT_PATH;

  @Autowired private TransportService transportService;

  @Value(value = "${com.telrenor.pod.api.authorizationToken:default_save_scheduler}")
  private String authorizationToken;

  /**
   * Built in init and passed to every request, so each call sends the same Authorization value.
   */
  private Map<String, String> headers;

  /**
   * Used both as the service name registered in init and as the key passed on every transport
   * call.
   */
  private static final String TS_CACHE_NAME = "vyom.demand.pod";
  /**
   * Static but filled in by an instance init method, so it stays null until a bean of this class
   * has been initialised and is then shared by every image part.
   */
  private static HttpHeaders APPLICATION_OCTET_STREAM_CONTENT_TYPE;

  @PostConstruct
  public void init() {
    headers = new HashMap<>();
    headers.put("Authorization", authorizationToken);
    // Registration happens before any request so that the transport calls below can find the
    // service by this name.
    transportService.registerService(TS_CACHE_NAME, TS_CACHE_NAME);
    // Example: a configured root of host/pod becomes host/pod/, so getProofOfDelivery(7) targets
    // host/pod/7 rather than host/pod7.
    if (!ROOT_PATH.endsWith("/")) {
      ROOT_PATH = ROOT_PATH + "/";
    }

    APPLICATION_OCTET_STREAM_CONTENT_TYPE = new HttpHeaders();
    APPLICATION_OCTET_STREAM_CONTENT_TYPE.setContentType(MediaType.APPLICATION_OCTET_STREAM);
  }

  @Override
  public ProofOfDeliveryResponseDto createEntry(
      ProofOfDeliveryCreationInfo proofOfDeliveryCreationInfo,
      MultipartFile podImage,
      Integer imageTypeId)
      throws TransportException {
    // Posts to the root path itself, with the creation info, image and type all sent as parts of
    // one multipart body.
    return transportService.executePost(
        ROOT_PATH,
        headers,
        getMultiPartFormData(proofOfDeliveryCreationInfo, podImage, imageTypeId),
        ProofOfDeliveryResponseDto.class,
        TS_CACHE_NAME);
  }

  @Override
  public ProofOfDeliveryResponseDto addImage(
      Long clientDeliveryId, MultipartFile podImage, Integer imageTypeId)
      throws TransportException {
    // Passes null creation info so only the type and file parts are sent, for example to
    // ROOT_PATH/42/addImage for id 42.
    return transportService.executePost(
        ROOT_PATH + clientDeliveryId + "/addImage",
        headers,
        getMultiPartFormData(null, podImage, imageTypeId),
        ProofOfDeliveryResponseDto.class,
        TS_CACHE_NAME);
  }

  private MultiValueMap<String, Object> getMultiPartFormData(
      ProofOfDeliveryCreationInfo proofOfDeliveryCreationInfo,
      MultipartFile podImage,
      Integer imageTypeId) {
    // Each field is added only when its argument is non-null, so with all three arguments null the
    // body is an empty form.
    MultiValueMap<String, Object> multiValueMap = new LinkedMultiValueMap<>();
    if (imageTypeId != null) {
      multiValueMap.add("type", imageTypeId);
    }
    if (proofOfDeliveryCreationInfo != null) {
      multiValueMap.add("creationInfo", proofOfDeliveryCreationInfo);
    }
    if (podImage != null) {
      try {
        // The image is read fully into memory with getBytes, and the anonymous subclass overrides
        // getFilename so the file part carries a name.
        HttpEntity<Resource> resource =
            new HttpEntity<>(
                new ByteArrayResource(podImage.getBytes()) {
                  @Override
                  public String getFilename() {
                    // A random UUID is the fallback name and is replaced by the upload's original
                    // name when that is present.
                    String name = UUID.randomUUID().toString();
                    if (!StringUtils.isEmpty(podImage.getOriginalFilename())) {
                      name = podImage.getOriginalFilename();
                    }
                    // Only a name with no dot gets an extension: an upload named photo becomes
                    // photo.jpg, and a UUID fallback also gets one because it contains no dot.
                    if (name.lastIndexOf(".") == -1) {
                      name = name + "." + getImageExtension(podImage);
                    }
                    return name;
                  }
                },
                APPLICATION_OCTET_STREAM_CONTENT_TYPE);

        multiValueMap.add("file", resource);
      } catch (IOException e) {
        log.error("error [{}] while converting multipart to Resource", e.getMessage(), e);
        throw new IllegalStateException("could not convert multipart to Resource");
      }
    }
    return multiValueMap;
  }

  /**
   * Tries the original file name first and the form field name second. Because the string overload
   * never returns an empty value, the second lookup runs only when the original name is empty.
   */
  private String getImageExtension(MultipartFile image) {
    String extension = "";
    if (!StringUtils.isEmpty(image.getOriginalFilename())) {
      extension = getImageExtension(image.getOriginalFilename());
    }
    if (StringUtils.isEmpty(extension) && !StringUtils.isEmpty(image.getName())) {
      extension = getImageExtension(image.getName());
    }
    return extension;
  }

  private String getImageExtension(String fileName) {
    // Matches only the end of the name, without needing a dot: scan.png and scanpng both give png,
    // and anything else, including gif, falls back to jpg.
    if (fileName.endsWith("png")) {
      return "png";
    } else if (fileName.endsWith("jpeg")) {
      return "jpeg";
    }
    return "jpg";
  }

  @Override
  public ProofOfDeliveryResponseDto getProofOfDelivery(Long clientDeliveryId)
      throws TransportException {
    // Sends no query parameters, only the shared headers, to ROOT_PATH followed by the id.
    return transportService.executeGet(
        ROOT_PATH + clientDeliveryId, new HashMap<>(), headers, ProofOfDeliveryResponseDto.class, TS_CACHE_NAME);
  }

  @Override
  public ProofOfDeliveryBatchResponseDto getProofOfDeliveries(List<Long> clientDeliveryIds)
      throws TransportException {
    // The id list itself is the request body.
    return transportService.executePost(
        ROOT_PATH + "getProofOfDeliveries",
        clientDeliveryIds,
        headers,
        ProofOfDeliveryBatchResponseDto.class,
        TS_CACHE_NAME);
  }

  @Override
  public ProofOfDeliveryResponseDto approve(Long clientDeliveryId) throws TransportException {
    // Approve, disapprove and resetStatus post no body, so the id and the action are carried only
    // in the path.
    return transportService.executePost(
        ROOT_PATH + clientDeliveryId + "/approve",
        null,
        headers,
        ProofOfDeliveryResponseDto.class,
        TS_CACHE_NAME);
  }

  @Override
  public ProofOfDeliveryResponseDto disapprove(Long clientDeliveryId) throws TransportException {
    return transportService.executePost(
        ROOT_PATH + clientDeliveryId + "/disapprove",
        null,
        headers,
        ProofOfDeliveryResponseDto.class,
        TS_CACHE_NAME);
  }

  @Override
  public ProofOfDeliveryResponseDto updateReconciliationDetails(
      UpdateBalanceReconciliation updateBalanceReconciliation) throws TransportException {
    // The path id is read from the payload, so a null client delivery id would put the text null
    // into the path.
    return transportService.executePost(
        ROOT_PATH
            + updateBalanceReconciliation.getClientDeliveryId()
            + "/updateReconciliationDetails",
        updateBalanceReconciliation,
        headers,
        ProofOfDeliveryResponseDto.class,
        TS_CACHE_NAME);
  }

  @Override
  public ProofOfDeliveryResponseDto courierToVyom(
      Long clientDeliveryId, CourierDetail courierDetail) throws TransportException {
    // Both courier calls send the same CourierDetail body and differ only in the final path
    // segment.
    return transportService.executePost(
        ROOT_PATH + clientDeliveryId + "/courierDetail/toVyom",
        courierDetail,
        headers,
        ProofOfDeliveryResponseDto.class,
        TS_CACHE_NAME);
  }

  @Override
  public ProofOfDeliveryResponseDto courierToConsignee(
      Long clientDeliveryId, CourierDetail courierDetail) throws TransportException {
    return transportService.executePost(
        ROOT_PATH + clientDeliveryId + "/courierDetail/toConsignee",
        courierDetail,
        headers,
        ProofOfDeliveryResponseDto.class,
        TS_CACHE_NAME);
  }

  @Override
  public BaseResponseDTO markEVerifiedByVyom(List<Long> clientDeliveryIdList)
      throws TransportException {
    // This bulk status call and the three below it post the raw id list and read back only a
    // BaseResponseDTO.
    return transportService.executePost(
        ROOT_PATH + "eVerifiedByVyom",
        clientDeliveryIdList,
        headers,
        BaseResponseDTO.class,
        TS_CACHE_NAME);
  }

  @Override
  public BaseResponseDTO markPodComplete(List<Long> clientDeliveryIdList)
      throws TransportException {
    return transportService.executePost(
        ROOT_PATH + "podComplete",
        clientDeliveryIdList,
        headers,
        BaseResponseDTO.class,
        TS_CACHE_NAME);
  }

  @Override
  public BaseResponseDTO paymentReceivedFromConsignor(List<Long> clientDeliveryIdList)
      throws TransportException {
    return transportService.executePost(
        ROOT_PATH + "paymentReceivedFromConsignor",
        clientDeliveryIdList,
        headers,
        BaseResponseDTO.class,
        TS_CACHE_NAME);
  }

  @Override
  public BaseResponseDTO podSettledOutsideVyom(List<Long> clientDeliveryIds)
      throws TransportException {
    // The path segment is podSettledOutside, which differs from the method name.
    return transportService.executePost(
        ROOT_PATH + "podSettledOutside",
        clientDeliveryIds,
        headers,
        BaseResponseDTO.class,
        TS_CACHE_NAME);
  }

  @Override
  public ProofOfDeliveryResponseDto resetStatus(Long clientDeliveryId) throws TransportException {
    return transportService.executePost(
        ROOT_PATH + clientDeliveryId + "/resetStatus",
        null,
        headers,
        ProofOfDeliveryResponseDto.class,
        TS_CACHE_NAME);
  }

  @Override
  public List<DetentionChargeRate> getDetentionRates() throws TransportException {
    try {
      // This executeGet overload returns the raw body as a string rather than a mapped object, so
      // the list's element type can be kept through a TypeReference.
      String json =
          transportService.executeGet(
              ROOT_PATH + "config/detention_rates", new HashMap<>(), headers, TS_CACHE_NAME);
      return OBJECT_MAPPER.readValue(json, new TypeReference<List<DetentionChargeRate>>() {});
    } catch (IOException e) {
      log.error("error [{}] while fetching detention rates", e.getMessage(), e);
      throw new IllegalStateException(e.getMessage(), e);
    }
  }
}

/*
 * Uploads proof-of-delivery images to an image endpoint and deletes them from it.
 * registerWebServiceUrl sets the URL, the headers and the static octet-stream content-type header,
 * which deleteImage and both addImage overloads depend on, so it must run first. The two addImage
 * overloads differ only in whether an ImageSource is sent; each builds its multipart form through
 * getMultiPartFormData and POSTs it. The file part gets its filename from the upload's original
 * name, or from a random UUID if there is none, with an extension guessed by the getImageExtension
 * helpers when the name has no dot.
 */
package com.telrenor.pod.client.impl;

import com.telrenor.athena.base.dto.BaseResponseDTO;
import com.telrenor.athena.base.enums.RequestSourceEnum;
import com.telrenor.athena.base.exception.TransportException;
import com.telrenor.athena.base.service.TransportService;
import com.telrenor.pod.client.ProofOfDeliveryImageRestClient;
import com.telrenor.pod.client.pojo.ProofOfDeliveryBatchResponseDto;
import com.telrenor.pod.common.enums.ImageSource;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.core.io.Resource;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.stereotype.Service;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.multipart.MultipartFile;

@Service
public class ProofOfDeliveryImageRestClientImpl implements ProofOfDeliveryImageRestClient {
  private static final Logger log = LoggerFactory.getLogger(ProofOfDeliveryImageRestClientImpl.class);

  private static final String TS_CACHE_NAME = "vyom.demand.pod.images";
  private static HttpHeaders APPLICATION_OCTET_STREAM_CONTENT_TYPE;

  private String url;

  private Map<String, String> headers;


  @Autowired
  private TransportService transportService;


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
    this.url = rootUrl.concat("api/v2/images");

    // This header object is static, so every registration replaces the one that all instances
    // share; getMultiPartFormData attaches it to the file part.
    APPLICATION_OCTET_STREAM_CONTENT_TYPE = new HttpHeaders();
    APPLICATION_OCTET_STREAM_CONTENT_TYPE.setContentType(MediaType.APPLICATION_OCTET_STREAM);
  }

  /**
   * delete Image from Athena Image service
   *
   * @param imageId
   * @return
   */
  @Override
  public BaseResponseDTO deleteImage(Long imageId) throws TransportException {
    // The image id is appended as a path segment, e.g. 42 gives ".../api/v2/images/42"; a null
    // imageId throws a NullPointerException before any request is made.
    return this.transportService
        .executeDelete(url + "/" + imageId.toString(), null, headers, BaseResponseDTO.class);
  }

  /**
   * upload image to Athena Image service
   *
   * @param clientDeliveryId
   * @param shipmentId
   * @param podImage
   * @param imageType
   * @return
   */
  @Override
  public ProofOfDeliveryBatchResponseDto addImage(Long clientDeliveryId, long shipmentId,
                                                  MultipartFile podImage, Integer imageType)
      throws TransportException {
    // Passes a null source, so the form carries no source field.
    return this.transportService
        .executePost(url, headers,
            getMultiPartFormData(clientDeliveryId, shipmentId, podImage, imageType, null),
            ProofOfDeliveryBatchResponseDto.class, TS_CACHE_NAME);
  }

  @Override
  public ProofOfDeliveryBatchResponseDto addImage(
      Long clientDeliveryId,
      long shipmentId,
      MultipartFile podImage,
      Integer imageType,
      ImageSource source)
      throws TransportException {
    return this.transportService.executePost(
            url,
            headers,
            getMultiPartFormData(clientDeliveryId, shipmentId, podImage, imageType, source),
            ProofOfDeliveryBatchResponseDto.class,
            TS_CACHE_NAME);
  }

  private MultiValueMap<String, Object> getMultiPartFormData(
      Long clientDeliveryId, long shipmentId, MultipartFile podImage, Integer imageType,
      ImageSource source) {
    MultiValueMap<String, Object> multiValueMap = new LinkedMultiValueMap<>();

    // Each field is added only when it has a value; shipmentId is a primitive, so zero or a
    // negative number counts as absent, e.g. 0 leaves out shipment_id.
    if (imageType != null) {
      multiValueMap.add("type", imageType);
    }

    if (clientDeliveryId != null) {
      multiValueMap.add("client_delivery_id", clientDeliveryId);
    }

    if (shipmentId > 0) {
      multiValueMap.add("shipment_id", shipmentId);
    }

    if (source != null) {
      multiValueMap.add("source", source.name());
    }

    if (podImage != null) {
      try {
        // The upload's bytes are read right away; getFilename is overridden because a plain
        // ByteArrayResource reports no filename, and the multipart writer needs one for the file
        // part's header.
        HttpEntity<Resource> resource = new HttpEntity<>(new ByteArrayResource(podImage.getBytes()) {
          @Override
          public String getFilename() {
            String name = UUID.randomUUID().toString();
            if (!StringUtils.isEmpty(podImage.getOriginalFilename())) {
              name = podImage.getOriginalFilename();
            }

            // A name with no dot gets a guessed extension: an upload named "scan" becomes
            // "scan.jpg", and a UUID fallback, which has no dot, always gets one.
            if (name.lastIndexOf(".") == -1) {
              name += "." + getImageExtension(podImage);
            }

            return name;
          }
        }, APPLICATION_OCTET_STREAM_CONTENT_TYPE);
        multiValueMap.add("file", resource);
      } catch (IOException e) {
        // A read failure is logged and rethrown as an unchecked IllegalStateException, so callers
        // receive it outside the declared TransportException.
        log.error(String.format("error [%s] while converting multipart to Resource", e.getMessage()), e);
        throw new IllegalStateException("could not convert multipart to Resource");
      }
    }
    return multiValueMap;
  }

  /**
   * helper to get image extension
   *
   * @param image
   * @return
   */
  private String getImageExtension(MultipartFile image) {
    // The string helper never returns empty, so the form field name is consulted only when the
    // original filename is empty.
    String extension = "";
    if (!StringUtils.isEmpty(image.getOriginalFilename())) {
      extension = getImageExtension(image.getOriginalFilename());
    }

    if (StringUtils.isEmpty(extension) && !StringUtils.isEmpty(image.getName())) {
      extension = getImageExtension(image.getName());
    }

    return extension;
  }

  /**
   * helper to get image extension
   *
   * @param fileName
   * @return
   */
  private String getImageExtension(String fileName) {
    // Matches by suffix, case-sensitively and without a dot: "scanpng" gives png, "xjpeg" gives
    // jpeg, and anything else, such as "aPNG" or "bgif", falls through to jpg.
    if (fileName.endsWith("png")) {
      return "png";
    } else if (fileName.endsWith("jpeg")) {
      return "jpeg";
    } else {
      return "jpg";
    }
  }
}

package com.telrenor.pod.client;

import com.telrenor.athena.base.dto.BaseResponseDTO;
import com.telrenor.athena.base.enums.RequestSourceEnum;
import com.telrenor.athena.base.exception.TransportException;
import com.telrenor.pod.client.pojo.ProofOfDeliveryBatchResponseDto;
import com.telrenor.pod.common.enums.ImageSource;

import org.springframework.web.multipart.MultipartFile;

/**
 * This client will wrap calls to upload and delete images at athena-imageservice
 *
 */
public interface ProofOfDeliveryImageRestClient {

  /**
   * register Athena Image service url
   *
   * @param rootUrl
   * @param requestSource
   * @param authToken
   */
  void registerWebServiceUrl(String rootUrl, RequestSourceEnum requestSource, String authToken);

  /**
   * delete Image from Athena Image service
   *
   * @param imageId
   * @return
   */
  BaseResponseDTO deleteImage(Long imageId) throws TransportException;


  /**
   * upload image to Athena Image service
   *
   * @param clientDeliveryId
   * @param shipmentId
   * @param podImage
   * @param imageType
   * @return
   */
  ProofOfDeliveryBatchResponseDto addImage(Long clientDeliveryId, long shipmentId,
      MultipartFile podImage, Integer imageType) throws TransportException;

  /**
   * Same upload as the four-argument form, but also sends the image source by name. A null source
   * leaves the field out, which makes it the same request as the four-argument form.
   */
  ProofOfDeliveryBatchResponseDto addImage(
      Long clientDeliveryId,
      long shipmentId,
      MultipartFile podImage,
      Integer imageType,
      ImageSource source)
      throws TransportException;
}

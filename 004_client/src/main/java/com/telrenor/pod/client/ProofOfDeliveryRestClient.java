/*
 * Declares the operations a caller uses to create and read proof-of-delivery records on a remote
 * service and move them through approval, courier, reconciliation and settlement states. Every
 * method can throw TransportException. Single-record operations take one client delivery id and
 * return a ProofOfDeliveryResponseDto, while the bulk status operations take a list of ids and
 * return a BaseResponseDTO.
 */
package com.telrenor.pod.client;

import com.telrenor.athena.base.dto.BaseResponseDTO;
import com.telrenor.athena.base.exception.TransportException;
import com.telrenor.pod.client.pojo.ProofOfDeliveryBatchResponseDto;
import com.telrenor.pod.client.pojo.ProofOfDeliveryResponseDto;
import com.telrenor.pod.common.dto.CourierDetail;
import com.telrenor.pod.common.dto.DetentionChargeRate;
import com.telrenor.pod.common.dto.ProofOfDeliveryCreationInfo;
import com.telrenor.pod.common.dto.UpdateBalanceReconciliation;

import java.util.List;

import org.springframework.web.multipart.MultipartFile;

public interface ProofOfDeliveryRestClient {

  /**
   * The type argument travels with the image as a form field. In the shown implementation the file
   * and the type may each be null, and a null one is simply left out of the request.
   */
  ProofOfDeliveryResponseDto createEntry(
      ProofOfDeliveryCreationInfo creationInfo, MultipartFile file, Integer type)
      throws TransportException;

  ProofOfDeliveryResponseDto addImage(Long clientDeliveryId, MultipartFile file, Integer type)
      throws TransportException;

  ProofOfDeliveryResponseDto getProofOfDelivery(Long clientDeliveryId) throws TransportException;

  ProofOfDeliveryResponseDto approve(Long clientDeliveryId) throws TransportException;

  ProofOfDeliveryResponseDto disapprove(Long clientDeliveryId) throws TransportException;

  ProofOfDeliveryResponseDto updateReconciliationDetails(
      UpdateBalanceReconciliation updateBalanceReconciliation) throws TransportException;

  ProofOfDeliveryResponseDto courierToVyom(Long clientDeliveryId, CourierDetail courierDetail)
      throws TransportException;

  ProofOfDeliveryResponseDto courierToConsignee(Long clientDeliveryId, CourierDetail courierDetail)
      throws TransportException;

  /**
   * Fetches many records in one request and returns them wrapped in a batch response rather than a
   * plain list.
   */
  ProofOfDeliveryBatchResponseDto getProofOfDeliveries(List<Long> clientDeliveryIds)
      throws TransportException;

  BaseResponseDTO markEVerifiedByVyom(List<Long> clientDeliveryIdList) throws TransportException;

  BaseResponseDTO markPodComplete(List<Long> clientDeliveryIdList) throws TransportException;

  BaseResponseDTO paymentReceivedFromConsignor(List<Long> clientDeliveryIdList)
      throws TransportException;

  /** pod is completed outside vyom */
  BaseResponseDTO podSettledOutsideVyom(List<Long> clientDeliveryIds) throws TransportException;

  ProofOfDeliveryResponseDto resetStatus(Long clientDeliveryId) throws TransportException;

  List<DetentionChargeRate> getDetentionRates() throws TransportException;
}

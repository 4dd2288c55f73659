package com.telrenor.pod.client;

import com.telrenor.athena.base.dto.BaseResponseDTO;
import com.telrenor.athena.base.enums.RequestSourceEnum;
import com.telrenor.athena.base.exception.TransportException;
import com.telrenor.pod.client.pojo.AcknowledgementResponseDto;
import com.telrenor.pod.client.pojo.ProofOfDeliveryBatchResponseDto;
import com.telrenor.pod.client.pojo.ProofOfDeliveryResponseDto;
import com.telrenor.pod.common.dto.AcknowledgementRequestDto;
import com.telrenor.pod.common.dto.AllOfficeLocationsResponseDto;
import com.telrenor.pod.common.dto.BatchCourierDetailUpdateRequestDto;
import com.telrenor.pod.common.dto.CourierDetail;
import com.telrenor.pod.common.dto.HOCourierRequest;
import com.telrenor.pod.common.dto.OfficeLocationDto;
import com.telrenor.pod.common.dto.PodRequestDto;
import com.telrenor.pod.common.dto.RPODSubmissionRequest;
import com.telrenor.pod.common.dto.UpdateBalanceReconciliation;

import java.util.List;

/**
 * This interface will wrap the athena-pod rest service calls.
 *
 */
public interface ProofOfDeliveryRestClient {

  /**
   * register athena-pod API url
   *
   * @param rootUrl
   * @param requestSource
   * @param authToken
   */
  void registerWebServiceUrl(String rootUrl, RequestSourceEnum requestSource, String authToken);

  /**
   * wrapper to get proof of delivery from athena-pod
   *
   * @param clientDeliveryId
   * @return
   */
  ProofOfDeliveryResponseDto getProofOfDelivery(Long clientDeliveryId)
      throws TransportException;

  /**
   * wrapper to approve pod
   *
   * @param clientDeliveryId
   * @return
   */
  ProofOfDeliveryResponseDto approve(Long clientDeliveryId)
      throws TransportException;

  /**
   * wrapper to disapprove pod
   *
   * @param clientDeliveryId
   * @return
   */
  ProofOfDeliveryResponseDto disapprove(Long clientDeliveryId)
      throws TransportException;

  /**
   * wrapper to update pod with balance reconciliation
   *
   * @param balanceReconciliation
   * @return
   */
  ProofOfDeliveryResponseDto updateReconciliationDetails(
      UpdateBalanceReconciliation balanceReconciliation) throws TransportException;

  /**
   * wrapper to revise balance reconciliation charges
   */
  ProofOfDeliveryResponseDto reviseCharges(UpdateBalanceReconciliation balanceReconciliation)
      throws TransportException;

  /**
   * wrapper to change pod status to courier to vyom
   */
  ProofOfDeliveryResponseDto courierToVyom(Long clientDeliveryId,
                                           CourierDetail courierDetail) throws TransportException;


  /**
   * wrapper to change pod status to courier to consignee
   */
  ProofOfDeliveryResponseDto courierToConsignee(Long clientDeliveryId,
                                                CourierDetail courierDetail)
      throws TransportException;

  /**
   * Return a batch of PODs
   *
   * @throws TransportException
   */
  ProofOfDeliveryBatchResponseDto getProofOfDeliveries(List<Long> clientDeliveryIds,
                                                       boolean practo)
      throws TransportException;

  /**
   * Return a batch of PODs
   *
   * @throws TransportException
   */
  ProofOfDeliveryBatchResponseDto getProofOfDeliveriesV1(List<Long> clientDeliveryIds)
      throws TransportException;

  /**
   * wrapper to change pod verificationStatus to verified by vyom
   */
  BaseResponseDTO markEVerifiedByVyom(List<Long> clientDeliveryIds) throws TransportException;

  /**
   * wrapper to change pod status to pod_complete
   */
  BaseResponseDTO markPodComplete(List<Long> clientDeliveryIds) throws TransportException;


  /**
   * wrapper to change status to payment received
   */
  BaseResponseDTO paymentReceivedFromConsignor(List<Long> clientDeliveryIds)
      throws TransportException;


  /**
   * wrapper to mark status as pod settled outside vyom
   */
  BaseResponseDTO podSettledOutsideVyom(List<Long> clientDeliveryIds)
      throws TransportException;

  /**
   * wrapper to reset the pod status
   */
  ProofOfDeliveryResponseDto resetStatus(Long clientDeliveryId) throws TransportException;

  /**
   * wrapper set PodRequest to pending
   */
  ProofOfDeliveryBatchResponseDto setPodPending(PodRequestDto podRequest)
      throws TransportException;

  /**
   * Batch form of courierToVyom. One request carries the courier details for several deliveries,
   * and the answer comes back as a batch response rather than a single POD.
   */
  ProofOfDeliveryBatchResponseDto batchCourierToVyom(BatchCourierDetailUpdateRequestDto courierDetailRequest)
      throws TransportException;

  /**
   * Batch form of courierToConsignee. It takes the same request type as batchCourierToVyom and
   * returns a batch response.
   */
  ProofOfDeliveryBatchResponseDto batchCourierToConsignee(BatchCourierDetailUpdateRequestDto courierDetailRequest)
      throws TransportException;

  /**
   * Sends an acknowledgement request and returns the acknowledgement response. Like the other
   * wrappers, transport failures surface as TransportException.
   */
  AcknowledgementResponseDto acknowledge(AcknowledgementRequestDto acknowledgementRequestDto)
      throws TransportException;

  /**
   * wrapperMethod to fetch all office location details which are active
   * @return
   * @throws TransportException
   */
  AllOfficeLocationsResponseDto fetchAllActiveOfficeLocations() throws TransportException;

  /**
   * wrapper method to fetch officelocation details based on id
   *
   * @param id
   * @return
   */
  OfficeLocationDto fetchOfficeLocationDetails(Long id) throws TransportException;

  /**
   * wrapper methd to save charges of pod.
   *
   * @param reconciliationDetails
   * @return
   * @throws TransportException
   */
  ProofOfDeliveryResponseDto saveCharges(UpdateBalanceReconciliation reconciliationDetails)
      throws TransportException;

  /**
   * wrapper methd to update pod as pod sent to RPOD.
   *
   * @param podSentToRpod
   * @return
   * @throws TransportException
   */
  ProofOfDeliveryBatchResponseDto podSentToRPOD(RPODSubmissionRequest podSentToRpod)
      throws TransportException;

  /**
   * wrapper methd to update pod as pod receivedAt RPOD.
   *
   * @param podReceivedAtRpod
   * @return
   * @throws TransportException
   */
  ProofOfDeliveryBatchResponseDto podReceivedAtRPOD(RPODSubmissionRequest podReceivedAtRpod)
      throws TransportException;

  /**
   * wrapper methd to update pod as sent to HO.
   *
   * @param courierSentToHO
   * @return
   * @throws TransportException
   */
  ProofOfDeliveryBatchResponseDto courierSentToHO(HOCourierRequest courierSentToHO)
      throws TransportException;

  /**
   * wrapper methd to update pod as pod receivedAt HO.
   *
   * @param podReceivedAtHO
   * @return
   * @throws TransportException
   */
  ProofOfDeliveryBatchResponseDto courierReceivedAtHO(HOCourierRequest podReceivedAtHO)
      throws TransportException;

}

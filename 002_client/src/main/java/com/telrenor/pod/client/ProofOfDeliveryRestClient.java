/*
 * Declares the proof-of-delivery operations that callers use over the remote API: creating an
 * entry with an image, adding images, fetching one or many records, approving, resetting, updating
 * reconciliation details and marking batches of deliveries with status changes. Each method may
 * throw TransportException, and every operation is keyed by client delivery id.
 */
package com.telrenor.pod.client;

import com.telrenor.athena.base.dto.BaseResponseDTO;
import com.telrenor.athena.base.exception.TransportException;
import com.telrenor.pod.client.pojo.ProofOfDeliveryBatchResponseDto;
import com.telrenor.pod.client.pojo.ProofOfDeliveryResponseDto;
import com.telrenor.pod.common.dto.ProofOfDeliveryCreationInfo;
import com.telrenor.pod.common.dto.UpdateBalanceReconciliation;

import java.util.List;

import org.springframework.web.multipart.MultipartFile;

/**
 * Client for the proof-of-delivery REST API.
 */
public interface ProofOfDeliveryRestClient {

    /**
     * In the shown implementation the creation info, image and image type go in one multipart
     * request; any of them may be null and is then left out of the form.
     */
    ProofOfDeliveryResponseDto createEntry(
            ProofOfDeliveryCreationInfo proofOfDeliveryCreationInfo, MultipartFile podImage,
            Integer imageTypeId) throws TransportException;

    ProofOfDeliveryResponseDto addImage(
            Long clientDeliveryId, MultipartFile podImage, Integer imageTypeId) throws TransportException;

    ProofOfDeliveryResponseDto getProofOfDelivery(Long clientDeliveryId) throws TransportException;

    ProofOfDeliveryResponseDto approve(Long clientDeliveryId) throws TransportException;

    ProofOfDeliveryResponseDto updateReconciliationDetails(UpdateBalanceReconciliation updateBalanceReconciliation)
            throws TransportException;

    ProofOfDeliveryBatchResponseDto getProofOfDeliveries(List<Long> clientDeliveryIds) throws TransportException;

    /**
     * The four mark methods take a list of ids and change status for the whole batch, returning
     * only a base response rather than the updated records.
     */
    BaseResponseDTO markDeliveredToConsignee(List<Long> clientDeliveryIdList) throws TransportException;

    BaseResponseDTO markEVerifiedByVyom(List<Long> clientDeliveryIdList) throws TransportException;

    BaseResponseDTO markPhysicalCopyReceivedByVyom(List<Long> clientDeliveryIdList) throws TransportException;

    BaseResponseDTO markProofOfDeliveryDispatched(List<Long> clientDeliveryIdList) throws TransportException;

    ProofOfDeliveryResponseDto resetStatus(Long clientDeliveryId) throws TransportException;
}

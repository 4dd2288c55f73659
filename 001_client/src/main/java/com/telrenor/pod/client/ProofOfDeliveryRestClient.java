/*
 * Declares the operations for working with proof-of-delivery records on a remote service: creating
 * an entry with images, adding images, reading one or many records, and moving a record through
 * approval, reconciliation, delivery to consignee and status reset. Most calls take a client
 * delivery id, and each declares TransportException for transport failures.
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

public interface ProofOfDeliveryRestClient {

    ProofOfDeliveryResponseDto createEntry(final ProofOfDeliveryCreationInfo proofOfDeliveryCreationInfo,
                                           final List<MultipartFile> podImages)
            throws TransportException;

    /**
     * Sends a single image tagged with an image type id; in the shown implementation a null type
     * id or a null image leaves that part out of the request.
     */
    ProofOfDeliveryResponseDto createEntryForImageTypeId(final ProofOfDeliveryCreationInfo proofOfDeliveryCreationInfo,
                                           final MultipartFile podImage, final Integer imageTypeId)
            throws TransportException;

    ProofOfDeliveryResponseDto addImages(final Long clientDeliveryId, final List<MultipartFile> podImages)
            throws TransportException;

    ProofOfDeliveryResponseDto getProofOfDelivery(final Long clientDeliveryId)
            throws TransportException;

    ProofOfDeliveryResponseDto approve(final Long clientDeliveryId)
            throws TransportException;

    ProofOfDeliveryResponseDto updateReconciliationDetails
            (final UpdateBalanceReconciliation updateBalanceReconciliation)
            throws TransportException;

    ProofOfDeliveryBatchResponseDto getProofOfDeliveries(final List<Long> clientDeliveryIds)
            throws TransportException;

    BaseResponseDTO markDeliveredToConsignee(final Long clientDeliveryId)
            throws TransportException;

    ProofOfDeliveryResponseDto resetStatus(final Long clientDeliveryId)
            throws TransportException;
}

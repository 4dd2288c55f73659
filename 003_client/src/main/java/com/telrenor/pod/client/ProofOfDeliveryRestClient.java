/*
 * Declares the client-side operations on proof-of-delivery records: creating an entry with an
 * image, adding and deleting images, reading one or many records, and moving records through
 * approval, reconciliation, courier and settlement steps. Single-record operations take a client
 * delivery id and return a ProofOfDeliveryResponseDto, while the bulk status changes take a list
 * of ids and return a BaseResponseDTO. Every operation declares TransportException for failures in
 * the remote call.
 */
package com.telrenor.pod.client;

import com.telrenor.athena.base.dto.BaseResponseDTO;
import com.telrenor.athena.base.exception.TransportException;
import com.telrenor.pod.client.pojo.ProofOfDeliveryBatchResponseDto;
import com.telrenor.pod.client.pojo.ProofOfDeliveryResponseDto;
import com.telrenor.pod.common.dto.CourierDetail;
import com.telrenor.pod.common.dto.ProofOfDeliveryCreationInfo;
import com.telrenor.pod.common.dto.UpdateBalanceReconciliation;

import java.util.List;

import org.springframework.web.multipart.MultipartFile;

public interface ProofOfDeliveryRestClient {

    /**
     * podImage and imageTypeId travel with the creation info in one multipart request, and the
     * implementation leaves out any of them that is null.
     */
    ProofOfDeliveryResponseDto createEntry(ProofOfDeliveryCreationInfo proofOfDeliveryCreationInfo,
                                           MultipartFile podImage, Integer imageTypeId) throws TransportException;

    /**
     * shipmentId is a primitive, and the implementation leaves values of zero or below out of the
     * request.
     */
    ProofOfDeliveryResponseDto addImage(Long clientDeliveryId, long shipmentId, MultipartFile podImage, Integer imageTypeId)
        throws TransportException;

    BaseResponseDTO deleteImage(Long imageId) throws TransportException;

    ProofOfDeliveryResponseDto getProofOfDelivery(Long clientDeliveryId) throws TransportException;

    ProofOfDeliveryResponseDto approve(Long clientDeliveryId) throws TransportException;

    ProofOfDeliveryResponseDto disapprove(Long clientDeliveryId) throws TransportException;

    ProofOfDeliveryResponseDto updateReconciliationDetails(UpdateBalanceReconciliation updateBalanceReconciliation)
            throws TransportException;

    ProofOfDeliveryResponseDto reviseCharges(UpdateBalanceReconciliation updateBalanceReconciliation)
        throws TransportException;

    ProofOfDeliveryResponseDto courierToVyom(Long clientDeliveryId, CourierDetail updateCourierDetailsDTO) throws TransportException;

    ProofOfDeliveryResponseDto courierToConsignee(Long clientDeliveryId, CourierDetail updateCourierDetailsDTO)
        throws TransportException;

    /**
     * getChildPods selects whether child records are included, and the ids are sent as one
     * comma-joined query value.
     */
    ProofOfDeliveryBatchResponseDto getProofOfDeliveries(List<Long> clientDeliveryIds, boolean getChildPods)
        throws TransportException;

    ProofOfDeliveryBatchResponseDto getProofOfDeliveriesV1(List<Long> clientDeliveryIds) throws TransportException;

    BaseResponseDTO markEVerifiedByVyom(List<Long> clientDeliveryIdList) throws TransportException;

    BaseResponseDTO markPodComplete(List<Long> clientDeliveryIdList) throws TransportException;

    BaseResponseDTO paymentReceivedFromConsignor(List<Long> clientDeliveryIdList) throws TransportException;

    BaseResponseDTO podSettledOutsideVyom(List<Long> clientDeliveryIds) throws TransportException;

    ProofOfDeliveryResponseDto resetStatus(Long clientDeliveryId) throws TransportException;

    BaseResponseDTO setPodPending(List<Long> clientDeliveryIds) throws TransportException;
}

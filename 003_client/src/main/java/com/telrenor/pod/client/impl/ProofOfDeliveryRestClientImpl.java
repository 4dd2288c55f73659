/*
 * Implements the proof-of-delivery client as thin wrappers over TransportService: each method
 * builds a URL from the configured root path, attaches the shared Authorization header map, and
 * lets the transport layer send the request and map the response to the given DTO class. init must
 * run before any call, since it builds the header map, registers the service name with the
 * transport and derives the v1 and v2 base URLs. Image uploads go through getMultiPartFormData,
 * which packs the optional fields and the file bytes into a multipart body and builds a file name
 * with getImageExtension when the upload has none.
 */
package com.telrenor.pod.client.impl;

import com.telrenor.athena.base.dto.BaseResponseDTO;
import com.telrenor.athena.base.exception.TransportException;
import com.telrenor.athena.base.service.TransportService;
import com.telrenor.pod.client.ProofOfDeliveryRestClient;
import com.telrenor.pod.client.pojo.ProofOfDeliveryBatchResponseDto;
import com.telrenor.pod.client.pojo.ProofOfDeliveryResponseDto;
import com.telrenor.pod.common.dto.CourierDetail;
import com.telrenor.pod.common.dto.ProofOfDeliveryCreationInfo;
import com.telrenor.pod.common.dto.UpdateBalanceReconciliation;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.annotation.PostConstruct;

import org.apache.commons.lang3.StringUtils;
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
import org.springframework.util.CollectionUtils;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.multipart.MultipartFile;

@Service
public class ProofOfDeliveryRestClientImpl implements ProofOfDeliveryRestClient {

    private static final Logger log = LoggerFactory.getLogger(ProofOfDeliveryRestClientImpl.class);
    /**
     * Registered in init and passed as the last argument to every transport call except
     * deleteImage.
     */
    private static final String TS_CACHE_NAME = "vyom.demand.pod";
    /**
     * Static, yet assigned in init; it is the part header for each uploaded file and marks the
     * bytes as application/octet-stream.
     */
    private static HttpHeaders APPLICATION_OCTET_STREAM_CONTENT_TYPE;

    /**
     * init appends a trailing slash if it is missing, so the property works with or without one.
     */
    @Value("${pod.api.rootPath:default_save_scheduler}")
    private String ROOT_PATH;

    private String rootUrlV1;
    private String rootUrlV2;

    @Autowired
    private TransportService transportService;

    @Value("${com.telrenor.pod.api.authorizationToken:default_save_scheduler}")
    private String authorizationToken;

    /**
     * Built once in init and passed to every request, holding only the Authorization value.
     */
    private Map<String, String> headers;

    /**
     * Spring runs this after injection, so authorizationToken and transportService are already set
     * here.
     */
    @PostConstruct
    public void init() {
        headers = new HashMap<>();
        headers.put("Authorization", authorizationToken);
        transportService.registerService(TS_CACHE_NAME, TS_CACHE_NAME);
        if (!ROOT_PATH.endsWith("/")) {
            ROOT_PATH += "/";
        }
        rootUrlV1 = ROOT_PATH.concat("api/v1/");
        rootUrlV2 = ROOT_PATH.concat("api/v2/pod");
        APPLICATION_OCTET_STREAM_CONTENT_TYPE = new HttpHeaders();
        APPLICATION_OCTET_STREAM_CONTENT_TYPE.setContentType(MediaType.APPLICATION_OCTET_STREAM);
    }

    @Override
    public ProofOfDeliveryResponseDto createEntry(ProofOfDeliveryCreationInfo proofOfDeliveryCreationInfo,
                                                  MultipartFile podImage, Integer imageTypeId)
            throws TransportException {


        // Passing 0 keeps shipment_id out of the form, because getMultiPartFormData adds only ids
        // above zero.
        return transportService.executePost(rootUrlV1, headers,
                getMultiPartFormData(proofOfDeliveryCreationInfo,
                                        0l,
                                        podImage,
                                        imageTypeId),
            ProofOfDeliveryResponseDto.class, TS_CACHE_NAME);
    }

    @Override
    public ProofOfDeliveryResponseDto addImage(Long clientDeliveryId, long shipmentId,
                                            MultipartFile podImage, Integer imageTypeId) throws TransportException {
        // The null creation info leaves creationInfo out of the body, and a null clientDeliveryId
        // becomes the text null in the path through string concatenation.
        return transportService.executePost(rootUrlV1 + clientDeliveryId + "/addImage", headers,
            getMultiPartFormData(null, shipmentId, podImage, imageTypeId),
            ProofOfDeliveryResponseDto.class, TS_CACHE_NAME);
    }

    @Override
    public BaseResponseDTO deleteImage(Long imageId) throws TransportException {
        // imageId.toString() throws NullPointerException on a null id before any request; unlike
        // the other calls, this one passes no service name and casts the transport result.
        return (BaseResponseDTO) transportService.executeDelete(rootUrlV1 + "images/"+ imageId.toString(), null, headers, BaseResponseDTO.class);
    }

    /**
     * Each field is added only when present: a null type, a null creation info, a shipment id of
     * zero or less, or a null image is skipped, so a call with none of them yields an empty map.
     */
    private MultiValueMap<String, Object> getMultiPartFormData(ProofOfDeliveryCreationInfo proofOfDeliveryCreationInfo, long shipmentId,
                                                              MultipartFile podImage, Integer imageTypeId) {
        MultiValueMap<String, Object> multiValueMap = new LinkedMultiValueMap<>();
        if(imageTypeId != null)
            multiValueMap.add("type", imageTypeId);
        if(proofOfDeliveryCreationInfo != null)
            multiValueMap.add("creationInfo", proofOfDeliveryCreationInfo);
        if(shipmentId > 0)
            multiValueMap.add("shipment_id", shipmentId);
        if(podImage != null) {
            try {
                // Reads the whole image into memory; the anonymous subclass overrides getFilename
                // because a plain ByteArrayResource reports no file name.
                HttpEntity<Resource> resource = new HttpEntity<>(new ByteArrayResource(podImage.getBytes()) {
                    // falls back to a random name and appends an image extension when the name has none
                    @Override
                    public String getFilename() {
                        // A fresh UUID is drawn on each call, so without an original name repeated
                        // calls return different names.
                        String name = UUID.randomUUID().toString();
                        if (!StringUtils.isEmpty(podImage.getOriginalFilename()))
                            name = podImage.getOriginalFilename();
                        // Original name scan becomes scan.jpg and scanpng becomes scanpng.png; if
                        // both the original name and the field name are empty, the extension is
                        // empty and the name ends in a bare dot.
                        if (name.lastIndexOf(".") == -1)
                            name = name + "." + getImageExtension(podImage);
                    return name;
                    }
                }, APPLICATION_OCTET_STREAM_CONTENT_TYPE);
                multiValueMap.add("file", resource);
            } catch (IOException e) {
                // The checked IOException is rethrown as an unchecked IllegalStateException, so it
                // does not surface as the TransportException the public methods declare.
                log.error(String.format("error [%s] while converting multipart to Resource", e.getMessage()), e);
                throw new IllegalStateException("could not convert multipart to Resource");
            }
        }
        return multiValueMap;
    }

    private String getImageExtension(MultipartFile image) {
        // The field name is tried only when the original name is empty, because the String
        // overload never returns an empty result.
        String extension = "";
        if (!StringUtils.isEmpty(image.getOriginalFilename()))
            extension = getImageExtension(image.getOriginalFilename());
        if (StringUtils.isEmpty(extension) && !StringUtils.isEmpty(image.getName()))
            extension = getImageExtension(image.getName());
        return extension;
    }

    private String getImageExtension(String fileName) {
        // Only the end of the name is checked, case sensitively and with or without a dot, so
        // photo.PNG and photo.gif both yield jpg.
        if(fileName.endsWith("png"))
            return "png";
        else if(fileName.endsWith("jpeg"))
            return "jpeg";
        else
            return "jpg";
    }

    @Override
    public ProofOfDeliveryResponseDto getProofOfDelivery(Long clientDeliveryId) throws TransportException {


        return transportService.executeGet(rootUrlV1 + clientDeliveryId, new HashMap<>(), headers,
            ProofOfDeliveryResponseDto.class, TS_CACHE_NAME);
    }

    @Override
    public ProofOfDeliveryBatchResponseDto getProofOfDeliveries(List<Long> clientDeliveryIds, boolean getChildPods)
        throws TransportException {

        // Ids 12 and 34 with children requested give client_delivery_id=12,34 and get_children=1,
        // while a null or empty list sends an empty client_delivery_id.
        Map<String, String> params = new HashMap<>();
        params.put("client_delivery_id", convertListToParam(clientDeliveryIds));
        params.put("get_children", convertBooleanToParam(getChildPods));

        return transportService.executeGet(rootUrlV2, params, headers,
            ProofOfDeliveryBatchResponseDto.class, TS_CACHE_NAME);
    }

    @Override
    public ProofOfDeliveryBatchResponseDto getProofOfDeliveriesV1(List<Long> clientDeliveryIds)
            throws TransportException {
        // Sends the id list as a POST body rather than as query parameters and has no child-record
        // option.
        return transportService.executePost(rootUrlV1 + "getProofOfDeliveries", clientDeliveryIds, headers,
                ProofOfDeliveryBatchResponseDto.class, TS_CACHE_NAME);
    }

    private String convertListToParam(List<Long> clientDeliveryIds) {
        if(CollectionUtils.isEmpty(clientDeliveryIds))
            return "";
        return clientDeliveryIds.stream()
            .map(Object::toString)
            .collect(Collectors.joining(","));
    }

    private String convertBooleanToParam(boolean b) {
        return b ? "1" : "0";
    }

    @Override
    public ProofOfDeliveryResponseDto approve(Long clientDeliveryId) throws TransportException {
        // approve, disapprove and resetStatus post a null body, so the action is carried only by
        // the path segment after the delivery id.
        return transportService.executePost(rootUrlV1 + clientDeliveryId + "/approve", null, headers,
                ProofOfDeliveryResponseDto.class, TS_CACHE_NAME);
    }

    @Override
    public ProofOfDeliveryResponseDto disapprove(Long clientDeliveryId) throws TransportException {
        return transportService.executePost(rootUrlV1 + clientDeliveryId + "/disapprove", null, headers,
                ProofOfDeliveryResponseDto.class, TS_CACHE_NAME);
    }

    @Override
    public ProofOfDeliveryResponseDto updateReconciliationDetails(UpdateBalanceReconciliation updateBalanceReconciliation)
            throws TransportException {
        // The path id comes from the DTO, which is also sent as the body, so a DTO without an id
        // puts null into the URL.
        return transportService.executePost(rootUrlV1 + updateBalanceReconciliation.getClientDeliveryId() + "/updateReconciliationDetails",
                updateBalanceReconciliation, headers,
                ProofOfDeliveryResponseDto.class, TS_CACHE_NAME);
    }

    @Override
    public ProofOfDeliveryResponseDto reviseCharges(UpdateBalanceReconciliation updateBalanceReconciliation)
        throws TransportException {
        // PUT on a fixed charges path, so the record is identified only through the body.
        return transportService.executePut(rootUrlV1 + "charges",
            updateBalanceReconciliation, headers,
            ProofOfDeliveryResponseDto.class, TS_CACHE_NAME);
    }

    @Override
    public ProofOfDeliveryResponseDto courierToVyom(Long clientDeliveryId, CourierDetail updateCourierDetailsDTO)
            throws TransportException {
        // The two courier calls differ only in the final path segment, toVyom or toConsignee.
        return transportService.executePost(rootUrlV1 + clientDeliveryId + "/courierDetail/toVyom",
                updateCourierDetailsDTO, headers,
                ProofOfDeliveryResponseDto.class, TS_CACHE_NAME);
    }

    @Override
    public ProofOfDeliveryResponseDto courierToConsignee(Long clientDeliveryId, CourierDetail updateCourierDetailsDTO)
        throws TransportException {
        return transportService.executePost(rootUrlV1 + clientDeliveryId + "/courierDetail/toConsignee",
            updateCourierDetailsDTO, headers,
            ProofOfDeliveryResponseDto.class, TS_CACHE_NAME);
    }

    @Override
    public BaseResponseDTO markEVerifiedByVyom(List<Long> clientDeliveryIdList) throws TransportException {
        // The bulk status calls send the id list as the body and get back only a BaseResponseDTO,
        // not the updated records.
        return transportService.executePost(rootUrlV1 + "eVerifiedByVyom",
            clientDeliveryIdList, headers,
            BaseResponseDTO.class, TS_CACHE_NAME);
    }

    @Override
    public BaseResponseDTO markPodComplete(List<Long> clientDeliveryIdList) throws TransportException {
        return transportService.executePost(rootUrlV1 + "podComplete",
            clientDeliveryIdList, headers,
            BaseResponseDTO.class, TS_CACHE_NAME);
    }

    @Override
    public BaseResponseDTO paymentReceivedFromConsignor(List<Long> clientDeliveryIdList) throws TransportException {
        return transportService.executePost(rootUrlV1 + "paymentReceivedFromConsignor",
            clientDeliveryIdList, headers,
            BaseResponseDTO.class, TS_CACHE_NAME);
    }

    @Override
    public BaseResponseDTO podSettledOutsideVyom(List<Long> clientDeliveryIds) throws TransportException {
        return transportService.executePost(rootUrlV1 + "podSettledOutside",
            clientDeliveryIds, headers,
            BaseResponseDTO.class, TS_CACHE_NAME);
    }

    @Override
    public ProofOfDeliveryResponseDto resetStatus(Long clientDeliveryId) throws TransportException {
        return transportService.executePost(rootUrlV1 + clientDeliveryId + "/resetStatus",
            null, headers,
            ProofOfDeliveryResponseDto.class, TS_CACHE_NAME);
    }

    @Override
    public BaseResponseDTO setPodPending(List<Long> clientDeliveryIds) throws TransportException {
        return transportService.executePost(rootUrlV1 + "setPodPending",
            clientDeliveryIds, headers,
            BaseResponseDTO.class, TS_CACHE_NAME);
    }
}

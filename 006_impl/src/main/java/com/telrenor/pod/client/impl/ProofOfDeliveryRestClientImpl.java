/*
 * Calls a remote proof-of-delivery HTTP API through the shared TransportService, mapping each
 * interface method to one GET or POST under a configured root path. init must run before any call:
 * it builds the authorization header map, registers the transport cache name, makes the root path
 * end with a slash and creates the octet-stream header used for file parts. Every request then
 * reuses those shared headers and the same cache name. Creation and image upload send multipart
 * form data built by one helper, while the other calls send a body object, a list of ids, or no
 * body at all.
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

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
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
     * Base URL for all calls; init ensures a trailing slash so the concatenations below form paths
     * such as root/42/approve.
     */
    @Value("${pod.api.rootPath:default_save_scheduler}")
    private String ROOT_PATH;

    @Autowired
    private TransportService transportService;

    /**
     * Sent unchanged as the Authorization header value on every request.
     */
    @Value("${com.telrenor.pod.api.authorizationToken:default_save_scheduler}")
    private String authorizationToken;

    /**
     * Built once in init and passed to every call; it stays null until init runs.
     */
    private Map<String, String> headers;
    /**
     * Registered in init and passed as the last argument to every transport call, so all requests
     * use the same registered service entry.
     */
    private static final String TS_CACHE_NAME = "vyom.demand.pod";
    /**
     * Static but assigned in init; it sets the content type of the file part in multipart
     * requests.
     */
    private static HttpHeaders APPLICATION_OCTET_STREAM_CONTENT_TYPE;

    @PostConstruct
    public void init() {
        headers = new HashMap<>();
        headers.put(HttpHeaders.AUTHORIZATION, authorizationToken);
        transportService.registerService(TS_CACHE_NAME, TS_CACHE_NAME);
        // Appending the slash here lets every endpoint concatenate ids and segments directly, so a
        // root of api/pod becomes api/pod/.
        if (!ROOT_PATH.endsWith("/")) {
            ROOT_PATH = ROOT_PATH + "/";
        }
        APPLICATION_OCTET_STREAM_CONTENT_TYPE = new HttpHeaders();
        APPLICATION_OCTET_STREAM_CONTENT_TYPE.setContentType(MediaType.APPLICATION_OCTET_STREAM);
    }

    @Override
    public ProofOfDeliveryResponseDto createEntry(ProofOfDeliveryCreationInfo proofOfDeliveryCreationInfo, MultipartFile podImage, Integer imageTypeId) throws TransportException {
        // Posts to the root path itself; the multipart body carries the creation info, the image
        // and its type id.
        return (ProofOfDeliveryResponseDto) transportService.executePost(ROOT_PATH, headers, getMultiPartFormData(proofOfDeliveryCreationInfo, podImage, imageTypeId), ProofOfDeliveryResponseDto.class, TS_CACHE_NAME);
    }

    @Override
    public ProofOfDeliveryResponseDto addImage(Long clientDeliveryId, MultipartFile podImage, Integer imageTypeId) throws TransportException {
        // Same multipart helper with no creation info, so only the type and file parts can be
        // sent.
        return (ProofOfDeliveryResponseDto) transportService.executePost(ROOT_PATH + clientDeliveryId + "/addImage", headers, getMultiPartFormData(null, podImage, imageTypeId), ProofOfDeliveryResponseDto.class, TS_CACHE_NAME);
    }

    /**
     * Each part is added only when its argument is non-null, so with all three arguments null the
     * map is empty.
     */
    private MultiValueMap<String, Object> getMultiPartFormData(ProofOfDeliveryCreationInfo proofOfDeliveryCreationInfo, MultipartFile podImage, Integer imageTypeId) {
        MultiValueMap<String, Object> multiValueMap = new LinkedMultiValueMap<>();
        if (imageTypeId != null) {
            multiValueMap.add("type", imageTypeId);
        }
        if (proofOfDeliveryCreationInfo != null) {
            multiValueMap.add("creationInfo", proofOfDeliveryCreationInfo);
        }
        if (podImage != null) {
            try {
                // The image is read fully into memory and wrapped with the octet-stream header; no
                // filename is attached to this part.
                HttpEntity<byte[]> resource = new HttpEntity<>(podImage.getBytes(), APPLICATION_OCTET_STREAM_CONTENT_TYPE);
                multiValueMap.add("file", resource);
            } catch (IOException e) {
                log.error(String.format("error [%s] while converting multipart to Resource", e.getMessage()), e);
                // Turns the checked IOException into an unchecked exception, so callers get it
                // instead of a TransportException.
                throw new IllegalStateException("could not convert multipart to Resource");
            }
        }
        return multiValueMap;
    }

    /**
     * Uses the original filename when present, else a random UUID, and appends an extension when
     * the name has no dot, so an upload named receipt becomes receipt.jpg.
     */
    private String getFilename(MultipartFile podImage) {
        String name = UUID.randomUUID().toString();
        if (!StringUtils.isEmpty(podImage.getOriginalFilename())) {
            name = podImage.getOriginalFilename();
        }
        if (name.lastIndexOf(".") == -1) {
            name = name + "." + getImageExtension(podImage);
        }
        return name;
    }

    private String getImageExtension(MultipartFile image) {
        String extension = "";
        if (!StringUtils.isEmpty(image.getOriginalFilename())) {
            extension = getImageExtension(image.getOriginalFilename());
        }
        // Because the string overload never returns an empty string, this branch runs only when
        // the original filename is empty, falling back to the part name.
        if (StringUtils.isEmpty(extension) && !StringUtils.isEmpty(image.getName())) {
            extension = getImageExtension(image.getName());
        }
        return extension;
    }

    /**
     * Checks are case-sensitive suffix matches, so anything else, such as scan.gif or photo.PNG,
     * yields jpg.
     */
    private String getImageExtension(String fileName) {
        if (fileName.endsWith("png")) {
            return "png";
        }
        if (fileName.endsWith("jpeg")) {
            return "jpeg";
        }
        return "jpg";
    }

    @Override
    public ProofOfDeliveryResponseDto getProofOfDelivery(Long clientDeliveryId) throws TransportException {
        // No query parameters; the id is the last path segment.
        return (ProofOfDeliveryResponseDto) transportService.executeGet(ROOT_PATH + clientDeliveryId, new HashMap<>(), headers, ProofOfDeliveryResponseDto.class, TS_CACHE_NAME);
    }

    @Override
    public ProofOfDeliveryBatchResponseDto getProofOfDeliveries(List<Long> clientDeliveryIds) throws TransportException {
        // The id list itself is the request body.
        return transportService.executePost(ROOT_PATH + "getProofOfDeliveries", clientDeliveryIds, headers, ProofOfDeliveryBatchResponseDto.class, TS_CACHE_NAME);
    }

    @Override
    public ProofOfDeliveryResponseDto approve(Long clientDeliveryId) throws TransportException {
        // Approve, disapprove and resetStatus post no body; the action is named in the path after
        // the id.
        return (ProofOfDeliveryResponseDto) transportService.executePost(ROOT_PATH + clientDeliveryId + "/approve", null, headers, ProofOfDeliveryResponseDto.class, TS_CACHE_NAME);
    }

    @Override
    public ProofOfDeliveryResponseDto disapprove(Long clientDeliveryId) throws TransportException {
        return (ProofOfDeliveryResponseDto) transportService.executePost(ROOT_PATH + clientDeliveryId + "/disapprove", null, headers, ProofOfDeliveryResponseDto.class, TS_CACHE_NAME);
    }

    @Override
    public ProofOfDeliveryResponseDto updateReconciliationDetails(UpdateBalanceReconciliation updateBalanceReconciliation) throws TransportException {
        // The path id is read from the same object that is sent as the body, so that object must
        // carry its client delivery id.
        return (ProofOfDeliveryResponseDto) transportService.executePost(ROOT_PATH + updateBalanceReconciliation.getClientDeliveryId() + "/updateReconciliationDetails", updateBalanceReconciliation, headers, ProofOfDeliveryResponseDto.class, TS_CACHE_NAME);
    }

    @Override
    public ProofOfDeliveryResponseDto courierToVyom(Long clientDeliveryId, CourierDetail courierDetail) throws TransportException {
        return (ProofOfDeliveryResponseDto) transportService.executePost(ROOT_PATH + clientDeliveryId + "/courierDetail/toVyom", courierDetail, headers, ProofOfDeliveryResponseDto.class, TS_CACHE_NAME);
    }

    @Override
    public ProofOfDeliveryResponseDto courierToConsignee(Long clientDeliveryId, CourierDetail courierDetail) throws TransportException {
        return (ProofOfDeliveryResponseDto) transportService.executePost(ROOT_PATH + clientDeliveryId + "/courierDetail/toConsignee", courierDetail, headers, ProofOfDeliveryResponseDto.class, TS_CACHE_NAME);
    }

    @Override
    public BaseResponseDTO markEVerifiedByVyom(List<Long> clientDeliveryIdList) throws TransportException {
        // Batch call: the list of ids is the body and the reply is a plain base response rather
        // than a delivery record.
        return (BaseResponseDTO) transportService.executePost(ROOT_PATH + "eVerifiedByVyom", clientDeliveryIdList, headers, BaseResponseDTO.class, TS_CACHE_NAME);
    }

    @Override
    public BaseResponseDTO podSettledOutsideVyom(List<Long> clientDeliveryIds) throws TransportException {
        return (BaseResponseDTO) transportService.executePost(ROOT_PATH + "podSettledOutside", clientDeliveryIds, headers, BaseResponseDTO.class, TS_CACHE_NAME);
    }

    @Override
    public ProofOfDeliveryResponseDto resetStatus(Long clientDeliveryId) throws TransportException {
        return (ProofOfDeliveryResponseDto) transportService.executePost(ROOT_PATH + clientDeliveryId + "/resetStatus", null, headers, ProofOfDeliveryResponseDto.class, TS_CACHE_NAME);
    }
}

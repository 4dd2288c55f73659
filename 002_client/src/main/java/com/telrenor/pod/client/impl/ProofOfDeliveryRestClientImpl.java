/*
 * Sends proof-of-delivery requests through the shared TransportService, building each endpoint URL
 * by appending an id or an action name to a configured root path. The init step must run first: it
 * builds the authorization header map, registers the service name, adds a trailing slash to the
 * root path and prepares the octet-stream part headers. Every request method then reuses those
 * same fields. Image uploads go through getMultiPartFormData, which wraps the uploaded file as a
 * named octet-stream part and uses the getImageExtension pair to pick a file extension when the
 * name has none.
 */
package com.telrenor.pod.client.impl;

import com.telrenor.athena.base.dto.BaseResponseDTO;
import com.telrenor.athena.base.exception.TransportException;
import com.telrenor.athena.base.service.TransportService;
import com.telrenor.pod.client.ProofOfDeliveryRestClient;
import com.telrenor.pod.client.pojo.ProofOfDeliveryBatchResponseDto;
import com.telrenor.pod.client.pojo.ProofOfDeliveryResponseDto;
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
     * init adds a trailing slash, so a value of "api/pod" becomes "api/pod/", and
     * getProofOfDelivery(42) then targets "api/pod/42".
     */
    @Value("${pod.api.rootPath:default_save_scheduler}")
    private String ROOT_PATH;

    @Autowired
    private TransportService transportService;

    @Value("${com.telrenor.pod.api.authorizationToken:default_save_scheduler}")
    private String authorizationToken;

    /**
     * Built once in init and passed unchanged to every request, so it holds only the Authorization
     * entry taken from authorizationToken.
     */
    private Map<String, String> headers;

    /**
     * Every request passes this name, and it is the same name that init registers with the
     * transport service.
     */
    private static final String TS_CACHE_NAME = "vyom.demand.pod";

    /**
     * A static field, but it is assigned in init, so it stays null until the bean has been
     * initialised.
     */
    private static HttpHeaders APPLICATION_OCTET_STREAM_CONTENT_TYPE;

    @PostConstruct
    public void init() {
        headers = new HashMap<>();
        headers.put("Authorization", authorizationToken);
        transportService.registerService(TS_CACHE_NAME, TS_CACHE_NAME);
        // Without this slash, paths such as ROOT_PATH + clientDeliveryId would merge the id into
        // the last path segment.
        if (!ROOT_PATH.endsWith("/")) {
            ROOT_PATH += "/";
        }
        APPLICATION_OCTET_STREAM_CONTENT_TYPE = new HttpHeaders();
        APPLICATION_OCTET_STREAM_CONTENT_TYPE.setContentType(MediaType.APPLICATION_OCTET_STREAM);
    }

    @Override
    public ProofOfDeliveryResponseDto createEntry(
            ProofOfDeliveryCreationInfo proofOfDeliveryCreationInfo, MultipartFile podImage,
            Integer imageTypeId) throws TransportException {
        // Posts to the root path itself, with no id or action appended.
        return transportService.executePost(ROOT_PATH, headers,
                getMultiPartFormData(proofOfDeliveryCreationInfo, podImage, imageTypeId),
                ProofOfDeliveryResponseDto.class, TS_CACHE_NAME);
    }

    @Override
    public ProofOfDeliveryResponseDto addImage(Long clientDeliveryId, MultipartFile podImage, Integer imageTypeId) throws TransportException {
        return transportService.executePost(ROOT_PATH + clientDeliveryId + "/addImage", headers,
                getMultiPartFormData(null, podImage, imageTypeId),
                ProofOfDeliveryResponseDto.class, TS_CACHE_NAME);
    }

    /**
     * Builds the form in a fixed order of parts: "type", then "creationInfo", then "file". Any
     * null argument is simply left out, which is how addImage sends no creation info.
     */
    private MultiValueMap<String, Object> getMultiPartFormData(
            ProofOfDeliveryCreationInfo proofOfDeliveryCreationInfo, MultipartFile podImage,
            Integer imageTypeId) {
        MultiValueMap<String, Object> multiValueMap = new LinkedMultiValueMap<>();
        if (imageTypeId != null) {
            multiValueMap.add("type", imageTypeId);
        }
        if(proofOfDeliveryCreationInfo != null) {
            multiValueMap.add("creationInfo", proofOfDeliveryCreationInfo);
        }
        if(podImage != null) {
            try {
                // The file part carries the octet-stream headers, and its file name comes from
                // getFilename below.
                HttpEntity<Resource> resource = new HttpEntity<>(
                        new ByteArrayResource(podImage.getBytes()) {
                            // Uses the original file name when it is present, otherwise a random
                            // UUID, so repeated calls without an original name return different
                            // names. An extension is appended only when the name has no dot; for
                            // example "scan" becomes "scan.jpg".
                            public String getFilename() {
                                String name = UUID.randomUUID().toString();
                                if (!StringUtils.isEmpty(podImage.getOriginalFilename())) {
                                    name = podImage.getOriginalFilename();
                                }
                                if (name.lastIndexOf(".") == -1) {
                                    name = name + "." + getImageExtension(podImage);
                                }
                                return name;
                            }
                        }, (MultiValueMap) APPLICATION_OCTET_STREAM_CONTENT_TYPE);
                multiValueMap.add("file", resource);
            } catch (IOException e) {
                log.error(String.format("error [%s] while converting multipart to Resource", e.getMessage()), e);
                // The IOException becomes an unchecked IllegalStateException, not a
                // TransportException, so callers catching only TransportException will not see it.
                throw new IllegalStateException("could not convert multipart to Resource");
            }
        }
        return multiValueMap;
    }

    /**
     * The String overload never returns empty, so the multipart name is consulted only when the
     * original file name is empty. For example, an empty original name and the name "photo_png"
     * gives "png".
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

    /**
     * The suffix check is case-sensitive, and anything other than a png or jpeg ending falls back
     * to "jpg"; "scan.PNG" therefore gives "jpg".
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
        // A fresh empty map is passed as the argument that comes before the headers, so no extra
        // values go with the GET.
        return transportService.executeGet(ROOT_PATH + clientDeliveryId, new HashMap<>(), headers,
                ProofOfDeliveryResponseDto.class, TS_CACHE_NAME);
    }

    @Override
    public ProofOfDeliveryBatchResponseDto getProofOfDeliveries(List<Long> clientDeliveryIds)
            throws TransportException {
        // The id list is sent as the POST body rather than in the URL.
        return transportService.executePost(ROOT_PATH + "getProofOfDeliveries", clientDeliveryIds, headers,
                ProofOfDeliveryBatchResponseDto.class, TS_CACHE_NAME);
    }

    @Override
    public ProofOfDeliveryResponseDto approve(Long clientDeliveryId) throws TransportException {
        // The id alone identifies the record, so the POST body is null; resetStatus uses the same
        // pattern.
        return transportService.executePost(ROOT_PATH + clientDeliveryId + "/approve", null, headers,
                ProofOfDeliveryResponseDto.class, TS_CACHE_NAME);
    }

    @Override
    public ProofOfDeliveryResponseDto updateReconciliationDetails(
            UpdateBalanceReconciliation updateBalanceReconciliation)
            throws TransportException {
        // The path id is read from the DTO, so updateBalanceReconciliation must be non-null, and
        // that same object is also sent as the body.
        return transportService.executePost(ROOT_PATH
                        + updateBalanceReconciliation.getClientDeliveryId()
                        + "/updateReconciliationDetails",
                updateBalanceReconciliation, headers, ProofOfDeliveryResponseDto.class,
                TS_CACHE_NAME);
    }

    @Override
    public BaseResponseDTO markDeliveredToConsignee(List<Long> clientDeliveryIdList) throws TransportException {
        // Each of the four mark methods posts the id list to its own fixed action path under the
        // root.
        return transportService.executePost(ROOT_PATH + "deliveredToConsignee", clientDeliveryIdList, headers,
                BaseResponseDTO.class, TS_CACHE_NAME);
    }

    @Override
    public BaseResponseDTO markEVerifiedByVyom(List<Long> clientDeliveryIdList) throws TransportException {
        return transportService.executePost(ROOT_PATH + "eVerifiedByVyom", clientDeliveryIdList, headers,
                BaseResponseDTO.class, TS_CACHE_NAME);
    }

    @Override
    public BaseResponseDTO markPhysicalCopyReceivedByVyom(List<Long> clientDeliveryIdList) throws TransportException {
        return transportService.executePost(ROOT_PATH + "podReceived", clientDeliveryIdList, headers,
                BaseResponseDTO.class, TS_CACHE_NAME);
    }

    @Override
    public BaseResponseDTO markProofOfDeliveryDispatched(List<Long> clientDeliveryIdList) throws TransportException {
        return transportService.executePost(ROOT_PATH + "podDispatched", clientDeliveryIdList, headers,
                BaseResponseDTO.class, TS_CACHE_NAME);
    }

    @Override
    public ProofOfDeliveryResponseDto resetStatus(Long clientDeliveryId) throws TransportException {
        return transportService.executePost(ROOT_PATH + clientDeliveryId + "/resetStatus", null, headers,
                ProofOfDeliveryResponseDto.class, TS_CACHE_NAME);
    }
}

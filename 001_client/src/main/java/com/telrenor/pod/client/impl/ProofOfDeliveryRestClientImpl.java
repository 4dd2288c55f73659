/*
 * Implements the proof-of-delivery client by turning each call into an HTTP request through
 * TransportService, against URLs built from one configured root path. init must run first: it
 * builds the Authorization header map that every call reuses, registers the service name,
 * normalizes the root path and creates the octet-stream headers for image parts. The create and
 * image-upload calls build a multipart body, and each image part gets a file name and extension
 * worked out from the upload. The other calls post a plain body or none.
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
import org.springframework.util.CollectionUtils;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.util.StringUtils;
import org.springframework.web.multipart.MultipartFile;

@Service
public class ProofOfDeliveryRestClientImpl implements ProofOfDeliveryRestClient {

    private static final Logger log = LoggerFactory.getLogger(ProofOfDeliveryRestClientImpl.class);

    /**
     * Ends with a slash after init, so each endpoint appends its suffix directly; a root of
     * pod/api becomes pod/api/, and approve for id 42 then posts to pod/api/42/approve.
     */
    @Value("${pod.api.rootPath:default_save_scheduler}")
    private String ROOT_PATH;

    @Autowired
    private TransportService transportService;

    @Value("${com.telrenor.pod.api.authorizationToken:default_save_scheduler}")
    private String authorizationToken;

    /**
     * Holds only the Authorization entry, filled once in init and passed unchanged to every
     * request; it is null until init has run.
     */
    private Map<String, String> headers;

    /**
     * Used as the name registered in init and as the last argument of every transport call.
     */
    private static final String TS_CACHE_NAME = "vyom.demand.pod";

    /**
     * Static and assigned in init, so all instances share it; every image part is sent as
     * application/octet-stream whatever the image's actual type.
     */
    private static HttpHeaders APPLICATION_OCTET_STREAM_CONTENT_TYPE;

    @PostConstruct
    public void init() {
        headers = new HashMap<>();
        headers.put("Authorization", authorizationToken);

        transportService.registerService(TS_CACHE_NAME, TS_CACHE_NAME);
        // Adds the slash only when it is missing, so a root that already ends in one is not
        // doubled.
        if (!ROOT_PATH.endsWith("/")) {
            ROOT_PATH = ROOT_PATH + "/";
        }
        APPLICATION_OCTET_STREAM_CONTENT_TYPE = new HttpHeaders();
        APPLICATION_OCTET_STREAM_CONTENT_TYPE.setContentType(MediaType.APPLICATION_OCTET_STREAM);

    }

    @Override
    public ProofOfDeliveryResponseDto createEntry(ProofOfDeliveryCreationInfo proofOfDeliveryCreationInfo,
                                                  List<MultipartFile> podImages)
            throws TransportException {
        return (ProofOfDeliveryResponseDto) transportService.executePost(
                ROOT_PATH, headers, getMultiPartFormData(proofOfDeliveryCreationInfo, podImages),
                ProofOfDeliveryResponseDto.class, TS_CACHE_NAME);
    }

    @Override
    public ProofOfDeliveryResponseDto createEntryForImageTypeId(ProofOfDeliveryCreationInfo proofOfDeliveryCreationInfo,
                                                                MultipartFile podImage, Integer imageTypeId) throws TransportException {
        return (ProofOfDeliveryResponseDto) transportService.executePost(
                ROOT_PATH + "type", headers, getMultiPartFormData(proofOfDeliveryCreationInfo, podImage, imageTypeId),
                ProofOfDeliveryResponseDto.class, TS_CACHE_NAME);
    }

    /**
     * Builds the body for one typed image: an optional type part, an optional creationInfo part
     * and an optional file part, added in that order to an insertion-ordered map. If all three
     * inputs are null, the body is empty.
     */
    private MultiValueMap<String, Object> getMultiPartFormData(final ProofOfDeliveryCreationInfo proofOfDeliveryCreationInfo,
                                                               final MultipartFile podImage, Integer imageTypeId) {
        MultiValueMap<String, Object> multiValueMap = new LinkedMultiValueMap<>();
        if (imageTypeId != null ) {
            multiValueMap.add("type", imageTypeId);
        }
        if (proofOfDeliveryCreationInfo != null) {
            multiValueMap.add("creationInfo", proofOfDeliveryCreationInfo);
        }
        if (podImage != null) {
            try {
                // Reads the whole file into memory. The anonymous subclass overrides getFilename
                // because a plain ByteArrayResource reports no file name for the part.
                HttpEntity<Resource> resource = new HttpEntity<>(new ByteArrayResource(podImage.getBytes()) {
                    @Override
                    public String getFilename() {
                        String name = UUID.randomUUID().toString();
                        if (!StringUtils.isEmpty(podImage.getOriginalFilename())) {
                            name = podImage.getOriginalFilename();
                        }
                        // Appends an extension only when the name has no dot at all; scan becomes
                        // scan.jpg, while scan.tif is kept as it is.
                        if (name.lastIndexOf(".") == -1) {
                            name = name + "." + getImageExtension(podImage);
                        }
                        return name;
                    }
                }, APPLICATION_OCTET_STREAM_CONTENT_TYPE);
                multiValueMap.add("file", resource);
            } catch (IOException e) {
                log.error(String.format("error [%s] while converting multipart to Resource", e.getMessage()), e);
                // The IOException is logged and replaced by an unchecked exception, so callers get
                // an IllegalStateException rather than a TransportException, and no request is
                // sent.
                throw new IllegalStateException("could not convert multipart to Resource");
            }
        }
        return multiValueMap;
    }

    private MultiValueMap<String, Object> getMultiPartFormData(
            final ProofOfDeliveryCreationInfo creationInfo, final List<MultipartFile> podImages) {
        MultiValueMap<String, Object> multiValueMap = new LinkedMultiValueMap<>();
        if (creationInfo != null) {
            multiValueMap.add("creationInfo", creationInfo);
        }
        // A null or empty list adds no file parts, so addImages with no images posts an empty
        // body.
        if (!CollectionUtils.isEmpty(podImages)) {
            // The try wraps the whole loop, so one unreadable image aborts the call and none of
            // the images is sent.
            try {
                for (final MultipartFile podImage : podImages) {
                    HttpEntity<Resource> resource = new HttpEntity<>(new ByteArrayResource(podImage.getBytes()) {
                        @Override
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
                    }, APPLICATION_OCTET_STREAM_CONTENT_TYPE);
                    multiValueMap.add("file", resource);
                }
            } catch (IOException e) {
                log.error(String.format("error [%s] while converting multipart to Resource", e.getMessage()), e);
                throw new IllegalStateException("could not convert multipart to Resource");
            }
        }
        return multiValueMap;
    }

    /**
     * Tries the original file name first and the form field name second. The string overload never
     * returns an empty result, so the field name is used only when the original name is empty. If
     * both names are empty, the result is empty and the generated name ends in a bare dot.
     */
    private String getImageExtension(final MultipartFile image) {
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
     * Checks only the end of the name and is case sensitive: photo.png gives png and shot.jpeg
     * gives jpeg, while anything else, including PHOTO.PNG, falls back to jpg.
     */
    private String getImageExtension(final String fileName) {
        String extension = "jpg";
        if (fileName.endsWith("png")) {
            extension = "png";
        } else if (fileName.endsWith("jpeg")) {
            extension = "jpeg";
        }
        return extension;
    }

    @Override
    public ProofOfDeliveryResponseDto addImages(Long clientDeliveryId, List<MultipartFile> podImages)
            throws TransportException {
        // Passes null creation info, so the body carries only file parts, posted under the
        // delivery id.
        return (ProofOfDeliveryResponseDto) transportService.executePost(
                ROOT_PATH + clientDeliveryId + "/addImages", headers, getMultiPartFormData(null, podImages),
                ProofOfDeliveryResponseDto.class, TS_CACHE_NAME);
    }

    @Override
    public ProofOfDeliveryResponseDto getProofOfDelivery(Long clientDeliveryId) throws TransportException {
        return (ProofOfDeliveryResponseDto) transportService.executeGet(
                ROOT_PATH + clientDeliveryId, new HashMap<>(), headers,
                ProofOfDeliveryResponseDto.class, TS_CACHE_NAME);
    }

    @Override
    public ProofOfDeliveryBatchResponseDto getProofOfDeliveries(
            final List<Long> clientDeliveryIds) throws TransportException {
        // Posts the id list itself as the body to a fixed path, rather than putting ids in the
        // URL.
        return transportService.executePost(
                ROOT_PATH + "getProofOfDeliveries", clientDeliveryIds, headers,
                ProofOfDeliveryBatchResponseDto.class, TS_CACHE_NAME);
    }

    @Override
    public ProofOfDeliveryResponseDto approve(Long clientDeliveryId) throws TransportException {
        // Posts a null body; the action is carried entirely by the id and the suffix in the path,
        // as in markDeliveredToConsignee and resetStatus.
        return (ProofOfDeliveryResponseDto) transportService.executePost(
                ROOT_PATH + clientDeliveryId + "/approve", null,  headers,
                ProofOfDeliveryResponseDto.class, TS_CACHE_NAME);
    }

    @Override
    public ProofOfDeliveryResponseDto updateReconciliationDetails(
            UpdateBalanceReconciliation updateBalanceReconciliation) throws TransportException {
        // Takes the id for the URL from the DTO itself, so a null DTO throws a
        // NullPointerException before any request is made.
        return (ProofOfDeliveryResponseDto) transportService.executePost(
                ROOT_PATH + updateBalanceReconciliation.getClientDeliveryId() + "/updateReconciliationDetails",
                updateBalanceReconciliation,  headers,
                ProofOfDeliveryResponseDto.class, TS_CACHE_NAME);
    }

    @Override
    public BaseResponseDTO markDeliveredToConsignee(Long clientDeliveryId) throws TransportException {
        return (BaseResponseDTO) transportService.executePost(
                ROOT_PATH + clientDeliveryId + "/deliveredToConsignee", null, headers,
                BaseResponseDTO.class, TS_CACHE_NAME);
    }

    @Override
    public ProofOfDeliveryResponseDto resetStatus(final Long clientDeliveryId)
            throws TransportException {
        return (ProofOfDeliveryResponseDto) transportService.executePost(
                ROOT_PATH + clientDeliveryId + "/resetStatus", null,  headers,
                ProofOfDeliveryResponseDto.class, TS_CACHE_NAME);
    }
}

/*
 * Wraps the transport layer to call a remote proof-of-delivery REST service. Each method builds a
 * URL from rootUrlV1 or rootUrlV2, sends it with the shared headers and TS_CACHE_NAME through
 * TransportService, and returns the deserialized response, letting any TransportException
 * propagate. registerWebServiceUrl must run first because it fills headers and both root URLs. If
 * another method runs before it, it passes null headers and builds URLs that begin with the text
 * "null".
 */
package com.telrenor.pod.client.impl;

import com.telrenor.athena.base.dto.BaseResponseDTO;
import com.telrenor.athena.base.enums.RequestSourceEnum;
import com.telrenor.athena.base.exception.TransportException;
import com.telrenor.athena.base.service.TransportService;
import com.telrenor.pod.client.ProofOfDeliveryRestClient;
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * As a Spring service this is a singleton by default, so a later registerWebServiceUrl call
 * replaces the headers and root URLs for every caller at once.
 */
@Service
public class ProofOfDeliveryRestClientImpl implements ProofOfDeliveryRestClient {

	private static final Logger log = LoggerFactory.getLogger(ProofOfDeliveryRestClientImpl.class);
	/**
	 * The same constant serves as both arguments to registerService and as the last argument of
	 * every transport call, tying each request to that registration.
	 */
	private static final String TS_CACHE_NAME = "vyom.demand.pod";
	/**
	 * Static and rebuilt on every registerWebServiceUrl call, so it is shared by all instances of
	 * this class.
	 */
	private static HttpHeaders APPLICATION_OCTET_STREAM_CONTENT_TYPE;

	private String rootUrlV1;
	/**
	 * Ends with "api/v2/pod" and no slash, so appended paths start with "/", as in "/acknowledge";
	 * getProofOfDeliveries uses it bare.
	 */
	private String rootUrlV2;
	/**
	 * Carries the auth token under "Authorization" and the request source enum name under "s";
	 * every call sends this same map.
	 */
	private Map<String, String> headers;

	@Autowired
	private TransportService transportService;

	/**
	 * Sets up the request headers, registers the service with the transport layer and builds the root urls.
	 */
	@Override
	public void registerWebServiceUrl(String url, RequestSourceEnum source, String authToken) {
		// A fresh map on each registration, so values from an earlier registration do not linger.
		headers = new HashMap<>();
		headers.put("Authorization",authToken);
		headers.put("s",source.name());

		transportService.registerService(TS_CACHE_NAME, TS_CACHE_NAME);

		if (!url.endsWith("/")) {
			url = url + "/";
		}
		rootUrlV1 = url.concat("api/v1/");
		rootUrlV2 = url.concat("api/v2/pod");

		APPLICATION_OCTET_STREAM_CONTENT_TYPE = new HttpHeaders();
		APPLICATION_OCTET_STREAM_CONTENT_TYPE.setContentType(MediaType.APPLICATION_OCTET_STREAM);
	}

	@Override
	public ProofOfDeliveryResponseDto getProofOfDelivery(Long clientDeliveryId) throws TransportException {
		// No query parameters; the id forms the last path segment, so a null id yields a path
		// ending in "null".
		return transportService.executeGet(rootUrlV1 + clientDeliveryId, new HashMap<>(), headers, ProofOfDeliveryResponseDto.class,
				TS_CACHE_NAME);
	}


	@Override
	public ProofOfDeliveryBatchResponseDto getProofOfDeliveries(List<Long> clientDeliveryIds, boolean getChildPods)  throws TransportException {
		Map<String, String> params = new HashMap<>();
		// Ids [3, 7] become "3,7"; a null or empty list still sends the parameter with an empty
		// value.
		params.put("client_delivery_id", convertListToParam(clientDeliveryIds));
		// The service receives the flag as "1" or "0" rather than "true" or "false".
		params.put("get_children", convertBooleanToParam(getChildPods));
		return transportService.executeGet(rootUrlV2, params, headers, ProofOfDeliveryBatchResponseDto.class, TS_CACHE_NAME);
	}


	@Override
	public ProofOfDeliveryBatchResponseDto getProofOfDeliveriesV1(List<Long> clientDeliveryIds) throws TransportException {
		 // Unlike the v2 lookup, this sends the id list as a POST body instead of a query
		 // parameter.
		 return transportService.executePost(rootUrlV1 + "getProofOfDeliveries", clientDeliveryIds, headers,
				 ProofOfDeliveryBatchResponseDto.class, TS_CACHE_NAME);
	}

	private String convertListToParam(List<Long> clientDeliveryIds) {
		// Guards the stream below, which would throw on a null list.
		if(CollectionUtils.isEmpty(clientDeliveryIds)) {
			return "";
		}
		return clientDeliveryIds.stream().map(Object::toString).collect(Collectors.joining(","));
	}


	private String convertBooleanToParam(boolean b) {
		return (b) ? "1" : "0";
	}


	@Override
	public ProofOfDeliveryResponseDto approve(Long clientDeliveryId) throws TransportException {
		// No body is sent; the action is encoded entirely in the path, "<id>/approve".
		return transportService.executePost(rootUrlV1 + clientDeliveryId + "/approve", null, headers,
				ProofOfDeliveryResponseDto.class, TS_CACHE_NAME);
	}

	@Override
	public ProofOfDeliveryResponseDto disapprove(Long clientDeliveryId) throws TransportException {
		return transportService.executePost(rootUrlV1 + clientDeliveryId + "/disapprove", null, headers,
				ProofOfDeliveryResponseDto.class, TS_CACHE_NAME);
	}

	@Override
	public ProofOfDeliveryResponseDto updateReconciliationDetails(UpdateBalanceReconciliation updateBalanceReconciliation) throws TransportException {
		// The id is read from the DTO for the path, so a null argument throws NullPointerException
		// before any request is made.
		return transportService.executePost(
				rootUrlV1 + updateBalanceReconciliation.getClientDeliveryId() + "/updateReconciliationDetails",
				updateBalanceReconciliation, headers, ProofOfDeliveryResponseDto.class, TS_CACHE_NAME);

	}

	@Override
	public ProofOfDeliveryResponseDto reviseCharges(UpdateBalanceReconciliation updateBalanceReconciliation) throws TransportException {
		// Uses PUT on "charges" with the id only in the body, whereas saveCharges POSTs the same
		// DTO type to "charges/update".
		return transportService.executePut(
				rootUrlV1 + "charges",
				updateBalanceReconciliation, headers, ProofOfDeliveryResponseDto.class, TS_CACHE_NAME);

	}

	@Override
	public ProofOfDeliveryResponseDto courierToVyom(Long clientDeliveryId, CourierDetail courierDetail) throws TransportException {
		// The courier detail is the body; the id and direction ("toVyom") are in the path,
		// mirroring courierToConsignee.
		return transportService.executePost(rootUrlV1 + clientDeliveryId + "/courierDetail/toVyom", courierDetail,
				headers, ProofOfDeliveryResponseDto.class, TS_CACHE_NAME);
	}

	@Override
	public ProofOfDeliveryResponseDto courierToConsignee(Long clientDeliveryId, CourierDetail courierDetail) throws TransportException {
		return transportService.executePost(rootUrlV1 + clientDeliveryId + "/courierDetail/toConsignee", courierDetail,
				headers, ProofOfDeliveryResponseDto.class, TS_CACHE_NAME);
	}


	@Override
	public BaseResponseDTO markEVerifiedByVyom(List<Long> clientDeliveryIdList) throws TransportException {
		// Bulk status change: the id list is the body and only a BaseResponseDTO comes back, not
		// per-delivery records.
		return transportService.executePost(rootUrlV1 + "eVerifiedByVyom", clientDeliveryIdList,
				headers, BaseResponseDTO.class, TS_CACHE_NAME);
	}

	@Override
	public BaseResponseDTO markPodComplete(List<Long> clientDeliveryIdList) throws TransportException {
		return transportService.executePost(rootUrlV1 + "podComplete", clientDeliveryIdList,
				headers, BaseResponseDTO.class, TS_CACHE_NAME);
	}

	@Override
	public BaseResponseDTO paymentReceivedFromConsignor(List<Long> clientDeliveryIdList) throws TransportException {
		return transportService.executePost(rootUrlV1 + "paymentReceivedFromConsignor", clientDeliveryIdList,
				headers, BaseResponseDTO.class, TS_CACHE_NAME);
	}

	@Override
	public BaseResponseDTO podSettledOutsideVyom(List<Long> clientDeliveryIds) throws TransportException {
		return transportService.executePost(rootUrlV1 + "podSettledOutside", clientDeliveryIds,
				headers, BaseResponseDTO.class, TS_CACHE_NAME);
	}

	@Override
	public ProofOfDeliveryResponseDto resetStatus(Long clientDeliveryId) throws TransportException {
		// Like approve, this posts a null body to an id-specific action path.
		return transportService.executePost(rootUrlV1 + clientDeliveryId + "/resetStatus", null,
				headers, ProofOfDeliveryResponseDto.class, TS_CACHE_NAME);
	}


	@Override
	public ProofOfDeliveryBatchResponseDto setPodPending(PodRequestDto podRequestDto) throws TransportException {
		// The v2 root needs the leading slash here, giving ".../api/v2/pod/setPodPending".
		return transportService.executePost(rootUrlV2 + "/setPodPending", podRequestDto,
				headers, ProofOfDeliveryBatchResponseDto.class, TS_CACHE_NAME);
	}

	@Override
	public ProofOfDeliveryBatchResponseDto batchCourierToConsignee(BatchCourierDetailUpdateRequestDto requestDto) throws TransportException {
		// Batch counterpart of courierToConsignee; the ids and courier details travel in the
		// request DTO, not the path.
		return transportService.executePost(rootUrlV1 + "couriers/consignee", requestDto,
				headers, ProofOfDeliveryBatchResponseDto.class, TS_CACHE_NAME);
	}

	@Override
	public ProofOfDeliveryBatchResponseDto batchCourierToVyom(BatchCourierDetailUpdateRequestDto requestDto) throws TransportException {
		return transportService.executePost(rootUrlV1 + "couriers/vyom", requestDto,
				headers, ProofOfDeliveryBatchResponseDto.class, TS_CACHE_NAME);
	}

	@Override
	public AcknowledgementResponseDto acknowledge(AcknowledgementRequestDto requestDto) throws TransportException {
		return transportService.executePost(rootUrlV2 + "/acknowledge", requestDto, headers,
				AcknowledgementResponseDto.class, TS_CACHE_NAME);
	}

	@Override
	public AllOfficeLocationsResponseDto fetchAllActiveOfficeLocations() throws TransportException {
		// Passes an empty parameter map because the endpoint takes no filters.
		return transportService.executeGet(rootUrlV1 + "utils/office/location/all", new HashMap<>(), headers,
				AllOfficeLocationsResponseDto.class, TS_CACHE_NAME);
	}


	@Override
	public OfficeLocationDto fetchOfficeLocationDetails(Long officeLocationId) throws TransportException {
		Map<String, String> params = new HashMap<>();
		// toString on a null id throws NullPointerException before the request is sent.
		params.put("officeLocationId", officeLocationId.toString());

		return transportService.executeGet(rootUrlV1 + "utils/office/location",
				params, headers,
				OfficeLocationDto.class, TS_CACHE_NAME);
	}


	@Override
	public ProofOfDeliveryResponseDto saveCharges(UpdateBalanceReconciliation updateBalanceReconciliation) throws TransportException {
		// POST counterpart to the PUT in reviseCharges; the two differ by path and HTTP method.
		return transportService.executePost(rootUrlV1 + "charges/update", updateBalanceReconciliation, headers,
				ProofOfDeliveryResponseDto.class, TS_CACHE_NAME);

	}

	@Override
	public ProofOfDeliveryBatchResponseDto podSentToRPOD(RPODSubmissionRequest rpodSubmissionRequest) throws TransportException {
		// One of a pair with podReceivedAtRPOD: both post the same request type to v2 paths that
		// differ only in the action name.
		return transportService.executePost(rootUrlV2 + "/podSentToRPOD", rpodSubmissionRequest, headers,
				ProofOfDeliveryBatchResponseDto.class, TS_CACHE_NAME);
	}

	@Override
	public ProofOfDeliveryBatchResponseDto podReceivedAtRPOD(RPODSubmissionRequest rpodSubmissionRequest) throws TransportException {
		return transportService.executePost(rootUrlV2 + "/podReceivedAtRPOD", rpodSubmissionRequest, headers,
				ProofOfDeliveryBatchResponseDto.class, TS_CACHE_NAME);
	}

	@Override
	public ProofOfDeliveryBatchResponseDto courierSentToHO(HOCourierRequest hoCourierRequest) throws TransportException {
		// Paired with courierReceivedAtHO: same request type and v2 root, differing only in the
		// final path segment.
		return transportService.executePost(rootUrlV2 + "/courierSentToHO", hoCourierRequest, headers,
				ProofOfDeliveryBatchResponseDto.class, TS_CACHE_NAME);
	}

	@Override
	public ProofOfDeliveryBatchResponseDto courierReceivedAtHO(HOCourierRequest hoCourierRequest) throws TransportException {
		return transportService.executePost(rootUrlV2 + "/courierReceivedAtHO", hoCourierRequest, headers,
				ProofOfDeliveryBatchResponseDto.class, TS_CACHE_NAME);
	}

}

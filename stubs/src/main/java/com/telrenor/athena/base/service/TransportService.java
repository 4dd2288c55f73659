/*
 * Every execute method goes through exchange, which adds the query params and headers, sets a
 * multipart content type for a MultiValueMap body and JSON for any other non-null body, encodes
 * the URI and sends it through the RestTemplate registered under serviceName, or through a shared
 * default when the name is null or unregistered. registerService does not use its URL argument,
 * and executeDelete always uses the default template. A RestClientException becomes a
 * TransportException that names the method and the URI.
 */
package com.telrenor.athena.base.service;

import com.telrenor.athena.base.exception.TransportException;

import java.net.URI;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.stereotype.Service;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestClientException;
import org.springframework.web.client.RestTemplate;
import org.springframework.web.util.UriComponentsBuilder;

/**
 * Stand-in for the outside base library's HTTP transport. Each registered service gets its own
 * RestTemplate; bodies go as JSON, or as multipart when given a MultiValueMap, and answers are read
 * from JSON into the requested class. A non-2xx answer or an I/O failure becomes a
 * TransportException.
 */
@Service
public class TransportService {

    private final Map<String, RestTemplate> clients = new ConcurrentHashMap<>();
    private final RestTemplate defaultClient = new RestTemplate();

    public void registerService(String serviceUrl, String serviceName) {
        clients.computeIfAbsent(serviceName, name -> new RestTemplate());
    }

    public <T> T executeGet(String url, Map<String, String> params, Map<String, String> headers,
                            Class<T> responseClass, String serviceName) throws TransportException {
        return exchange(HttpMethod.GET, url, params, null, headers, responseClass, serviceName);
    }

    public String executeGet(String url, Map<String, String> params, Map<String, String> headers,
                             String serviceName) throws TransportException {
        return exchange(HttpMethod.GET, url, params, null, headers, String.class, serviceName);
    }

    public <T> T executePost(String url, Object body, Map<String, String> headers,
                             Class<T> responseClass, String serviceName) throws TransportException {
        return exchange(HttpMethod.POST, url, null, body, headers, responseClass, serviceName);
    }

    public <T> T executePost(String url, Map<String, String> headers, MultiValueMap<String, Object> form,
                             Class<T> responseClass, String serviceName) throws TransportException {
        return exchange(HttpMethod.POST, url, null, form, headers, responseClass, serviceName);
    }

    public <T> T executePost(String url, Object body, Map<String, String> params, Map<String, String> headers,
                             Class<T> responseClass, String serviceName) throws TransportException {
        return exchange(HttpMethod.POST, url, params, body, headers, responseClass, serviceName);
    }

    public <T> T executePut(String url, Object body, Map<String, String> headers,
                            Class<T> responseClass, String serviceName) throws TransportException {
        return exchange(HttpMethod.PUT, url, null, body, headers, responseClass, serviceName);
    }

    public <T> T executeDelete(String url, Object body, Map<String, String> headers, Class<T> responseClass)
            throws TransportException {
        return exchange(HttpMethod.DELETE, url, null, body, headers, responseClass, null);
    }

    private <T> T exchange(HttpMethod method, String url, Map<String, String> params, Object body,
                           Map<String, String> headers, Class<T> responseClass, String serviceName)
            throws TransportException {
        UriComponentsBuilder uri = UriComponentsBuilder.fromUriString(url);
        if (params != null) {
            params.forEach(uri::queryParam);
        }
        HttpHeaders httpHeaders = new HttpHeaders();
        if (headers != null) {
            headers.forEach(httpHeaders::add);
        }
        if (body instanceof MultiValueMap) {
            httpHeaders.setContentType(MediaType.MULTIPART_FORM_DATA);
        } else if (body != null) {
            httpHeaders.setContentType(MediaType.APPLICATION_JSON);
        }
        URI target = uri.encode().build().toUri();
        RestTemplate client = serviceName == null ? defaultClient : clients.getOrDefault(serviceName, defaultClient);
        try {
            return client.exchange(target, method, new HttpEntity<>(body, httpHeaders), responseClass).getBody();
        } catch (RestClientException e) {
            throw new TransportException(method + " " + target + " failed: " + e.getMessage(), e);
        }
    }
}

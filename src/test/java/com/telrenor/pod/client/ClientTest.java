package com.telrenor.pod.client;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.telrenor.athena.base.service.TransportService;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.mockito.Mockito;
import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.autoconfigure.ImportAutoConfiguration;
import org.springframework.boot.autoconfigure.jackson.JacksonAutoConfiguration;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.mock.mockito.SpyBean;
import org.springframework.context.annotation.ComponentScan;

/**
 * Base of the client tests: the clients and TransportService as component scanning wires them, with
 * Spring Boot's ObjectMapper, against a recording server on localhost. TransportService is watched
 * so that each test also checks the URLs the clients build, before anything could tidy them.
 */
@SpringBootTest(classes = ClientTest.Clients.class, webEnvironment = SpringBootTest.WebEnvironment.NONE)
abstract class ClientTest {

    @SpringBootConfiguration
    @ComponentScan(basePackageClasses = {ProofOfDeliveryRestClient.class, TransportService.class})
    @ImportAutoConfiguration(JacksonAutoConfiguration.class)
    static class Clients {
    }

    private static final ObjectMapper JSON = new ObjectMapper();

    static RecordingServer server;

    @SpyBean
    private TransportService transportService;

    @BeforeAll
    static void startServer() throws Exception {
        server = new RecordingServer();
    }

    @AfterAll
    static void stopServer() {
        server.close();
    }

    @AfterEach
    void urlsJoinTheirPartsWithOneSlash() {
        assertThat(Mockito.mockingDetails(transportService).getInvocations())
                .map(invocation -> invocation.getArgument(0).toString())
                .noneMatch(url -> url.substring(url.indexOf("://") + 3).contains("//"));
    }

    /** The last request, checked for method and path; its body is returned as JSON. */
    static JsonNode received(String method, String path) throws Exception {
        RecordingServer.Request request = server.last();
        assertThat(request.method).isEqualTo(method);
        assertThat(request.path).isEqualTo(path);
        return request.body.isEmpty() ? null : JSON.readTree(request.body);
    }
}

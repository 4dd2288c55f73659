/*
 * Runs a fixed script against the POD service: it starts a Spring context with no web server,
 * takes both REST clients from it, points them at the same URL and token, then calls them in order
 * and prints each result. The try-with-resources closes the context after the last call, or when a
 * call throws TransportException, which leaves main and skips the calls after it.
 */
package com.telrenor.pod.example;

import com.telrenor.athena.base.enums.RequestSourceEnum;
import com.telrenor.athena.base.exception.TransportException;
import com.telrenor.athena.base.service.TransportService;
import com.telrenor.pod.client.ProofOfDeliveryRestClient;
import com.telrenor.pod.client.ProofOfDeliveryTimelineRestClient;
import com.telrenor.pod.common.dto.CourierDetail;

import java.util.Arrays;

import org.springframework.boot.Banner;
import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.WebApplicationType;
import org.springframework.boot.autoconfigure.ImportAutoConfiguration;
import org.springframework.boot.autoconfigure.jackson.JacksonAutoConfiguration;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.annotation.ComponentScan;

/**
 * The library's example: a Spring context with the REST clients, registered against the POD service
 * URL given as the first argument, fetching and updating a few PODs and printing what comes back.
 */
@SpringBootConfiguration
@ComponentScan(basePackageClasses = {ProofOfDeliveryRestClient.class, TransportService.class})
@ImportAutoConfiguration(JacksonAutoConfiguration.class)
public class PodClientExample {

    // args[0] is read only after the context has started, so running with no arguments fails there
    // with ArrayIndexOutOfBoundsException.
    public static void main(String[] args) throws TransportException {
        // run(args) also hands the arguments to Spring, so options such as --name=value become
        // properties of the context.
        try (ConfigurableApplicationContext context = new SpringApplicationBuilder(PodClientExample.class)
                .web(WebApplicationType.NONE).bannerMode(Banner.Mode.OFF).logStartupInfo(false).run(args)) {
            ProofOfDeliveryRestClient pods = context.getBean(ProofOfDeliveryRestClient.class);
            ProofOfDeliveryTimelineRestClient timeline = context.getBean(ProofOfDeliveryTimelineRestClient.class);
            pods.registerWebServiceUrl(args[0], RequestSourceEnum.WEB, "example-token");
            // The timeline client keeps its own registration, so it is given the same URL, source
            // and token here.
            timeline.registerWebServiceUrl(args[0], RequestSourceEnum.WEB, "example-token");

            System.out.println(pods.getProofOfDelivery(101L).getProofOfDelivery());
            pods.courierToVyom(101L, CourierDetail.builder().courierId("C-1001").courierVendor("DTDC").build());
            pods.markEVerifiedByVyom(Arrays.asList(101L, 102L));
            pods.getProofOfDeliveries(Arrays.asList(101L, 102L), false).getProofOfDeliveries().forEach(System.out::println);
            pods.fetchAllActiveOfficeLocations().getOfficeLocations().forEach(System.out::println);
            timeline.getTimeline(101L, null).getLifecycleDtos().forEach(System.out::println);
        }
    }
}

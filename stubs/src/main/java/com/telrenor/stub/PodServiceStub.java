/*
 * Answers the client routes from in-memory state. handle is synchronized, so only one request at a
 * time touches the POD, gate and counter maps, and it collapses repeated slashes before routing.
 * route swaps each all-digit segment for {id} and keeps the last number, so POST
 * /api/v1/42/approve matches "POST /api/v1/{id}/approve" with id 42; no match gives 404, and an
 * IOException or RuntimeException gives 400. pod creates a record the first time it sees an id, so
 * reads add PODs too. One counter numbers images from both uploads and acknowledgements, and
 * deleteImage removes that id from every POD.
 */
package com.telrenor.stub;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.telrenor.pod.common.enums.DigitalPodStatus;
import com.telrenor.pod.common.enums.PhysicalPodStatus;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the POD service, and for the gate-in/out and tracking services, that the REST clients
 * call: a small HTTP server on localhost that answers every route the clients use from what each
 * request carries, and prints each request it gets. PODs are kept in memory by clientDeliveryId (an
 * unknown id gets a POD with only that id). Office locations and lifecycle entries come from an
 * optional JSON file: {"officeLocations": [OfficeLocationDto...], "lifecycle": [{"clientDeliveryId":
 * 42, "event": "IMAGE_ADDED", "data": {...}}...]}.
 *
 * <p>Start: {@code PodServiceStub PORT [FILE]}.
 */
public final class PodServiceStub {

    private static final ObjectMapper JSON = new ObjectMapper();
    private static final Pattern PART_NAME = Pattern.compile("; name=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("; filename=\"([^\"]*)\"");

    private final Map<Long, ObjectNode> pods = new LinkedHashMap<>();
    private final Map<Long, Map<String, ObjectNode>> gates = new LinkedHashMap<>();
    private final AtomicLong imageIds = new AtomicLong();
    private final AtomicLong ackNumbers = new AtomicLong();
    private final ArrayNode officeLocations;
    private final JsonNode lifecycle;

    private PodServiceStub(JsonNode data) {
        officeLocations = data.has("officeLocations") ? (ArrayNode) data.get("officeLocations") : JSON.createArrayNode();
        lifecycle = data.path("lifecycle");
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        JsonNode data = args.length > 1 ? JSON.readTree(new File(args[1])) : JSON.createObjectNode();
        PodServiceStub stub = new PodServiceStub(data);
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", stub::handle);
        server.start();
        System.out.println("POD service stand-in on http://localhost:" + port);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        byte[] body = exchange.getRequestBody().readAllBytes();
        System.out.printf("%s %s %s Authorization=%s s=%s, %d bytes%n", method, path, query,
                exchange.getRequestHeaders().getFirst("Authorization"), exchange.getRequestHeaders().getFirst("s"),
                body.length);
        int status = 200;
        JsonNode answer;
        try {
            answer = route(method, path, query, body, exchange.getRequestHeaders().getFirst("Content-Type"));
            if (answer == null) {
                status = 404;
                answer = JSON.createObjectNode().put("error", "not found: " + method + " " + path);
            }
        } catch (IOException | RuntimeException e) {
            status = 400;
            answer = JSON.createObjectNode().put("error", String.valueOf(e));
        }
        byte[] out = JSON.writeValueAsBytes(answer);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    /** The route is the method and the path with each number as {id}; id holds the last number. */
    private JsonNode route(String method, String path, Map<String, String> query, byte[] body, String contentType)
            throws IOException {
        Long id = null;
        StringBuilder route = new StringBuilder(method).append(' ');
        for (String segment : path.split("/")) {
            if (segment.matches("\\d+")) {
                id = Long.valueOf(segment);
                segment = "{id}";
            }
            if (!segment.isEmpty()) {
                route.append('/').append(segment);
            }
        }
        switch (route.toString()) {
            case "GET /api/v1/{id}":
                return single(pod(id));
            case "POST /api/v1/getProofOfDeliveries":
                return batch(ids(JSON.readTree(body)));
            case "GET /api/v2/pod":
                return batch(ids(query.get("client_delivery_id")));
            case "POST /api/v1/{id}/approve":
                return single(pod(id).put("demandChargeApproved", 1));
            case "POST /api/v1/{id}/disapprove":
                return single(pod(id).put("demandChargeApproved", 2));
            case "POST /api/v1/{id}/resetStatus":
                return single(pending(pod(id)));
            case "POST /api/v1/{id}/updateReconciliationDetails":
            case "PUT /api/v1/charges":
            case "POST /api/v1/charges/update":
                return single(charges(JSON.readTree(body)));
            case "POST /api/v1/{id}/courierDetail/toVyom":
                return single(pod(id).set("courierToVyom", JSON.readTree(body)));
            case "POST /api/v1/{id}/courierDetail/toConsignee":
                return single(pod(id).set("courierToConsignee", JSON.readTree(body)));
            case "POST /api/v1/couriers/vyom":
                return batch(couriers(JSON.readTree(body), "courierToVyom"));
            case "POST /api/v1/couriers/consignee":
                return batch(couriers(JSON.readTree(body), "courierToConsignee"));
            case "POST /api/v1/eVerifiedByVyom":
                return mark(JSON.readTree(body), "digitalPodStatus", DigitalPodStatus.POD_EVERIFIED.getCode());
            case "POST /api/v1/podComplete":
                return mark(JSON.readTree(body), "physicalPodStatus", PhysicalPodStatus.POD_COMPLETE.getCode());
            case "POST /api/v1/paymentReceivedFromConsignor":
                return mark(JSON.readTree(body), "physicalPodStatus",
                        PhysicalPodStatus.PAYMENT_RECEIVED_FROM_DEMAND.getCode());
            case "POST /api/v1/podSettledOutside":
                return mark(JSON.readTree(body), "physicalPodStatus", PhysicalPodStatus.POD_NOT_IN_SYSTEM.getCode());
            case "POST /api/v2/pod/setPodPending": {
                List<ObjectNode> pending = ids(JSON.readTree(body).path("demandIdList"));
                pending.forEach(this::pending);
                return batch(pending);
            }
            case "POST /api/v2/pod/acknowledge":
                return acknowledge(JSON.readTree(body));
            case "POST /api/v2/pod/podSentToRPOD":
                return rpod(JSON.readTree(body), PhysicalPodStatus.POD_SENT_TO_RPOD);
            case "POST /api/v2/pod/podReceivedAtRPOD":
                return rpod(JSON.readTree(body), PhysicalPodStatus.POD_RECEIVED_AT_RPOD);
            case "POST /api/v2/pod/courierSentToHO":
                return headOffice(JSON.readTree(body), PhysicalPodStatus.POD_SENT_TO_HO);
            case "POST /api/v2/pod/courierReceivedAtHO":
                return headOffice(JSON.readTree(body), PhysicalPodStatus.POD_RECEIVED_AT_HO);
            case "GET /api/v1/utils/office/location/all":
                return JSON.createObjectNode().set("officeLocations", officeLocations);
            case "GET /api/v1/utils/office/location":
                return office(Long.valueOf(query.get("officeLocationId")));
            case "POST /api/v2/images":
                return addImage(body, contentType);
            case "DELETE /api/v2/images/{id}":
                return deleteImage(id);
            case "GET /api/pod/timeline":
                return timeline(query.get("clientDeliveryId"), query.get("shipmentId"));
            case "POST /api/gateinout/update":
                return gateInOut(Long.valueOf(query.get("did")), Long.valueOf(query.get("t")), query.get("point"));
            case "POST /api/tracking/missedCall":
                return JSON.createObjectNode().put("phoneNumber", query.get("ph"));
            default:
                return null;
        }
    }

    private ObjectNode pod(long clientDeliveryId) {
        return pods.computeIfAbsent(clientDeliveryId, key -> JSON.createObjectNode().put("clientDeliveryId", key));
    }

    private List<ObjectNode> ids(JsonNode ids) {
        List<ObjectNode> found = new ArrayList<>();
        ids.forEach(id -> found.add(pod(id.asLong())));
        return found;
    }

    private List<ObjectNode> ids(String commaSeparated) {
        List<ObjectNode> found = new ArrayList<>();
        for (String id : commaSeparated == null ? new String[0] : commaSeparated.split(",")) {
            if (!id.isEmpty()) {
                found.add(pod(Long.parseLong(id.trim())));
            }
        }
        return found;
    }

    private static ObjectNode single(ObjectNode pod) {
        ObjectNode answer = JSON.createObjectNode();
        answer.set("proofOfDelivery", pod);
        return answer;
    }

    private static ObjectNode batch(List<ObjectNode> found) {
        ObjectNode answer = JSON.createObjectNode();
        answer.putArray("proofOfDeliveries").addAll(found);
        return answer;
    }

    private ObjectNode pending(ObjectNode pod) {
        return pod.put("physicalPodStatus", PhysicalPodStatus.POD_PENDING.getCode())
                .put("digitalPodStatus", DigitalPodStatus.POD_PENDING.getCode());
    }

    private ObjectNode mark(JsonNode ids, String field, int code) {
        ids(ids).forEach(pod -> pod.put(field, code));
        return JSON.createObjectNode();
    }

    /** Stores the charges of an UpdateBalanceReconciliation on its POD. */
    private ObjectNode charges(JsonNode update) {
        ObjectNode pod = pod(update.path("clientDeliveryId").asLong());
        pod.set("balanceAmountReconciliationEntries", update.path("balanceAmountReconciliationDtos"));
        if (update.hasNonNull("depsDtoList")) {
            pod.set("depsDtoList", update.get("depsDtoList"));
        }
        if (update.hasNonNull("detentionDuration")) {
            pod.set("detentionDuration", update.get("detentionDuration"));
        }
        return pod;
    }

    private List<ObjectNode> couriers(JsonNode request, String field) {
        List<ObjectNode> updated = new ArrayList<>();
        for (JsonNode courier : request.path("courierDetailUpdateRequestDtoList")) {
            ObjectNode detail = courier.deepCopy();
            detail.remove("clientDeliveryId");
            updated.add((ObjectNode) pod(courier.path("clientDeliveryId").asLong()).set(field, detail));
        }
        return updated;
    }

    private ObjectNode acknowledge(JsonNode request) {
        ObjectNode pod = pod(request.path("clientDeliveryId").asLong());
        for (JsonNode image : request.path("images")) {
            ((ObjectNode) image).put("id", imageIds.incrementAndGet());
            pod.withArray("images").add(image);
        }
        if (request.hasNonNull("charges")) {
            charges(request.get("charges"));
        }
        pod.set("submissionAtRpod", request.path("submissionDetails"));
        pod.set("rpodLocation", office(request.path("rpodId").asLong()));
        String ackNumber = "ACK-" + pod.get("clientDeliveryId").asLong() + "-" + ackNumbers.incrementAndGet();
        pod.put("acknowledgementNumber", ackNumber);
        ObjectNode answer = batch(List.of(pod));
        answer.put("ackNumber", ackNumber);
        return answer;
    }

    private ObjectNode rpod(JsonNode request, PhysicalPodStatus status) {
        ObjectNode pod = pod(request.path("clientDeliveryId").asLong());
        pod.set("submissionAtRpod", request.path("submissionPoc"));
        pod.set("rpodLocation", office(request.path("rpodId").asLong()));
        pod.put("physicalPodStatus", status.getCode());
        return batch(List.of(pod));
    }

    private ObjectNode headOffice(JsonNode request, PhysicalPodStatus status) {
        ObjectNode pod = pod(request.path("clientDeliveryId").asLong());
        pod.set("courierToHO", request.path("courier"));
        pod.put("physicalPodStatus", status.getCode());
        return batch(List.of(pod));
    }

    private JsonNode office(long officeLocationId) {
        for (JsonNode office : officeLocations) {
            if (office.path("officeLocationId").asLong() == officeLocationId) {
                return office;
            }
        }
        return null;
    }

    /** A multipart upload: the file becomes an image of the POD named by client_delivery_id. */
    private ObjectNode addImage(byte[] body, String contentType) {
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + "boundary=".length());
        Map<String, String> fields = new LinkedHashMap<>();
        String fileName = null;
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int headersEnd = part.indexOf("\r\n\r\n");
            Matcher name = PART_NAME.matcher(part);
            if (headersEnd < 0 || !name.find()) {
                continue;
            }
            fields.put(name.group(1), part.substring(headersEnd + 4, part.length() - 2));
            Matcher file = FILE_NAME.matcher(part.substring(0, headersEnd));
            if (file.find()) {
                fileName = file.group(1);
            }
        }
        long imageId = imageIds.incrementAndGet();
        ObjectNode image = JSON.createObjectNode().put("id", imageId)
                .put("secureImageUrl", "memory://images/" + imageId + "/" + fileName)
                .put("description", fileName);
        if (fields.containsKey("type")) {
            image.put("imageTypeId", Integer.parseInt(fields.get("type")));
        }
        if (fields.containsKey("source")) {
            image.put("source", fields.get("source"));
        }
        ObjectNode pod = pod(Long.parseLong(fields.get("client_delivery_id")));
        pod.withArray("images").add(image);
        return batch(List.of(pod));
    }

    private ObjectNode deleteImage(long imageId) {
        for (ObjectNode pod : pods.values()) {
            for (Iterator<JsonNode> images = pod.path("images").elements(); images.hasNext(); ) {
                if (images.next().path("id").asLong() == imageId) {
                    images.remove();
                }
            }
        }
        return JSON.createObjectNode();
    }

    private ObjectNode timeline(String clientDeliveryId, String shipmentId) {
        ObjectNode answer = JSON.createObjectNode();
        ArrayNode entries = answer.putArray("lifecycleDtos");
        for (JsonNode entry : lifecycle) {
            if (entry.path("clientDeliveryId").asText().equals(clientDeliveryId)
                    && (shipmentId == null || entry.path("shipmentId").asText("0").equals(shipmentId))) {
                entries.addObject().put("event", entry.path("event").asText()).set("data", entry.get("data"));
            }
        }
        return answer;
    }

    /** The first update of a point records its gate-in time, later ones its gate-out time. */
    private ObjectNode gateInOut(long demandId, long timestamp, String point) {
        Map<String, ObjectNode> points = gates.computeIfAbsent(demandId, key -> new LinkedHashMap<>());
        ObjectNode gate = points.computeIfAbsent(point, key -> JSON.createObjectNode().put("gateInGateOutPoint", key));
        gate.put(gate.has("gateIn") ? "gateOut" : "gateIn", timestamp);
        ObjectNode answer = JSON.createObjectNode().put("demandId", demandId);
        answer.putArray("gateInGateOutDtoList").addAll(points.values());
        return answer;
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new LinkedHashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] keyValue = pair.split("=", 2);
                query.put(keyValue[0], keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : null);
            }
        }
        return query;
    }
}

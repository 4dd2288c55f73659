/*
 * Maps a proof-of-delivery record to and from JSON with Jackson. It carries shipment and delivery
 * ids, reconciliation and charge lists, images, approval flags, status, courier details and an
 * e-POD document. Unknown incoming fields are ignored, and null fields are left out of output. The
 * hand-written getters replace a missing shipment id, approval flag or amount with zero. Because
 * of that, those values are written as zero rather than omitted.
 */
package com.telrenor.pod.common.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.telrenor.athena.utility.service.CurrencyStyleFormatter;
import com.telrenor.pod.common.utils.BooleanToIntegerDeserializer;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import java.beans.ConstructorProperties;
import java.util.List;
import java.util.Optional;

@Getter
@Setter
@ToString
@Builder
@NoArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ProofOfDelivery extends AbstractIdEntity {

    @JsonProperty("clientDeliveryId")
    private Long clientDeliveryId;

    @JsonProperty("shipmentId")
    private Long shipmentId;

    @JsonProperty("balanceAmountReconciliationEntries")
    private List<BalanceAmountReconciliationEntry> balanceAmountReconciliationEntries;

    @JsonProperty("podCharges")
    private List<PodChargesDto> podCharges;

    @JsonProperty("images")
    private List<ProofOfDeliveryImage> images;

    /**
     * The custom deserializer lets this Integer flag be read from the input through
     * BooleanToIntegerDeserializer rather than Jackson's default Integer handling.
     * consignorApproved below is read the same way.
     */
    @JsonDeserialize(using = BooleanToIntegerDeserializer.class)
    @JsonProperty("consigneeApproved")
    private Integer consigneeApproved;

    @JsonDeserialize(using = BooleanToIntegerDeserializer.class)
    @JsonProperty("consignorApproved")
    private Integer consignorApproved;

    @JsonProperty("deliveredToConsignee")
    private Boolean deliveredToConsignee;

    @JsonProperty("reconciliationAmount")
    private Integer reconciliationAmount;

    @JsonProperty("status")
    private Integer status;

    @JsonProperty("statusUpdateDate")
    private Long statusUpdateDate;

    @JsonProperty("courierToVyom")
    private CourierDetail courierToVyom;

    @JsonProperty("courierToConsignee")
    private CourierDetail courierToConsignee;

    @JsonProperty("epodDocument")
    private EpodDocument epodDocument;

    @JsonProperty("depsReconciliationDetailDtoList")
    private List<DepsReconciliationDetailDto> depsReconciliationDetailDtoList;

    /**
     * Each name in this list binds the parameter at the same position to a property, so that tools
     * using it, such as Jackson, can build the object through this constructor. The names must
     * stay in parameter order, or values land in the wrong fields.
     */
    @ConstructorProperties({"clientDeliveryId", "shipmentId", "balanceAmountReconciliationEntries", "podCharges",
            "images", "consigneeApproved", "consignorApproved", "deliveredToConsignee", "reconciliationAmount",
            "status", "statusUpdateDate", "courierToVyom", "courierToConsignee", "epodDocument",
            "depsReconciliationDetailDtoList"})
    public ProofOfDelivery(Long clientDeliveryId, Long shipmentId,
            List<BalanceAmountReconciliationEntry> balanceAmountReconciliationEntries,
            List<PodChargesDto> podCharges, List<ProofOfDeliveryImage> images,
            Integer consigneeApproved, Integer consignorApproved, Boolean deliveredToConsignee,
            Integer reconciliationAmount, Integer status, Long statusUpdateDate,
            CourierDetail courierToVyom, CourierDetail courierToConsignee, EpodDocument epodDocument,
            List<DepsReconciliationDetailDto> depsReconciliationDetailDtoList) {
        this.clientDeliveryId = clientDeliveryId;
        this.shipmentId = shipmentId;
        this.balanceAmountReconciliationEntries = balanceAmountReconciliationEntries;
        this.podCharges = podCharges;
        this.images = images;
        this.consigneeApproved = consigneeApproved;
        this.consignorApproved = consignorApproved;
        this.deliveredToConsignee = deliveredToConsignee;
        this.reconciliationAmount = reconciliationAmount;
        this.status = status;
        this.statusUpdateDate = statusUpdateDate;
        this.courierToVyom = courierToVyom;
        this.courierToConsignee = courierToConsignee;
        this.epodDocument = epodDocument;
        this.depsReconciliationDetailDtoList = depsReconciliationDetailDtoList;
    }

    /**
     * Lombok skips generating this getter because it is written here. It returns a primitive long,
     * so a null shipmentId reads as 0L, and the property is then serialized as 0 despite NON_NULL.
     * The Lombok setter still accepts a Long.
     */
    @JsonProperty("shipmentId")
    public long getShipmentId() {
        return Optional.ofNullable(this.shipmentId).orElse(0L);
    }

    /**
     * Null is reported as 0, so callers and JSON output never see a missing approval flag.
     * getConsignorApproved applies the same rule.
     */
    @JsonProperty("consigneeApproved")
    public Integer getConsigneeApproved() {
        return Optional.ofNullable(this.consigneeApproved).orElse(0);
    }

    @JsonProperty("consignorApproved")
    public Integer getConsignorApproved() {
        return Optional.ofNullable(this.consignorApproved).orElse(0);
    }

    /**
     * This derived value is only written out, never read back. It formats reconciliationAmount
     * with CurrencyStyleFormatter after mapping null to 0, so a record with no amount still shows
     * the formatted form of 0.
     */
    @JsonProperty(access = JsonProperty.Access.READ_ONLY)
    public String getReconciliationAmountDisplayString() {
        return CurrencyStyleFormatter.format(
                Optional.ofNullable(this.reconciliationAmount).orElse(0));
    }

}

/*
 * JPA entity for the proof_of_delivery table, audited by Envers except for the associations marked
 * NotAudited. It holds the delivery and shipment ids, approval flags, physical and digital status
 * with their update timestamps, the courier and submission hops, and child collections whose
 * lifecycle is cascaded from this row. Two derived getters read the reconciliation entries: one
 * totals the approved amounts for JSON output and the other selects the entries of one revision.
 */
package com.telrenor.pod.data.jpa.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.telrenor.athena.base.jpa.entities.AbstractLongEntity;
import com.telrenor.pod.common.enums.DigitalPodStatus;
import com.telrenor.pod.common.enums.PhysicalPodStatus;
import com.telrenor.pod.common.enums.converter.DigitalPodStatusConverter;
import com.telrenor.pod.common.enums.converter.PhysicalPodStatusConverter;

import java.beans.ConstructorProperties;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Convert;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.envers.Audited;
import org.hibernate.envers.NotAudited;
import org.springframework.util.CollectionUtils;

@Audited
@Entity
@Table(name = "proof_of_delivery")
@JsonIgnoreProperties(value = { "deleteDate", "isActive" }, allowSetters = true)
@Getter
@Setter
@ToString(callSuper = true)
@NoArgsConstructor
@Builder
public class ProofOfDelivery extends AbstractLongEntity {

	@Column(name = "client_delivery_id")
	@NotNull
	private Long clientDeliveryId;

	// The 0L default, like the other field initializers here, applies only through the no-args
	// constructor, because the all-args constructor assigns whatever it is passed, null included.
	@Column(name = "shipment_id")
	private Long shipmentId = 0L;

	// The child side owns the link through its proofOfDelivery field, so an entry must point back
	// here to be saved as linked. orphanRemoval deletes an entry's row on flush once it is removed
	// from this set.
	@Fetch(FetchMode.SELECT)
	@OneToMany(mappedBy = "proofOfDelivery", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.EAGER)
	private Set<BalanceAmountReconciliationEntry> balanceAmountReconciliationEntries;

	@Column(name = "charges_revision_count")
	private Integer chargesRevisionCount = 0;

	@Fetch(FetchMode.SELECT)
	@OneToMany(mappedBy = "proofOfDelivery", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.EAGER)
	private Set<ProofOfDeliveryImage> images;

	// Linked through its own join table rather than a foreign-key column. CascadeType.ALL with
	// orphanRemoval means replacing or nulling this field removes the old CourierDetail.
	@Fetch(FetchMode.SELECT)
	@OneToOne(cascade = { CascadeType.ALL }, orphanRemoval = true, fetch = FetchType.EAGER)
	@JoinTable(name = "courier_to_vyom_pod", joinColumns = @JoinColumn(name = "proofOfDelivery_id"), inverseJoinColumns = @JoinColumn(name = "courierDetail_id"))
	@NotAudited
	private CourierDetail courierToVyom;

	@Fetch(FetchMode.SELECT)
	@OneToOne(cascade = { CascadeType.ALL }, orphanRemoval = true, fetch = FetchType.EAGER)
	@JoinTable(name = "pod_submission_pod", joinColumns = @JoinColumn(name = "proofOfDelivery_id"), inverseJoinColumns = @JoinColumn(name = "podSubmission_id"))
	@NotAudited
	private PodSubmission submissionAtRpod;

	@Fetch(FetchMode.SELECT)
	@OneToOne(cascade = { CascadeType.ALL }, orphanRemoval = true, fetch = FetchType.EAGER)
	@JoinTable(name = "courier_to_consignee_pod", joinColumns = @JoinColumn(name = "proofOfDelivery_id"), inverseJoinColumns = @JoinColumn(name = "courierDetail_id"))
	@NotAudited
	private CourierDetail courierToConsignee;

	@Fetch(FetchMode.SELECT)
	@OneToOne(cascade = { CascadeType.ALL }, orphanRemoval = true, fetch = FetchType.EAGER)
	@JoinTable(name = "courier_to_ho_pod", joinColumns = @JoinColumn(name = "proofOfDelivery_id"), inverseJoinColumns = @JoinColumn(name = "courierDetail_id"))
	@NotAudited
	private CourierDetail courierToHO;

	@Column(name = "consignee_approved")
	private Boolean consigneeApproved;

	@Column(name = "consignor_approved")
	private Boolean consignorApproved;

	// An Integer rather than a Boolean, starting at -1 on the no-args path.
	@Column(name = "demand_charge_approved")
	private Integer demandChargeApproved = -1;

	@Column(name = "supply_charge_approved")
	private Integer supplyChargeApproved = -1;

	@Column(name = "delivered_to_consignee")
	private Boolean deliveredToConsignee;

	@Column(name = "status")
	@NotNull
	private Integer status;

	@Column(name = "detention_duration")
	private Long detentionDuration;

	// Protected, unlike the other fields, so subclasses in the same hierarchy can reach it
	// directly.
	@NotNull
	@Column(nullable = false, name = "status_update_date")
	protected Long statusUpdateDate;

	@NotNull
	@Column(nullable = false, name = "physical_status_update_timestamp")
	private Long physicalStatusUpdateTimestamp;

	@NotNull
	@Column(nullable = false, name = "digital_status_update_timestamp")
	private Long digitalStatusUpdateTimestamp;

	// No REMOVE cascade, so deleting this row leaves the shared document in place.
	@Fetch(FetchMode.JOIN)
	@ManyToOne(cascade = { CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH, CascadeType.DETACH }, fetch = FetchType.LAZY)
	@JoinColumn(name = "epod_document_id")
	private EpodDocument epodDocument;

	// Read-only mapping with no cascade: Deps rows must be saved through their own side.
	@Fetch(FetchMode.SELECT)
	@OneToMany(mappedBy = "proofOfDelivery", fetch = FetchType.EAGER)
	@NotAudited
	private Set<Deps> depsSet;

	// The converter maps between the enum and the stored column value in both directions.
	@Column(name = "physical_pod_status")
	@Convert(converter = PhysicalPodStatusConverter.class)
	private PhysicalPodStatus physicalPodStatus;

	@Column(name = "digital_pod_status")
	@Convert(converter = DigitalPodStatusConverter.class)
	private DigitalPodStatus digitalPodStatus;
	
	@ManyToOne
	@Fetch(value = FetchMode.SELECT)
	@JoinColumn(name = "rpod_id")
	@NotAudited
	private OfficeLocationDetails rpod;

	// Names the parameters in order so bean tools and Jackson can bind constructor arguments by
	// property name; the list must stay in step with the parameter order.
	@ConstructorProperties({ "clientDeliveryId", "shipmentId", "balanceAmountReconciliationEntries",
			"chargesRevisionCount", "images", "courierToVyom", "submissionAtRpod", "courierToConsignee", "courierToHO",
			"consigneeApproved", "consignorApproved", "demandChargeApproved", "supplyChargeApproved",
			"deliveredToConsignee", "status", "detentionDuration", "statusUpdateDate", "physicalStatusUpdateTimestamp",
			"digitalStatusUpdateTimestamp", "epodDocument", "depsSet", "physicalPodStatus", "digitalPodStatus", "rpod" })
	public ProofOfDelivery(final Long clientDeliveryId, final Long shipmentId,
			final Set<BalanceAmountReconciliationEntry> balanceAmountReconciliationEntries,
			final Integer chargesRevisionCount, final Set<ProofOfDeliveryImage> images,
			final CourierDetail courierToVyom, final PodSubmission submissionAtRpod,
			final CourierDetail courierToConsignee, final CourierDetail courierToHO, final Boolean consigneeApproved,
			final Boolean consignorApproved, final Integer demandChargeApproved, final Integer supplyChargeApproved,
			final Boolean deliveredToConsignee, final Integer status, final Long detentionDuration,
			final Long statusUpdateDate, final Long physicalStatusUpdateTimestamp,
			final Long digitalStatusUpdateTimestamp, final EpodDocument epodDocument, final Set<Deps> depsSet,
			final PhysicalPodStatus physicalPodStatus, final DigitalPodStatus digitalPodStatus,
			final OfficeLocationDetails rpod) {
		this.clientDeliveryId = clientDeliveryId;
		this.shipmentId = shipmentId;
		this.balanceAmountReconciliationEntries = balanceAmountReconciliationEntries;
		this.chargesRevisionCount = chargesRevisionCount;
		this.images = images;
		this.courierToVyom = courierToVyom;
		this.submissionAtRpod = submissionAtRpod;
		this.courierToConsignee = courierToConsignee;
		this.courierToHO = courierToHO;
		this.consigneeApproved = consigneeApproved;
		this.consignorApproved = consignorApproved;
		this.demandChargeApproved = demandChargeApproved;
		this.supplyChargeApproved = supplyChargeApproved;
		this.deliveredToConsignee = deliveredToConsignee;
		this.status = status;
		this.detentionDuration = detentionDuration;
		this.statusUpdateDate = statusUpdateDate;
		this.physicalStatusUpdateTimestamp = physicalStatusUpdateTimestamp;
		this.digitalStatusUpdateTimestamp = digitalStatusUpdateTimestamp;
		this.epodDocument = epodDocument;
		this.depsSet = depsSet;
		this.physicalPodStatus = physicalPodStatus;
		this.digitalPodStatus = digitalPodStatus;
		this.rpod = rpod;
	}

	// Computed on each call from the entries, and exposed only on output, so JSON input cannot set
	// it.
	@JsonProperty(access = JsonProperty.Access.READ_ONLY)
	public Integer getReconciliationAmount() {
		// A null or empty set totals 0 rather than failing.
		if (CollectionUtils.isEmpty(balanceAmountReconciliationEntries)) {
			return 0;
		}
		int sum = 0;
		for (BalanceAmountReconciliationEntry entry : balanceAmountReconciliationEntries) {
			// Only entries whose approved is exactly TRUE count; false and null are skipped. For
			// example, entries of 100 approved, 50 unapproved and 25 with null approval total 100.
			if (Boolean.TRUE.equals(entry.getApproved())) {
				// intValue drops any fractional part of the amount before adding.
				sum += entry.getAmount().intValue();
			}
		}
		return sum;
	}

	// Builds a new list of the entries whose revision equals the argument, in the set's iteration
	// order; an unmatched revision gives an empty list. For example, entries with revisions 1, 2
	// and 2 queried with 2 give two entries.
	public List<BalanceAmountReconciliationEntry> getReconciliationEntries(int revision) {
		return getBalanceAmountReconciliationEntries().stream().filter(s -> s.getRevision().intValue() == revision)
				.collect(Collectors.toList());
	}
}

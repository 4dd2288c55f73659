/*
 * Holds a reporting and an approving authority as plain strings on an entity type, with getters,
 * setters and a builder but no generated equality.
 */
package com.telrenor.pod.common.dto;

import java.beans.ConstructorProperties;

import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Builder
@Getter
@Setter
@NoArgsConstructor
public class ReconciliationApprovalAuthority extends AbstractIdEntity {

	private String reportingAuthority;
	private String approvingAuthority;

	/**
	 * super() leaves the inherited AbstractIdEntity state at its defaults; only the two authority
	 * strings are set here.
	 */
	@ConstructorProperties({ "reportingAuthority", "approvingAuthority" })
	public ReconciliationApprovalAuthority(final String reportingAuthority, final String approvingAuthority) {
		super();
		this.reportingAuthority = reportingAuthority;
		this.approvingAuthority = approvingAuthority;
	}
}

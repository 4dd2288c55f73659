/*
 * Bundles three lists of status enum values (general, physical and digital) into one response
 * object that Jackson serializes under the property names given on each field.
 */
package com.telrenor.pod.common.dto;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.telrenor.athena.base.dto.BaseResponseDTO;
import com.telrenor.pod.common.enums.DigitalPodStatus;
import com.telrenor.pod.common.enums.PODStatus;
import com.telrenor.pod.common.enums.PhysicalPodStatus;
import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import java.util.List;

@Getter
@Setter
@EqualsAndHashCode(callSuper=false)
@AllArgsConstructor
@NoArgsConstructor
@ToString
public class PODStatusesResponseDto extends BaseResponseDTO {
    @JsonProperty("podStatuses")
    private List<PODStatus> podStatuses;

    @JsonProperty("physicalPodStatuses")
    private List<PhysicalPodStatus> physicalPodStatuses;

    @JsonProperty("digitalPodStatuses")
    private List<DigitalPodStatus> digitalPodStatuses;
}

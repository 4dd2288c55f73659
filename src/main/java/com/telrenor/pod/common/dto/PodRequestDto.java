/*
 * Request body of demand ids and an optional updateShipments flag, ignoring unknown JSON
 * properties on read and leaving out null fields on write.
 */
package com.telrenor.pod.common.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import javax.validation.constraints.Size;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * @Description PodRequestDto contains pod related fields as request body
 */

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@Getter
@Setter
@EqualsAndHashCode
@NoArgsConstructor
@AllArgsConstructor
@Builder
@ToString
public class PodRequestDto
{

    /**
     * Bean Validation accepts a null list, so only a list that is present must hold 1 to 100 ids
     * when validated.
     */
    @Size(min = 1, max = 100)
    @JsonProperty("demandIdList")
    private List<Long> demandIdList;

    /**
     * Wrapper type, so an absent flag stays null and is left out of output.
     */
    @JsonProperty("updateShipments")
    private Boolean updateShipments;

}

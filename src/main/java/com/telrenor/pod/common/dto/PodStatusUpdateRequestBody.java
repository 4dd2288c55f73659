/*
 * Status update request adding a required status and a required updateChildren flag to
 * PodRequestBody; toString includes parent fields, while equals compares only these two.
 */
package com.telrenor.pod.common.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@EqualsAndHashCode
@ToString(callSuper = true)
@NoArgsConstructor
@AllArgsConstructor
public class PodStatusUpdateRequestBody extends PodRequestBody
{
    @NotNull
    @JsonProperty("status")
    private Integer status;

    /**
     * Boxed and NotNull, so a body missing updateChildren fails validation instead of defaulting
     * to false.
     */
    @NotNull
    @JsonProperty("updateChildren")
    private Boolean updateChildren;
}

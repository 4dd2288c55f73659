/*
 * Response body that adds a list of lifecycle entries to the fields of BaseResponseDTO.
 */
package com.telrenor.pod.common.timeline.dto;

import com.telrenor.athena.base.dto.BaseResponseDTO;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The all-args constructor takes only lifecycleDtos; inherited fields must be set separately.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class TimeLineResponseDto extends BaseResponseDTO {
    private List<PodLifecycleDto> lifecycleDtos;
}

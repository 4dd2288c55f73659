package com.telrenor.pod.common.timeline.dto;

import com.telrenor.pod.common.timeline.LifecycleEvent;

import lombok.Data;

/**
 * One timeline entry: the event and its data, which the timeline client turns into the event's
 * data class.
 */
@Data
public class PodLifecycleDto {
    private Object data;
    private LifecycleEvent event;
}

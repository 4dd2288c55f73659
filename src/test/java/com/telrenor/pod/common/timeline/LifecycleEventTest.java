/*
 * Pins the payload class each lifecycle event declares. Approval and disapproval share
 * ChargeApprovalEventData, so those two events differ only by the constant itself. POD_COMPLETE
 * declares plain Object rather than a dedicated data class.
 */
package com.telrenor.pod.common.timeline;

import static org.assertj.core.api.Assertions.assertThat;

import com.telrenor.pod.common.timeline.dto.ChargeApprovalEventData;
import com.telrenor.pod.common.timeline.dto.CourierToDemandEventData;
import com.telrenor.pod.common.timeline.dto.CourierToHoEventData;
import com.telrenor.pod.common.timeline.dto.ImageAddedEventData;
import com.telrenor.pod.common.timeline.dto.ImageDeletedEventData;
import com.telrenor.pod.common.timeline.dto.SubmissionAtRpodEventData;

import org.junit.jupiter.api.Test;

class LifecycleEventTest {

    @Test
    void eachEventNamesItsDataClass() {
        assertThat(LifecycleEvent.IMAGE_ADDED.getDataClazz()).isEqualTo(ImageAddedEventData.class);
        assertThat(LifecycleEvent.IMAGE_DELETED.getDataClazz()).isEqualTo(ImageDeletedEventData.class);
        assertThat(LifecycleEvent.CHARGE_APPROVED.getDataClazz()).isEqualTo(ChargeApprovalEventData.class);
        assertThat(LifecycleEvent.CHARGE_DISAPPROVED.getDataClazz()).isEqualTo(ChargeApprovalEventData.class);
        assertThat(LifecycleEvent.RECEIVED_AT_RPOD.getDataClazz()).isEqualTo(SubmissionAtRpodEventData.class);
        assertThat(LifecycleEvent.SENT_TO_HO.getDataClazz()).isEqualTo(CourierToHoEventData.class);
        assertThat(LifecycleEvent.RECEIVED_BY_DEMAND.getDataClazz()).isEqualTo(CourierToDemandEventData.class);
        assertThat(LifecycleEvent.POD_COMPLETE.getDataClazz()).isEqualTo(Object.class);
    }
}

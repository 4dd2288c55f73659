/*
 * Lists lifecycle events and ties each one to the class of the data recorded with it. Events
 * without their own payload use Object.class. Paired send and receive events share one payload
 * type, so SENT_TO_HO and RECEIVED_AT_HO both use CourierToHoEventData.
 */
package com.telrenor.pod.common.timeline;

import com.telrenor.pod.common.timeline.dto.ChargeApprovalEventData;
import com.telrenor.pod.common.timeline.dto.CourierToDemandEventData;
import com.telrenor.pod.common.timeline.dto.CourierToHoEventData;
import com.telrenor.pod.common.timeline.dto.ImageAddedEventData;
import com.telrenor.pod.common.timeline.dto.ImageDeletedEventData;
import com.telrenor.pod.common.timeline.dto.SubmissionAtRpodEventData;

public enum LifecycleEvent {
    CREATED(Object.class),
    TRIP_END(Object.class),
    IMAGE_ADDED(ImageAddedEventData.class),
    IMAGE_DELETED(ImageDeletedEventData.class),
    CHARGE_UPDATED(Object.class),
    CHARGE_APPROVED(ChargeApprovalEventData.class),
    CHARGE_DISAPPROVED(ChargeApprovalEventData.class),
    E_VERIFIED(Object.class),
    CHARGE_REVISED(Object.class),
    SENT_TO_RPOD(SubmissionAtRpodEventData.class),
    RECEIVED_AT_RPOD(SubmissionAtRpodEventData.class),
    SENT_TO_HO(CourierToHoEventData.class),
    RECEIVED_AT_HO(CourierToHoEventData.class),
    SENT_TO_DEMAND(CourierToDemandEventData.class),
    RECEIVED_BY_DEMAND(CourierToDemandEventData.class),
    PAYMENT_RECEIVED_FROM_DEMAND(Object.class),
    POD_COMPLETE(Object.class),
    POD_SETTLED_OUTSIDE(Object.class);


    private Class dataClazz;

    /**
     * No constant uses this no-argument constructor; if one did, dataClazz would stay null.
     */
    LifecycleEvent() {
    }

    LifecycleEvent(final Class dataClazz) {
        this.dataClazz = dataClazz;
    }

    /**
     * Returns a raw Class, so callers get no compile-time check of the payload type.
     */
    public Class getDataClazz() {
        return dataClazz;
    }
}

/*
 * Pins the code, id and name lookups of the POD enums, and checks that each JPA converter maps a
 * constant to its int code and back. Lookups of a key with no constant are expected to return null
 * rather than throw.
 */
package com.telrenor.pod.common.enums;

import static org.assertj.core.api.Assertions.assertThat;

import com.telrenor.athena.base.attribute.converter.AbstractConverter;
import com.telrenor.athena.base.attribute.converter.EnumConvertable;
import com.telrenor.pod.common.enums.converter.DepsTypeConvertor;
import com.telrenor.pod.common.enums.converter.DigitalPodStatusConverter;
import com.telrenor.pod.common.enums.converter.MeasuringUnitConvertor;
import com.telrenor.pod.common.enums.converter.PhysicalPodStatusConverter;

import org.junit.jupiter.api.Test;

class EnumLookupTest {

    @Test
    void podStatusByCode() {
        assertThat(PODStatus.findByCode(35)).isEqualTo(PODStatus.POD_PHYSICAL_COPY_RECEIVED_BY_VYOM_AFTER_EVERIFICATION);
        assertThat(PODStatus.findByCode(200)).isEqualTo(PODStatus.POD_NOT_IN_SYSTEM);
        // Code 31 sits between codes that do resolve yet has no constant, so the lookup must not
        // assume contiguous codes.
        assertThat(PODStatus.findByCode(31)).isNull();
    }

    @Test
    void reconciliationTypeByIdAndName() {
        assertThat(BalanceReconciliationType.findById(15)).isEqualTo(BalanceReconciliationType.TDS);
        assertThat(BalanceReconciliationType.findById(6)).isNull();
        // findByName matches the constant name, not a readable label: UNION_CHARGE gives id 18,
        // while "Union Charges" gives null.
        assertThat(BalanceReconciliationType.findByName("UNION_CHARGE").getId()).isEqualTo(18);
        assertThat(BalanceReconciliationType.findByName("Union Charges")).isNull();
    }

    @Test
    void statusesAndUnitsByCode() {
        assertThat(DigitalPodStatus.valueOf(30)).isEqualTo(DigitalPodStatus.POD_CHARGE_SAVED);
        assertThat(PhysicalPodStatus.valueOf(60)).isEqualTo(PhysicalPodStatus.POD_DISPATCHED_TO_DEMAND);
        assertThat(MeasuringUnit.valueOf(Integer.valueOf(2))).isEqualTo(MeasuringUnit.DAYS);
        // Code 3 has no MeasuringUnit and gives null, as code 55 does for PhysicalPodStatus below.
        assertThat(MeasuringUnit.valueOf(Integer.valueOf(3))).isNull();
        assertThat(PhysicalPodStatus.valueOf(55)).isNull();
    }

    @Test
    void convertersRoundTripThroughTheCode() {
        assertRoundTrip(new DepsTypeConvertor(), DepsType.SHORTAGE);
        assertRoundTrip(new DigitalPodStatusConverter(), DigitalPodStatus.POD_EVERIFIED);
        assertRoundTrip(new PhysicalPodStatusConverter(), PhysicalPodStatus.POD_RECEIVED_AT_HO);
        assertRoundTrip(new MeasuringUnitConvertor(), MeasuringUnit.DAYS);
    }

    /**
     * The raw AbstractConverter type lets one helper serve every converter. The decoded value must
     * be the identical constant, which holds because enum constants are singletons. Null must map
     * to null in both directions.
     */
    private static void assertRoundTrip(AbstractConverter converter, EnumConvertable<?> value) {
        Integer code = converter.convertToDatabaseColumn(value);
        assertThat(code).isEqualTo(value.getCode());
        assertThat(converter.convertToEntityAttribute(code)).isSameAs(value);
        assertThat(converter.convertToDatabaseColumn(null)).isNull();
        assertThat(converter.convertToEntityAttribute(null)).isNull();
    }
}

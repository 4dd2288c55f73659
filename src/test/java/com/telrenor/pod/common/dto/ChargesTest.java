/*
 * Exercises the charge DTOs' revision arithmetic and their amount helpers that start from an unset
 * value. Two helpers build a charge from a reconciliation type id and an absolute amount, and a
 * revision whose previousRevision is preset to 99, so a test can tell whether initVariance or
 * subtract overwrote it. The tests cover how a revision's variance starts, how subtracting an
 * older revision pairs charges by type, how amounts accumulate, and the defaults a DEPS entry
 * reports.
 */
package com.telrenor.pod.common.dto;

import static org.assertj.core.api.Assertions.assertThat;

import com.telrenor.pod.common.enums.DepsType;
import com.telrenor.pod.common.enums.MeasuringUnit;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

class ChargesTest {

    private static PodChargeDto charge(int typeId, int amount) {
        return PodChargeDto.builder().reconciliationTypeId(typeId).amountAbsolute(amount).build();
    }

    /**
     * The charges are copied into a new ArrayList, so the revision holds a list that can grow,
     * unlike the fixed-size list Arrays.asList returns.
     */
    private static PodChargesDto revision(int revision, PodChargeDto... charges) {
        return PodChargesDto.builder().revision(revision).previousRevision(99)
                .podChargeDtos(new ArrayList<>(Arrays.asList(charges))).build();
    }

    @Test
    void firstRevisionVarianceIsTheAmount() {
        // Revision 0 is expected to take its amount (500) as its variance and to clear
        // previousRevision to null. The revision 2 case below leaves the variance unset and keeps
        // the preset 99.
        PodChargesDto first = revision(0, charge(0, 500));
        first.initVariance();
        assertThat(first.getPodChargeDtos().get(0).getAmountVariance()).isEqualTo(500);
        assertThat(first.getPreviousRevision()).isNull();

        PodChargesDto later = revision(2, charge(0, 500));
        later.initVariance();
        assertThat(later.getPodChargeDtos().get(0).getAmountVariance()).isNull();
        assertThat(later.getPreviousRevision()).isEqualTo(99);
    }

    @Test
    void subtractMatchesChargesByReconciliationType() {
        PodChargesDto older = revision(2, charge(0, 350), charge(1, 40));
        PodChargesDto newer = revision(3, charge(0, 500), charge(2, 80));

        // Type 0 is in both revisions, so its variance is 500 - 350 = 150. Type 2 has no match in
        // the older revision, so its variance is its full 80. previousRevision takes the older
        // revision's number, 2.
        newer.subtract(older);

        assertThat(newer.getPreviousRevision()).isEqualTo(2);
        assertThat(newer.getPodChargeDtos().get(0).getAmountVariance()).isEqualTo(150);
        assertThat(newer.getPodChargeDtos().get(1).getAmountVariance()).isEqualTo(80);
    }

    @Test
    void subtractIgnoresAnEqualOrNewerRevision() {
        PodChargesDto current = revision(3, charge(0, 500));

        // The first call passes an equal revision (3) and the second a newer one (4). After both,
        // previousRevision must still be the helper's 99 and the variance still unset.
        current.subtract(revision(3, charge(0, 100)));
        current.subtract(revision(4, charge(0, 100)));

        assertThat(current.getPreviousRevision()).isEqualTo(99);
        assertThat(current.getPodChargeDtos().get(0).getAmountVariance()).isNull();
    }

    @Test
    void amountsAddFromNull() {
        // The no-arg constructor sets no amount, so the first add supplies the value. Adding 5
        // then -2 gives 3, and the single variance add gives 7.
        PodChargeDto charge = new PodChargeDto();
        charge.addAmountAbsolute(5);
        charge.addAmountAbsolute(-2);
        charge.addAmountVariance(7);
        assertThat(charge.getAmountAbsolute()).isEqualTo(3);
        assertThat(charge.getAmountVariance()).isEqualTo(7);

        BalanceAmountReconciliationEntry built = BalanceAmountReconciliationEntry.builder().build();
        // A zero amount is shown with a plus sign. After adding -250, the string shows a minus
        // sign followed by the absolute value.
        assertThat(built.getAmountDisplayString()).isEqualTo("+\u20b90");
        built.addAmount(-250);
        assertThat(built.getAmountDisplayString()).isEqualTo("-\u20b9250");

        // This covers the no-arg constructor separately from the builder; adding 100 to it must
        // give exactly 100.
        BalanceAmountReconciliationEntry created = new BalanceAmountReconciliationEntry();
        created.addAmount(100);
        assertThat(created.getAmount()).isEqualTo(100);
    }

    @Test
    void depsFallBackToZeroBoxes() {
        // A no-arg DepsDto is expected to report count 0, amount 0 and unit BOXES. defaultDeps
        // keeps the type it is given, with amount 0.
        DepsDto empty = new DepsDto();
        assertThat(empty.getCount()).isZero();
        assertThat(empty.getAmount()).isZero();
        assertThat(empty.getUnit()).isEqualTo(MeasuringUnit.BOXES);

        DepsDto deps = DepsDto.defaultDeps(DepsType.DAMAGE);
        assertThat(deps.getDepsType()).isEqualTo(DepsType.DAMAGE);
        assertThat(deps.getAmount()).isZero();
    }
}

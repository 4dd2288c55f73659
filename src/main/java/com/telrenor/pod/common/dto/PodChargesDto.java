package com.telrenor.pod.common.dto;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.BiPredicate;

import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * Charges of one revision. The variance of each charge is its change against an older revision, or
 * its full amount when there is nothing to compare against.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@Builder
@ToString
public class PodChargesDto
{

    /**
     * podCharges List Of all the podCharges
     */
    @JsonProperty("podCharges")
    private List<PodChargeDto> podChargeDtos;

    /**
     * revision Most recent revision
     */
    @NotNull
    @JsonProperty("revision")
    private Integer revision;

    /**
     * previousRevision Revision No with which pod charges is compared
     */
    @JsonProperty("previousRevision")
    private Integer previousRevision;


    /**
     * Never read from or written to JSON, so a deserialized instance always starts false. It stops
     * initVariance from running twice on the same object.
     */
    @JsonIgnore
    private boolean initialized;

    //We can have any check in BiPredicate
    private BiPredicate<PodChargeDto, PodChargeDto> getCheckEqualPredicate(){
        //Currently we are using reconciliationTypeId
        return (thisCharge, otherCharge) -> Objects.equals(thisCharge.getReconciliationTypeId(),otherCharge.getReconciliationTypeId());
    }

    /**
     * Only revision 0 is handled. A null revision, or a null charge list at revision 0, throws
     * NullPointerException.
     */
    public void initVariance(){

        if (getRevision() != 0){
            return;
        }

        if (!this.initialized){
            // For first revision amount variance will be same as amount absolute
            //Iterate over all the available PodCharges and initialize the variance
            for (PodChargeDto podChargeDto : getPodChargeDtos()){
                podChargeDto.setAmountVariance(podChargeDto.getAmountAbsolute());
            }
            // Revision 0 has no earlier revision to compare with, so any previousRevision is
            // cleared.
            setPreviousRevision(null);
            this.initialized = true;
        }

    }
    /**
     * Does nothing unless other is strictly older. Example: this is revision 3 with a charge of
     * 500, and other is revision 2 whose matching charge is 350, so the variance is 150. With no
     * matching charge the variance is 500.
     */
    public void subtract(PodChargesDto other){

        if (other.getRevision() >= getRevision()){
            return;
        }

        //Initialize Current PodcharegesDto
        initVariance();

        setPreviousRevision(other.getRevision());


        //Iterate over all the available PodCharges
        getPodChargeDtos().forEach(thisCharge->{

            // Charges match on reconciliationTypeId only. If other holds duplicates, only the
            // first match is used.
            Optional<PodChargeDto> otherChargeOpt = other.getPodChargeDtos()
                    .stream().filter(otherCharge-> getCheckEqualPredicate().test(thisCharge, otherCharge)).findFirst();

            // if present will subtract the value
            if (otherChargeOpt.isPresent()){
                thisCharge.setAmountVariance(thisCharge.getAmountAbsolute() - otherChargeOpt.get().getAmountAbsolute());
            }
            else{
                //else set value same as absolute
                thisCharge.setAmountVariance(thisCharge.getAmountAbsolute());
            }
        });

    }

    /**
     * builder method to return {@link PodChargesDtoBuilder} instance for building {@link PodChargesDto} instance
     *
     * @return an instance of {@link PodChargesDtoBuilder}
     */

    public static PodChargesDtoBuilder builder()
    {
        return new PodChargesDtoBuilder();
    }

    /**
     * Every field must be listed here and in build(), because build() passes them in the all-args
     * constructor's order.
     */
    public static class PodChargesDtoBuilder
    {

        private List<PodChargeDto> podChargeDtos;

        private Integer revision;

        private Integer previousRevision;

        private boolean initialized;

        PodChargesDtoBuilder()
        {
        }

        @JsonProperty("podCharges")
        public PodChargesDtoBuilder podChargeDtos(final List<PodChargeDto> podChargeDtos)
        {
            this.podChargeDtos = podChargeDtos;
            return this;
        }

        @JsonProperty("revision")
        public PodChargesDtoBuilder revision(final Integer revision)
        {
            this.revision = revision;
            return this;
        }

        @JsonProperty("previousRevision")
        public PodChargesDtoBuilder previousRevision(final Integer previousRevision)
        {
            this.previousRevision = previousRevision;
            return this;
        }

        public PodChargesDtoBuilder initialized(final boolean initialized)
        {
            this.initialized = initialized;
            return this;

        }

        /**
         *build method for building the PodChargesDto
         * @return actual PodChargeDto instance
         */
        public PodChargesDto build()
        {
            return new PodChargesDto(this.podChargeDtos, this.revision, this.previousRevision, this.initialized);
        }

        @Override
        public String toString()
        {
            return "PodChargesDto.PodChargesDtoBuilder(podChargeDtos=" + this.podChargeDtos +
                    ", revision=" + this.revision +
                    ", previousRevision=" + this.previousRevision +
                    ", initialized=" + this.initialized +
                    ")";
        }
    }
}

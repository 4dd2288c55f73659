package com.telrenor.pod.common.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.telrenor.pod.common.enums.PodSubmissionType;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

import org.springframework.data.mongodb.core.mapping.Field;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * PodSubmissionDetails will have the information about who has submitted the POD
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
public class PodSubmissionDetails implements Serializable
{

    /**
     * submissionType will specify that who has submitted the POD, it's type will be enumeration type specifying value
     * as Driver/Delivery Person/ Courier etc
     */
    @Field("SUBMISSION_TYPE")
    @NotNull(message = "Please provide type of submission")
    private PodSubmissionType submissionType;

    /**
     * deliveryPersonName will have name of the driver or the delivery person who has submitted the copy of the POD
     */
    @Field("DELIVERY_PERSON_NAME")
    private String deliveryPersonName;

    /**
     * deliveryPersonPhoneNumber will have phone phone number of the driver or the delivery person who has submitted the copy of the POD
     */
    @Field("DELIVERY_PERSON_PHONE_NUMBER")
    private String deliveryPersonPhoneNumber;

    /**
     * courier will have the courier details of the vendor which has submitted the POD
     */
    @Field("COURIER")
    private CourierDetail courier;

    /**
     * builder method to return {@link PodSubmissionDetailsBuilder} instance for building {@link PodSubmissionDetails} instance
     *
     * @return an instance of {@link PodSubmissionDetailsBuilder}
     */
    public static PodSubmissionDetailsBuilder builder()
    {
        return new PodSubmissionDetailsBuilder();
    }

    /**
     * Leaves deliveryPersonName and deliveryPersonPhoneNumber null, so only submission type and
     * courier are set.
     */
    public PodSubmissionDetails(PodSubmissionType podSubmissionType, CourierDetail courier) {
        this.submissionType = podSubmissionType;
        this.courier = courier;
    }

    public static class PodSubmissionDetailsBuilder
    {
        private PodSubmissionType submissionType;

        private String deliveryPersonName;

        private String deliveryPersonPhoneNumber;

        private CourierDetail courier;

        PodSubmissionDetailsBuilder()
        {
        }

        public PodSubmissionDetailsBuilder submissionType(final PodSubmissionType submissionType)
        {
            this.submissionType = submissionType;
            return this;
        }

        public PodSubmissionDetailsBuilder deliveryPersonName(final String deliveryPersonName)
        {
            this.deliveryPersonName = deliveryPersonName;
            return this;
        }

        public PodSubmissionDetailsBuilder deliveryPersonPhoneNumber(final String deliveryPersonPhoneNumber)
        {
            this.deliveryPersonPhoneNumber = deliveryPersonPhoneNumber;
            return this;
        }

        public PodSubmissionDetailsBuilder courier(final CourierDetail courier)
        {
            this.courier = courier;
            return this;
        }

        /**
         *build method for building the PodSubmissionDetails
         * @return actual PodSubmissionDetails instance
         */
        public PodSubmissionDetails build()
        {
            // Arguments follow the all-args constructor, which uses field declaration order.
            // deliveryPersonName and deliveryPersonPhoneNumber are both Strings, so swapping them
            // still compiles but stores each value in the other field.
            return new PodSubmissionDetails(this.submissionType, this.deliveryPersonName, this.deliveryPersonPhoneNumber, this.courier);
        }

        @Override
        public String toString()
        {
            return "PodSubmissionDetails.PodSubmissionDetailsBuilder(submissionType=" + this.submissionType +
                    ", deliveryPersonName=" + this.deliveryPersonName +
                    ", deliveryPersonPhoneNumber=" + this.deliveryPersonPhoneNumber +
                    ", courier=" + this.courier +
                    ")";
        }
    }
}

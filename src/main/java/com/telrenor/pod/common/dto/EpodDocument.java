/*
 * Plain JSON value holding a document's status code, its URL and a thumbnail URL; unknown
 * properties are ignored and nulls are omitted on output.
 */
package com.telrenor.pod.common.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data

@Builder
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@NoArgsConstructor
@AllArgsConstructor
public class EpodDocument {
    /**
     * A nullable Integer, so an absent status stays null.
     */
    @JsonProperty("documentStatus")
    private Integer documentStatus;
    @JsonProperty("documentUrl")
    private String documentUrl;
    @JsonProperty("documentThumbnailUrl")
    private String documentThumbnailUrl;
}

/*
 * Jackson-mapped record of a delivery PDF, holding its URL plus per-page thumbnails. Unknown input
 * fields are ignored, and null fields, including an unset thumbnail list, are left out on output.
 */
package com.telrenor.pod.common.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import java.util.List;

@Getter
@Setter
@ToString
@Builder
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
@AllArgsConstructor
@NoArgsConstructor
public class ProofOfDeliveryPdf extends AbstractIdEntity{
    private String pdfUrl;
    private List<PdfPageThumbnail> thumbnails;
}

/*
 * Jackson-mapped record for one PDF page, holding its page number with a full image URL and a
 * thumbnail URL; unknown input fields are ignored and nulls are omitted on output.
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

@Getter
@Setter
@ToString
@Builder
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
@AllArgsConstructor
@NoArgsConstructor
public class PdfPageThumbnail extends AbstractIdEntity{
    private Short pageNumber;
    private String imageUrl;
    private String thumbnailUrl;
}

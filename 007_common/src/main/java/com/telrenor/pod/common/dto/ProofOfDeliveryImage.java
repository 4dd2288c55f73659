/*
 * Describes one image attached to a proof of delivery: a description, an image type id, a secure
 * image URL and a thumbnail URL.
 */
package com.telrenor.pod.common.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.beans.ConstructorProperties;

import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Builder
@Getter
@Setter
@NoArgsConstructor
@ToString
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ProofOfDeliveryImage extends AbstractIdEntity
{
	private String description;

	private Integer imageTypeId;

	private String secureImageUrl;

	private String thumbnailUrl;

	/**
	 * Jackson binds JSON to this constructor by the listed names; the builder and the no-args
	 * constructor give other ways to build an instance, and null fields are dropped on output.
	 */
	@ConstructorProperties({"description", "imageTypeId", "secureImageUrl", "thumbnailUrl"})
	public ProofOfDeliveryImage(final String description, final Integer imageTypeId, final String secureImageUrl,
			final String thumbnailUrl)
	{
		this.description = description;
		this.imageTypeId = imageTypeId;
		this.secureImageUrl = secureImageUrl;
		this.thumbnailUrl = thumbnailUrl;
	}
}

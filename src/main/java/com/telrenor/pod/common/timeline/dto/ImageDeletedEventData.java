/*
 * Serializable event data holding a list of images, built through Lombok's builder or either
 * constructor.
 */
package com.telrenor.pod.common.timeline.dto;

import com.telrenor.pod.common.dto.ProofOfDeliveryImage;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * Data for IMAGE_DELETED: the images taken off the POD.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class ImageDeletedEventData implements Serializable {

    /**
     * Stored in Mongo under IMAGES; Java serialization of an instance also needs the list and its
     * images to be serializable.
     */
    @Field("IMAGES")
    private List<ProofOfDeliveryImage> images;
}

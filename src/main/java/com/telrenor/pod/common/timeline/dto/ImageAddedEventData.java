/*
 * Holds a list of proof-of-delivery images and the image source, mapped to upper-case MongoDB
 * field names; Lombok generates accessors, a builder and both constructors.
 */
package com.telrenor.pod.common.timeline.dto;

import com.telrenor.pod.common.dto.ProofOfDeliveryImage;
import com.telrenor.pod.common.enums.ImageSource;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import org.springframework.data.mongodb.core.mapping.Field;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class ImageAddedEventData implements Serializable {

    @Field("IMAGES")
    private List<ProofOfDeliveryImage> images;

    /**
     * Spring Data stores this enum by its constant name.
     */
    @Field("UPLOADER")
    private ImageSource uploader;
}

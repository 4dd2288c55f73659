/*
 * Maps lifecycle entries to documents in the pod_lifecycle Mongo collection; each entry points to
 * one proof of delivery by its numeric id, and Lombok supplies the builder and accessors.
 */
package com.telrenor.pod.data.jpa.mongo.entities;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;

/**
 * One lifecycle entry of a proof of delivery.
 */
@AllArgsConstructor
@NoArgsConstructor
@Getter
@Setter
@Builder
@Document(collection = "pod_lifecycle")
public class PodLifecycle {

  @Id
  private String id;
  /**
   * Not unique: several entries can share one proof of delivery, and the repository lookup by this
   * field returns all of them.
   */
  private Long proofOfDeliveryId;
}

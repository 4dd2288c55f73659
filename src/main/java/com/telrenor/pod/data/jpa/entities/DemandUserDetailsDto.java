package com.telrenor.pod.data.jpa.entities;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Consignor or consignee of an LR detail, stored inside the LR document.
 */
@Data
@NoArgsConstructor
public class DemandUserDetailsDto {
}

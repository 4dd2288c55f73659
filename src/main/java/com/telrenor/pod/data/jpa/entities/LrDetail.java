/*
 * Spring Data MongoDB document in the lr_detail collection, holding consignor and consignee
 * details, product lines, terms, supply partner and e-way bill number for one client delivery.
 */
package com.telrenor.pod.data.jpa.entities;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;

@AllArgsConstructor
@NoArgsConstructor
@Getter
@Setter
@Builder
@Document(collection = "lr_detail")
public class LrDetail {


  /**
   * Marked as the Spring Data id, so clientDeliveryId is the document key and saving an existing
   * id replaces that document.
   */
  @Id
  private Long clientDeliveryId;
  private String date;
  private String lrcnNum;
  private DemandUserDetailsDto consignorDetails;
  private DemandUserDetailsDto consigneeDetails;
  private List<DemandProductDetailsDto> products;
  private List<String> termsList;
  private String supplyPartner;
  private String ewaybillNumber;


}

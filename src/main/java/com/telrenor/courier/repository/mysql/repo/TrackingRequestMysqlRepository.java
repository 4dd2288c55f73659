/*
 * Stores TrackingRequest rows and finds one by vendor and docket number, optionally also requiring
 * a given active flag.
 */
package com.telrenor.courier.repository.mysql.repo;

import com.telrenor.courier.client.dto.enums.CourierVendor;
import com.telrenor.courier.repository.mysql.entity.TrackingRequest;

import java.util.Optional;

import org.springframework.data.repository.CrudRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface TrackingRequestMysqlRepository extends CrudRepository<TrackingRequest,Long> {
    /**
     * Spring Data derives the query from the method name; if several rows match, it throws instead
     * of picking one.
     */
    Optional<TrackingRequest> findByVendorAndDocketNumberAndIsActive(CourierVendor vendor,
                                                                     String docketNumber,boolean isActive);

    Optional<TrackingRequest> findByVendorAndDocketNumber(CourierVendor vendor,
                                                                     String docketNumber);
}

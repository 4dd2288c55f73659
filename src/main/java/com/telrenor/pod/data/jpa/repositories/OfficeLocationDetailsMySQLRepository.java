/*
 * Repository for OfficeLocationDetails that adds one query listing active offices.
 */
package com.telrenor.pod.data.jpa.repositories;

import com.telrenor.pod.data.jpa.entities.OfficeLocationDetails;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface OfficeLocationDetailsMySQLRepository extends CrudRepository<OfficeLocationDetails,Long> {

    /**
     * The explicit query replaces the derived meaning of the method name by comparing isActive to
     * 1, so rows holding any other value are left out.
     */
    @Query("FROM OfficeLocationDetails where isActive = 1")
    List<OfficeLocationDetails> findByActiveTrue();
}

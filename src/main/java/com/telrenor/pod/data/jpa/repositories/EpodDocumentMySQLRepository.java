/*
 * Reads EpodDocument rows filtered by status and creation time, loading each document's
 * podVyomList in the same query.
 */
package com.telrenor.pod.data.jpa.repositories;

import com.telrenor.pod.data.jpa.entities.EpodDocument;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;

public interface EpodDocumentMySQLRepository extends CrudRepository<EpodDocument, Long> {

    /**
     * The fetch join repeats a document once per podVyomList element, and distinct collapses those
     * repeats. createdDate must be strictly greater than creationTime, and statuses are matched
     * with IN.
     */
    @Query("select distinct epod from EpodDocument as epod left join fetch epod.podVyomList " +
            "where epod.documentStatus in :documentStatuses and epod.createdDate>:creationTime")
    List<EpodDocument> findByDocumentStatusInAndCreatedDateAfter(@Param("documentStatuses") List<Integer> documentStatuses,
                                                                 @Param("creationTime") Long creationTime);
}

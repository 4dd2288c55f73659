package com.telrenor.pod.data.jpa.repositories;

import com.telrenor.pod.data.jpa.entities.DepsReconciliationEntry;

import org.springframework.data.repository.CrudRepository;

/**
 * Gives Spring Data CRUD access to reconciliation entries keyed by Long id, adding no custom
 * queries.
 */
public interface DepsReconciliationEntryMysqlRepository extends CrudRepository<DepsReconciliationEntry, Long> {
}

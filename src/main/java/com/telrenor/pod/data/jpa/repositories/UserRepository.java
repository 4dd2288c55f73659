/*
 * Spring Data repository for User entities keyed by Long, adding one derived lookup.
 */
package com.telrenor.pod.data.jpa.repositories;

import com.telrenor.pod.data.jpa.entities.User;

import org.springframework.data.repository.CrudRepository;

public interface UserRepository extends CrudRepository<User, Long> {


  /**
   * Derived query matching authorizationToken equal to token with isActive true; returns null when
   * no user matches.
   */
  User findByAuthorizationTokenAndIsActiveTrue(String token);

}

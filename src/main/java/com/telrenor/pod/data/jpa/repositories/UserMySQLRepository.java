/*
 * Looks up an active user by authorization token, loading userRoles in the same query.
 */
package com.telrenor.pod.data.jpa.repositories;

import com.telrenor.pod.data.jpa.entities.User;

import org.springframework.cache.annotation.Cacheable;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;

public interface UserMySQLRepository extends CrudRepository<User, Long> {

    /**
     * When Spring caching is enabled, results are cached in userTokenCache keyed by the token.
     * Changes to isActive or roles stay unseen until that entry is evicted, and a null result for
     * an unknown token may be cached as well.
     */
    @Cacheable(cacheNames = "userTokenCache")
    @Query("SELECT user FROM User AS user LEFT JOIN FETCH user.userRoles WHERE user.authorizationToken = :authorizationToken AND user.isActive = TRUE")
    User findByAuthorizationTokenAndIsActiveTrue(@Param("authorizationToken") String authorizationToken);

}

/*
 * Builds two DataSource beans from two property prefixes and wraps each in its own entity manager
 * factory, both given the same Hibernate settings through vendorProperties. The @Primary beans are
 * the ones injected by type, so the replica data source and factory have to be asked for by name.
 * Calls between @Bean methods here, such as dataSource() inside entityManagerFactory, go through
 * Spring's configuration proxy and return the existing singleton rather than building a second
 * pool.
 */
package com.telrenor.pod.data.config;

import com.telrenor.pod.data.jpa.mongo.repository.PodLifecycleRepository;
import com.telrenor.pod.data.jpa.repositories.LrDetailRepository;
import com.telrenor.repository.mysql.repo.demand.DemandCustomMySqlRepository;
import com.telrenor.repository.mysql.repo.referAndEarn.ReferAndEarnCustomMySqlRepository;

import java.util.Map;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.jdbc.DataSourceProperties;
import org.springframework.boot.autoconfigure.orm.jpa.HibernateProperties;
import org.springframework.boot.autoconfigure.orm.jpa.HibernateSettings;
import org.springframework.boot.autoconfigure.orm.jpa.JpaProperties;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.boot.orm.jpa.EntityManagerFactoryBuilder;
import org.springframework.cache.annotation.EnableCaching;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Primary;
import org.springframework.data.jpa.repository.config.EnableJpaRepositories;
import org.springframework.data.mongodb.repository.config.EnableMongoRepositories;
import org.springframework.orm.jpa.LocalContainerEntityManagerFactoryBean;

/**
 * Wiring of the data layer. The primary persistence unit (spring.datasource) holds every entity and
 * backs the JPA repositories and transactions; the replica unit (replica.datasource, default
 * database vyom_demand) serves the native-SQL replica reports. Mongo repositories and caching are
 * enabled too.
 */
@Configuration
@EnableCaching
@EnableJpaRepositories(
    basePackages = {
        "com.telrenor.pod.data.jpa.repositories",
        "com.telrenor.repository.mysql.repo.report",
        "com.telrenor.courier.repository.mysql.repo"},
    entityManagerFactoryRef = "entityManagerFactory")
@EnableMongoRepositories(basePackageClasses = {PodLifecycleRepository.class, LrDetailRepository.class})
@ComponentScan(basePackages = "com.telrenor.repository.mysql.repo")
public class DataLayerConfiguration {

  // Holds the spring.jpa.properties map that vendorProperties passes on to both factories.
  @Autowired private JpaProperties jpaProperties;

  @Autowired private HibernateProperties hibernateProperties;

  // Without @Primary, the two DataSourceProperties beans would be ambiguous wherever one is
  // injected by type.
  @Primary
  @Bean
  @ConfigurationProperties("spring.datasource")
  public DataSourceProperties dataSourceProperties() {
    return new DataSourceProperties();
  }

  @Primary
  @Bean
  public DataSource dataSource() {
    // The builder takes its URL, driver and credentials from the bound spring.datasource values.
    return dataSourceProperties().initializeDataSourceBuilder().build();
  }

  @Bean
  @ConfigurationProperties("replica.datasource")
  public DataSourceProperties replicaDataSourceProperties() {
    return new DataSourceProperties();
  }

  @Bean
  public DataSource replicaDataSource() {
    // Not @Primary, so code that injects a DataSource by type gets the main pool, not this one.
    return replicaDataSourceProperties().initializeDataSourceBuilder().build();
  }

  // The bean name entityManagerFactory is the one the JPA repositories refer to, so renaming this
  // method breaks them.
  @Primary
  @Bean
  public LocalContainerEntityManagerFactoryBean entityManagerFactory(EntityManagerFactoryBuilder builder) {
    // Only entities in these three packages belong to this unit, so an entity placed in another
    // package is unknown to the repositories.
    return builder
        .dataSource(dataSource())
        .packages(
            "com.telrenor.pod.data.jpa.entities",
            "com.telrenor.repository.mysql.entity",
            "com.telrenor.courier.repository.mysql.entity")
        .persistenceUnit("entityManagerFactory")
        .properties(vendorProperties())
        .build();
  }

  @Bean
  public LocalContainerEntityManagerFactoryBean replicaEntityManagerFactory(EntityManagerFactoryBuilder builder) {
    // packages(Class...) scans the packages of the two classes given, not the classes alone.
    return builder
        .dataSource(replicaDataSource())
        .packages(DemandCustomMySqlRepository.class, ReferAndEarnCustomMySqlRepository.class)
        .persistenceUnit("replicaEntityManagerFactory")
        .properties(vendorProperties())
        .build();
  }

  /** Spring Boot's Hibernate settings (naming strategies, ddl-auto) for both units. */
  private Map<String, Object> vendorProperties() {
    // Called once for each factory, it merges the spring.jpa.properties entries with the
    // spring.jpa.hibernate settings.
    return hibernateProperties.determineHibernateProperties(jpaProperties.getProperties(), new HibernateSettings());
  }
}

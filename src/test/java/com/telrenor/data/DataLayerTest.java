/*
 * Shared base for the data-layer tests. It starts a Mongo-compatible server in memory when the
 * class loads and points spring.data.mongodb.uri at that server's port before the context is
 * built. It then injects a JdbcTemplate on the main datasource, gives access to the replica
 * datasource, and offers a helper that empties tables before each test.
 */
package com.telrenor.data;

import com.telrenor.pod.data.config.DataLayerConfiguration;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.annotation.Import;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

/**
 * Base of the data-layer tests: the program's own wiring against the MariaDB of db/mariadb.sh, with
 * an in-memory Mongo server in place of MongoDB. Tests write their own rows through JDBC.
 */
@SpringBootTest(classes = DataLayerTest.App.class, webEnvironment = SpringBootTest.WebEnvironment.NONE)
public abstract class DataLayerTest {

    /**
     * A bare boot class with no component scan, so only auto-configuration and
     * DataLayerConfiguration decide which beans exist.
     */
    @SpringBootConfiguration
    @EnableAutoConfiguration
    @Import(DataLayerConfiguration.class)
    static class App {
    }

    /**
     * The server is static, so one server serves every test class in the same JVM.
     */
    private static final MongoServer MONGO = new MongoServer(new MemoryBackend());
    /**
     * This field must come after MONGO, because static fields are initialised in textual order and
     * bind() needs the server to exist.
     */
    private static final int MONGO_PORT = MONGO.bind().getPort();

    @DynamicPropertySource
    static void mongo(DynamicPropertyRegistry registry) {
        // The supplier runs when the context starts, after the static fields are set, so the URI
        // carries the port the server is bound to.
        registry.add("spring.data.mongodb.uri", () -> "mongodb://localhost:" + MONGO_PORT + "/vyom_pod");
    }

    @Autowired
    protected JdbcTemplate main;

    @Autowired
    @Qualifier("replicaDataSource")
    private DataSource replicaDataSource;

    /**
     * The qualifier selects the replica datasource instead of the main one, and each call wraps it
     * in a new template.
     */
    protected JdbcTemplate replica() {
        return new JdbcTemplate(replicaDataSource);
    }

    protected void clear(JdbcTemplate jdbc, String... tables) {
        for (String table : tables) {
            // Table names are concatenated rather than bound, because SQL parameters cannot stand
            // for table names. Schema-qualified names such as vyom_refer.log also work.
            jdbc.update("DELETE FROM " + table);
        }
    }
}

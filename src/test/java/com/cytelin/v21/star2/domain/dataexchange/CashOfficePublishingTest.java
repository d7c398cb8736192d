/*
 * Ends a till session of store 0001 through the real services and checks what ending it sends to a
 * small HTTP listener bound to the port that beanstoreserver.url names. The port is picked once
 * per class, and the property is set before the Spring context is built; each test then starts its
 * own listener or none. Before each test, store 0001 is set to reconcile automatically and its
 * cash session rows are cleared. After each test the listener stops, the flag is turned off and
 * the rows are cleared again.
 */
package com.cytelin.v21.star2.domain.dataexchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.cytelin.v21.star2.domain.exception.TransactionPublishException;
import com.cytelin.v21.star2.domain.monetarysession.IMonetarySession;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.repository.IMonetaryRepository;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.service.logon.ILogonService;
import com.cytelin.v21.star2.service.monetarysession.IMonetarySessionService;
import com.cytelin.v21.star2.service.repository.IMonetaryRepositoryService;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Cash office publishing as the back office joins it: store 0001 reconciles automatically, so ending
 * its till session T01 (opened without a float) reconciles it and posts the reconciliation XML to the
 * BeanStore server URL (beanstoreserver.url, pointed here at a listener of the test). With the server down
 * the publish error is raised and the session stays reconciled. Needs MariaDB with db/setup.sh loaded;
 * store 0001's cash sessions are removed before and after.
 */
public class CashOfficePublishingTest {

    private static ClassPathXmlApplicationContext context;
    private static JdbcTemplate db;
    private static int port;
    private HttpServer server;
    /**
     * One list per test instance, so the posts of one test never show up in another; the handler
     * adds to it on the server's thread under its lock.
     */
    private final List<String> received = new ArrayList<String>();

    @BeforeClass
    public static void startContext() throws Exception {
        // Port 0 lets the system pick a free port; the socket is closed at once so HttpServer can
        // bind that port later.
        ServerSocket free = new ServerSocket(0);
        port = free.getLocalPort();
        free.close();
        System.setProperty("beanstoreserver.url", "http://localhost:" + port + "/publish");
        context = new ClassPathXmlApplicationContext(new String[] {
                "conf/applicationContext.xml", "conf/applicationContext-configuration.xml",
                "conf/dataAccessContext-local.xml", "conf/spring/applicationContext-dao.xml",
                "conf/spring/applicationContext-domain.xml", "conf/spring/applicationContext-manager.xml",
                "conf/spring/applicationContext-service.xml" });
        db = new JdbcTemplate((javax.sql.DataSource) context.getBean("dataSource"));
    }

    @AfterClass
    public static void stopContext() {
        context.close();
        // Cleared so that later classes in the same JVM do not pick up the test URL.
        System.clearProperty("beanstoreserver.url");
    }

    @Before
    public void autoReconcilingStore() {
        removeSessions();
        db.update("UPDATE OUTLET SET OUTL_DO_AUTO_RECONCILE = TRUE WHERE OUTL_ID = 1");
    }

    @After
    public void cleanUp() {
        // server stays null in a test that starts no listener, as the server-down test does;
        // JUnit's new instance per test keeps it from holding an earlier test's server.
        if (server != null) {
            server.stop(0);
        }
        db.update("UPDATE OUTLET SET OUTL_DO_AUTO_RECONCILE = FALSE WHERE OUTL_ID = 1");
        removeSessions();
    }

    private static void removeSessions() {
        // Matched by store code 0001, not by OUTL_ID 1; CASH_SESSION is emptied after the other
        // three session tables.
        db.update("DELETE FROM SESSION_MEDIA WHERE SMED_ORGU_CODE = '0001'");
        db.update("DELETE FROM SESSION_DETAIL WHERE SDET_ORGU_CODE = '0001'");
        db.update("DELETE FROM SESSION_EVENT WHERE SEVT_ORGU_CODE = '0001'");
        db.update("DELETE FROM CASH_SESSION WHERE CSES_ORGU_CODE = '0001'");
    }

    private void startServer() throws Exception {
        // A backlog of 0 leaves the queue length to the system default.
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/publish", exchange -> {
            InputStream in = exchange.getRequestBody();
            synchronized (received) {
                // Records the method and the body as one string, so the test can check both with
                // startsWith("POST <transaction>").
                received.add(exchange.getRequestMethod() + " " + new String(in.readAllBytes(), "UTF-8"));
            }
            // A length of -1 sends the 200 with no body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
    }

    /** Opens T01 from the safe without a float and ends it through the service. */
    private BigDecimal endTillSession() {
        IUser user = ((ILogonService) ObjectFactory.getInstance().getInstance(ILogonService.class)).logonUser("MANAGER", "manager");
        user.setLoggedOnOrgainsation(user.getOrganisation("0001").getOrganisation());
        IOrganisationalUnit store = user.getLoggedOnOrganisation();
        IMonetaryRepositoryService repositories = (IMonetaryRepositoryService) ObjectFactory.getInstance().getInstance(IMonetaryRepositoryService.class);
        IMonetarySessionService sessions = (IMonetarySessionService) ObjectFactory.getInstance().getInstance(IMonetarySessionService.class);
        // Every inactive repository of the store is opened, from the first safe that fetchAllSafes
        // returns.
        List<IMonetaryRepository> toOpen = new ArrayList<IMonetaryRepository>(repositories.getInactiveMR(store));
        List<IMonetarySession> opened = sessions.activateMonetarySession(store, repositories.fetchAllSafes(store).get(0), user, toOpen, null);
        // Read back by its number, so the session that is ended is the stored one rather than the
        // one the open call returned.
        IMonetarySession session = sessions.getSession(store, opened.get(0).getSessionNumber());
        List<IMonetarySession> toEnd = new ArrayList<IMonetarySession>();
        toEnd.add(session);
        sessions.endSessions(store, user, toEnd);
        // Returns the number so the caller can look up the status; if ending throws, nothing comes
        // back.
        return session.getSessionNumber();
    }

    private int status(BigDecimal session) {
        return db.queryForInt("SELECT CSES_STATUS FROM CASH_SESSION WHERE CSES_ORGU_CODE = '0001' AND CSES_SESSION_NUMBER = ?",
                new Object[] { session });
    }

    @Test
    public void aReconciledSessionIsPostedToTheServer() throws Exception {
        startServer();
        BigDecimal session = endTillSession();

        // Status 4 is the same value the server-down test expects after a failed publish.
        assertEquals(4, status(session));
        assertEquals(1, received.size());
        String post = received.get(0);
        assertTrue(post, post.startsWith("POST <transaction>"));
        assertTrue(post, post.contains("<storeCode>0001</storeCode>"));
        assertTrue(post, post.contains("<companyCode>C01</companyCode>"));
        // intValue drops the BigDecimal scale, so a session number of 7.00 is looked for as
        // <sessionId>7</sessionId>.
        assertTrue(post, post.contains("<sessionId>" + session.intValue() + "</sessionId>"));
        assertTrue(post, !post.contains("<eventSequence>"));
    }

    @Test
    public void theServerDownRaisesThePublishErrorAndTheSessionStaysReconciled() {
        try {
            // No listener is bound, so the post cannot connect and endTillSession throws before it
            // returns the session number.
            endTillSession();
            fail("no publish error");
        } catch (TransactionPublishException e) {
            assertEquals("Cannot publish reconciliation information", e.getMessage());
        }
        // Found by the till's short description, since the session number never came back;
        // queryForInt needs exactly one such row.
        assertEquals(4, db.queryForInt("SELECT CSES_STATUS FROM CASH_SESSION WHERE CSES_ORGU_CODE = '0001' AND CSES_TILL_SHORT_DESC = 'T01'"));
    }

    @Test
    public void aServerErrorRaisesThePublishError() throws Exception {
        // Answers 500 after reading the body; it is assigned to the field so that cleanUp stops
        // it.
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/publish", exchange -> {
            exchange.getRequestBody().readAllBytes();
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        server.start();
        // A server that can be reached but answers with an error status is expected to raise the
        // same publish error as no server at all.
        try {
            endTillSession();
            fail("no publish error");
        } catch (TransactionPublishException e) {
            assertEquals("Cannot publish reconciliation information", e.getMessage());
        }
    }
}

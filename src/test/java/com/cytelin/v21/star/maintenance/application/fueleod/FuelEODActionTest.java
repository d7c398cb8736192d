/*
 * Checks that the fuel end of day action starts its scheduled script and answers at once, against
 * the local MariaDB database v21. Setup records the newest stock position id of product 2302 and
 * inserts two open cash sessions. The test then builds proxy request, session and response objects
 * and stores org unit 1 through the request. It runs the action and polls the database until the
 * script has changed the sessions and written the position. Teardown deletes the sessions and
 * every position row of 2302 newer than the recorded id, so openSessions must run before the test
 * and removeRows after it.
 */
package com.cytelin.v21.star.maintenance.application.fueleod;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.scheduler.SchedulerHome;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

/**
 * The fuel end of day (/fuelEOD.do): FuelEODAction hands the logged-on store's script (fuelEODConfig.jobName and the
 * store code: FUELEOD_0001) to the STAR scheduler and answers Success; the script's first step closes the open cash
 * session of the fuel till F1 and leaves till T01's open, its last builds the forecourt position of 2302 (and its data warehouse copy).
 */
public class FuelEODActionTest {

    /**
     * Selects the positions of product 2302 made during the test. Callers append lastPosition, so
     * with a recorded maximum of 500 the condition becomes STPO_ID > 500.
     */
    private static final String NEW_POSITIONS = "SELECT STPO_ID FROM STOCK_POSITION WHERE PROD_ID = 2302 AND STPO_ID > ";

    /**
     * Highest position id of product 2302 before the test, or 0 when it has none. It is set in
     * openSessions and read by removeRows.
     */
    private int lastPosition;

    @Before
    public void openSessions() throws Exception {
        // The context is loaded before any service or scheduler home is used; the reference is not
        // kept.
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
        lastPosition = number("SELECT COALESCE(MAX(STPO_ID), 0) FROM STOCK_POSITION WHERE PROD_ID = 2302");
        // Clears sessions 928991 and 928992 left by an earlier run, so the insert below does not
        // clash. Since lastPosition was just taken as the maximum, the position deletes in this
        // call match no row.
        removeRows();
        // Both sessions start with status 1 for company C01 and store 0001; the test expects only
        // F1's to change.
        sql("INSERT INTO CASH_SESSION (CSES_COMPANY_CODE, CSES_ORGU_CODE, CSES_SESSION_NUMBER, CSES_TILL_SHORT_DESC, CSES_OPERATOR_CODE,"
            + " CSES_STATUS, CSES_START_DATE, CSES_TRADING_DATE) VALUES ('C01', '0001', 928991, 'F1', '9', 1, '2026-01-01 08:00:00',"
            + " '2026-01-01'), ('C01', '0001', 928992, 'T01', '9', 1, '2026-01-01 08:00:00', '2026-01-01')");
    }

    /** The sessions, and the forecourt position the script's last step builds. */
    @After
    public void removeRows() throws Exception {
        sql("DELETE FROM CASH_SESSION WHERE CSES_SESSION_NUMBER IN (928991, 928992)");
        // Movements are deleted first and data warehouse rows next, because both find their rows
        // through STOCK_POSITION, which is deleted last.
        sql("DELETE FROM STOCK_PSTN_MVMT WHERE STPO_ID IN (" + NEW_POSITIONS + lastPosition + ")");
        sql("DELETE FROM DW_STOCK_POSITION WHERE PRODUCT_CODE = '230002' AND POSITION_DATE IN"
            + " (SELECT STPO_DATE FROM STOCK_POSITION WHERE STPO_ID IN (" + NEW_POSITIONS + lastPosition + "))");
        // MariaDB refuses a DELETE whose subquery reads the same table directly, so the id list is
        // wrapped in the derived table p.
        sql("DELETE FROM STOCK_POSITION WHERE STPO_ID IN (SELECT * FROM (" + NEW_POSITIONS + lastPosition + ") p)");
    }

    @Test
    public void theStoresFuelEndOfDayScriptRuns() throws Exception {
        // The scheduler is started before the action is called, since the script runs on it after
        // the action has answered.
        SchedulerHome.createScheduler().start();
        // The session proxy has no session of its own; the request proxy hands this one out from
        // getSession.
        HttpSession session = (HttpSession) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpSession.class}, new MapHandler(null));
        HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpServletRequest.class}, new MapHandler(session));
        SessionObject.store("USER_STORE_ORG_UNIT_BE", "LOGON",
            OrganisationalUnitServiceHome.create().fetchOrgUnitBE(new SimplePrimaryKey("1")), request);
        ActionMapping mapping = new ActionMapping();
        // Success is the only forward configured, so the path asserted below shows the action
        // chose it.
        mapping.addForwardConfig(new ActionForward("Success", "/jsp/fueleod/fuelEOD.jsp", false));
        HttpServletResponse response = (HttpServletResponse) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpServletResponse.class}, new MapHandler(null));

        ActionForward forward = new FuelEODAction().process(mapping, null, request, response);

        assertEquals("/jsp/fueleod/fuelEOD.jsp", forward.getPath());
        // Waits up to 150 polls of 100 ms, about 15 seconds, while F1's session still has status
        // 1. The loop ends early once the script changes it.
        for (int i = 0; i < 150 && status(928991) == 1; i++) {
            Thread.sleep(100);
        }
        // F1 must end at status 3, while T01 is left at 1.
        assertEquals(3, status(928991));
        assertEquals(1, status(928992));
        // Counts data warehouse rows of product code 230002 dated the same day as a new position.
        // A count of 1 means the last step has built both the position and its copy.
        String built = "SELECT COUNT(*) FROM DW_STOCK_POSITION d JOIN STOCK_POSITION p ON p.STPO_DATE = d.POSITION_DATE"
            + " WHERE d.PRODUCT_CODE = '230002' AND p.STPO_ID IN (" + NEW_POSITIONS + lastPosition + ")";
        // Same 15-second polling, ending as soon as the copy appears.
        for (int i = 0; i < 150 && number(built) == 0; i++) {
            Thread.sleep(100);
        }
        assertEquals(1, number(built));
    }

    /**
     * Reads one session's status. A session number with no row makes number throw.
     */
    private static int status(int session) throws Exception {
        return number("SELECT CSES_STATUS FROM CASH_SESSION WHERE CSES_SESSION_NUMBER = " + session);
    }

    /**
     * Opens a fresh connection for each query and answers the first column of the first row as an
     * int. Closing the connection also closes its statement and result set. Because rs.next() is
     * not checked, a query with no row makes getInt throw an SQLException.
     */
    private static int number(String query) throws Exception {
        Connection c = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21");
        try {
            ResultSet rs = c.createStatement().executeQuery(query);
            rs.next();
            return rs.getInt(1);
        } finally {
            c.close();
        }
    }

    /**
     * Runs one update on its own connection. JDBC connections commit each statement by default, so
     * the change is visible to the action's own connections at once.
     */
    private static void sql(String statement) throws Exception {
        Connection c = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21");
        try {
            c.createStatement().executeUpdate(statement);
        } finally {
            c.close();
        }
    }

    /** Attributes of a request or session kept in a map; a request hands out its session. */
    private static class MapHandler implements InvocationHandler {
        /**
         * Each handler owns a separate map, so the request and the session keep separate
         * attributes.
         */
        private final Map attributes = new HashMap();
        private final HttpSession session;

        MapHandler(HttpSession session) {
            this.session = session;
        }

        /**
         * Dispatches by method name only. hashCode and equals use proxy identity, so the proxies
         * work as hash keys. Every other method answers null, so the code under test may only call
         * methods whose callers accept null; a method with a primitive return type would fail.
         */
        public Object invoke(Object proxy, Method method, Object[] args) {
            String name = method.getName();
            if (name.equals("getSession")) {
                return session;
            } else if (name.equals("getAttribute")) {
                return attributes.get(args[0]);
            } else if (name.equals("setAttribute")) {
                attributes.put(args[0], args[1]);
            } else if (name.equals("removeAttribute")) {
                attributes.remove(args[0]);
            } else if (name.equals("hashCode")) {
                return System.identityHashCode(proxy);
            } else if (name.equals("equals")) {
                return proxy == args[0];
            }
            return null;
        }
    }
}

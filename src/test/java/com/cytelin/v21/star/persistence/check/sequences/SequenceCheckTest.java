/*
 * Checks SequenceCheck against a scratch table SEQCHECK_TRY holding ids 4 and 7, whose sequence
 * row in APP_SUBSYS_PARMVAL is set to 3 so the sequence lags the highest id. setUp creates the
 * table and parameter rows, and tearDown drops them. value() reads the stored sequence back to
 * show what check and fix did to it.
 */
package com.cytelin.v21.star.persistence.check.sequences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * SequenceCheck on the MariaDB database of db/setup.sh: a table of its own whose sequence
 * (subsystem SEQUENCES in app_subsys_parmval) is behind its highest id is reported, and fix
 * raises the sequence to that id plus one.
 */
public class SequenceCheckTest {

    private Connection con;

    @Before
    public void setUp() throws Exception {
        con = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21");
        // Calling tearDown first clears a table or rows left by a run that stopped before its
        // @After, so the CREATE and INSERTs below do not collide.
        tearDown();
        Statement s = con.createStatement();
        s.execute("CREATE TABLE SEQCHECK_TRY (SQTR_ID DECIMAL(12) NOT NULL PRIMARY KEY)");
        s.execute("INSERT INTO SEQCHECK_TRY VALUES (4), (7)");
        s.execute("INSERT INTO APP_SUBSYS_PARAM (ASSP_ID, APSS_ID, ASSP_NAME) VALUES (1990, 100, 'SEQCHECK_TRY_SEQ')");
        // The value row is tied to the lowest ORGU_ID among org units whose type constant is 1024;
        // MIN aggregates to a single row, so exactly one row is inserted.
        s.execute("INSERT INTO APP_SUBSYS_PARMVAL (ASPV_ID, ASSP_ID, ORGU_ID, ASPV_VALUE) SELECT 1990, 1990, MIN(u.ORGU_ID), '3' "
                + "FROM ORG_UNIT u, ORG_TYPE t WHERE u.ORGT_TYPE_ID = t.ORGT_TYPE_ID AND t.ORGT_TYPE_CONST = 1024");
        s.close();
    }

    @After
    public void tearDown() throws Exception {
        Statement s = con.createStatement();
        s.execute("DROP TABLE IF EXISTS SEQCHECK_TRY");
        s.execute("DELETE FROM APP_SUBSYS_PARMVAL WHERE ASPV_ID = 1990");
        s.execute("DELETE FROM APP_SUBSYS_PARAM WHERE ASSP_ID = 1990");
        s.close();
    }

    private String value() throws Exception {
        Statement s = con.createStatement();
        ResultSet rs = s.executeQuery("SELECT ASPV_VALUE FROM APP_SUBSYS_PARMVAL WHERE ASPV_ID = 1990");
        rs.next();
        String v = rs.getString(1);
        s.close();
        return v;
    }

    @Test
    public void reportsASequenceBehindItsTableAndFixRaisesIt() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int errors = new SequenceCheck().check(con, new PrintStream(out, true));
        // Upper-casing makes the match ignore case, and the expected text has two spaces between
        // its parts. errors is only required to be at least 1 because other sequences in the
        // database may be reported too.
        assertTrue(out.toString(), out.toString().toUpperCase().contains("TABLE SEQCHECK_TRY NEXT SEQUENCE NUMBER=3  HIGHEST ID IN USE=7"));
        assertTrue(errors >= 1);
        // check leaves the value at 3; only fix changes it.
        assertEquals("3", value());

        out.reset();
        assertEquals(0, new SequenceCheck().fix(con, new PrintStream(out, true)));
        assertTrue(out.toString(), out.toString().contains("Highest ID in use=7 - Corrected"));
        // 7 + 1 = 8: fix sets the sequence to the highest id plus one.
        assertEquals("8", value());

        out.reset();
        new SequenceCheck().check(con, new PrintStream(out, true));
        // After the fix, the table no longer appears in check's report.
        assertTrue(out.toString(), !out.toString().toUpperCase().contains("SEQCHECK_TRY"));
    }

    @Test
    public void fixAfterCheckOnTheSameInstanceRaisesTheSequence() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // One instance serves both calls, so whatever check keeps inside it must not stop fix from
        // raising the sequence.
        SequenceCheck sequences = new SequenceCheck();
        sequences.check(con, new PrintStream(out, true));
        assertEquals("3", value());

        out.reset();
        sequences.fix(con, new PrintStream(out, true));
        assertTrue(out.toString(), out.toString().contains("Highest ID in use=7 - Corrected"));
        assertEquals("8", value());
    }
}

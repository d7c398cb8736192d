/*
 * Logs on as NEWUSER with the seeded password and checks that the change flag is set. It then
 * loads the user by the logon's primary key, saves a new password with the force flag cleared, and
 * logs on again. The new password must log on without the flag, and the old one must throw
 * AuthenticationException. restoreUser writes the seeded values straight back in SQL.
 */
package com.cytelin.v21.star.maintenance.application.logon;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

import com.cytelin.v21.star.domain.logon.AuthenticationException;
import com.cytelin.v21.star.persistence.applicationuser.ApplicationUserDTO;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.maintenance.service.applicationuser.ApplicationUserServiceHome;
import com.cytelin.v21.star.service.logon.LogonServiceHome;

/**
 * The change of a password the user is flagged to change, as ChangePasswordProcessCtrl does it
 * (user NEWUSER of logon-schema.sql; the test puts the user back as seeded).
 */
public class ChangePasswordTest {

    /**
     * The context is loaded once for the class, before any service Home is used.
     */
    @BeforeClass
    public static void startContext() {
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
    }

    @Test
    public void flaggedUserChangesPasswordAndIsNoLongerAsked() throws Exception {
        LogonDTO logon = LogonServiceHome.create().logon("localhost", "NEWUSER", "newuser");
        assertTrue(logon.getChangePassword());

        ApplicationUserDTO user = ApplicationUserServiceHome.create().findByPrimaryKey(logon.getPrimaryKey());
        user.setPassword("secret1");
        user.setForceChangePassword(false);
        ApplicationUserServiceHome.create().save(user);

        assertFalse(LogonServiceHome.create().logon("localhost", "NEWUSER", "secret1").getChangePassword());
        try {
            LogonServiceHome.create().logon("localhost", "NEWUSER", "newuser");
            // This is thrown inside the try, but the catch takes only AuthenticationException, so
            // a successful old-password logon fails the test.
            throw new AssertionError("the old password still logs on");
        } catch (AuthenticationException expected) {
            // the old password is refused now
        }
    }

    @After
    public void restoreUser() throws Exception {
        Connection c = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21");
        try {
            Statement s = c.createStatement();
            // Also zeroes the failed-logon count and the suspend flag, so the next run starts from
            // a usable account. The row is picked by AUSR_ID 1801, not by logon name.
            s.executeUpdate("UPDATE APPLICATION_USER SET AUSR_PASSWORD = 'newuser', AUSR_FORCE_CHANGE = 1,"
                + " AUSR_FAILED_LOGONS = 0, AUSR_SUSPEND = 0 WHERE AUSR_ID = 1801");
        } finally {
            c.close();
        }
    }
}

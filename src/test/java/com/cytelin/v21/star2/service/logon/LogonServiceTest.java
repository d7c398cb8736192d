/*
 * Logs on the seeded user MANAGER through ILogonService from ObjectFactory, with the Spring
 * context built once before the tests and closed after them. The tests check three cases: a right
 * password, a wrong one refused with InvalidUserException, and a logon after the stored password
 * was set to plain text. That plain value is written directly into APPLICATION_USER through a
 * JdbcTemplate on the context's dataSource bean.
 */
package com.cytelin.v21.star2.service.logon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.service.user.IUserService;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

import uk.co.calvanex.system.password.BasicPasswordEncryption;

/**
 * Logon of the seeded user MANAGER (password "manager") through the STAR2 Spring context and the
 * database (MariaDB with db/star2-schema.sql and db/star2-seed.sql loaded).
 */
public class LogonServiceTest {

    private static ClassPathXmlApplicationContext context;

    @BeforeClass
    public static void startContext() {
        context = new ClassPathXmlApplicationContext(new String[] {
                "conf/applicationContext.xml", "conf/applicationContext-configuration.xml",
                "conf/dataAccessContext-local.xml", "conf/spring/applicationContext-dao.xml",
                "conf/spring/applicationContext-domain.xml", "conf/spring/applicationContext-manager.xml",
                "conf/spring/applicationContext-service.xml" });
    }

    @AfterClass
    public static void stopContext() {
        context.close();
    }

    @Test
    public void theRightPasswordLogsOnAndIsStoredEncrypted() {
        ILogonService logon = (ILogonService) ObjectFactory.getInstance().getInstance(ILogonService.class);
        IUser user = logon.logonUser("MANAGER", "manager");
        assertEquals("MANAGER", user.getUsername());

        IUserService users = (IUserService) ObjectFactory.getInstance().getInstance(IUserService.class);
        // The stored value must equal a fresh BasicPasswordEncryption of "manager", so the
        // encryption has to give the same text each time it is applied.
        assertEquals(new BasicPasswordEncryption().encryptPassword("manager"), users.getUser("MANAGER").getPassword());
    }

    @Test
    public void aPlainPasswordTypedWithASpaceStillLogsOnAfterwards() {
        JdbcTemplate db = new JdbcTemplate((javax.sql.DataSource) context.getBean("dataSource"));
        // Writes the password as plain text straight into the table, not through the user service.
        db.update("UPDATE APPLICATION_USER SET AUSR_PASSWORD = 'manager' WHERE AUSR_LOGIN_NAME = 'MANAGER'");
        ILogonService logon = (ILogonService) ObjectFactory.getInstance().getInstance(ILogonService.class);
        try {
            // Its result is not checked, but any exception it throws, such as InvalidUserException
            // for the trailing space, fails the test.
            logon.logonUser("MANAGER", "manager ");
            assertEquals("MANAGER", logon.logonUser("MANAGER", "manager").getUsername());
        } finally {
            db.update("UPDATE APPLICATION_USER SET AUSR_PASSWORD = 'manager' WHERE AUSR_LOGIN_NAME = 'MANAGER'");
        }
    }

    @Test
    public void aWrongPasswordIsRefused() {
        ILogonService logon = (ILogonService) ObjectFactory.getInstance().getInstance(ILogonService.class);
        try {
            logon.logonUser("MANAGER", "wrong");
            fail("a wrong password must not log on");
        } catch (InvalidUserException e) {
            assertEquals("error.logon", e.getMessage());
        }
    }
}

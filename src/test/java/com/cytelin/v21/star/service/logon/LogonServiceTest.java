package com.cytelin.v21.star.service.logon;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

import com.cytelin.v21.star.domain.logon.AuthenticationException;
import com.cytelin.v21.star.persistence.logon.LogonDTO;

/**
 * Logon of the STAR back office through its logon service, against the MariaDB database v21
 * loaded by db/setup.sh (STAR2 seed rows plus 013_star db/star-schema.sql).
 */
public class LogonServiceTest {

    @BeforeClass
    public static void startContext() {
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
    }

    @Test
    public void managerLogsOnWithStoreMenuAndTwoStoresAndTheirCompany() throws Exception {
        ILogonService service = LogonServiceHome.create();
        LogonDTO logon = service.logon("localhost", "MANAGER", "manager");
        assertEquals("1000", logon.getInitialMenuId().getStringRepresentation());
        assertEquals(3, service.fetchByUserId(logon.getPrimaryKey()).getSize());
    }

    @Test(expected = AuthenticationException.class)
    public void wrongPasswordIsRefused() throws Exception {
        LogonServiceHome.create().logon("localhost", "MANAGER", "wrong");
    }
}

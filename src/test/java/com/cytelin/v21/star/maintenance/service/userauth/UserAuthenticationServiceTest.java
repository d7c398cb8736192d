package com.cytelin.v21.star.maintenance.service.userauth;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

import com.cytelin.v21.star.persistence.userauth.UserAuthenticationData;
import com.cytelin.v21.star.service.logon.LogonServiceHome;

/**
 * The status the hand-held logon (PDTLogonCtrl) sends to the device, as the user authentication
 * service works it out, against the MariaDB database v21 loaded by db/setup.sh (including
 * 015_maintenance db/pdt-schema.sql: hand-held user "9", password "9999").
 */
public class UserAuthenticationServiceTest {

    @BeforeClass
    public static void startContext() {
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
    }

    @Test
    public void wrongPasswordGivesStatus2AndRightPasswordStatus0() throws Exception {
        // PDTLogonCtrl logs on through the logon service first, then asks for the status
        LogonServiceHome.create().logon("localhost", "9", "9999");
        IUserAuthenticationService service = UserAuthenticationServiceHome.create();
        assertEquals(2, ((UserAuthenticationData) service.authenticateUser("9", "1234")).getStatus());
        assertEquals(0, ((UserAuthenticationData) service.authenticateUser("9", "9999")).getStatus());
    }
}

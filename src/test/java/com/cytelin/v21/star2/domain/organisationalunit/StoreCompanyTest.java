/*
 * Logs on the seeded user MANAGER through the full Spring context and checks the company link of
 * store 0001. The unit must be an IStore whose getCompany has code C01, while the unit that
 * IOrganisationalUnitManager.getByCode returns for C01 must not be a store. The context is built
 * once in the static @BeforeClass method and closed in @AfterClass. The test takes its services
 * from ObjectFactory, not from the context itself.
 */
package com.cytelin.v21.star2.domain.organisationalunit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.service.logon.ILogonService;

/**
 * A store's company is its parent in the live organisation structure (ORGU_OSTRUCT_LINK, constant 2);
 * ORG_UNIT.COMP_ID marks the company's own unit: MANAGER's store 0001 is a store of C01, C01 a company.
 * Needs MariaDB with db/setup.sh loaded.
 */
public class StoreCompanyTest {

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
    public void aStoreIsBelowItsCompanyInTheLiveStructure() {
        IUser user = ((ILogonService) ObjectFactory.getInstance().getInstance(ILogonService.class)).logonUser("MANAGER", "manager");
        IOrganisationalUnit store = user.getOrganisation("0001").getOrganisation();
        assertTrue(store instanceof IStore);
        assertEquals("C01", store.getCompany().getCode());
        IOrganisationalUnitManager units = (IOrganisationalUnitManager) ObjectFactory.getInstance().getInstance(IOrganisationalUnitManager.class);
        assertFalse(units.getByCode("C01") instanceof IStore);
    }
}

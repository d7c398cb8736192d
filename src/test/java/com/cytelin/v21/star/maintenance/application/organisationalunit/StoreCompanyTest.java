package com.cytelin.v21.star.maintenance.application.organisationalunit;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

/**
 * OrganisationalUnit.findCompany walks up the live structure to the first org unit carrying ORG_UNIT.COMP_ID:
 * stores 0001 and 0002 find company C01 (the stock count, the product group trees and the receipt audit start
 * from it). Needs MariaDB with db/setup.sh loaded.
 */
public class StoreCompanyTest {

    @BeforeClass
    public static void startContext() {
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
    }

    @Test
    public void storesFindTheirCompany() throws Exception {
        assertEquals("C01", OrganisationalUnitServiceHome.create().findCompany(new SimplePrimaryKey("1")).getCode());
        assertEquals("C01", OrganisationalUnitServiceHome.create().findCompany(new SimplePrimaryKey("2")).getCode());
    }
}

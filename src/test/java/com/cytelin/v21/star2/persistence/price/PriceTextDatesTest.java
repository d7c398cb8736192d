package com.cytelin.v21.star2.persistence.price;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.product.IProduct;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.service.logon.ILogonService;
import com.cytelin.v21.star2.service.product.IProductService;

/**
 * PriceDbDao.getPrices reads PRICE's text dates (yyyyMMddHHmmss00+0000, as STAR and the DDS import write
 * them): the retail and average cost prices of product SC3501 (stockcount-schema.sql) in force now at
 * store 0001, as the stock count and the hand-held read them. Needs MariaDB with db/setup.sh loaded.
 */
public class PriceTextDatesTest {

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
    public void currentPricesAreReadFromTheTextDates() {
        IUser user = ((ILogonService) ObjectFactory.getInstance().getInstance(ILogonService.class)).logonUser("MANAGER", "manager");
        IOrganisationalUnit store = user.getOrganisation("0001").getOrganisation();
        IProduct product = ((IProductService) ObjectFactory.getInstance().getInstance(IProductService.class)).getProduct("SC3501", store);
        PriceDTO retail = (PriceDTO) product.getCurrentPrice(3);
        assertEquals("1.20", retail.getPrice().toString());
        assertEquals("20000101", new SimpleDateFormat("yyyyMMdd").format(retail.getFromDate()));
        assertEquals("0.60", ((PriceDTO) product.getCurrentPrice(13)).getPrice().toString());
    }
}

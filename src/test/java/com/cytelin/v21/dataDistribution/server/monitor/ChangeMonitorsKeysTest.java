package com.cytelin.v21.dataDistribution.server.monitor;

import static com.cytelin.v21.dataDistribution.server.monitor.ChangeMonitorsSecurityTest.delta;
import static com.cytelin.v21.dataDistribution.server.monitor.ChangeMonitorsSecurityTest.request;
import static com.cytelin.v21.dataDistribution.server.monitor.ChangeMonitorsSecurityTest.send;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;

import org.junit.Test;

import com.cytelin.v21.codegen.server.DAppUserData;
import com.cytelin.v21.codegen.server.DCarParkData;
import com.cytelin.v21.codegen.server.DPaymentMediaOrgUnitLinkData;
import com.cytelin.v21.codegen.server.DTimeRestrictionData;

/**
 * The monitors' lookups by a link's two-part key, of a region without sub-regions, of a medium's
 * till media info and of a store's till car park, and the OPERATOR documents' monitors. Needs
 * MariaDB with db/setup.sh loaded.
 */
public class ChangeMonitorsKeysTest
{
  @Test
  public void linkKeysLeafRegionsMediaInfoCarParksAndOperators() throws Exception
  {
    try (Connection db = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21"))
    {
      db.createStatement().executeUpdate("INSERT IGNORE INTO PAYM_ORGU_LINK (PAYM_ID, ORGU_ID, PMOU_CAN_BE_USED, LCOUNT) VALUES (3310, 1, 1, 0)");
      db.createStatement().executeUpdate("INSERT IGNORE INTO CAR_PARK (CARP_ID, ORGU_ID, CARP_FEE) VALUES (870001, 2, 1.50)");
      try
      {
        // Visa (id 3310, media number 40) linked to C01: its media info to C01 and to store 0001,
        // whose own link is read by its key (payment media, org unit)
        DPaymentMediaOrgUnitLinkData visa = new DPaymentMediaOrgUnitLinkData();
        visa.paymentMedia = new BigDecimal(3310);
        visa.orgUnit = new BigDecimal(100);
        // restriction H5TR in S2-GB-S, a region with no sub-regions: to its stores 0001 and 0002
        DTimeRestrictionData restriction = new DTimeRestrictionData();
        restriction.id = new BigDecimal(850001);
        restriction.geogId = new BigDecimal(3101);
        DCarParkData carPark = new DCarParkData();
        carPark.id = new BigDecimal(870001);
        carPark.orguId = new BigDecimal(2);
        DAppUserData user = new DAppUserData();
        user.id = new BigDecimal(840001);
        user.loginName = "H4OP1";
        int set = send(request("PAYMENT_MEDIA", visa), request("TIME_RESTRICTION", restriction), request("OUTLET", carPark),
            request("OPERATOR", user));
        String visaInfo = "action=\"4\"><mediaType>4</mediaType><mediaNumber>3310</mediaNumber><displayText>Visa card</displayText>";
        assertTrue(delta(set, 100), delta(set, 100).contains(visaInfo));
        assertTrue(delta(set, 1), delta(set, 1).contains(visaInfo));
        assertTrue(delta(set, 1), delta(set, 1).contains("action=\"2\"><id>850001</id></TimeRestriction>"));
        assertTrue(delta(set, 2), delta(set, 2).contains("action=\"2\"><id>850001</id></TimeRestriction>"));
        assertTrue(delta(set, 2), delta(set, 2).contains("action=\"2\"><id>870001</id><storeId>2</storeId></CarPark>"));
        assertTrue(delta(set, 900), delta(set, 900).contains("action=\"2\"><operatorCode>H4OP1</operatorCode>"));
      }
      finally
      {
        db.createStatement().executeUpdate("DELETE FROM PAYM_ORGU_LINK WHERE PAYM_ID = 3310 AND ORGU_ID = 1");
        db.createStatement().executeUpdate("DELETE FROM CAR_PARK WHERE CARP_ID = 870001");
      }
    }
  }
}

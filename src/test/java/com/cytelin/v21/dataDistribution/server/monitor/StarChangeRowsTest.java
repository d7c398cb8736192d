package com.cytelin.v21.dataDistribution.server.monitor;

import static com.cytelin.v21.dataDistribution.server.monitor.XmlChangeRequestTest.send;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * STAR change rows read by the VSSTAR monitors (as XmlChangeRequestTest sends them): the old values STAR writes
 * as COLUMN_OLD, the devices of each request sent to their own org unit, the product handling STAR writes.
 * Needs MariaDB with db/setup.sh loaded.
 */
public class StarChangeRowsTest
{
  /** A card type moved from store 0001 to 0002 and a sales person code changed are removed from store 0001. */
  @Test
  public void oldValuesRead() throws Exception
  {
    String xml = send("<table name='CARD_TYPE' action='2'>\n    <CART_CONST>8501</CART_CONST>\n    <ORGU_ID>2</ORGU_ID>\n"
        + "    <ORGU_ID_OLD>1</ORGU_ID_OLD>\n  </table>\n  <table name='PERSON_ORGU_LINK' action='2'>\n    <PERS_ID>840001</PERS_ID>\n"
        + "    <ORGU_ID>1</ORGU_ID>\n    <PNOU_SALES_PER_COD>H4SP1</PNOU_SALES_PER_COD>\n"
        + "    <PNOU_SALES_PER_COD_OLD>QDSP1</PNOU_SALES_PER_COD_OLD>\n  </table>\n", "1");
    assertTrue(xml, xml.contains("action=\"1\"><type>8501</type></CardType>"));
    assertTrue(xml, xml.contains("action=\"1\"><code>QDSP1</code>"));
  }

  /** A label printer of store 0001 goes to store 0001 after a request with a device of S401. */
  @Test
  public void eachRequestsDevicesToTheirOwnOrgUnit() throws Exception
  {
    send("<table name='DEVICE' action='2'>\n    <DEVC_ID>4401</DEVC_ID>\n    <DVTP_ID>3004</DVTP_ID>\n    <ORGU_ID>40011</ORGU_ID>\n"
        + "    <DEVC_SHORT_DESC>DDS44</DEVC_SHORT_DESC>\n  </table>\n", "40011");
    String xml = send("<table name='DEVICE' action='2'>\n    <DEVC_ID>2391</DEVC_ID>\n    <DVTP_ID>2391</DVTP_ID>\n    <ORGU_ID>1</ORGU_ID>\n"
        + "    <DEVC_SHORT_DESC>Label printer</DEVC_SHORT_DESC>\n  </table>\n", "1");
    assertTrue(xml, xml.contains("<tillNumber>Label printer</tillNumber>"));
  }

  /** Two products linked to store 0001 on STAR (handling in PROU_PROD_HANDLING) send their barcodes there. */
  @Test
  public void handlingRead() throws Exception
  {
    String link = "<table name='PROD_ORGU_LINK' action='3'>\n    <PROU_ID>%1$s</PROU_ID>\n    <PROD_ID>%1$s</PROD_ID>\n"
        + "    <ORGU_ID>1</ORGU_ID>\n    <PROU_PROD_HANDLING>0</PROU_PROD_HANDLING>\n  </table>\n  ";
    String xml = send(String.format(link, 2301) + String.format(link, 4801), "1");
    assertTrue(xml, xml.contains("<itemNumber>5000000230019</itemNumber>") && xml.contains("<itemNumber>5000000480014</itemNumber>"));
  }
}

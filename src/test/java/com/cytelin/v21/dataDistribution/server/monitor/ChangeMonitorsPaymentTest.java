package com.cytelin.v21.dataDistribution.server.monitor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.jms.BytesMessage;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.naming.Context;
import javax.naming.InitialContext;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.cytelin.v21.codegen.server.DAcquirerData;
import com.cytelin.v21.codegen.server.DAddressData;
import com.cytelin.v21.codegen.server.DBankData;
import com.cytelin.v21.codegen.server.DBarCodePrefixData;
import com.cytelin.v21.codegen.server.DBarCodeSupplierData;
import com.cytelin.v21.codegen.server.DCardData;
import com.cytelin.v21.codegen.server.DCardRangeData;
import com.cytelin.v21.codegen.server.DCardTypeData;
import com.cytelin.v21.codegen.server.DCreditProviderData;
import com.cytelin.v21.codegen.server.DCreditTypeData;
import com.cytelin.v21.codegen.server.DCurrencyRateData;
import com.cytelin.v21.codegen.server.DDenominationData;
import com.cytelin.v21.codegen.server.DGeogRegionProductLinkData;
import com.cytelin.v21.codegen.server.DLoyaltyCardData;
import com.cytelin.v21.codegen.server.DLoyaltyParamsData;
import com.cytelin.v21.codegen.server.DMediaTypeData;
import com.cytelin.v21.codegen.server.DPaymentMediaData;
import com.cytelin.v21.codegen.server.DProdSizeLinkData;
import com.cytelin.v21.codegen.server.DProductGroupData;
import com.cytelin.v21.codegen.server.DProductLTypeData;
import com.cytelin.v21.codegen.server.DProductLinkData;
import com.cytelin.v21.codegen.server.DProductProdGroupLinkData;
import com.cytelin.v21.codegen.server.DProductSizeData;
import com.cytelin.v21.codegen.server.DReasonActionData;
import com.cytelin.v21.codegen.server.DReasonData;
import com.cytelin.v21.codegen.server.DReasonTypeData;
import com.cytelin.v21.codegen.server.DSubReasonData;
import com.cytelin.v21.codegen.server.DTaxRuleData;
import com.cytelin.v21.codegen.server.DTimeRestrictDateData;
import com.cytelin.v21.codegen.server.DTimeRestrictDaysData;
import com.cytelin.v21.codegen.server.DTimeRestrictionData;
import com.cytelin.v21.codegen.server.DValidationCodeData;
import com.cytelin.v21.codegen.server.DValidationTypeData;
import com.cytelin.v21.dataDistribution.server.common.ConfigManager;
import com.cytelin.v21.dataDistribution.server.common.DDAppData;
import com.cytelin.v21.dataDistribution.server.common.DataDistributionStartupThread;
import com.cytelin.v21.dataDistribution.server.common.EndOfBatch;

import uk.co.calvanex.system.base.server.BasicServerData;
import uk.co.calvanex.system.common.ChangeRequest;

/**
 * The payment, loyalty and reference data monitors of monitors.phtm (MONITORS settings and rows of
 * dds-adapters-schema.sql): change requests of their tables, posted as PostChangesJMS posts them,
 * become till records in the delta files of the closed delta set; what a monitor's rule leaves out
 * is in no file. Needs MariaDB with db/setup.sh loaded.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ChangeMonitorsPaymentTest
{
  /** The change requests (or STAR's change XML) to send next. */
  private static final List<Serializable> requests = new ArrayList<Serializable>();

  @BeforeClass
  public static void start()
  {
    if (DDAppData.get("CORE") == null)
    {
      DataDistributionStartupThread startup = new DataDistributionStartupThread();
      startup.start();
      try
      {
        startup.join(60000);
      }
      catch (InterruptedException e)
      {
      }
    }
    assertNull("start-up error", DDAppData.get("error"));
  }

  /** As send, with acquirer H5 linked to store 0001 meanwhile (store 0001's acquirers are otherwise the seed's). */
  private static String[] sendLinked(boolean endOfBatch, String... stores) throws Exception
  {
    try (Connection db = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21"))
    {
      db.createStatement().executeUpdate("INSERT IGNORE INTO ORGU_ACQUIRER_LINK (ORGU_ID, ACQU_ID, OUAL_MERCHANT_NO) VALUES (1, 850001, 8501)");
      try
      {
        return send(endOfBatch, stores);
      }
      finally
      {
        db.createStatement().executeUpdate("DELETE FROM ORGU_ACQUIRER_LINK WHERE ACQU_ID = 850001");
      }
    }
  }

  /** The files of the org units of the delta set closed by the end of batch after the requests. */
  private static String[] send(String... stores) throws Exception
  {
    return send(true, stores);
  }

  private static String[] send(boolean endOfBatch, String... stores) throws Exception
  {
    Properties props = new Properties();
    props.put(Context.INITIAL_CONTEXT_FACTORY, ConfigManager.getString("java.naming.factory.initial"));
    props.put(Context.PROVIDER_URL, ConfigManager.getString("java.naming.provider.url"));
    Context ctx = new InitialContext(props);
    QueueConnection connection = ((QueueConnectionFactory) ctx.lookup(ConfigManager.getString("changeRequest.factory"))).createQueueConnection();
    try (Connection db = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21"))
    {
      int before = number(db, "SELECT COALESCE(MAX(DELS_ID), 0) FROM DELTA_SET") - 100;
      long start = System.currentTimeMillis();
      if (endOfBatch)
      {
        EndOfBatch eob = new EndOfBatch();
        eob.setBatchId(new BigDecimal(-85));
        requests.add(eob);
      }
      QueueSession session = connection.createQueueSession(false, QueueSession.AUTO_ACKNOWLEDGE);
      QueueSender sender = session.createSender((Queue) ctx.lookup(ConfigManager.getString("changeRequest.messageQueue")));
      for (Serializable request : requests)
      {
        sender.send(request instanceof String ? session.createTextMessage((String) request) : message(session, request));
      }
      requests.clear();
      // the closed set whose first file, written since, holds a value of these rows (85...): other
      // servers on the database open and close sets of their own meanwhile
      for (int i = 0; i < 120; i++)
      {
        Thread.sleep(500);
        ResultSet closed = db.createStatement().executeQuery("SELECT DELS_ID FROM DELTA_SET WHERE DELS_STATUS >= 2 AND DELS_ID > " + before);
        while (closed.next())
        {
          String[] xml = new String[stores.length];
          for (int j = 0; j < stores.length; j++)
          {
            File file = new File(ConfigManager.getString("xmlFileStore.location"), "delta." + closed.getInt(1) + ".O." + stores[j] + ".xml");
            xml[j] = file.exists() && file.lastModified() >= start ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
          }
          if (xml[0].contains(">85"))
          {
            return xml;
          }
        }
      }
      throw new AssertionError("no delta set closed with the rows");
    }
    finally
    {
      connection.close();
    }
  }

  /** A change request of the type holding the rows with the action, to send next. */
  private static void request(String type, int action, BasicServerData... rows)
  {
    ChangeRequest request = new ChangeRequest(null, null, "H5", null, requests.size() + 1, type, false);
    for (BasicServerData row : rows)
    {
      row.updateAction(action);
      request.addChange(row);
    }
    requests.add(request);
  }

  @Test
  public void cardsAndCardTypes() throws Exception
  {
    DCardData card = new DCardData();
    card.id = new BigDecimal(850001);
    request("CARD", 2, card);
    // card type 8501 moved from store 0002 to store 0001: the record to 0001, an empty one to 0002
    DCardTypeData type = new DCardTypeData();
    type.constant = 8501;
    type.orgUnit = new BigDecimal(1);
    type.old_orgUnit = new BigDecimal(2);
    request("CARD_TYPE", 2, type);
    // acquirer H5 is linked to store 0001 only
    DAcquirerData acquirer = new DAcquirerData();
    acquirer.id = new BigDecimal(850001);
    request("ACQUIRER", 2, acquirer);
    String[] xml = sendLinked(true, "900", "1", "2");
    assertTrue(xml[1], xml[1].contains("action=\"4\"><acquirerId>850001</acquirerId>"));
    assertFalse(xml[2], xml[2].contains("<acquirerId>"));
    assertTrue(xml[0], xml[0].contains("action=\"4\"><id>850001</id>"));
    assertTrue(xml[1], xml[1].contains("action=\"4\"><type>8501</type><ownerType>L</ownerType>"));
    assertTrue(xml[2], xml[2].contains("action=\"1\"><type>8501</type>"));
  }

  @Test
  public void validationTypesCodesAndDenominations() throws Exception
  {
    DValidationTypeData type = new DValidationTypeData();
    type.id = new BigDecimal(850001);
    request("VALIDATION_TYPE", 2, type);
    // to the stores whose default currency is the denomination's (GBP: 0001, 0002, not the company C01)
    DDenominationData pounds = new DDenominationData();
    pounds.id = new BigDecimal(850001);
    pounds.currency = new BigDecimal(1);
    request("DENOMINATION", 2, pounds);
    // EUR is no org unit's default currency: nothing
    DDenominationData euro = new DDenominationData();
    euro.id = new BigDecimal(850002);
    euro.currency = new BigDecimal(3201);
    request("DENOMINATION", 2, euro);
    // code H5C1 of the system client goes to the companies; C40 has a code of its own (H5C2)
    DValidationCodeData code = new DValidationCodeData();
    code.id = new BigDecimal(850001);
    code.type = new BigDecimal(850001);
    code.constant = 85011;
    code.orgUnit = new BigDecimal(900);
    request("VALIDATION_CODE", 2, code);
    String[] xml = send("900", "1", "2", "100", "40010");
    assertTrue(xml[3], xml[3].contains("action=\"2\"><validationCodeID>850001</validationCodeID>"));
    assertFalse(xml[4], xml[4].contains("<validationCodeID>"));
    assertTrue(xml[0], xml[0].contains("action=\"4\"><id>850001</id>"));
    assertTrue(xml[1], xml[1].contains("action=\"4\"><index>850001</index>"));
    assertTrue(xml[2], xml[2].contains("action=\"4\"><index>850001</index>"));
    assertFalse(xml[3], xml[3].contains("<index>"));
    assertFalse(xml[1], xml[1].contains("850002"));
  }

  @Test
  public void loyalty() throws Exception
  {
    DLoyaltyParamsData params = new DLoyaltyParamsData();
    params.id = new BigDecimal(850001);
    request("LOYALTY_PARAMS", 2, params);
    DLoyaltyCardData card = new DLoyaltyCardData();
    card.id = new BigDecimal(850001);
    card.cardNo = "H5LOY0001";
    request("LOYALTY_CARD", 2, card);
    String[] xml = send("900");
    assertTrue(xml[0], xml[0].contains("action=\"2\"><loyaltyParamID>850001</loyaltyParamID>"));
    assertTrue(xml[0], xml[0].contains("action=\"2\"><loyaltyCardNumber>H5LOY0001</loyaltyCardNumber>"));
  }

  @Test
  public void mediaTypesRatesPaymentMediaAndCardRanges() throws Exception
  {
    // to the org units the media of the type are used in (store 0001)
    DMediaTypeData mediaType = new DMediaTypeData();
    mediaType.id = new BigDecimal(850001);
    mediaType.constant = 85;
    request("MEDIA_TYPE", 2, mediaType);
    // the EUR rate of store 0001 sends its foreign currency medium; GBP has none: nothing
    DCurrencyRateData rate = new DCurrencyRateData();
    rate.toCurrency = new BigDecimal(3201);
    rate.orgUnit = new BigDecimal(1);
    request("CURRENCY_RATE", 2, rate);
    DCurrencyRateData home = new DCurrencyRateData();
    home.toCurrency = new BigDecimal(1);
    home.orgUnit = new BigDecimal(1);
    request("CURRENCY_RATE", 2, home);
    // a range of the H5 medium (store 0001); one of a medium used nowhere: nothing
    DCardRangeData range = new DCardRangeData();
    range.id = new BigDecimal(850001);
    range.paymentMediaId = new BigDecimal(850001);
    request("CARD_RANGE", 2, range);
    DCardRangeData unused = new DCardRangeData();
    unused.id = new BigDecimal(850002);
    unused.paymentMediaId = new BigDecimal(3301);
    request("CARD_RANGE", 2, unused);
    // the seed's cash (medium 1, media number 1) is linked to company C01
    DPaymentMediaData cash = new DPaymentMediaData();
    cash.id = BigDecimal.ONE;
    cash.mediaType = BigDecimal.ONE;
    request("PAYMENT_MEDIA", 2, cash);
    // and Visa (medium 3310 of media type 3310) to C01 likewise
    DPaymentMediaData visa = new DPaymentMediaData();
    visa.id = new BigDecimal(3310);
    visa.mediaType = new BigDecimal(3310);
    request("PAYMENT_MEDIA", 2, visa);
    String[] files = send("1", "100");
    assertTrue(files[1], files[1].contains("action=\"4\"><mediaType>1</mediaType><mediaNumber>1</mediaNumber><displayText>Cash</displayText>"));
    assertTrue(files[1], files[1].contains("action=\"4\"><mediaType>4</mediaType><mediaNumber>3310</mediaNumber><displayText>Visa card</displayText>"));
    String xml = files[0];
    assertTrue(xml, xml.contains("action=\"2\"><mediaType>85</mediaType>"));
    assertTrue(xml, xml.contains("action=\"4\"><mediaType>2</mediaType><mediaNumber>2</mediaNumber>"));
    assertFalse(xml, xml.contains("<mediaNumber>1</mediaNumber>"));
    assertTrue(xml, xml.contains("action=\"2\"><id>850001</id><lowerCardNo>850000</lowerCardNo>"));
    assertFalse(xml, xml.contains("850002"));
  }

  @Test
  public void reasons() throws Exception
  {
    DReasonTypeData type = new DReasonTypeData();
    type.id = new BigDecimal(850001);
    type.type = "8501";
    DReasonData reason = new DReasonData();
    reason.id = new BigDecimal(850001);
    reason.reasonCode = "H5R";
    reason.reasonType = type.id;
    DSubReasonData subReason = new DSubReasonData();
    subReason.code = "H5S";
    subReason.reason = reason.id;
    // the action moved from store 0002 to store 0001: the record to 0001, an empty one to 0002
    DReasonActionData action = new DReasonActionData();
    action.id = new BigDecimal(850001);
    action.orgUnitId = new BigDecimal(1);
    action.old_orgUnitId = new BigDecimal(2);
    request("REASON", 2, type, reason, subReason, action);
    String[] xml = send("900", "1", "2");
    assertTrue(xml[0], xml[0].contains("action=\"2\"><reasonType>8501</reasonType>"));
    assertTrue(xml[0], xml[0].contains("action=\"4\"><reasonType>8501</reasonType><reasonCode>H5R</reasonCode>"));
    assertTrue(xml[0], xml[0].contains("<reasonCode>H5R</reasonCode><subReasonCode>H5S</subReasonCode>"));
    assertTrue(xml[1], xml[1].contains("action=\"4\"><id>850001</id></ReasonAction>"));
    assertTrue(xml[2], xml[2].contains("action=\"1\"><id>850001</id></ReasonAction>"));
  }

  @Test
  public void banksCreditBarCodePrefixesAndTaxes() throws Exception
  {
    DBankData bank = new DBankData();
    bank.id = new BigDecimal(850001);
    // an address of the bank address type (constant 5) is sent, one of the supplier type (4) not
    DAddressData[] addresses = {new DAddressData(), new DAddressData()};
    try (Connection db = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21"))
    {
      for (int i = 0; i < 2; i++)
      {
        addresses[i].id = new BigDecimal(850001 + i);
        addresses[i].type = new BigDecimal(number(db, "SELECT MIN(ADDT_ID) FROM ADDRESS_TYPE WHERE ADDT_CONSTANT = " + (5 - i)));
      }
    }
    request("BANK", 2, addresses[0], addresses[1], bank);
    // credit provider H5CP and its type H5CT go to the store linked to the provider, 0001
    DCreditProviderData provider = new DCreditProviderData();
    provider.id = new BigDecimal(850001);
    DCreditTypeData creditType = new DCreditTypeData();
    creditType.id = new BigDecimal(850001);
    creditType.creditProviderId = provider.id;
    request("CREDIT", 2, provider, creditType);
    DBarCodePrefixData prefix = new DBarCodePrefixData();
    prefix.prefixId = new BigDecimal(850001);
    DBarCodeSupplierData supplier = new DBarCodeSupplierData();
    supplier.id = new BigDecimal(850001);
    supplier.prefixId = prefix.prefixId;
    supplier.code = "H5S1";
    request("BAR_CODE_PREFIX", 2, prefix, supplier);
    // tax rule H5T: its leg variance and tax group H5TG to the group's store, 0001 (till keys: the ids as shorts)
    DTaxRuleData rule = new DTaxRuleData();
    rule.id = new BigDecimal(850001);
    rule.applySequence = BigDecimal.ONE;
    request("TAX_CODE", 2, rule);
    String[] xml = send("900", "1", "2");
    assertTrue(xml[1], xml[1].contains("action=\"4\"><taxNumber>-1967</taxNumber>"));
    assertTrue(xml[1], xml[1].contains("action=\"4\"><taxMethodId>-1967</taxMethodId>"));
    assertTrue(xml[1], xml[1].contains("action=\"4\"><taxBand>-1967</taxBand><taxSequence>1</taxSequence>"));
    assertFalse(xml[2], xml[2].contains("<taxNumber>"));
    assertTrue(xml[0], xml[0].contains("action=\"4\"><id>850001</id></Bank>"));
    assertTrue(xml[0], xml[0].contains("action=\"4\"><addressId>850001</addressId>"));
    assertFalse(xml[0], xml[0].contains("<addressId>850002</addressId>"));
    assertTrue(xml[1], xml[1].contains("action=\"4\"><creditProviderId>850001</creditProviderId>"));
    assertTrue(xml[1], xml[1].contains("action=\"4\"><creditTypeId>850001</creditTypeId>"));
    assertFalse(xml[2], xml[2].contains("<creditProviderId>"));
    assertTrue(xml[0], xml[0].contains("action=\"2\"><prefixID>850001</prefixID>"));
    assertTrue(xml[0], xml[0].contains("action=\"2\"><barcodeSuppID>850001</barcodeSuppID><prefixID>850001</prefixID><barcodeSuppCode>H5S1</barcodeSuppCode>"));
  }

  /** The removals of sub reason H5S and of kit H5KIT's link name what they remove, as the adds do. */
  @Test
  public void removalsNameTheirKeys() throws Exception
  {
    DSubReasonData subReason = new DSubReasonData();
    subReason.code = "H5S";
    subReason.reason = new BigDecimal(850001);
    request("REASON", 1, subReason);
    DProductLinkData link = new DProductLinkData();
    link.source = new BigDecimal(850001);
    link.target = new BigDecimal(850002);
    try (Connection db = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21"))
    {
      link.type = new BigDecimal(number(db, "SELECT MIN(PRTY_ID) FROM PROD_TYPE WHERE PRTY_CONST = 2001"));
    }
    request("LINKED_PRODUCT", 1, link);
    String[] xml = send("1", "900");
    assertTrue(xml[0], xml[0].contains("action=\"1\"><sku>850001</sku><linkType>2001.0000</linkType><skuLink>850002</skuLink>"));
    assertTrue(xml[1], xml[1].contains("action=\"1\"><reasonType>8501</reasonType><reasonCode>H5R</reasonCode><subReasonCode>H5S</subReasonCode>"));
  }

  /** The removal of a day of restriction H5TR names the day; a bar code supplier removed without its prefix is sent. */
  @Test
  public void removalsOfDaysAndBarCodeSuppliers() throws Exception
  {
    DTimeRestrictDaysData day = new DTimeRestrictDaysData();
    day.id = new BigDecimal(850009);
    day.timeRestrictionId = new BigDecimal(850001);
    request("TIME_RESTRICTION", 1, day);
    DBarCodeSupplierData supplier = new DBarCodeSupplierData();
    supplier.id = new BigDecimal(850009);
    supplier.prefixId = new BigDecimal(850001);
    supplier.code = "H5S9";
    request("BAR_CODE_PREFIX", 1, supplier);
    String[] xml = send("1", "900");
    assertTrue(xml[0], xml[0].contains("action=\"1\"><id>850009</id></DayTimeRestriction>"));
    assertTrue(xml[1], xml[1].contains("action=\"1\"><barcodeSuppID>850009</barcodeSuppID>"));
  }

  /** Restriction H5TR of region S2-GB: to the stores of the region and the regions below it, not company C01. */
  @Test
  public void timeRestrictionsSizesAndSkuRestrictions() throws Exception
  {
    DTimeRestrictionData restriction = new DTimeRestrictionData();
    restriction.id = new BigDecimal(850001);
    restriction.geogId = new BigDecimal(3100);
    DTimeRestrictDaysData day = new DTimeRestrictDaysData();
    day.id = new BigDecimal(850001);
    day.timeRestrictionId = restriction.id;
    DTimeRestrictDateData date = new DTimeRestrictDateData();
    date.id = new BigDecimal(850001);
    date.timeRestrictionId = restriction.id;
    request("TIME_RESTRICTION", 2, restriction, day, date);
    // size H5L of the same region; its link to kit H5KIT, which only store 0001 sells
    DProductSizeData size = new DProductSizeData();
    size.id = new BigDecimal(850001);
    size.code = "H5L";
    size.geogRegionId = restriction.geogId;
    DProdSizeLinkData sizeLink = new DProdSizeLinkData();
    sizeLink.productId = new BigDecimal(850001);
    sizeLink.productSizeId = size.id;
    request("PRODUCT_SIZE", 2, size, sizeLink);
    // kit H5KIT's restriction in the same region
    DGeogRegionProductLinkData restrict = new DGeogRegionProductLinkData();
    restrict.id = new BigDecimal(850001);
    restrict.geogRegion = restriction.geogId;
    restrict.product = new BigDecimal(850001);
    request("SKU_LEVEL_RESTRICTION", 2, restrict);
    String[] xml = send("1", "2", "100");
    assertFalse(xml[2], xml[2].contains("<restrictionID>"));
    assertTrue(xml[0], xml[0].contains("action=\"4\"><sizeCode>H5L</sizeCode><skuCode>850001</skuCode>"));
    assertFalse(xml[1], xml[1].contains("<skuCode>850001</skuCode>"));
    for (int i = 0; i < 2; i++)
    {
      assertTrue(xml[i], xml[i].contains("action=\"4\"><sizeCode>H5L</sizeCode></Size>"));
      assertTrue(xml[i], xml[i].contains("action=\"2\"><restrictionID>1700003</restrictionID><restrictionKey>850001</restrictionKey>"));
      assertTrue(xml[i], xml[i].contains("action=\"2\"><id>850001</id></TimeRestriction>"));
      assertTrue(xml[i], xml[i].contains("action=\"2\"><id>850001</id></DayTimeRestriction>"));
      assertTrue(xml[i], xml[i].contains("action=\"2\"><id>850001</id></DateTimeRestriction>"));
    }
    assertFalse(xml[2], xml[2].contains("TimeRestriction"));
  }

  /**
   * Kit H5KIT of store 0001: its SKU as a kit header and its link to component 850002, to 0001 only;
   * put in group H5GRP, its SKU again.
   */
  @Test
  public void linkedProductsGroupingsAndGroups() throws Exception
  {
    DProductLTypeData header = new DProductLTypeData();
    header.product = new BigDecimal(850001);
    DProductLinkData link = new DProductLinkData();
    link.source = header.product;
    link.target = new BigDecimal(850002);
    try (Connection db = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21"))
    {
      header.productLinkType = new BigDecimal(number(db, "SELECT MIN(PRTY_ID) FROM PROD_TYPE WHERE PRTY_CONST = 1001"));
      link.type = new BigDecimal(number(db, "SELECT MIN(PRTY_ID) FROM PROD_TYPE WHERE PRTY_CONST = 2001"));
    }
    request("LINKED_PRODUCT", 2, header, link);
    // component 850002 put in group H5OLD, of a structure not live: nothing
    for (int i = 1; i <= 2; i++)
    {
      DProductProdGroupLinkData grouping = new DProductProdGroupLinkData();
      grouping.product = new BigDecimal(850000 + i);
      grouping.productGroup = grouping.product;
      request("PRODUCT_PROD_GROUPING", 1, grouping);
    }
    // the groups of store 0001: H5GRP as its level 5, H5ANA as analysis 1, H5OLD (structure not live) not
    String[] groups = {"H5GRP", "H5OLD", "H5ANA"};
    for (int i = 0; i < groups.length; i++)
    {
      DProductGroupData group = new DProductGroupData();
      group.id = new BigDecimal(850001 + i);
      group.code = groups[i];
      group.orgUnit = BigDecimal.ONE;
      request("PRODUCT_GROUP", 2, group);
    }
    String[] xml = send("1", "2");
    assertTrue(xml[0], xml[0].contains("action=\"4\"><level5ID>H5GRP</level5ID>"));
    assertTrue(xml[0], xml[0].contains("action=\"4\"><analysisCode>H5ANA</analysisCode>"));
    assertFalse(xml[0], xml[0].contains("H5OLD"));
    assertTrue(xml[0], xml[0].contains("action=\"4\"><skuCode>850001</skuCode>"));
    assertTrue(xml[0], xml[0].indexOf("<skuCode>850001</skuCode>") != xml[0].lastIndexOf("<skuCode>850001</skuCode>"));
    assertFalse(xml[0], xml[0].contains("<skuCode>850002</skuCode>"));
    assertTrue(xml[0], xml[0].contains("action=\"4\"><sku>850001</sku><linkType>2001.0000</linkType><skuLink>850002</skuLink>"));
    assertFalse(xml[1], xml[1].contains("850001"));
  }

  /** Kit H5KIT put in group 850009, new in the request after new group 850008 of store 0002: its SKU to 0001. */
  @Test
  public void groupingsOfANewGroupGoToItsOrgUnit() throws Exception
  {
    DProductProdGroupLinkData grouping = new DProductProdGroupLinkData();
    grouping.product = new BigDecimal(850001);
    grouping.productGroup = new BigDecimal(850009);
    DProductGroupData[] groups = {new DProductGroupData(), new DProductGroupData()};
    for (int i = 0; i < 2; i++)
    {
      groups[i].id = new BigDecimal(850008 + i);
      groups[i].orgUnit = new BigDecimal(2 - i);
    }
    request("PRODUCT_PROD_GROUPING", 1, grouping, groups[0], groups[1]);
    try (Connection db = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21"))
    {
      db.createStatement().executeUpdate("INSERT IGNORE INTO PRODGP_STR_LINK (PGSL_ID, PRGP_CHILD_ID, PSTR_ID, PGPT_ID, LCOUNT) VALUES (850009, 850009, 850001, 850001, 1)");
      try
      {
        String[] xml = send("1");
        assertTrue(xml[0], xml[0].contains("action=\"4\"><skuCode>850001</skuCode>"));
      }
      finally
      {
        db.createStatement().executeUpdate("DELETE FROM PRODGP_STR_LINK WHERE PGSL_ID = 850009");
      }
    }
  }

  /**
   * STAR's change rows of these tables (type VSSTAR), as DDSend posts them. Named to run last: the
   * reader takes STAR's end of batch again with the next requests, into the same delta set.
   */
  @Test
  public void viaStarChangeRows() throws Exception
  {
    requests.add("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<transaction application='STAR' endofbatch='false'>\n"
        + "  <table name='CARD_TYPE' action='2'>\n    <CART_ID>850001</CART_ID>\n    <CART_CONST>8501</CART_CONST>\n    <ORGU_ID>1</ORGU_ID>\n  </table>\n"
        + "  <table name='ACQUIRER' action='2'>\n    <ACQU_ID>850001</ACQU_ID>\n    <ACQU_NAME>H5 acquirer</ACQU_NAME>\n  </table>\n"
        + "  <table name='VALIDATION_TYPE' action='2'>\n    <VALT_ID>850001</VALT_ID>\n    <VALT_CONST>8501</VALT_CONST>\n  </table>\n"
        + "  <table name='REASON_TYPE' action='2'>\n    <RSTY_ID>850001</RSTY_ID>\n    <RSTY_TYPE>8501</RSTY_TYPE>\n  </table>\n"
        + "</transaction>\n");
    requests.add("<?xml version=\"1.0\"?>\n<transaction application='STAR' endofbatch='true' batchref='2026121500000085'/>");
    String[] xml = sendLinked(false, "1", "900");
    assertTrue(xml[0], xml[0].contains("action=\"4\"><type>8501</type>"));
    assertTrue(xml[0], xml[0].contains("action=\"4\"><acquirerId>850001</acquirerId>"));
    assertTrue(xml[1], xml[1].contains("action=\"4\"><id>850001</id></ValidationType>"));
    assertTrue(xml[1], xml[1].contains("action=\"2\"><reasonType>8501</reasonType>"));
  }

  /** A change request as PostChangesJMS sends it: the serialized object, its length a property. */
  private static BytesMessage message(QueueSession session, Serializable request) throws Exception
  {
    ByteArrayOutputStream b = new ByteArrayOutputStream();
    ObjectOutputStream o = new ObjectOutputStream(b);
    o.writeObject(request);
    o.close();
    BytesMessage message = session.createBytesMessage();
    message.setIntProperty("length", b.size());
    message.writeBytes(b.toByteArray());
    return message;
  }

  private static int number(Connection db, String sql) throws Exception
  {
    ResultSet rs = db.createStatement().executeQuery(sql);
    return rs.next() ? rs.getInt(1) : 0;
  }
}

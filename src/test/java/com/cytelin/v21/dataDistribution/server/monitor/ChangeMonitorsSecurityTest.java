/*
 * Runs the data distribution server end to end, one batch per test. Each test builds row objects,
 * wraps them in change requests and posts them with an end of batch to the change request queue.
 * It then waits for the delta set that the batch closes and reads the XML delta file written for
 * one org unit. The send helper starts the server only when it is not already running, and it
 * finds the new set by polling the DELTA_SET table. Assertions match raw substrings of the XML, so
 * they depend on exact element order and quoting.
 */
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
import java.util.Properties;

import javax.jms.BytesMessage;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.naming.Context;
import javax.naming.InitialContext;

import org.junit.Test;

import com.cytelin.v21.codegen.server.*;
import com.cytelin.v21.dataDistribution.server.common.ConfigManager;
import com.cytelin.v21.dataDistribution.server.common.DDAppData;
import com.cytelin.v21.dataDistribution.server.common.DataDistributionStartupThread;
import com.cytelin.v21.dataDistribution.server.common.EndOfBatch;

import uk.co.calvanex.beanstore.server.OperatorData;
import uk.co.calvanex.system.common.ChangeRequest;

/**
 * The change monitors of security, devices, organisation and till layout (monitors.phtm, MONITORS
 * settings and rows 840001... of dds-adapters-schema.sql): each change, posted as PostChangesJMS posts
 * it, becomes its till record in the delta file of the org unit the monitor sends it to; the changes
 * its monitor's rule leaves out (an access point not cached, a location of a company) emit nothing.
 * Needs MariaDB with db/setup.sh loaded.
 */
public class ChangeMonitorsSecurityTest
{
  /**
   * Id most fixtures reuse. Each send closes its own delta set, so tests that reuse it read
   * different files.
   */
  private static final BigDecimal ROW = new BigDecimal(840001);

  @Test
  public void securityChangesBecomeTillRecords() throws Exception
  {
    // Marked cacheable. Its role link below is expected in the client file, while the link to the
    // access point 840002, which is not sent, is expected to be dropped.
    DAccessPointData ap = new DAccessPointData();
    ap.id = ROW;
    ap.cacheable = true;
    DAccessPointRoleLinkData link = new DAccessPointRoleLinkData();
    link.accessPoint = ROW;
    link.role = BigDecimal.ONE;
    // Access point 840002 is sent in no request, and the assertions require that no record name
    // it.
    DAccessPointRoleLinkData notCached = new DAccessPointRoleLinkData();
    notCached.accessPoint = new BigDecimal(840002);
    notCached.role = BigDecimal.ONE;
    DAccessPointSetData set = new DAccessPointSetData();
    set.name = "H4SET";
    DAppUserRoleLinkData userRole = new DAppUserRoleLinkData();
    userRole.appUser = BigDecimal.ONE;
    userRole.role = BigDecimal.ONE;
    DPersonOrgUnitLinkData salesPerson = new DPersonOrgUnitLinkData();
    salesPerson.orgUnitId = BigDecimal.ONE;
    salesPerson.salesPersonCode = "H4SP1";
    // All five requests go out before a single end of batch, so their records are expected in one
    // delta set.
    int set1 = send(request("ACCESS_POINT", ap), request("AP_ROLE_LINK", link, notCached), request("ACCESS_POINT_SET", set),
        request("APP_USER_ROLE_LINK", userRole), request("PERSON_ORGU_LINK", salesPerson));

    // Org unit 900 is the file the other test calls the system client's.
    String client = delta(set1, 900);
    assertTrue(client, client.contains("AccessPointData\" action=\"2\"><id>840001</id>"));
    assertTrue(client, client.contains("action=\"2\"><accessPointId>840001</accessPointId><roleId>1</roleId>"));
    assertFalse(client, client.contains("<accessPointId>840002</accessPointId>"));
    assertTrue(client, client.contains("action=\"2\"><name>H4SET</name>"));
    assertTrue(client, client.contains("action=\"2\"><applicationUserId>1</applicationUserId><roleId>1</roleId>"));
    // The sales person link is posted as action 2, yet it is expected as action 4 in org unit 1's
    // file.
    assertTrue(delta(set1, 1).contains("action=\"4\"><code>H4SP1</code>"));
  }

  @Test
  public void deviceLayoutAndOrganisationChangesBecomeTillRecords() throws Exception
  {
    DDevicePersonalityData personality = new DDevicePersonalityData();
    personality.id = ROW;
    DDeviceTypeData type = new DDeviceTypeData();
    type.id = ROW;
    DAddressTypeData addressType = new DAddressTypeData();
    // The assertions expect constant 4 to come out as SUPPLIER and sub type constant 3 as POSTAL.
    addressType.constant = 4;
    DAddressSubTypeData addressSubType = new DAddressSubTypeData();
    addressSubType.constant = 3;
    DPanelData panel = new DPanelData();
    panel.panelId = ROW;
    DPanelGroupData group = new DPanelGroupData();
    group.name = "H4PANELS";
    DPanelItemData item = new DPanelItemData();
    item.panelItemId = ROW;
    DLocationData location = new DLocationData();
    location.id = ROW;
    location.orgUnit = BigDecimal.ONE;
    // On org unit 100, which the outlet test treats as a company (type 2). The assertions expect
    // this location to be left out of org unit 100's file.
    DLocationData companyLocation = new DLocationData();
    companyLocation.id = new BigDecimal(840002);
    companyLocation.orgUnit = new BigDecimal(100);
    // Expected as a merchandise hierarchy level 2 record in org unit 100's file, while only store
    // 1 gets the location.
    DProductGroupTypeData level = new DProductGroupTypeData();
    level.groupStructureLink = new BigDecimal(2230);
    level.level = 2;
    int set1 = send(request("DEVICE_PERSONALITY", personality), request("DEVICE_TYPE", type), request("ADDRESS_TYPE", addressType),
        request("ADDRESS_SUB_TYPE", addressSubType), request("PANEL", panel), request("PANEL_GROUP", group),
        request("PANEL_ITEM", item), request("LOCATION", location, companyLocation), request("PROD_GROUP_TYPE", level));

    String client = delta(set1, 900);
    assertTrue(client, client.contains("action=\"4\"><devicePersonalityId>840001</devicePersonalityId>"));
    assertTrue(client, client.contains("action=\"2\"><deviceTypeId>840001</deviceTypeId>"));
    assertTrue(client, client.contains("action=\"4\"><addressType>SUPPLIER</addressType>"));
    assertTrue(client, client.contains("action=\"4\"><addressSubType>POSTAL</addressSubType>"));
    assertTrue(client, client.contains("PanelData\" action=\"2\"><id>840001</id>"));
    assertTrue(client, client.contains("action=\"2\"><id>840001</id><name>H4PANELS</name>"));
    assertTrue(client, client.contains("PanelItemData\" action=\"2\"><id>840001</id>"));
    assertTrue(delta(set1, 1).contains("action=\"4\"><locationID>840001</locationID>"));
    assertFalse(delta(set1, 100).contains("<locationID>840002</locationID>"));
    assertTrue(delta(set1, 100).contains("action=\"4\"><merchHierarchyLvl>2</merchHierarchyLvl>"));
  }

  @Test
  public void corporateRowsGoOutAsTheyAre() throws Exception
  {
    DDeviceTypeData type = new DDeviceTypeData();
    type.id = ROW;
    DDeviceData device = new DDeviceData();
    device.id = ROW;
    // One CDB request carries two rows of different types. The device type row is expected
    // unchanged, while the company row yields nothing in file 900.
    int set1 = send(request("CDB", type, device), request("COMPANY", new DCompanyData()));
    String client = delta(set1, 900);
    assertTrue(client, client.contains("DDeviceTypeData\" action=\"2\"><id>840001</id>"));
    assertFalse(client, client.contains("DCompanyData"));
  }

  @Test
  public void operatorChangesBecomeTillOperators() throws Exception
  {
    DAppUserData user = new DAppUserData();
    user.id = ROW;
    user.loginName = "H4OP1";
    DPersonData noUser = new DPersonData();
    noUser.id = new BigDecimal(840002);
    DRoleData role = new DRoleData();
    role.id = ROW;
    role.code = "H4ROLE";
    // Built directly rather than through request(), with no type and last argument true. Its
    // operator changes keep whatever action they hold.
    ChangeRequest pos = new ChangeRequest(null, null, "H4", null, 1, null, true);
    OperatorData logon = new OperatorData("H4NEW", 2, null);
    // Only this logon has an old password that differs from the new one. The assertions expect its
    // password in the running org unit's file and nothing for H4SAME.
    logon.old_password = "H4OLD";
    pos.addChange(logon);
    pos.addChange(new OperatorData("H4SAME", 2, null));
    DLanguageData language = new DLanguageData();
    language.id = ROW;
    // The alt code equals its old value and only the name changes. That change alone is expected
    // to re-send operator H4OP1 as action 4 in the second set.
    language.altCode = language.old_altCode = "h4";
    language.name = "H4 language";
    language.old_name = "H4";
    // The person 840002 has no application user. Alongside user 840001 and the role, the operator
    // request goes in the same batch.
    int set1 = send(request("APPLICATION_USER", user), request("APPLICATION_USER", noUser), request("ROLE", role), pos);
    // A separate send closes a later delta set, so the language's effect is read from set2 and not
    // mixed with set1.
    int set2 = send(request("LANGUAGES", language));
    String client = delta(set1, 900);
    assertTrue(client, client.contains("OperatorData\" action=\"2\"><operatorCode>H4OP1</operatorCode>"));
    assertTrue(client, client.contains("UserRoleData\" action=\"2\"><name>H4ROLE</name>"));
    // Password changes go to the running org unit's file, not the client file 900.
    String running = delta(set1, ConfigManager.getRunningOrgUnitId().intValue());
    assertTrue(running, running.contains("<password>H4NEW</password>"));
    assertFalse(running, running.contains("H4SAME"));
    client = delta(set2, 900);
    assertTrue(client, client.contains("OperatorData\" action=\"4\"><operatorCode>H4OP1</operatorCode>"));
  }

  @Test
  public void deviceChangesBecomeTills() throws Exception
  {
    DDeviceData device = new DDeviceData();
    // A DEVICE row and a TILL row both become till records whose tillNumber is the short
    // description and whose storeId is the org unit, e.g. F1 and store 1.
    device.id = new BigDecimal(2801);
    device.shortDesc = "F1";
    device.orgUnit = BigDecimal.ONE;
    device.deviceType = new BigDecimal(3001);
    DDeviceData till = new DDeviceData();
    till.id = new BigDecimal(2);
    till.shortDesc = "T01";
    till.orgUnit = BigDecimal.ONE;
    int set1 = send(request("DEVICE", device), request("TILL", till));
    String client = delta(set1, 900);
    assertTrue(client, client.contains("action=\"2\"><tillNumber>F1</tillNumber><storeId>1</storeId>"));
    assertTrue(client, client.contains("action=\"2\"><tillNumber>T01</tillNumber><storeId>1</storeId>"));
  }

  /** Till F1's link to product group H5GRP removed: the removal of its level 5 link goes to the till's store. */
  @Test
  public void deviceProductGroupLinksBecomeLevel5Links() throws Exception
  {
    DDevProdGroupLinkData link = new DDevProdGroupLinkData();
    link.id = ROW;
    link.deviceId = new BigDecimal(2801);
    link.prodGroupId = new BigDecimal(850001);
    ChangeRequest request = request("DEVICE", link);
    // request() sets every row to action 2, so action 1 is set only after that call, just before
    // sending.
    link.updateAction(1);
    String store = delta(send(request), 1);
    assertTrue(store, store.contains("DeviceLvl5LinkData\" action=\"1\"><deviceId>2801</deviceId>"));
  }

  /** A till of store 0001 removed with its link to group H5GRP: the link's removal goes to the store. */
  @Test
  public void removedDevicesProductGroupLinksGoToTheirStore() throws Exception
  {
    // The device and its product group link travel in one request. The link's removal is expected
    // in the file of store 1, the device's org unit.
    DDeviceData device = new DDeviceData();
    device.id = new BigDecimal(840009);
    device.shortDesc = "H4T";
    device.orgUnit = BigDecimal.ONE;
    device.deviceType = new BigDecimal(3001);
    DDevProdGroupLinkData link = new DDevProdGroupLinkData();
    link.id = ROW;
    link.deviceId = device.id;
    link.prodGroupId = new BigDecimal(850001);
    ChangeRequest request = request("DEVICE", device, link);
    // Both actions are set after request(), for the same reason: it forces action 2 on each row.
    device.updateAction(1);
    link.updateAction(1);
    String store = delta(send(request), 1);
    assertTrue(store, store.contains("DeviceLvl5LinkData\" action=\"1\"><deviceId>840009</deviceId>"));
  }

  @Test
  public void keyGroupChangesGoToTheGroupsStore() throws Exception
  {
    DKeyGroupData group = new DKeyGroupData();
    group.code = "H4KG";
    group.orguId = BigDecimal.ONE;
    // The set and the member carry no org unit of their own, yet the assertions expect them in
    // store 1's file beside the group.
    DKeySetData set = new DKeySetData();
    set.code = "H4KS";
    set.keyGroupId = ROW;
    DKeyMemberData member = new DKeyMemberData();
    member.id = ROW;
    member.keySetId = ROW;
    String store = delta(send(request("KEY_GROUP", group, set, member)), 1);
    assertTrue(store, store.contains("action=\"4\"><code>H4KG</code>"));
    assertTrue(store, store.contains("action=\"4\"><code>H4KS</code>"));
    assertTrue(store, store.contains("KeyMemberData\" action=\"4\"><id>840001</id>"));
  }

  @Test
  public void outletChangesBecomeStores() throws Exception
  {
    DOrgUnitData store = new DOrgUnitData();
    store.id = BigDecimal.ONE;
    // Type 3 is expected to yield StoreData and StoreParamsData for id 1. The type 2 org unit 100
    // is expected to yield nothing.
    store.type = new BigDecimal(3);
    DOrgUnitData company = new DOrgUnitData();
    company.id = new BigDecimal(100);
    company.type = new BigDecimal(2);
    String client = delta(send(request("OUTLET", store), request("OUTLET", company)), 900);
    assertTrue(client, client.contains("StoreData\" action=\"2\"><id>1</id>"));
    assertTrue(client, client.contains("StoreParamsData\" action=\"2\"><id>1</id>"));
    assertFalse(client, client.contains("<id>100</id>"));
  }

  /** STAR's change XML of its saves (type VSSTAR) reaches the monitors of its tables. */
  @Test
  public void starSavesBecomeTillRecords() throws Exception
  {
    // A String is posted as a text message instead of a serialized object. Its table and column
    // names are the database's, and the monitors map them to till fields.
    int set1 = send("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<transaction application='STAR' endofbatch='false'>\n"
        + "<table name='APP_USER_ROLE_LINK' action='2'><AUSR_ID>840001</AUSR_ID><ROLE_ID>840001</ROLE_ID></table>\n"
        + "<table name='AP_ROLE_LINK' action='2'><ACPT_ID>840001</ACPT_ID><ROLE_ID>1</ROLE_ID></table>\n"
        + "<table name='LOCATION' action='2'><LOCN_ID>840001</LOCN_ID><ORGU_ID>1</ORGU_ID></table>\n</transaction>\n");
    String client = delta(set1, 900);
    assertTrue(client, client.contains("action=\"2\"><applicationUserId>840001</applicationUserId><roleId>840001</roleId>"));
    // The user-role link of user 840001 is expected also to re-send that user's operator record,
    // code H4OP1.
    assertTrue(client, client.contains("OperatorData\" action=\"2\"><operatorCode>H4OP1</operatorCode>"));
    assertTrue(client, client.contains("action=\"2\"><accessPointId>840001</accessPointId><roleId>1</roleId>"));
    assertTrue(delta(set1, 1).contains("action=\"4\"><locationID>840001</locationID>"));
  }

  /** A change request of updates (action 2) of the rows. */
  static ChangeRequest request(String type, uk.co.calvanex.system.iface.IFlattened... rows)
  {
    // Every request built here uses sequence 1 and flag false. The operator test builds its own
    // request with true.
    ChangeRequest request = new ChangeRequest(null, null, "H4", null, 1, type, false);
    for (uk.co.calvanex.system.iface.IFlattened row : rows)
    {
      row.updateAction(2);
      request.addChange(row);
    }
    return request;
  }

  /**
   * Sends the requests (a STAR change transaction as text) and an end of batch as PostChangesJMS and
   * DDSend do; the delta set it closed.
   */
  static int send(Serializable... requests) throws Exception
  {
    // The server starts once per JVM. Later calls find CORE set and reuse it, and join waits at
    // most 60 seconds for start-up.
    if (DDAppData.get("CORE") == null)
    {
      DataDistributionStartupThread startup = new DataDistributionStartupThread();
      startup.start();
      startup.join(60000);
    }
    assertNull("start-up error", DDAppData.get("error"));
    Properties props = new Properties();
    props.put(Context.INITIAL_CONTEXT_FACTORY, ConfigManager.getString("java.naming.factory.initial"));
    props.put(Context.PROVIDER_URL, ConfigManager.getString("java.naming.provider.url"));
    Context ctx = new InitialContext(props);
    QueueConnection connection = ((QueueConnectionFactory) ctx.lookup(ConfigManager.getString("changeRequest.factory"))).createQueueConnection();
    try (Connection db = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21"))
    {
      // Highest set id not in status 1 before this batch. Only a set above it can belong to this
      // batch.
      int before = number(db, "SELECT COALESCE(MAX(DELS_ID), 0) FROM DELTA_SET WHERE DELS_STATUS <> 1");
      EndOfBatch eob = new EndOfBatch();
      // A fixed negative batch id. The wait below keys on the set id, not on this value.
      eob.setBatchId(new BigDecimal(-840001));
      QueueSession session = connection.createQueueSession(false, QueueSession.AUTO_ACKNOWLEDGE);
      QueueSender sender = session.createSender((Queue) ctx.lookup(ConfigManager.getString("changeRequest.messageQueue")));
      for (Serializable request : requests)
      {
        // Each request goes out in order and the end of batch goes last, so the batch closes only
        // after every change has been queued.
        sender.send(request instanceof String ? session.createTextMessage((String) request) : message(session, request));
      }
      sender.send(message(session, eob));
      int deltaSet = 0;
      // Polls every 500 ms, at most 120 times (about 60 seconds), for the lowest set above before
      // in status 2 or more. For example, with before 17 and set 18 closing, it returns 18.
      for (int i = 0; i < 120 && deltaSet == 0; i++)
      {
        Thread.sleep(500);
        deltaSet = number(db, "SELECT COALESCE(MIN(DELS_ID), 0) FROM DELTA_SET WHERE DELS_STATUS >= 2 AND DELS_ID > " + before);
      }
      // If no set closes in time, deltaSet stays 0 and the test fails here.
      assertTrue("delta set closed", deltaSet > 0);
      return deltaSet;
    }
    finally
    {
      connection.close();
    }
  }

  /** The delta file of the org unit in the delta set ("" when there is none). */
  static String delta(int deltaSet, int orgUnit) throws Exception
  {
    // For example, set 18 and org unit 900 give delta.18.O.900.xml in the configured store
    // directory.
    File file = new File(ConfigManager.getString("xmlFileStore.location"), "delta." + deltaSet + ".O." + orgUnit + ".xml");
    // A missing file gives an empty string, so assertTrue checks fail and assertFalse checks pass.
    return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
  }

  private static BytesMessage message(QueueSession session, Serializable request) throws Exception
  {
    ByteArrayOutputStream b = new ByteArrayOutputStream();
    // Closing the stream flushes it, so the size and bytes below cover the whole serialized
    // object.
    ObjectOutputStream o = new ObjectOutputStream(b);
    o.writeObject(request);
    o.close();
    BytesMessage message = session.createBytesMessage();
    // The length property is set to the exact byte count written.
    message.setIntProperty("length", b.size());
    message.writeBytes(b.toByteArray());
    return message;
  }

  private static int number(Connection db, String sql) throws Exception
  {
    ResultSet rs = db.createStatement().executeQuery(sql);
    // Returns the first column of the first row, or 0 when the query yields no row.
    return rs.next() ? rs.getInt(1) : 0;
  }
}

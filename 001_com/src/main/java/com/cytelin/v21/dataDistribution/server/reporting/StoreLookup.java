/*
 * Reads organisation units, the usable devices of store units, and the devices of a given unit
 * through the inherited fetchQuery helper. fetchAllStores depends on valc, a static array of one
 * or two validation code ids. findValidationCode fills valc on first use, and all instances share
 * it afterwards. The array's length decides how many device-type placeholders the store query
 * carries.
 */
package com.cytelin.v21.dataDistribution.server.reporting;

import com.cytelin.v21.dataDistribution.server.reporting.db.BaseLookup;

import java.sql.SQLException;
import java.util.Vector;

import uk.co.calvanex.system.iface.IDebug;

public class StoreLookup extends BaseLookup {
  
  private static final String TILLS = "SELECT DEVC_NAME, DEVC_HARDWARE_ID FROM DEVICE WHERE ORGU_ID = ?";
  private static final String STORE_VAL_CODE = "SELECT VALC_ID, ORGT_TYPE_CONST FROM ORG_TYPE,ORG_UNIT,VALIDATION_CODE C, VALIDATION_TYPE T WHERE C.VALT_ID = T.VALT_ID AND VALT_CONST = ? AND C.VALC_CONST = ? AND C.ORGU_ID = ORG_UNIT.ORGU_ID AND ORG_TYPE.ORGT_TYPE_ID = ORG_UNIT.ORGT_TYPE_ID";
  private static final String STORE_FIELDS = "DEVC_HARDWARE_ID, ORG_UNIT.ORGU_ID,  ORGU_DESC, ORGU_CODE, ORGT_TYPE_CONST ";
  private static final String STORE_TABLE = " DEVICE, DEVICE_TYPE, ORG_UNIT,ORG_TYPE  ";
  private static final String STORE_WHERE = " WHERE ORG_UNIT.ORGT_TYPE_ID=ORG_TYPE.ORGT_TYPE_ID AND DEVICE.ORGU_ID = ORG_UNIT.ORGU_ID AND DEVC_USABLE = 1 AND DEVICE.DVTP_ID = DEVICE_TYPE.DVTP_ID  ";
  
  private static final String FIELDS = "ORG_UNIT.ORGU_ID,  ORGU_DESC, ORGU_CODE, ORGT_TYPE_CONST ";
  private static final String TABLE = " ORG_UNIT,ORG_TYPE  ";
  private static final String WHERE = " WHERE ORG_UNIT.ORGT_TYPE_ID=ORG_TYPE.ORGT_TYPE_ID ";
  
  private static String orderBy = " ORGU_CODE  DESC";
  
  // Validation code ids of the store device types, looked up once
  private static volatile String[] valc = null;
  
  public StoreLookup() {
    super();
    log = IDebug.debug.getLogHandler(StoreLookup.class.getName());
  }
  
  public Vector fetchOrgUnit(String orgId) throws SQLException {
    String sql = "SELECT " + FIELDS + " FROM " + TABLE + WHERE;
    // A null orgId returns every org unit. Otherwise one placeholder filters on that unit's id.
    if (orgId != null) {
      sql += "AND ORGU_ID = ?";
    }
    sql += " ORDER BY " + orderBy;
    if (orgId == null) return fetchQuery(sql, null, null);
    Vector v = new Vector();
    v.add(orgId);
    return fetchQuery(sql, v, null);
  }
  
  public Vector fetchAllStores() throws SQLException {
    // The lookup runs only while valc is still null, and later calls reuse the cached ids.
    if (valc == null) findValidationCode();
    String sql = "SELECT " + STORE_FIELDS + " FROM " + STORE_TABLE + STORE_WHERE;
    // The placeholder count here must equal the number of values added below. One id gives one
    // equality; otherwise the two ids are joined with OR.
    if (valc.length == 1) {
      sql += " AND VALC_ID_DEVC_TYPE = ? ";
    }
    else {
      sql += " AND (VALC_ID_DEVC_TYPE = ? OR VALC_ID_DEVC_TYPE = ?)";
    }
    sql += " ORDER BY " + orderBy;
    Vector v = new Vector();
    if (valc.length == 1) {
      v.add(valc[0]);
    }
    else {
      v.add(valc[0]);
      v.add(valc[1]);
    }
    return fetchQuery(sql, v, null);
  }
  
  public Vector fetchTills(String store) throws SQLException {
    Vector v = new Vector();
    // Binds store to ORGU_ID and returns name and hardware id for each device of that unit. Unlike
    // STORE_WHERE, this query has no DEVC_USABLE filter.
    v.add(store);
    return fetchQuery(TILLS, v, (String)null);
  }
  
  
  private void findValidationCode() throws SQLException {
    int constant = 0;
    String id = null;          // Unique id of validation code
    Vector row;
    Vector v = new Vector();
    // The first value binds to VALT_CONST and the second to VALC_CONST, matching STORE_VAL_CODE's
    // placeholder order.
    v.add("130");
    v.add("1305");
    v = fetchQuery(STORE_VAL_CODE, v, (String)null);
    row = (Vector)v.get(0);
    id = (String)row.get(0);
    constant = Integer.parseInt((String)row.get(1));
    // A single row gives a one-element array. Otherwise the ids of the first two rows are used,
    // and any further rows are ignored.
    if (v.size() == 1) {
      String[] one = new String[1];
      one[0] = id;
      valc = one;
      return;
    }
    String[] two = new String[2];
    two[0] = id;
    row = (Vector)v.get(1);
    two[1] = (String)row.get(0);
    // The array is fully filled before it is assigned to the volatile field, so a thread that
    // reads a non-null valc sees both ids.
    valc = two;
  }

}

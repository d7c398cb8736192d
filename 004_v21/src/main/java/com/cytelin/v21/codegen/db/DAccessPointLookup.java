/*
 * The access point lookup service, built on CdbLookup for IDAccessPoint, whose server class is
 * ".AccessPoint"; each method hands straight to the matching CdbLookup helper.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDAccessPoint;
import com.cytelin.v21.iface.IDAccessPointLookup;
import java.math.BigDecimal;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DAccessPointLookup" service: access point rows of the corporate database (see CdbLookup).
 */
public class DAccessPointLookup extends CdbLookup implements IDAccessPointLookup
{
  public DAccessPointLookup()
  {
    super(IDAccessPoint.class);
  }

  /**
   * A new AccessPointData row of the codegen server package, marked for insert, wrapped as a
   * record.
   */
  public IDAccessPoint fetchEmpty()
  {
    return (IDAccessPoint) empty();
  }

  public IDAccessPoint fetchEqual(BigDecimal id)
  {
    // A null id gives null without asking the server.
    return (IDAccessPoint) equal(id);
  }

  public IDAccessPoint[] fetchQuery(QQuery query)
  {
    // CdbLookup builds the array with IDAccessPoint as its element type, so this cast holds.
    return (IDAccessPoint[]) query(query);
  }

  public void delete(IDAccessPoint record)
  {
    deleteRecord(record);
  }

  public void insert(IDAccessPoint record)
  {
    insertRecord(record);
  }
}

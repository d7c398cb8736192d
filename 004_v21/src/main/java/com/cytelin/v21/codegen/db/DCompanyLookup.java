/*
 * Typed company access over CdbLookup, registered with IDCompany.class: it reads one record by
 * BigDecimal id through equal() or an array through all(), and writes through the three inherited
 * record helpers.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDCompany;
import com.cytelin.v21.iface.IDCompanyLookup;
import java.math.BigDecimal;

/**
 * The "DCompanyLookup" service: company rows of the corporate database (see CdbLookup).
 */
public class DCompanyLookup extends CdbLookup implements IDCompanyLookup
{
  public DCompanyLookup()
  {
    super(IDCompany.class);
  }

  public IDCompany fetchEmpty()
  {
    return (IDCompany) empty();
  }

  public IDCompany fetchEqual(BigDecimal id)
  {
    return (IDCompany) equal(id);
  }

  public IDCompany[] fetchAll()
  {
    // The cast needs all() to return an array whose runtime type is IDCompany[] or an array of a
    // subtype.
    return (IDCompany[]) all();
  }

  public void delete(IDCompany record)
  {
    deleteRecord(record);
  }

  public void update(IDCompany record)
  {
    updateRecord(record);
  }

  public void insert(IDCompany record)
  {
    insertRecord(record);
  }
}

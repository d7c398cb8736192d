package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDPerson;
import com.cytelin.v21.iface.IDPersonBoKeyLookup;

/**
 * The "DPersonBoKeyLookup" service: person rows of the corporate database (see CdbLookup).
 */
public class DPersonBoKeyLookup extends CdbLookup implements IDPersonBoKeyLookup
{
  public DPersonBoKeyLookup()
  {
    super(IDPerson.class);
  }

  public IDPerson[] fetchByEmployeeCode(String employeeCode)
  {
    return (IDPerson[]) by("employeeCode", employeeCode);
  }
}

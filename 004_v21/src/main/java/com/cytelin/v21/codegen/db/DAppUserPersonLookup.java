package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDAppUser;
import com.cytelin.v21.iface.IDAppUserPersonLookup;
import java.math.BigDecimal;

/**
 * The "DAppUserPersonLookup" service: application user rows of the corporate database by their
 * person (see CdbLookup).
 */
public class DAppUserPersonLookup extends CdbLookup implements IDAppUserPersonLookup
{
  public DAppUserPersonLookup()
  {
    super(IDAppUser.class);
  }

  public IDAppUser[] fetchByPerson(BigDecimal person)
  {
    return (IDAppUser[]) by("person", person);
  }
}

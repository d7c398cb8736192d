package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDValidationType;
import com.cytelin.v21.iface.IDValidationTypeBoKeyLookup;

/**
 * The "DValidationTypeBoKeyLookup" service: validation type rows of the corporate database by their business keys (see CdbLookup).
 */
public class DValidationTypeBoKeyLookup extends CdbLookup implements IDValidationTypeBoKeyLookup
{
  public DValidationTypeBoKeyLookup()
  {
    super(IDValidationType.class);
  }
}

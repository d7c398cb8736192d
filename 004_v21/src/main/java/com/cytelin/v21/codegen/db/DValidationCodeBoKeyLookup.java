package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDValidationCode;
import com.cytelin.v21.iface.IDValidationCodeBoKeyLookup;

/**
 * The "DValidationCodeBoKeyLookup" service: validation code rows of the corporate database by their business keys (see CdbLookup).
 */
public class DValidationCodeBoKeyLookup extends CdbLookup implements IDValidationCodeBoKeyLookup
{
  public DValidationCodeBoKeyLookup()
  {
    super(IDValidationCode.class);
  }
}

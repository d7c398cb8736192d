package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDCreditProvider;
import com.cytelin.v21.iface.IDCreditProviderBoKeyLookup;

/**
 * The "DCreditProviderBoKeyLookup" service: credit provider rows of the corporate database by their business keys (see CdbLookup).
 */
public class DCreditProviderBoKeyLookup extends CdbLookup implements IDCreditProviderBoKeyLookup
{
  public DCreditProviderBoKeyLookup()
  {
    super(IDCreditProvider.class);
  }
}

package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDCreditType;
import com.cytelin.v21.iface.IDCreditTypeBoKeyLookup;
import java.math.BigDecimal;

/**
 * The "DCreditTypeBoKeyLookup" service: credit type rows of the corporate database by their credit
 * provider (see CdbLookup).
 */
public class DCreditTypeBoKeyLookup extends CdbLookup implements IDCreditTypeBoKeyLookup
{
  public DCreditTypeBoKeyLookup()
  {
    super(IDCreditType.class);
  }

  public IDCreditType[] fetchByCreditProviderId(BigDecimal creditProviderId)
  {
    return (IDCreditType[]) by("creditProviderId", creditProviderId);
  }
}

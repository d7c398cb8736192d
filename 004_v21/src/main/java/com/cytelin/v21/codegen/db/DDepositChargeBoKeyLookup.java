package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDDepositCharge;
import com.cytelin.v21.iface.IDDepositChargeBoKeyLookup;

/**
 * The "DDepositChargeBoKeyLookup" service: deposit charge rows of the corporate database (see CdbLookup).
 */
public class DDepositChargeBoKeyLookup extends CdbLookup implements IDDepositChargeBoKeyLookup
{
  public DDepositChargeBoKeyLookup()
  {
    super(IDDepositCharge.class);
  }

  public IDDepositCharge[] fetchByCode(String code)
  {
    return (IDDepositCharge[]) by("code", code);
  }
}

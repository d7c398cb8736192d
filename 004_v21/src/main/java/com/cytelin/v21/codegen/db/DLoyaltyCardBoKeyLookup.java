package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDLoyaltyCard;
import com.cytelin.v21.iface.IDLoyaltyCardBoKeyLookup;

/**
 * The "DLoyaltyCardBoKeyLookup" service: loyalty card rows of the corporate database (see CdbLookup).
 */
public class DLoyaltyCardBoKeyLookup extends CdbLookup implements IDLoyaltyCardBoKeyLookup
{
  public DLoyaltyCardBoKeyLookup()
  {
    super(IDLoyaltyCard.class);
  }

  public IDLoyaltyCard[] fetchByCardNo(String cardNo)
  {
    return (IDLoyaltyCard[]) by("cardNo", cardNo);
  }
}

package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDPaymentMedia;
import com.cytelin.v21.iface.IDPaymentMediaBoKeyLookup;

/**
 * The "DPaymentMediaBoKeyLookup" service: payment media rows of the corporate database (see CdbLookup).
 */
public class DPaymentMediaBoKeyLookup extends CdbLookup implements IDPaymentMediaBoKeyLookup
{
  public DPaymentMediaBoKeyLookup()
  {
    super(IDPaymentMedia.class);
  }

  public IDPaymentMedia[] fetchByName(String name)
  {
    return (IDPaymentMedia[]) by("name", name);
  }
}

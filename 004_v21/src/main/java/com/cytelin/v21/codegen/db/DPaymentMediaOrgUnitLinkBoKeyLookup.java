package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDPaymentMediaOrgUnitLink;
import com.cytelin.v21.iface.IDPaymentMediaOrgUnitLinkBoKeyLookup;

/**
 * The "DPaymentMediaOrgUnitLinkBoKeyLookup" service: payment media org unit link rows of the corporate database by their business keys (see CdbLookup).
 */
public class DPaymentMediaOrgUnitLinkBoKeyLookup extends CdbLookup implements IDPaymentMediaOrgUnitLinkBoKeyLookup
{
  public DPaymentMediaOrgUnitLinkBoKeyLookup()
  {
    super(IDPaymentMediaOrgUnitLink.class);
  }
}

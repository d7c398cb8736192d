package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDAppUserOrguLink;
import com.cytelin.v21.iface.IDAppUserOrguLinkBoKeyLookup;

/**
 * The "DAppUserOrguLinkBoKeyLookup" service: application user / org unit link rows of the corporate database (see CdbLookup).
 */
public class DAppUserOrguLinkBoKeyLookup extends CdbLookup implements IDAppUserOrguLinkBoKeyLookup
{
  public DAppUserOrguLinkBoKeyLookup()
  {
    super(IDAppUserOrguLink.class);
  }
}

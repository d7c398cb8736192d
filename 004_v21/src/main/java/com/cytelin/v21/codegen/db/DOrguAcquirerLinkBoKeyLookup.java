package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDOrguAcquirerLink;
import com.cytelin.v21.iface.IDOrguAcquirerLinkBoKeyLookup;
import java.math.BigDecimal;

/**
 * The "DOrguAcquirerLinkBoKeyLookup" service: orgu acquirer link rows of the corporate database by their business keys (see CdbLookup).
 */
public class DOrguAcquirerLinkBoKeyLookup extends CdbLookup implements IDOrguAcquirerLinkBoKeyLookup
{
  public DOrguAcquirerLinkBoKeyLookup()
  {
    super(IDOrguAcquirerLink.class);
  }

  public IDOrguAcquirerLink[] fetchByAcquirerId(BigDecimal acquirerId)
  {
    return (IDOrguAcquirerLink[]) by("acquirerId", acquirerId);
  }
}

package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDDevpDevcLink;
import com.cytelin.v21.iface.IDDevpDevcLinkBoKeyLookup;
import java.math.BigDecimal;

/**
 * The "DDevpDevcLinkBoKeyLookup" service: devp devc link rows of the corporate database by their business keys (see CdbLookup).
 */
public class DDevpDevcLinkBoKeyLookup extends CdbLookup implements IDDevpDevcLinkBoKeyLookup
{
  public DDevpDevcLinkBoKeyLookup()
  {
    super(IDDevpDevcLink.class);
  }

  public IDDevpDevcLink[] fetchByDeviceId(BigDecimal deviceId)
  {
    return (IDDevpDevcLink[]) by("deviceId", deviceId);
  }
}

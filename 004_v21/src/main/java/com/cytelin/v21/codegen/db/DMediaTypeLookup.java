package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDMediaType;
import com.cytelin.v21.iface.IDMediaTypeLookup;
import java.math.BigDecimal;

/**
 * The "DMediaTypeLookup" service: media type rows of the corporate database (see CdbLookup).
 */
public class DMediaTypeLookup extends CdbLookup implements IDMediaTypeLookup
{
  public DMediaTypeLookup()
  {
    super(IDMediaType.class);
  }

  public IDMediaType fetchEqual(BigDecimal id)
  {
    return (IDMediaType) equal(id);
  }
}

package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDMediaType;
import com.cytelin.v21.iface.IDMediaTypeConstantIndexLookup;

/**
 * The "DMediaTypeConstantIndexLookup" service: media type rows of the corporate database by their
 * constant (see CdbLookup).
 */
public class DMediaTypeConstantIndexLookup extends CdbLookup implements IDMediaTypeConstantIndexLookup
{
  public DMediaTypeConstantIndexLookup()
  {
    super(IDMediaType.class);
  }

  public IDMediaType[] fetchByConstant(int constant)
  {
    return (IDMediaType[]) by("constant", constant);
  }
}

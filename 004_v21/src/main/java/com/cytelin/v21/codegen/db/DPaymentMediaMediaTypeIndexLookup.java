package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDPaymentMedia;
import com.cytelin.v21.iface.IDPaymentMediaMediaTypeIndexLookup;
import java.math.BigDecimal;

/**
 * The "DPaymentMediaMediaTypeIndexLookup" service: payment media rows of the corporate database by
 * media type (see CdbLookup).
 */
public class DPaymentMediaMediaTypeIndexLookup extends CdbLookup implements IDPaymentMediaMediaTypeIndexLookup
{
  public DPaymentMediaMediaTypeIndexLookup()
  {
    super(IDPaymentMedia.class);
  }

  public IDPaymentMedia[] fetchByMediaType(BigDecimal mediaType)
  {
    return (IDPaymentMedia[]) by("mediaType", mediaType);
  }
}

/*
 * Read-only typed access to validation type records. There are no write methods; a type is fetched
 * by numeric id or by QQuery through inherited CdbLookup helpers.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDValidationType;
import com.cytelin.v21.iface.IDValidationTypeLookup;
import java.math.BigDecimal;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DValidationTypeLookup" service: validation type rows of the corporate database (see CdbLookup).
 */
public class DValidationTypeLookup extends CdbLookup implements IDValidationTypeLookup
{
  public DValidationTypeLookup()
  {
    // Names the type that the casts below depend on.
    super(IDValidationType.class);
  }

  public IDValidationType fetchEqual(BigDecimal id)
  {
    return (IDValidationType) equal(id);
  }

  public IDValidationType[] fetchQuery(QQuery query)
  {
    // Works only if the helper returns an IDValidationType[].
    return (IDValidationType[]) query(query);
  }
}

package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDDenomination;
import com.cytelin.v21.iface.IDDenominationCurrencyIndexLookup;
import java.math.BigDecimal;

/**
 * The "DDenominationCurrencyIndexLookup" service: denomination rows of the corporate database by
 * their currency (see CdbLookup).
 */
public class DDenominationCurrencyIndexLookup extends CdbLookup implements IDDenominationCurrencyIndexLookup
{
  public DDenominationCurrencyIndexLookup()
  {
    super(IDDenomination.class);
  }

  public IDDenomination[] fetchByCurrency(BigDecimal currency)
  {
    return (IDDenomination[]) by("currency", currency);
  }
}

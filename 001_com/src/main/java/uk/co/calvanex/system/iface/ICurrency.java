package uk.co.calvanex.system.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.engine.CurrencyInfo;
import uk.co.calvanex.util.ScaledNumber;

/** An amount of money in a currency. */
public interface ICurrency extends java.io.Serializable
{
  /** The currency's id (null: the home currency). */
  public BigDecimal getId();
  public CurrencyInfo getCurrencyInfo();
  public ScaledNumber scaledNumberValue();
  public double doubleValue();
  public boolean isEqualToZero();
  public boolean isGreaterThan(ICurrency other);
  public boolean isGreaterThanZero();
  /** This amount less the other, in this amount's currency. */
  public ICurrency subtract(ICurrency other);
  public ICurrency negative();
  public ICurrency abs();
  /** The amount as text in the language, with or without the currency symbol. */
  public String stringValue(ILangInfo langInfo, boolean withSymbol);
}

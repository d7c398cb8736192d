/*
 * Describes a currency by id, symbol and decimal places, and makes immutable money amounts bound
 * to one. Both newCurrency methods read the home settings through NetworkConfig on every call, and
 * an amount in another currency id borrows the home symbol and decimals, so only its id tells it
 * apart. Arithmetic and comparison on the nested Currency use only the scaled values and keep the
 * left operand's info, so amounts of different ids mix without conversion.
 */
package uk.co.calvanex.system.engine;

import java.io.Serializable;
import java.math.BigDecimal;

import uk.co.calvanex.system.iface.ICurrency;
import uk.co.calvanex.system.iface.ILangInfo;
import uk.co.calvanex.util.ScaledNumber;

/**
 * A currency: its id, symbol and decimal places. The home currency (id null) has the settings
 * beanstore.currency.symbol (default none) and beanstore.currency.decimals (default 2).
 */
public class CurrencyInfo implements Serializable
{
  private static final long serialVersionUID = 1L;

  private final BigDecimal id;
  private final String symbol;
  private final int decimals;

  public CurrencyInfo(BigDecimal id, String symbol, int decimals)
  {
    this.id = id;
    this.symbol = symbol;
    this.decimals = decimals;
  }

  /**
   * Builds a new info on each call, so a changed system property is seen at once; with neither
   * setting present the symbol is "" and decimals 2.
   */
  public static CurrencyInfo getHomeCurrency()
  {
    return new CurrencyInfo(null,
      uk.co.calvanex.system.engine.server.NetworkConfig.getString("beanstore.currency.symbol", ""),
      uk.co.calvanex.system.engine.server.NetworkConfig.getInteger("beanstore.currency.decimals", 2));
  }

  public BigDecimal getId() { return id; }
  public String getSymbol() { return symbol; }
  public int getDecimals() { return decimals; }

  /** An amount in the currency of the id (null: the home currency). */
  public static ICurrency newCurrency(BigDecimal currencyId, double value)
  {
    CurrencyInfo home = getHomeCurrency();
    // A non-null id reuses the home symbol and decimals: id 7 with home settings "£" and 2 gives
    // an info of id 7, symbol "£" and 2 places.
    CurrencyInfo info = currencyId == null ? home : new CurrencyInfo(currencyId, home.symbol, home.decimals);
    // The double is turned into a ScaledNumber at the chosen currency's decimal places.
    return new Currency(info, new ScaledNumber(value, info.decimals));
  }

  public static ICurrency newCurrency(BigDecimal currencyId, ScaledNumber value)
  {
    CurrencyInfo home = getHomeCurrency();
    CurrencyInfo info = currencyId == null ? home : new CurrencyInfo(currencyId, home.symbol, home.decimals);
    // Unlike the double overload, the value keeps its own scale; info.decimals is not applied to
    // it.
    return new Currency(info, value);
  }

  /** An amount of money */
  static class Currency implements ICurrency
  {
    private static final long serialVersionUID = 1L;

    private final CurrencyInfo info;
    private final ScaledNumber value;

    Currency(CurrencyInfo info, ScaledNumber value)
    {
      this.info = info;
      this.value = value;
    }

    public BigDecimal getId() { return info.id; }
    public CurrencyInfo getCurrencyInfo() { return info; }
    public ScaledNumber scaledNumberValue() { return value; }
    public double doubleValue() { return value.doubleValue(); }
    public boolean isEqualToZero() { return value.signum() == 0; }
    /**
     * Compares values only; the ids of the two amounts are not checked.
     */
    public boolean isGreaterThan(ICurrency other) { return value.compareTo(other.scaledNumberValue()) > 0; }
    public boolean isGreaterThanZero() { return value.signum() > 0; }
    /**
     * The result keeps this amount's info whatever the other's currency, and likewise for negative
     * and abs.
     */
    public ICurrency subtract(ICurrency other) { return new Currency(info, value.subtract(other.scaledNumberValue())); }
    public ICurrency negative() { return new Currency(info, value.negate()); }
    public ICurrency abs() { return new Currency(info, value.abs()); }

    public String stringValue(ILangInfo langInfo, boolean withSymbol)
    {
      // The symbol is put in front only when asked for; langInfo is not read here, which is why
      // toString can pass null.
      return (withSymbol && info.symbol != null ? info.symbol : "") + value.toString();
    }

    public boolean equals(Object o)
    {
      // Equal means equal value and the same id, two null ids counting as the same; symbol and
      // decimals are not compared.
      return (o instanceof Currency) && value.equals(((Currency) o).value)
        && (info.id == null ? ((Currency) o).info.id == null : info.id.equals(((Currency) o).info.id));
    }

    public int hashCode()
    {
      // Built from the value alone, which fits equals because equal amounts always have equal
      // values.
      return value.hashCode();
    }

    public String toString()
    {
      return stringValue(null, true);
    }
  }
}

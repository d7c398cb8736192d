package com.cytelin.v21.star2.service.currency;

import com.cytelin.v21.star2.domain.currency.ICurrency;
import com.cytelin.v21.star2.domain.currency.ICurrencyManager;

import java.util.Collection;

/**
 * This interface defines methods related to Currency attributes
 */
public interface ICurrencyService
{
    /**
     * The manager accessors are part of the service contract, so every implementation must hold an
     * ICurrencyManager that the container can set.
     */
    public ICurrencyManager getCurrencyManager();

    public void setCurrencyManager(ICurrencyManager currencyManager);
  /**
   * This method searches for a group of currencies specified by the search text and return the specified page
   */
  public Collection fetchCurrencies(int pageNum,String searchText);

  /**
   * This method returns ICurrency object associated with the currency code given
   */
  public ICurrency getCurrencyByPk(String currencyCode);
}

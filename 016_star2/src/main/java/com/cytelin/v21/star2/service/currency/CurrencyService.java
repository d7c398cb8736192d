package com.cytelin.v21.star2.service.currency;

import com.cytelin.v21.star2.domain.currency.ICurrency;
import com.cytelin.v21.star2.domain.currency.ICurrencyManager;

import java.util.Collection;

/**
 * Every call is passed to the injected currency manager, so paging, search matching and
 * unknown-key results are decided there.
 */
public class CurrencyService implements ICurrencyService
{
  /**
   * Instance of the currency manager that provides the methods of ICurrencyService.
   * This is injected in as a dependency by the IOC container.
   */
  ICurrencyManager currencyManager;

  public ICurrencyManager getCurrencyManager()
  {
    return currencyManager;
  }

  public void setCurrencyManager(ICurrencyManager currencyManager)
  {
    this.currencyManager = currencyManager;
  }

  /**
   * @see ICurrencyManager.fetchCurrencies
   */
  public Collection fetchCurrencies(int pageNum,String searchText)
  {
    // The page number and search text go through unchanged; no paging or filtering happens in this
    // class.
    return currencyManager.fetchCurrencies(pageNum,searchText);
  }

  /**
   * @see ICurrencyManager.getCurrencyByPk
   */
  public ICurrency getCurrencyByPk(String pk)
  {
    return currencyManager.getCurrencyByPk(pk);
  }
}

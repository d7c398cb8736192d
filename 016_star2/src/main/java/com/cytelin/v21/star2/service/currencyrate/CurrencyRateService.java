/*
 * Fetches the exchange rate between two currencies for a given usage from the injected DAO and
 * copies it into a CurrencyRateVO, so callers get the dates and the sell and buy rates without
 * holding the DAO's object.
 */
package com.cytelin.v21.star2.service.currencyrate;

import com.cytelin.v21.star2.domain.currencyrate.ICurrencyRateBO;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.persistence.currencyrate.ICurrencyRateDAO;

public class CurrencyRateService implements ICurrencyRateService
{
  private ICurrencyRateDAO currencyRateDAO;

  public ICurrencyRateDAO getCurrencyRateDAO()
  {
    return currencyRateDAO;
  }

  public void setCurrencyRateDAO(ICurrencyRateDAO currencyRateDAO)
  {
    this.currencyRateDAO = currencyRateDAO;
  }

  /**
   * @see ICurrencyRateService#getRate(PrimaryKey, PrimaryKey, int)
   */
  public CurrencyRateVO getRate(PrimaryKey from, PrimaryKey to, int usage)
  {
    // The DAO must find a rate, because a null result here throws NullPointerException on the next
    // line.
    ICurrencyRateBO inRate = currencyRateDAO.getRate(from, to, usage);

    CurrencyRateVO outRate = new CurrencyRateVO(inRate.getFrom(), inRate.getTo(), inRate.getSellRate(), inRate.getBuyRate());
    
    return outRate;
  }

}

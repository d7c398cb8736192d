package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.persistence.currency.CurrencyRateDTO;

import java.text.SimpleDateFormat;

public class CurrencyHistoryWrapper extends BaseWrapper
{
  private static final SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
  
  public CurrencyHistoryWrapper()
  {
    super();
  }
  
  /*
   * Method to return the Effective Date (From Date)
   */
  public String getEffectiveDate()
  {
    CurrencyRateDTO currencyRateDTO = (CurrencyRateDTO)getCurrentRowObject();
    
    return ((SimpleDateFormat)sdf.clone()).format(currencyRateDTO.getFromDate());
  }
  
  /*
   * Method to return the Buy Rate
   */
  public String getRate()
  {
    CurrencyRateDTO currencyRateDTO = (CurrencyRateDTO)getCurrentRowObject();

    // The buy rate can be null, so fall back to a zero rate
    return currencyRateDTO.getBuyRate() != null ? currencyRateDTO.getBuyRate().toString() : "0.000000";
  }
  
}

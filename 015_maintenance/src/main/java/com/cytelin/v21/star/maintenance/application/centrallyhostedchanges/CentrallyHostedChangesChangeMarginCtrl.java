/*
 * Turns a margin typed for one row into a new retail price and records both on the row.
 * doCalculation asks the price service for the retail price at that margin and appends ",true" or
 * ",false" for whether the margin lies within the row's expected margin plus or minus its
 * tolerance. setResults then takes that result string apart again, so the two methods must agree
 * on the comma format.
 */
package com.cytelin.v21.star.maintenance.application.centrallyhostedchanges;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.centrallyhostedchanges.CentrallyHostedChangesData;
import com.cytelin.v21.star.maintenance.application.helper.ProductHelper;
import com.cytelin.v21.star.maintenance.service.price.PriceServiceHome;

import java.math.BigDecimal;
import java.rmi.RemoteException;

import org.apache.commons.validator.GenericValidator;

public class CentrallyHostedChangesChangeMarginCtrl extends BaseCentrallyHostedChangesUpdateCtrl implements IBaseCentrallyHostedChanges
{
  protected String getEnteredAttributeName()
  {
    return "margin";
  }

  protected String getEnteredAttributeInvalidNumberErrorKey()
  {
    return "centrallyHostedChanges.error.invalidMargin";
  }

  protected String getEnteredAttributeInvalidNumberErrorMessage()
  {
    return "Margin is not a valid number";
  }

  /**
   * Only a result that holds a price, not the empty string, marks the row selected and selected
   * for activation; a blank entry leaves the stored margin unchanged.
   */
  protected void setResults(CentrallyHostedChangesDisplayer row, String enteredData, String result)
  {
    if (!GenericValidator.isBlankOrNull(enteredData))
    {
      row.setNewMargin(new BigDecimal(enteredData));
    }
    if (!GenericValidator.isBlankOrNull(result))
    {
      // Strips the range flag: for "3.99,false" indexOf gives 4, so the price read is "3.99"; a
      // result without a comma, from the no-cost-price branch, is read whole.
      if (result.indexOf(",") > -1)
      {
        row.setNewRetailPrice(new BigDecimal(result.substring(0, result.indexOf(","))));
      }
      else
      {
        row.setNewRetailPrice(new BigDecimal(result));
      }
      row.setSelected(true);
      row.setActivateSelected(true);
    }
  }

  protected String doCalculation(CentrallyHostedChangesView view, CentrallyHostedChangesDisplayer row, String enteredData)
          throws BOException, RemoteException
  {
    // Blank input gives "", which setResults treats as no result.
    if (GenericValidator.isBlankOrNull(enteredData))
    {
      return "";
    }
    String fullPackQty = "1";
    CentrallyHostedChangesData dto = (CentrallyHostedChangesData) row.getSource();
    if (dto.getCostPrice() != null)
    {
      BigDecimal newMargin = new BigDecimal(enteredData);
      BigDecimal newPrice = PriceServiceHome.create().calculateRetailPrice(dto.isTaxIncluded(), false, new BigDecimal(enteredData),
              dto.getCostPrice(), dto.getCaseSize(), dto.getVatRate(), new BigDecimal(fullPackQty));
      String inRange = ",true";
      if (row.getExpectedMargin() != null)
      {
        BigDecimal marginMin = ProductHelper.calculatePercentageChange(row.getExpectedMargin(), row.getMarginTolerance(), false);
        BigDecimal marginMax = ProductHelper.calculatePercentageChange(row.getExpectedMargin(), row.getMarginTolerance(), true);
        if (!marginInRange(newMargin, marginMin, marginMax))
        {
          inRange = ",false";
        }
      }
      if (newPrice != null)
      {
        return newPrice.toString() + inRange;
      }
    }
    else if (row.getNewRetailPrice() != null)
    {
      return row.getNewRetailPrice().toString();
    }
    return "";
  }
}

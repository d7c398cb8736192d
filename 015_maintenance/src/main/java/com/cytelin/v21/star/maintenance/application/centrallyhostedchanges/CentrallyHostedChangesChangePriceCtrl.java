/*
 * Turns a retail price typed for one row into a new margin and records both on the row.
 * doCalculation asks the price service for the margin at that price and appends ",true" or
 * ",false" for whether it lies within the expected margin's tolerance band, or ",notional" when
 * the row's margin is notional. setResults strips the suffix and stores the number as the row's
 * new margin.
 */
package com.cytelin.v21.star.maintenance.application.centrallyhostedchanges;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.centrallyhostedchanges.CentrallyHostedChangesData;
import com.cytelin.v21.star.maintenance.application.helper.ProductHelper;
import com.cytelin.v21.star.maintenance.service.price.PriceServiceHome;

import java.math.BigDecimal;
import java.rmi.RemoteException;

import org.apache.commons.validator.GenericValidator;

public class CentrallyHostedChangesChangePriceCtrl extends BaseCentrallyHostedChangesUpdateCtrl implements IBaseCentrallyHostedChanges
{
  protected String getEnteredAttributeName()
  {
    return "price";
  }

  protected String getEnteredAttributeInvalidNumberErrorKey()
  {
    return "centrallyHostedChanges.error.invalidPrice";
  }

  protected String getEnteredAttributeInvalidNumberErrorMessage()
  {
    return "Price is not a valid number";
  }

  protected void setResults(CentrallyHostedChangesDisplayer row, String enteredData, String result)
  {
    if (!GenericValidator.isBlankOrNull(enteredData))
    {
      row.setNewRetailPrice(new BigDecimal(enteredData));
    }
    // Any non-empty result, including one tagged ",notional", marks the row selected and selected
    // for activation.
    if (!GenericValidator.isBlankOrNull(result))
    {
      if (result.indexOf(",") > -1)
      {
        row.setNewMargin(new BigDecimal(result.substring(0, result.indexOf(","))));
      }
      else
      {
        row.setNewMargin(new BigDecimal(result));
      }
      row.setSelected(true);
      row.setActivateSelected(true);
    }
  }

  protected String doCalculation(CentrallyHostedChangesView view, CentrallyHostedChangesDisplayer row, String enteredData)
          throws BOException, RemoteException
  {
    if (GenericValidator.isBlankOrNull(enteredData))
    {
      return "";
    }
    String fullPackQty = "1";
    CentrallyHostedChangesData dto = (CentrallyHostedChangesData) row.getSource();
    if (dto.getCostPrice() != null)
    {
      BigDecimal newMargin;
      String inRange;
      // For a notional margin nothing is computed from the price: the row's existing new margin is
      // passed back tagged ",notional", and if that margin is null the method falls through to
      // return an empty string.
      if (!row.isNotionalMargin())
      {
        newMargin = PriceServiceHome.create().calculateMargin(dto.isTaxIncluded(), dto.getVatRate(), new BigDecimal(enteredData),
                dto.getCostPrice(), dto.getCaseSize(), new BigDecimal(fullPackQty));
        inRange = ",true";
        if (row.getExpectedMargin() != null)
        {
          BigDecimal marginMin = ProductHelper.calculatePercentageChange(row.getExpectedMargin(), row.getMarginTolerance(), false);
          BigDecimal marginMax = ProductHelper.calculatePercentageChange(row.getExpectedMargin(), row.getMarginTolerance(), true);
          if (!marginInRange(newMargin, marginMin, marginMax))
          {
            inRange = ",false";
          }
        }
      }
      else
      {
        newMargin = row.getNewMargin();
        inRange = ",notional";
      }
      if (newMargin != null)
      {
        return newMargin.toString() + inRange;
      }
    }
    else if (row.getNewMargin() != null)
    {
      return row.getNewMargin().toString();
    }
    return "";
  }
}

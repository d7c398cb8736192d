/*
 * Adds lazily loaded product and product group lookups, descriptions derived from them, sign
 * reversal for refund lines and a voided-line flag to the base sale line. getProduct and
 * getProductGroup each look up their value once and cache it behind a loaded flag. The two
 * description methods read through those caches.
 */
package com.cytelin.v21.star.domain.tillsales;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.organisationalunit.OrganisationalUnitManagerHome;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.ProductGroupManagerHome;
import com.cytelin.v21.star.domain.product.ProductManagerHome;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.persistence.product.DeprecatedProductGroupDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;

/**
 * Business Object representing a detail of a sale.
 *
 */
public class TillSaleDetail extends TillSaleDetailBase implements ITillSaleDetail
{
   /** Cached instance of the product associated with this till sale detail. */
  private IProduct product;

   /** Flag to determine if the product has been loaded. */
  private boolean productLoaded;

   /** Cached instance of the product group associated with this till sale detail. */
  private DeprecatedProductGroupDTO productGroup;

   /** Flag to determine if the product group has been loaded. */
  private boolean productGroupLoaded;

  /**
   * Defaults to false and changes only through setVoidedLine.
   */
  private boolean voidedLine;

  public IProduct getProduct() throws BOException
  {
    LogFactory.getLog(TillSaleDetail.class);
    if (!productLoaded)
    {
      // Set before the lookup, so if the lookup throws or finds nothing, later calls return the
      // cached null without retrying.
      productLoaded = true;

        if (getSkuCode() != null)

        {
	        try
	        {

            // With a store on the sale the product is found directly. Otherwise company and store
            // entities are resolved from the line's codes, and a missing store entity leaves the
            // product null.
            if (getSale().getStore() != null){

              product = ProductManagerHome.create().findByProductCode(getSkuCode(), getSale().getStore());
            }else{

              // No store on the sale, so look it up from the company and store codes
              IOrganisationalUnitBE companyBE =
              OrganisationalUnitManagerHome.create().fetchCompanyOrgUnitBE(getCompanyCode());

                IOrganisationalUnitBE  storeBE =
              OrganisationalUnitManagerHome.create().fetchStoreOrgUnitBE(companyBE,getStoreCode());

                if (storeBE != null){

                  product = ProductManagerHome.create().findByProductCode(getSkuCode(), storeBE);
                }
            }
          }
            catch (com.itellium.jack.bo.BOException ex)
            {
                // Lookup failures are converted to the framework BOException that this method
                // declares.
                throw BOException.wrapJackBOException(ex);
            }
            catch (RemoteException ex)
            {
                throw new BOException("Error fetching product", ex);
            }
        }

      }
	    return product;

  }

  public DeprecatedProductGroupDTO getProductGroup() throws BOException
  {
    if (!productGroupLoaded)
    {
      // As in getProduct, the flag is set before the lookup, so a failure, an empty result or a
      // null level 5 key is cached as null.
      productGroupLoaded = true;

        if (getLevel5Key() != null)
        {
            try
            {
                productGroup = ProductGroupManagerHome.create().findByCode(getLevel5Key());
            }
            catch (com.itellium.jack.bo.BOException ex)
            {
                throw BOException.wrapJackBOException(ex);
            }
            catch (RemoteException ex)
            {
                throw new BOException("Error fetching product group", ex);
            }
        }
        
    }

    return productGroup;
  }

  public String getItemDescription() throws BOException
  {
    // Product description first, then product group description, else an empty string; the
    // repeated getProduct calls hit the cache.
    if (getProduct() != null)
    {
      return getProduct().getDescription();
    }
    else
    {
      if (getProductGroup() != null)
      {
        return getProductGroup().getDescription();
      }
    }
    return "";
  }

  public String getReceiptDescription() throws BOException
  {
    // No product group fallback here: without a product the result is empty.
    if (getProduct() != null)
    {
      return getProduct().getReceiptDescription();
    }
    else
    {
      return "";
    }
  }

  @Override
  public BigDecimal getValueLine()
  {
    // Refund lines are negated, so a stored 12.50 on a refund line returns -12.50; a null value
    // stays null.
    if ((super.getValueLine() != null) && (getLineRefund()))
    {
      return super.getValueLine().multiply(new BigDecimal(-1));
    }
    else
    {
      return super.getValueLine();
    }
  }

  @Override
  public BigDecimal getQuantitySold()
  {
    // Same rule as getValueLine: a quantity of 2 on a refund line returns -2.
    if ((super.getQuantitySold() != null) && (getLineRefund()))
    {
      return super.getQuantitySold().multiply(new BigDecimal(-1));
    }
    else
    {
      return super.getQuantitySold();
    }
  }

  public boolean isVoidedLine()
  {
    return voidedLine;
  }

  public void setVoidedLine(boolean voidedLine)
  {
    this.voidedLine = voidedLine;
  }

  }

/*
 * Supports price maintenance in three ways. It sends selected price updates to the weigh scales
 * and saves them in one batch. It works out a per-unit buying price from the preferred supplier
 * link for a product and org unit. It looks up a product group by code. Each public method catches
 * its checked and runtime exceptions, logs them and returns normally, so callers get a null result
 * or an unsaved batch instead of an error.
 */
package com.cytelin.v21.star.maintenance.application.helper;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.weighScales.WeighScalesUtil;
import com.cytelin.v21.star.maintenance.service.price.IPriceService;
import com.cytelin.v21.star.maintenance.service.price.PriceServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupServiceHome;
import com.cytelin.v21.star.maintenance.service.supplier.SolPuopLinkServiceHome;
import com.cytelin.v21.star.maintenance.service.supplier.SolPuopPriceServiceHome;
import com.cytelin.v21.star.persistence.price.PriceUpdateDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductGroupDTO;
import com.cytelin.v21.star.persistence.supplier.SolPuopLinkDTO;
import com.cytelin.v21.star.persistence.supplier.SolPuopPriceDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public final class PriceUpdateHelper 
{
	private PriceUpdateHelper(){};
	
	public static ILog log = LogFactory.getLog(PriceUpdateHelper.class);
	
	/**
	 * Process the selected prices.
	 * @param request request.
     * @param c selected price updates.
	 */
	public static void processSelectedPrices(HttpServletRequest request,Collection c)
	{
		try
		{
			IPriceService priceService = PriceServiceHome.create();
			// The logon details taken from this session container are passed to the batch save; if
			// the lookup yields null, the save line throws and the generic handler logs it.
			IUserContainer userContainer = (IUserContainer)SessionObject.retrieve("USER_CONTAINER","LOGON",request);		   
			List priceUpdatesToWrite = new ArrayList();
			Iterator i = c.iterator();			
			while (i.hasNext())
			{
				PriceUpdateDTO priceUpdateDTO = (PriceUpdateDTO) i.next();
				// Entries not flagged as selected are skipped entirely: they are neither sent to
				// the scales nor saved.
				if (!priceUpdateDTO.getSelected())
				{
					continue;

				}
				
				//Send the updated product to the weigh scales
				log.info("##Sending New Product Info to Weigh Scales"); 
				// The scales result is only logged, so an entry is queued for saving whether or
				// not the send succeeded.
				boolean success = !WeighScalesUtil.processProductsForWeighScales(priceUpdateDTO.getProductSku()) ? false : true;
				log.info("##New Product Info Sent to Weigh Scales - " + success);				
				priceUpdatesToWrite.add(priceUpdateDTO);
			}
			// All selected updates go to a single save call stamped with the current time. An
			// exception anywhere earlier in the loop skips this call, so none of the batch is
			// saved. An empty list is still passed when nothing was selected.
			priceService.savePriceUpdates(priceUpdatesToWrite,userContainer.getLogonDetails(),new Date());
		}
		catch (BOException boe)
		{
			log.error("ManualPriceUpdateRoutines.processSelectedRecords",boe);
		}
		catch (RemoteException re)
		{
			log.error("ManualPriceUpdateRoutines.processSelectedRecords",re);
		}
		catch (Exception e)
		{
			log.error("ManualPriceUpdateRoutines.processSelectedRecords",e);
		}
	}
	
    /**
     * Find the current buying price.
     * @param orguId org. unit for link.
     * @param prodId product for link.
     * @param priceDate date of price.
     * 
     * @return the price.
     */
	public static java.math.BigDecimal getCurrentBuyingPrice(PrimaryKey orguId, PrimaryKey prodId, Date priceDate)
	{
		BigDecimal price = null;
		try
		{
			SolPuopLinkDTO solPuopLinkDTO = SolPuopLinkServiceHome.create().fetchByPreferBuyOrguIdProdId(true,orguId,prodId);
			// Without a preferred buying link that has a key, no price lookup is made and null is
			// returned.
			if (solPuopLinkDTO != null && solPuopLinkDTO.getPrimaryKey() != null)
			{
				SolPuopPriceDTO solPuopPriceDTO = SolPuopPriceServiceHome.create().fetchCurrentBySoplIdDate(solPuopLinkDTO.getPrimaryKey(),priceDate);
				if (solPuopPriceDTO != null && solPuopPriceDTO.getCostPrice() != null && solPuopLinkDTO.getProdUnitOfPurchQty() != null)
				{
				    // Converts the cost per purchase unit into a cost per single unit, rounded up
				    // to two places. For example, a cost of 10.00 with a purchase quantity of 3
				    // gives 3.333…, which becomes 3.34. A zero quantity throws
				    // ArithmeticException, which is caught below, so null is returned.
				    price = solPuopPriceDTO.getCostPrice().divide(solPuopLinkDTO.getProdUnitOfPurchQty(),2,BigDecimal.ROUND_UP);
				}
			}
		}		
		catch (BOException boe)
		{
			log.error("ManualPriceUpdateRoutines.getCurrentBuyingPrice",boe);
		}
		catch (RemoteException re)
		{
			log.error("ManualPriceUpdateRoutines.getCurrentBuyingPrice",re);
		}
		catch (Exception e)
		{
			log.error("ManualPriceUpdateRoutines.getCurrentBuyingPrice",e);
		}
	
		
		// Null means no link, no current price, a missing cost or quantity, or a logged failure.
		return price;
	}	
	
    /**
     * Find the product group.
     * @param orguId org. unit key.
     * @param productGroup group.
     * 
     * @return the product group.
     */
	public static DeprecatedProductGroupDTO findProductGroup(PrimaryKey orguId,String productGroup)
	{
		DeprecatedProductGroupDTO dto = null;
		try
		{
		    RecordBlock recordBlock = ProductGroupServiceHome.create().searchByCodeDescriptionOrgUnit(productGroup,0,"ZZZZZZZZZZZZZZZZZZZZZZZZZZ",0,orguId,1,-1);
		    // Only the first record of the block is used; an empty block leaves the result null.
		    if (recordBlock.getRecords().size() > 0)
		    {
		        dto = (DeprecatedProductGroupDTO) recordBlock.getRecords().toArray()[0];
		    }
		}
		catch(BOException boe)
		{
		    log.error("ManualPriceUpdateRoutines.findProductGroup", boe);
		}
		catch (RemoteException re)
		{
		    log.error("ManualPriceUpdateRoutines.findProductGroup", re);
		}
		catch (Exception e)
		{
		    log.error("ManualPriceUpdateRoutines.findProductGroup", e);
		}
        
                        
		return dto;
	}

}

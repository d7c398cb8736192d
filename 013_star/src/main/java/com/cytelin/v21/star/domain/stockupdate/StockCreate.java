/*
 * Creates and saves an empty stock-light record for the stock key passed to the constructor. run()
 * looks up category, condition and accounting-method validation codes for the key's org unit,
 * fills a new StockLightDTO with zero count and quantity, and saves it. Because this is a
 * Runnable, run() cannot throw checked exceptions, so it keeps its outcome in fields. After run()
 * returns, callers should check getException() first, since getDto() stays null whenever the save
 * did not complete.
 */
package com.cytelin.v21.star.domain.stockupdate;

import com.cytelin.v21.star.domain.stock.StockKeyDetails;
import com.cytelin.v21.star.domain.validationcode.INewValidationCodeManager;
import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.domain.validationcode.NewValidationCodeManagerHome;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.util.Constants;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.persistence.stockupdate.StockLightDTO;
import com.cytelin.v21.star.persistence.stockupdate.StockLightDTOHome;

import java.rmi.RemoteException;

class StockCreate implements Runnable
{
	private static ILog log = LogFactory.getLog(StockCreate.class);
	private StockKeyDetails keyDetails;
	private StockLightDTO dto;
	/**
	 * Set by one of the catch blocks in run(); otherwise it stays null.
	 */
	private BOException exception;

	StockCreate(StockKeyDetails details)
	{
		keyDetails = details;
	}

	public void run()
	{
		StockLightDTO result = null;
		
		try
		{
			result = StockLightDTOHome.create();
			INewValidationCodeManager valcManager = NewValidationCodeManagerHome.create();
			// Each lookup passes a different fixed code-type constant, the key's org unit and the
			// constant stored in the key. A null result aborts the run before anything is saved.
			IValidationCode category = valcManager.getValidationCodeByConstant(
					260,
					keyDetails.getOrgUnit(),
					keyDetails.getCategoryConstant().intValue());
			if (category == null)
			{
				throw new StockUpdateException("Cannot find category validation code");
			}
			IValidationCode condition = valcManager.getValidationCodeByConstant(
					280,
					keyDetails.getOrgUnit(),
					keyDetails.getConditionConstant().intValue());
			if (condition == null)
			{
				throw new StockUpdateException("Cannot find condition validation code");
			}
			IValidationCode accountingMethod = valcManager.getValidationCodeByConstant(
					704,
					keyDetails.getOrgUnit(),
					keyDetails.getAccountingMethodConstant().intValue());
			if (accountingMethod == null)
			{
				throw new StockUpdateException("Cannot find accounting method validation code");
			}
			// The key's single org unit fills both the location and the responsible org unit
			// fields.
			result.setLocationOrgUnitID(keyDetails.getOrgUnit().getPrimaryKey());
			result.setResponsibleOrgUnitID(keyDetails.getOrgUnit().getPrimaryKey());
			result.setLocationID(keyDetails.getLocation().getPrimaryKey());
			result.setProductID(keyDetails.getProduct().getPrimaryKey());
			result.setLCount(Constants.ZERO);
			result.setStockCategoryID(category.getPrimaryKey());
			result.setStockConditionID(condition.getPrimaryKey());
			result.setUnitOfMeasureID(keyDetails.getUnom().getPrimaryKey());
			result.setQuantity(Constants.ZERO); 
			result.setOwnerType(keyDetails.getOwnerType());
			result.setOwnerID(keyDetails.getOwnerKey());
			result.setAccountingMethodID(accountingMethod.getPrimaryKey());
			result.setConsignmentID(keyDetails.getConsignmentKey());
			// dto is assigned only after save returns, so any failure above leaves it null. The
			// object returned by save replaces the local one.
			result = (StockLightDTO) StockLightHome.create().save(result);
			dto = result;
		}
		catch (PersistenceConfigException ce)
		{
			if (log.isErrorEnabled())
			{
				log.error("Could not get an instance of the DAO", ce);
			}
			exception = new BOException("Configuration error", ce);
		}
		catch (PersistenceException de)
		{
			if (log.isErrorEnabled())
			{
				log.error("Error in the persistence layer", de);
			}
			exception = new BOException("Error in the persistence layer", de);
		}
		catch (RemoteException ex)
		{
			if (log.isErrorEnabled())
			{
				log.error("Remote exception", ex);
			}
			exception = new BOException("Remote exception", ex);
		}
		catch (com.itellium.jack.bo.BOException ex)
		{
			if (log.isErrorEnabled())
			{
				log.error("Could not get an instance of the DAO", ex);
			}
			// The library's own BOException is converted with the framework helper instead of
			// being wrapped as a cause like the other cases.
			exception = BOException.wrapJackBOException(ex);
		}
	}

	StockLightDTO getDto()
	{
		return dto;
	}
	
	public BOException getException()
	{
		return exception;
	}
}

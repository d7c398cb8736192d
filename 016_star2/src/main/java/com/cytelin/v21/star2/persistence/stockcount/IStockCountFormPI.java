package com.cytelin.v21.star2.persistence.stockcount;

import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;
import com.cytelin.v21.star2.persistence.location.ILocationPI;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitPI;
import com.cytelin.v21.star2.persistence.productgroup.IProductGroupPI;
import com.cytelin.v21.star2.persistence.reason.IReasonPI;
import com.cytelin.v21.star2.persistence.user.IUserPI;
import com.cytelin.v21.star2.persistence.validationcode.IValidationCodePI;

import java.util.List;

/**
 * The persistence interface for StockCountForm.
 */
public interface IStockCountFormPI extends IPersistenceInfo, IStockCountFormDTO
{

	/**
	 * @return default category of stock.
	 */
	public IValidationCodePI getDefaultStockCategoryPI();

	/**
	 * @param defaultStockCategoryPI
	 *            NAMEDOC: default category of stock.
	 */
	public void setDefaultStockCategoryPI(IValidationCodePI defaultStockCategoryPI);

	/**
	 * @return default the condition of stock.
	 */
	public IValidationCodePI getDefaultStockConditionPI();

	/**
	 * @param defaultStockConditionPI
	 *            NAMEDOC: default the condition of stock.
	 */
	public void setDefaultStockConditionPI(IValidationCodePI defaultStockConditionPI);

	/**
	 * @return initialising user
	 */
	public IUserPI getInitByUserPI();

	/**
	 * @param initByUserPI
	 *            NAMEDOC: initialising user
	 */
	public void setInitByUserPI(IUserPI initByUserPI);

	/**
	 * @return the location stock audit applies to.
	 */
	public ILocationPI getLocationPI();

	/**
	 * @param locationPI
	 *            NAMEDOC: store
	 */
	public void setLocationPI(ILocationPI locationPI);

	/**
	 * @return the product group this stock count is for.
	 */
	public IProductGroupPI getProductGroupPI();

	/**
	 * Sets the product group that this stock count form has been requested for.
	 * 
	 * @param productGroupPI
	 */
	public void setProductGroupPI(IProductGroupPI productGroupPI);

	/**
	 * @return document describing reason for audit.
	 */
	public IReasonPI getReasonPI();

	/**
	 * @param reasonPI
	 *            NAMEDOC: the reason for the creation of the form.
	 */
	public void setReasonPI(IReasonPI reasonPI);

	/**
	 * @return assigned user for audit
	 */
	public IUserPI getUserPI();

	/**
	 * @param userPI
	 *            NAMEDOC: assigned user
	 */
	public void setUserPI(IUserPI userPI);

	/**
	 * @return audits type of count
	 */
	public IValidationCodePI getTypePI();

	/**
	 * @param typePI
	 *            NAMEDOC: audits type of count
	 */
	public void setTypePI(IValidationCodePI typePI);

	/**
	 * @return organisational unit assigned to stock receipt audit
	 */
	public IOrganisationalUnitPI getOrganisationalUnitPI();

	/**
	 * @param organisationalUnitPI
	 *            NAMEDOC: organisational unit assigned to stock receipt audit
	 */
	public void setOrganisationalUnitPI(IOrganisationalUnitPI organisationalUnitPI);

	/**
	 * @return status of this audit
	 */
	public IValidationCodePI getStatusCodePI();

	/**
	 * @param statusCodePI
	 *            NAMEDOC: status of this audit
	 */
	public void setStatusCodePI(IValidationCodePI statusCodePI);

	/**
	 * @return Status enum representing the status of this audit
	 */
	public IStockCountFormDTO.Status getStatus();

	/**
	 * Untyped list with no setter here; IStockCountLineDAO.getFormLines also reads lines for a
	 * form.
	 */
	public List getStockCountLines();

	/**
	 * Reads the id set through IStockCountFormDTO.setLocationId. It is separate from
	 * getLocationPI, and nothing here keeps the two in step.
	 */
	public String getLocationId();
}

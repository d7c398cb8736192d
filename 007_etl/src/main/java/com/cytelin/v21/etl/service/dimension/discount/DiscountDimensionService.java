package com.cytelin.v21.etl.service.dimension.discount;

import com.cytelin.v21.etl.framework.EtlDimensionSourceDataMissingException;
import com.cytelin.v21.etl.persistence.dimension.discount.DiscountCodeDimensionDTO;
import com.cytelin.v21.etl.persistence.dimension.discount.IDiscountCodeDimensionDTO;
import com.cytelin.v21.etl.persistence.dimension.discount.IDiscountDimensionDao;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.persistence.discount.IDiscountCodeDTO;
import com.cytelin.v21.star2.persistence.discount.IDiscountCodeDao;

import org.apache.log4j.Logger;

/**
 * The implementation of the discount dimension service
 * TODO: make transactional
 */
public class DiscountDimensionService implements IDiscountDimensionService
{

	/**
	 * Logger object, available to subclasses
	 */
	protected Logger log = Logger.getLogger(getClass());

	/**
	 * Dimension rows live behind discountDimensionDao, while discountCodeDao reads the source
	 * discount codes used to fill gaps.
	 */
	private IDiscountDimensionDao discountDimensionDao;
	private IDiscountCodeDao discountCodeDao;

	/**
	 * @param discountDimensionDao the DAO to inject
	 */
	public void setDiscountDimensionDao(IDiscountDimensionDao discountDimensionDao)
	{
		this.discountDimensionDao = discountDimensionDao;
	}

	/**
	 * @param discountCodeDao the DAO to inject
	 */
	public void setDiscountCodeDAO(IDiscountCodeDao discountCodeDao)
	{
		// Under JavaBeans naming this property is "discountCodeDAO", so name-based wiring must use
		// that spelling.
		this.discountCodeDao = discountCodeDao;
	}

	/**
	 * @see com.cytelin.v21.etl.service.dimension.discount.IDiscountDimensionService#getDiscountCodePrimaryKey(java.lang.String, java.lang.String)
	 * @param discCode
	 * @param discType
	 * @return the id of the discount dimension DTO with the provided code and type
	 *         populates dimension entry from CDB if not present in dimension table
	 * @throws EtlDimensionSourceDataMissingException if code and type do not exist in CDB nor dimension table
	 */
	public PrimaryKey getDiscountCodePrimaryKey(String discCode, String discType)
	{
		// The dimension table is checked first. The source is read only when the code and type
		// pair is absent there.
		PrimaryKey pk = discountDimensionDao.getDiscountCodePrimaryKey(discCode, discType);
		if (pk == null)
		{
			IDiscountCodeDTO discountCode = discountCodeDao.getDiscountCode(discCode, discType);
			// A pair that exists in neither place cannot be given a key, so the run fails here
			// instead of inserting an empty row.
			if(discountCode == null)
			{
				throw new EtlDimensionSourceDataMissingException("Failed to fetch discount " + discCode + "," + discType + " from CDB");
			}
			IDiscountCodeDimensionDTO discountCodeDimension = buildDimensionDTO(discountCode);
			pk = discountDimensionDao.insertDiscountCode(discountCodeDimension);
		}
		return pk;
	}

	/**
	 * Construct the equivalent discount code dimension Data Transfer Object
	 * @param discountCode the discount code to convert
	 * @return the equivalent discount code dimension Data Transfer Object
	 */
	private IDiscountCodeDimensionDTO buildDimensionDTO(IDiscountCodeDTO discountCode)
	{
		// Only the code, type and their descriptions are copied. The key is assigned by the
		// insert.
		IDiscountCodeDimensionDTO discountCodeDimensionDTO = new DiscountCodeDimensionDTO();
		discountCodeDimensionDTO.setDiscCode(discountCode.getDiscCode());
		discountCodeDimensionDTO.setDiscCodeDesc(discountCode.getDiscCodeDesc());
		discountCodeDimensionDTO.setDiscType(discountCode.getDiscType());
		discountCodeDimensionDTO.setDiscTypeDesc(discountCode.getDiscTypeDesc());

		return discountCodeDimensionDTO;
	}

	/**
	 * @see com.cytelin.v21.etl.service.dimension.discount.IDiscountDimensionService#getDiscountCode(com.cytelin.v21.star2.inf.persistence.PrimaryKey)
	 */
	public IDiscountCodeDimensionDTO getDiscountCode(PrimaryKey primaryKey)
	{
		return discountDimensionDao.getDiscountCode(primaryKey);
	}
}

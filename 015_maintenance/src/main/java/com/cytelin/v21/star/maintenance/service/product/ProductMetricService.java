/*
 * Handles product metric records. Most public methods get a new manager from
 * ProductMetricManagerHome.create() on each call and pass their arguments straight through, so
 * this class keeps no state between calls. updateProductMetric has its own logic. It edits a
 * metric DTO in place from string inputs and looks up unit-of-measure records through
 * UnitOfMeasureServiceHome. Its private set helpers each keep one of the weight, volume, length or
 * pack-unit groups and clear the other three. updateProductMetric calls none of this class's save,
 * create or update methods, so its changes stay in the DTO in memory. packUnitOfMeasureChanged
 * then compares the DTO's current values with its old ones to report whether a listed field gained
 * or changed a value.
 */
package com.cytelin.v21.star.maintenance.service.product;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.product.ProductMetricManagerHome;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.product.DeprecatedProductMetricDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedUnitOfMeasureDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Iterator;

public class ProductMetricService extends BusinessObject implements IProductMetricService {

    /**
     * Protected, so code outside this package and its subclasses cannot build an instance with
     * new.
     */
    protected ProductMetricService() throws BOException, RemoteException {
    }

    public void save(DeprecatedProductMetricDTO dto) throws BOException, RemoteException {
        // A new manager is fetched from the home on every call, and this service caches nothing.
        ProductMetricManagerHome.create().save(dto);
    }

    public void delete(DeprecatedProductMetricDTO dto) throws BOException, RemoteException {
        if (log.isDebugEnabled()) {
            log.debug("ProductMetricService.delete dto=" + dto);
        }
        ProductMetricManagerHome.create().delete(dto);
    }

    public RecordBlock searchByProdId(PrimaryKey prodId, int startRecord, int blockSize) throws BOException, RemoteException {
        RecordBlock collection = null;
        // startRecord and blockSize are forwarded unchanged, and the manager's result is cast to
        // RecordBlock.
        collection = (RecordBlock)ProductMetricManagerHome.create().searchByProdId(prodId,startRecord,blockSize);
        // Runs only when debug is on. It logs the size and every record, casting each one to
        // DeprecatedProductMetricDTO. When debug is off the block is returned without being read.
        if (log.isDebugEnabled()) {
            log.debug("prodId=" + prodId + " collection=" + collection.getSize());
            Iterator i = collection.getRecords().iterator();
            while (i.hasNext()) {
                DeprecatedProductMetricDTO dto = (DeprecatedProductMetricDTO)i.next();
                log.debug("dto=" + dto);
            }
        }
        return collection;
    }

    public DeprecatedProductMetricDTO findByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException {
        return (DeprecatedProductMetricDTO)ProductMetricManagerHome.create().findByPrimaryKey(primaryKey);
    }

	public DeprecatedProductMetricDTO findByProductNullSellingCode(PrimaryKey product) throws BOException, RemoteException {
		return ProductMetricManagerHome.create().findByProductNullSellingCode(product);
	}

    public DeprecatedProductMetricDTO create(DeprecatedProductMetricDTO productMetricDTO) throws BOException, RemoteException {
        return ProductMetricManagerHome.create().create(productMetricDTO);
    }

    public DeprecatedProductMetricDTO update(DeprecatedProductMetricDTO productMetricDTO) throws BOException, RemoteException {
        return ProductMetricManagerHome.create().update(productMetricDTO);
    }

    /**
     * Unlike save(dto), this overload hands the caller's ITransactionContext to the manager and
     * returns the saved DTO, cast from the manager's result.
     */
    public DeprecatedProductMetricDTO save(ITransactionContext tc, DeprecatedProductMetricDTO dto)
        throws BOException, RemoteException {
        return (DeprecatedProductMetricDTO)ProductMetricManagerHome.create().save(tc, dto);
    }

    public DeprecatedProductMetricDTO fetchByProductAndSellingCode(PrimaryKey prodId, PrimaryKey sellingCodeId) throws BOException, RemoteException {
    	return ProductMetricManagerHome.create().fetchByProductAndSellingCode(prodId, sellingCodeId);
    }

    public DeprecatedProductMetricDTO fetchBySellingCodeOrProduct(PrimaryKey productPK, PrimaryKey sellingCodePK) throws BOException {
    	DeprecatedProductMetricDTO dto = null;
    	try {
			dto =  ProductMetricManagerHome.create().findByProductOrSellingCode(productPK, sellingCodePK);
		} catch (RemoteException re) {
			throw new BOException("Error getting Product Metric record", re);
		}
		// A missing record is logged as a warning, not thrown, so callers get null and must check
		// for it.
		if (dto == null) {
            log.warn("No Product Metric record found");
		}
        return dto;
    }

    /**
     * Stores the weight with the unit's primary key and code, and clears the volume, length and
     * pack-unit fields. Dry weight, quantity and per-unit values are left untouched.
     */
    private void setWeight(DeprecatedUnitOfMeasureDTO unitOfMeasureDTO, DeprecatedProductMetricDTO dto, BigDecimal weight) {
    	dto.setWeight(weight);
    	dto.setWeightUnom(unitOfMeasureDTO.getPrimaryKey());
    	dto.setUnomCodeWeight(unitOfMeasureDTO.getCode());
    	dto.setVolume(null);
    	dto.setVolumeUnom(null);
    	dto.setUnomCodeVolume(null);
    	dto.setLength(null);
    	dto.setLengthUnom(null);
    	dto.setUnomCodeLength(null);
    	dto.setUnitUnom(null);
    	dto.setUnomCodeUnit(null);
    }
    
    /**
     * Mirror of setWeight for volume: it keeps the volume group and clears the weight, length and
     * pack-unit fields.
     */
    private void setVolume(DeprecatedUnitOfMeasureDTO unitOfMeasureDTO, DeprecatedProductMetricDTO dto, BigDecimal volume) {
    	dto.setVolume(volume);
    	dto.setVolumeUnom(unitOfMeasureDTO.getPrimaryKey());
    	dto.setUnomCodeVolume(unitOfMeasureDTO.getCode());
    	dto.setWeight(null);
    	dto.setWeightUnom(null);
    	dto.setUnomCodeWeight(null);
    	dto.setLength(null);
    	dto.setLengthUnom(null);
    	dto.setUnomCodeLength(null);
    	dto.setUnitUnom(null);
    	dto.setUnomCodeUnit(null);
    }

    /**
     * Keeps the length with its unit key and code, and clears the weight and volume amounts, their
     * unit keys and codes, and the pack unit key and code.
     */
    private void setLength(DeprecatedUnitOfMeasureDTO unitOfMeasureDTO, DeprecatedProductMetricDTO dto, BigDecimal length) {
    	dto.setLength(length);
    	dto.setLengthUnom(unitOfMeasureDTO.getPrimaryKey());
    	dto.setUnomCodeLength(unitOfMeasureDTO.getCode());
    	dto.setWeight(null);
    	dto.setWeightUnom(null);
    	dto.setUnomCodeWeight(null);
    	dto.setVolume(null);
    	dto.setVolumeUnom(null);
    	dto.setUnomCodeVolume(null);
    	dto.setUnitUnom(null);
    	dto.setUnomCodeUnit(null);
		
	}

	/**
	 * Pack has no amount. All three amount groups are cleared and only the pack unit key and code
	 * are set, which is why updateProductMetric passes no fullSize here.
	 */
	private void setPack(DeprecatedUnitOfMeasureDTO unitOfMeasureDTO, DeprecatedProductMetricDTO dto) {
		dto.setLength(null);
    	dto.setLengthUnom(null);
    	dto.setUnomCodeLength(null);
    	dto.setWeight(null);
    	dto.setWeightUnom(null);
    	dto.setUnomCodeWeight(null);
    	dto.setVolume(null);
    	dto.setVolumeUnom(null);
    	dto.setUnomCodeVolume(null);
    	// set unit and unom.
    	dto.setUnitUnom(unitOfMeasureDTO.getPrimaryKey());
    	dto.setUnomCodeUnit(unitOfMeasureDTO.getCode());
	}

    /**
     * Changes productMetricDTO in place. fullUnitOfMeasure is required: it is trimmed before the
     * lookup, so a null value throws NullPointerException, while the other strings may be null or
     * blank. Numbers are parsed with BigDecimal and Integer.parseInt, so text such as "1,5" throws
     * NumberFormatException partway through, after earlier fields on the DTO have already been
     * changed.
     */
    public void updateProductMetric(String fullUnitOfMeasure,
			DeprecatedProductMetricDTO productMetricDTO, 
			BigDecimal fullSize,
			String dryWeightSize,
			String dryWeightUnitOfMeasure,
			String fullPackQuantity,
			String unitQuantityMeasure,
			String unitUnitOfMeasure)
			throws BOException, RemoteException {
    	DeprecatedUnitOfMeasureDTO unitOfMeasureDTO = UnitOfMeasureServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(fullUnitOfMeasure.trim()));
    	// The unit record's constant picks the helper: 2 goes to setWeight, 4 to setVolume, 3 to
    	// setLength, and 1 or 10 to setPack. Any other constant matches no case, so the amount and
    	// unit fields keep their previous values while the steps below still run. Example: a unit
    	// with constant 4 and fullSize 750 sets volume 750 with that unit and clears weight,
    	// length and pack unit.
    	switch (unitOfMeasureDTO.getConstant()) {
    	case 2:
    		setWeight(unitOfMeasureDTO, productMetricDTO, fullSize);
    		break;
    	case 4:
    		setVolume(unitOfMeasureDTO, productMetricDTO, fullSize);
    		break;
    	case 3:
    		setLength(unitOfMeasureDTO, productMetricDTO, fullSize);
    		break;
    	case 1:
    		setPack(unitOfMeasureDTO, productMetricDTO);
    		break;
    	case 10:
    		setPack(unitOfMeasureDTO, productMetricDTO);
    		break;
    	}
    	
    	// Dry weight needs both a non-blank size and a non-blank unit, and if either is missing
    	// both fields are cleared. For example, size "2.5" with a blank unit stores no dry weight
    	// at all.
    	if (dryWeightSize == null || dryWeightSize.trim().length() <= 0 || dryWeightUnitOfMeasure == null || dryWeightUnitOfMeasure.trim().length() <= 0) {
    		productMetricDTO.setDryWeight(null);
    		productMetricDTO.setDryWeightUnom(null);
    	}
    	else {
    		productMetricDTO.setDryWeight(new BigDecimal(dryWeightSize.trim()));
    		DeprecatedUnitOfMeasureDTO unomDTO = UnitOfMeasureServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(dryWeightUnitOfMeasure.trim()));
    		productMetricDTO.setDryWeightUnom(unomDTO.getPrimaryKey());
    	}
    	
    	// A blank quantity leaves the existing quantity in place rather than clearing it. The text
    	// is trimmed before parsing, so " 6" is read as 6.
    	if (fullPackQuantity != null && fullPackQuantity.trim().length() > 0)
    		productMetricDTO.setQuantity(Integer.parseInt(fullPackQuantity.trim()));
    	
    	// TODO Where are we setting the SellingCode???
    	
    	if (unitQuantityMeasure == null || unitQuantityMeasure.trim().length() <= 0) {
    		// Unlike the quantity above, a blank per-unit measure clears the stored value. The
    		// per-unit amount and its unit below are set or cleared independently, so one can hold
    		// a value while the other is null.
    		productMetricDTO.setPerUnit(null);
    	}
    	else {
    		productMetricDTO.setPerUnit(new BigDecimal(unitQuantityMeasure.trim()));
    	}
    	
    	if (unitUnitOfMeasure == null || unitUnitOfMeasure.trim().length() <= 0) {
    		productMetricDTO.setPerUnitUnom(null);
    	}
    	else {
    		DeprecatedUnitOfMeasureDTO unomDTO = UnitOfMeasureServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(unitUnitOfMeasure.trim()));
    		productMetricDTO.setPerUnitUnom(unomDTO.getPrimaryKey());
    	}
    }
		
    /**
     * Returns true when a field named in the collection gained a value (old null, new non-null) or
     * changed between two different non-null values. A removed value (old non-null, new null)
     * never counts, names are matched exactly through contains, and for ComparisonQty only a
     * change counts, not a first value. Example: with fields {"PackUom"}, an old weight unit of
     * null and a new weight unit K gives true. Switching a record from weight to volume also gives
     * true when its old volume unit was null.
     */
    public boolean packUnitOfMeasureChanged(DeprecatedProductMetricDTO dto, Collection fields) {
		/* if we added the unom then return true */
    	if (fields.contains("PackUom")){
			if (dto.getOldWeightUnom() == null && dto.getWeightUnom() != null)
				return true;
			if (dto.getOldVolumeUnom() == null && dto.getVolumeUnom() != null)
				return true;
			if (dto.getOldLengthUnom() == null && dto.getLengthUnom() != null)
				return true;
			
			/* if we changed them then return true */
			if (dto.getOldWeightUnom() != null && dto.getWeightUnom() != null && !dto.getOldWeightUnom().equals(dto.getWeightUnom()))
				return true;
			if (dto.getOldVolumeUnom() != null && dto.getVolumeUnom() != null && !dto.getOldVolumeUnom().equals(dto.getVolumeUnom()))
				return true;
			if (dto.getOldLengthUnom() != null && dto.getLengthUnom() != null && !dto.getOldLengthUnom().equals(dto.getLengthUnom()))
				return true;
    	}
    	
		if (fields.contains("ComparisonUoM")){
			/* if we added the unom then return true */
			if (dto.getOldPerUnitUnom() == null && dto.getPerUnitUnom() != null)
				return true;
			
			/* if we changed them then return true */
			if (dto.getOldPerUnitUnom() != null && dto.getPerUnitUnom() != null && !dto.getOldPerUnitUnom().equals(dto.getPerUnitUnom()))
				return true;
		}

    	/* if we changed the comparison quantity return true */
    	if (fields.contains("ComparisonQty"))
    		if (dto.getOldPerUnit() != null && dto.getPerUnit() != null && !dto.getOldPerUnit().equals(dto.getPerUnit()))
    			return true;

		/* if we added the dry weight size then return true */
    	if (fields.contains("DryWeightSize")){
			if (dto.getOldDryWeight() == null && dto.getDryWeight() != null)
				return true;
			
			/* if we changed them then return true */
			if (dto.getOldDryWeight() != null && dto.getDryWeight() != null && !dto.getOldDryWeight().equals(dto.getDryWeight()))
				return true;
    	}

		if (fields.contains("DryWeightUnit")){
			/* if we added the dry weight unom then return true */
			if (dto.getOldDryWeightUnom() == null && dto.getDryWeightUnom() != null)
				return true;
			
			/* if we changed them then return true */
			if (dto.getOldDryWeightUnom() != null && dto.getDryWeightUnom() != null && !dto.getOldDryWeightUnom().equals(dto.getDryWeightUnom()))
				return true;
		}

    	// Reached when no named field gained or changed a value, including when fields is empty.
    	return false;
    }

	public String getPackSize(DeprecatedProductMetricDTO productMetricDTO) throws BOException, RemoteException
	{
		return ProductMetricManagerHome.create().getPackSize(productMetricDTO);
	}
	
	/**
	 * Same pack-size text, looked up from the product and selling code keys instead of from an
	 * existing DTO.
	 */
	public String getPackSize(PrimaryKey prodId, PrimaryKey sellingCodeId) throws BOException, RemoteException
	{
		return ProductMetricManagerHome.create().getPackSize(prodId, sellingCodeId);
	}
}

/*
 * Describes one stock record as a persistence entity: its product, location, unit, condition and
 * category codes, quantity, value, ownership and last verification date. StockDAO.save inserts the
 * record when getPrimaryKey is null and updates it otherwise.
 */
package com.cytelin.v21.star.persistence.stock;

import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.framework.persistence.IPersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.product.IProductDTO;

import java.math.BigDecimal;
import java.util.Date;

/**
 * This is a JavaBean that defines the interface for StockDTO
 */
public interface IStockDTO
extends IPersistenceEntity
{
    /**
     * This has no matching getter here; StockRowHandler calls it to attach the looked-up product
     * to each loaded row.
     */
    void setProduct(IProductDTO product);
    PrimaryKey getProdKey();
    void setProdKey(PrimaryKey product_qualifier);
	PrimaryKey getIdLocationKey();
	void setIdLocationKey(PrimaryKey product_qualifier);
    BigDecimal getQty();
    void setQty(BigDecimal product_qualifier);
    PrimaryKey getUnomKey();
	void setUnomKey(PrimaryKey product_qualifier);
	IValidationCode getCondition();
	void setCondition(IValidationCode product_qualifier);
	IValidationCode getCategory();
	void setCategory(IValidationCode product_qualifier);
	IValidationCode getAccountingMethod();
	void setAccountingMethod(IValidationCode product_qualifier);
	PrimaryKey getLocationKey();
	void setLocationKey(PrimaryKey product_qualifer);
	PrimaryKey getOrgUnitResponsibleId();
	void setOrgUnitResponsibleId(PrimaryKey product_qualifier);
    PrimaryKey getConsignmentKey();
	void setConsignmentKey(PrimaryKey product_qualifier);
	BigDecimal getValue();
	void setValue(BigDecimal product_qualifier);
	Date getLastVerified();
	void setLastVerified(Date product_qualifier);
	/**
	 * The owner type is a number, while getOwnerKey holds the owner's key; fetchByKeyFields
	 * searches on both as ownerType and ownerKey.
	 */
	BigDecimal getOwnKeyType();
	void setOwnKeyType(BigDecimal product_qualifier);
	PrimaryKey getOwnerKey();
	void setOwnerKey(PrimaryKey product_qualifier);
    PrimaryKey getLegtKey();
	void setLegtKey(PrimaryKey product_qualifier);
}

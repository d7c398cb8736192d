/*
 * Describes the scalar side of a stock movement: quantities, dates, prices, document fields and
 * keys of related records, each as a getter/setter pair except the movement type, which can only
 * be read here. IStockMovementPI extends it with object references, and StockMovementDTO
 * implements both by keeping each value in its own field. StockMovementDbDao then saves the
 * combined object.
 */
package com.cytelin.v21.star2.persistence.stockmovement;

import com.cytelin.v21.star2.domain.stockmovement.IStockMovementType;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.math.BigDecimal;
import java.util.Date;

public interface IStockMovementDTO {

	/**
	 * There is no setter for the type in this interface. StockMovementDTO fills it through
	 * setStockMovementTypePI, and this getter reads that same field.
	 */
	public IStockMovementType getStockMovementType();
	
	public BigDecimal getQuantity();

	public void setQuantity(BigDecimal quantity);
	
	/**
	 * The old/new pairs for the from and to sides are set independently of each other and of
	 * quantity. Nothing in the implementation checks that they agree.
	 */
	public BigDecimal getFromQuantityOld();

	public void setFromQuantityOld(BigDecimal fromQuantityOld);
	
	public BigDecimal getFromQuantityNew();

	public void setFromQuantityNew(BigDecimal fromQuantityNew);

	public BigDecimal getToQuantityOld();

	public void setToQuantityOld(BigDecimal toQuantityOld);

	public BigDecimal getToQuantityNew();

	public void setToQuantityNew(BigDecimal toQuantityNew);

	public Date getStockMovementDate();

	public void setStockMovementDate(Date stockMovementDate);
	
	public Date getTransactionDate();
	
	public void setTransactionDate(Date transactionDate);	
	
	public String getDocumentReference();
	
	public void setDocumentReference(String documentReference);	
	
	public BigDecimal getTransactionNumber();
	
	public void setTransactionNumber(BigDecimal transactionNumber);
	
	public BigDecimal getDocumentLineNumber();
	
	public void setDocumentLineNumber(BigDecimal documentLineNumber);
	
	/**
	 * These related records are held only as PrimaryKey values. The product, supplier and location
	 * are carried as full objects in IStockMovementPI instead.
	 */
	public PrimaryKey getSellingCodeId();
	
	public void setSellingCodeId(PrimaryKey sellingCodeId);
	
	public PrimaryKey getProductGroupFromId();
	
	public void setProductGroupFromId(PrimaryKey productGroupFromId);
	
	public PrimaryKey getProductGroupToId();
	
	public void setProductGroupToId(PrimaryKey productGroupToId);
	
	public BigDecimal getSellingPrice();
	
	public void setSellingPrice(BigDecimal sellingPrice);
	
	public BigDecimal getReturnPrice();
	
	public void setReturnPrice(BigDecimal returnPrice);
	
	public BigDecimal getCostPrice();
	
	public void setCostPrice(BigDecimal costPrice);
	
	public BigDecimal getMovementValue();
	
	public void setMovementValue(BigDecimal movementValue);
	
	public BigDecimal getOwnerType();
	
	public void setOwnerType(BigDecimal ownerType);
	
	public PrimaryKey getOwnerId();
	
	public void setOwnerId(PrimaryKey ownerId);
	
	public BigDecimal getDocumentQuantity();
	
	public void setDocumentQuantity(BigDecimal documentQuantity);
	
	public BigDecimal getDocumentContents();
	
	public void setDocumentContents(BigDecimal documentContents);
	
	public BigDecimal getDocumentType();
	
	public void setDocumentType(BigDecimal documentType);
}

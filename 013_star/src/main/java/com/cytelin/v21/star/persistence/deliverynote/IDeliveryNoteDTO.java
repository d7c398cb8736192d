/*
 * Declares the state of a delivery note as a persistence entity: header fields such as number,
 * source, dates, status, supplier, gross value and total quantity, plus its list of lines. Related
 * records such as product group, organisational units, stock take and the raiser are held as
 * PrimaryKey references rather than loaded objects, while status and supplier are domain types
 * that can also be set from their persistence DTOs. The setters for the source organisational unit
 * and for the type declare checked exceptions, so callers must handle a rejected value.
 */
package com.cytelin.v21.star.persistence.deliverynote;

import com.cytelin.v21.star.domain.deliverynote.IDeliveryNoteStatus;
import com.cytelin.v21.star.domain.supplier.INewSupplier;
import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.persistence.IPersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTO;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public interface IDeliveryNoteDTO extends IPersistenceEntity {

    /**
     * The lines list is untyped, so no element type is enforced here and callers must agree on
     * what it holds.
     */
    public List getDeliveryNoteLines();

    public void setDeliveryNoteLines(List deliveryNoteLines);

    public String getNumber();

    public void setNumber(String number);

    public PrimaryKey getProductGroup();

    public void setProductGroup(PrimaryKey productGroup);

    public boolean isInternalDelivery();

    public void setInternalDelivery(boolean internalDelivery);

    public String getSource();

    public void setSource(String source);

    public Date getRaisedDate();

    public void setRaisedDate(Date raisedDate);

    public Date getShippedDate();

    public void setShippedDate(Date shippedDate);

    public Date getDeliveryDate();

    public void setDeliveryDate(Date deliveryDate);

    public PrimaryKey getOrguFrom();

    public void setOrguFrom(PrimaryKey orguFrom) throws PersistenceConfigException;

    public PrimaryKey getOrgu();

    public void setOrgu(PrimaryKey orgu);

    public PrimaryKey getStockTakeOn();

    public void setStockTakeOn(PrimaryKey stockTakeOn);

    public Date getCreatedDate();

    public void setCreatedDate(Date createdDate);

    public Date getCheckedDate();

    public void setCheckedDate(Date checkedDate);

    public PrimaryKey getRaised();

    public void setRaised(PrimaryKey raised);

    public String getReceivedBy();

    public void setReceivedBy(String receivedBy);

    public IDeliveryNoteStatus getDeliveryNoteStatus();

    /**
     * Status is read as IDeliveryNoteStatus but written as the broader IValidationCode, so the
     * compiler does not check a value passed here against the narrower type.
     */
    public void setDeliveryNoteStatus(IValidationCode deliveryNoteStatus);

    public void setDeliveryNoteStatusFromDTO(DeprecatedValidationCodeDTO deliveryNoteStatus);

    public boolean isPrinted();

    public void setPrinted(boolean printed);

    public String getGoodsInNo();

    public void setGoodsInNo(String goodsInNo);

    public PrimaryKey getAmendedBy();

    public void setAmendedBy(PrimaryKey amendedBy);

    /**
     * Unlike the other dates, the amended date is a DateOnly rather than a java.util.Date.
     */
    public DateOnly getAmendedDate();

    public void setAmendedDate(DateOnly amendedDate);

    public int getType();

    public void setType(int type) throws PersistenceException;

    public BigDecimal getGrossValue();

    public void setGrossValue(BigDecimal grossValue);

    public INewSupplier getSupplier();

    public void setSupplier(INewSupplier supplier);

    public void setSupplierFromDTO(SupplierDTO supplier);

    public int getTotalQty();

    public void setTotalQty(int totalQty);

}

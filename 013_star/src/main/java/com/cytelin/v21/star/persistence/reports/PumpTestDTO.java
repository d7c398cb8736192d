/*
 * Holds one pump test record as a mutable bean for the persistence framework, pairing each field
 * with an old_ twin. The current setters pass the held and the incoming value to the inherited
 * setModified before storing, while the setOld methods store directly. This lets a previously
 * loaded value sit next to an edited one. toString prints both values of each pair, but equals and
 * hashCode look only at the current values.
 */
package com.cytelin.v21.star.persistence.reports;

/**
 * Instances are built by PumpTestDTOHome.create, which asks DTOHome for the class to instantiate
 * rather than calling this constructor by name.
 */
public class PumpTestDTO extends com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl
{
    /**
     * Every field except type is a String, including quantity, value and finishDate, so no
     * parsing, unit handling or range check happens in this class. Null is accepted everywhere and
     * is handled explicitly by equals and hashCode.
     */
    protected String operatorCode;
    /**
     * Each old_ field is the counterpart of the field declared just above it. It is written only
     * through its setOld method, never by the current setter, and takes no part in equals or
     * hashCode.
     */
    protected String old_operatorCode ;
    protected String till;
    protected String old_till ;
    /**
     * type is the only primitive field: it defaults to 0, cannot be null, and is compared and
     * hashed as a plain int.
     */
    protected int type;
    protected int old_type ;
    protected String transactionNumber;
    protected String old_transactionNumber ;
    /**
     * pumpNumber and transactionNumber are kept as text, so "07" and "7" count as different values
     * for equals and hashCode.
     */
    protected String pumpNumber;
    protected String old_pumpNumber ;
    protected String quantity;
    protected String old_quantity ;
    protected String unitOfMeasure;
    protected String old_unitOfMeasure ;
    protected String value;
    protected String old_value ;
    protected String stockLocation;
    protected String old_stockLocation ;
    protected String finishDate;
    protected String old_finishDate ;
    protected String infoValcId;
    protected String old_infoValcId ;
    protected String infoValue;
    protected String old_infoValue ;
    protected String productName;
    protected String old_productName ;

    /**
     * Package-private no-argument constructor, which create in PumpTestDTOHome reaches through
     * Class.newInstance; that call needs an accessible constructor without parameters.
     */
    PumpTestDTO() throws com.itellium.jack.bo.BOException
    {
        // This constructor must *not* initialize any properties.
    }

    /**
     * Getters return the stored field as it is, with no default, so a field never set returns null
     * (or 0 for type).
     */
    public String getOperatorCode()
    {
        return operatorCode;
    }

    public void setOperatorCode(String operatorCode)
    {
        // setModified runs before the assignment so that it receives the value still held together
        // with the new one. Swapping these two lines would hand it the new value twice; the same
        // order is kept in every current setter below.
        setModified(this.operatorCode, operatorCode);
        this.operatorCode = operatorCode;
    }

    public String getOldOperatorCode()
    {
        return old_operatorCode;
    }

    public void setOldOperatorCode(String operatorCode)
    {
        // Stores directly without calling setModified, unlike setOperatorCode. Every setOld method
        // in this class follows the same pattern.
        this.old_operatorCode = operatorCode;
    }

    public String getTill()
    {
        return till;
    }

    public void setTill(String till)
    {
        setModified(this.till, till);
        this.till = till;
    }

    public String getOldTill()
    {
        return old_till;
    }

    public void setOldTill(String till)
    {
        this.old_till = till;
    }

    public int getType()
    {
        return type;
    }

    public void setType(int type)
    {
        // Same ordering as the String setters, here with int arguments for the held and the
        // incoming type.
        setModified(this.type, type);
        this.type = type;
    }

    public int getOldType()
    {
        return old_type;
    }

    public void setOldType(int type)
    {
        this.old_type = type;
    }

    public String getTransactionNumber()
    {
        return transactionNumber;
    }

    public void setTransactionNumber(String transactionNumber)
    {
        setModified(this.transactionNumber, transactionNumber);
        this.transactionNumber = transactionNumber;
    }

    public String getOldTransactionNumber()
    {
        return old_transactionNumber;
    }

    public void setOldTransactionNumber(String transactionNumber)
    {
        this.old_transactionNumber = transactionNumber;
    }

    public String getPumpNumber()
    {
        return pumpNumber;
    }

    public void setPumpNumber(String pumpNumber)
    {
        setModified(this.pumpNumber, pumpNumber);
        this.pumpNumber = pumpNumber;
    }

    public String getOldPumpNumber()
    {
        return old_pumpNumber;
    }

    public void setOldPumpNumber(String pumpNumber)
    {
        this.old_pumpNumber = pumpNumber;
    }

    public String getQuantity()
    {
        return quantity;
    }

    public void setQuantity(String quantity)
    {
        setModified(this.quantity, quantity);
        this.quantity = quantity;
    }

    public String getOldQuantity()
    {
        return old_quantity;
    }

    public void setOldQuantity(String quantity)
    {
        this.old_quantity = quantity;
    }

    public String getUnitOfMeasure()
    {
        return unitOfMeasure;
    }

    public void setUnitOfMeasure(String unitOfMeasure)
    {
        setModified(this.unitOfMeasure, unitOfMeasure);
        this.unitOfMeasure = unitOfMeasure;
    }

    public String getOldUnitOfMeasure()
    {
        return old_unitOfMeasure;
    }

    public void setOldUnitOfMeasure(String unitOfMeasure)
    {
        this.old_unitOfMeasure = unitOfMeasure;
    }

    public String getValue()
    {
        return value;
    }

    public void setValue(String value)
    {
        setModified(this.value, value);
        this.value = value;
    }

    public String getOldValue()
    {
        return old_value;
    }

    public void setOldValue(String value)
    {
        this.old_value = value;
    }

    public String getStockLocation()
    {
        return stockLocation;
    }

    public void setStockLocation(String stockLocation)
    {
        setModified(this.stockLocation, stockLocation);
        this.stockLocation = stockLocation;
    }

    public String getOldStockLocation()
    {
        return old_stockLocation;
    }

    public void setOldStockLocation(String stockLocation)
    {
        this.old_stockLocation = stockLocation;
    }

    public String getFinishDate()
    {
        return finishDate;
    }

    public void setFinishDate(String finishDate)
    {
        setModified(this.finishDate, finishDate);
        this.finishDate = finishDate;
    }

    public String getOldFinishDate()
    {
        return old_finishDate;
    }

    public void setOldFinishDate(String finishDate)
    {
        this.old_finishDate = finishDate;
    }

    public String getInfoValcId()
    {
        return infoValcId;
    }

    public void setInfoValcId(String infoValcId)
    {
        setModified(this.infoValcId, infoValcId);
        this.infoValcId = infoValcId;
    }

    public String getOldInfoValcId()
    {
        return old_infoValcId;
    }

    public void setOldInfoValcId(String infoValcId)
    {
        this.old_infoValcId = infoValcId;
    }

    public String getInfoValue()
    {
        return infoValue;
    }

    public void setInfoValue(String infoValue)
    {
        setModified(this.infoValue, infoValue);
        this.infoValue = infoValue;
    }

    public String getOldInfoValue()
    {
        return old_infoValue;
    }

    public void setOldInfoValue(String infoValue)
    {
        this.old_infoValue = infoValue;
    }

    public String getProductName()
    {
        return productName;
    }

    public void setProductName(String productName)
    {
        setModified(this.productName, productName);
        this.productName = productName;
    }

    public String getOldProductName()
    {
        return old_productName;
    }

    public void setOldProductName(String productName)
    {
        this.old_productName = productName;
    }

    /**
     * Renders each field as name=current (old) in declaration order, then the inherited action,
     * modified and persisted state. Null prints as the text null, so operatorCode "A1" with no old
     * value shows as operatorCode=A1 (null).
     */
    public String toString()
    {
        StringBuffer s = new StringBuffer("PumpTestDTO");

        s.append(" operatorCode=").append(getOperatorCode())
         .append(" (")
         .append(getOldOperatorCode())
         .append(")");
        s.append(" till=").append(getTill())
         .append(" (")
         .append(getOldTill())
         .append(")");
        s.append(" type=").append(getType())
         .append(" (")
         .append(getOldType())
         .append(")");
        s.append(" transactionNumber=").append(getTransactionNumber())
         .append(" (")
         .append(getOldTransactionNumber())
         .append(")");
        s.append(" pumpNumber=").append(getPumpNumber())
         .append(" (")
         .append(getOldPumpNumber())
         .append(")");
        s.append(" quantity=").append(getQuantity())
         .append(" (")
         .append(getOldQuantity())
         .append(")");
        s.append(" unitOfMeasure=").append(getUnitOfMeasure())
         .append(" (")
         .append(getOldUnitOfMeasure())
         .append(")");
        s.append(" value=").append(getValue())
         .append(" (")
         .append(getOldValue())
         .append(")");
        s.append(" stockLocation=").append(getStockLocation())
         .append(" (")
         .append(getOldStockLocation())
         .append(")");
        s.append(" finishDate=").append(getFinishDate())
         .append(" (")
         .append(getOldFinishDate())
         .append(")");
        s.append(" infoValcId=").append(getInfoValcId())
         .append(" (")
         .append(getOldInfoValcId())
         .append(")");
        s.append(" infoValue=").append(getInfoValue())
         .append(" (")
         .append(getOldInfoValue())
         .append(")");
        s.append(" productName=").append(getProductName())
         .append(" (")
         .append(getOldProductName())
         .append(")");
        // These three values come from the base class and appear only in toString; equals and
        // hashCode ignore them.
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());
        return s.toString();
    }

    /**
     * Folds the thirteen current fields in declaration order with multiplier 29, a null String
     * adding 0, and leaves the old_ fields out so the hash agrees with equals. Example with all
     * Strings null and type 2: 29 after operatorCode, 841 after till, 29*841+2 = 24391 after type.
     * That is then multiplied by 29 once for each of the ten remaining fields, wrapping on int
     * overflow.
     */
    public int hashCode()
    {
        int result = 1;

        result = 29 * result + (operatorCode != null ? operatorCode.hashCode() : 0);
        result = 29 * result + (till != null ? till.hashCode() : 0);
        // type is added directly, since an int needs no null check.
        result = 29 * result + type;
        result = 29 * result + (transactionNumber != null ? transactionNumber.hashCode() : 0);
        result = 29 * result + (pumpNumber != null ? pumpNumber.hashCode() : 0);
        result = 29 * result + (quantity != null ? quantity.hashCode() : 0);
        result = 29 * result + (unitOfMeasure != null ? unitOfMeasure.hashCode() : 0);
        result = 29 * result + (value != null ? value.hashCode() : 0);
        result = 29 * result + (stockLocation != null ? stockLocation.hashCode() : 0);
        result = 29 * result + (finishDate != null ? finishDate.hashCode() : 0);
        result = 29 * result + (infoValcId != null ? infoValcId.hashCode() : 0);
        result = 29 * result + (infoValue != null ? infoValue.hashCode() : 0);
        result = 29 * result + (productName != null ? productName.hashCode() : 0);
        return result;
    }

    /**
     * Two DTOs are equal when all thirteen current fields match, with two nulls counting as a
     * match. Old values and base-class state are not compared, and the first differing field ends
     * the check.
     */
    public boolean equals(Object o)
    {
        if (this == o) {
            return true;
        }
        // instanceof also accepts subclasses, so an instance of a registered extension class can
        // equal a plain PumpTestDTO holding the same values. It also yields false when o is null.
        if (!(o instanceof PumpTestDTO)) {
            return false;
        }

        final PumpTestDTO pumpTestDTO = (PumpTestDTO) o;

        // Null-safe check: if this side is null the other side must be null too; otherwise
        // String.equals decides. Every String field below repeats this pattern.
        if (operatorCode != null ? !operatorCode.equals(pumpTestDTO.operatorCode) : pumpTestDTO.operatorCode != null) {
            return false;
        }
        if (till != null ? !till.equals(pumpTestDTO.till) : pumpTestDTO.till != null) {
            return false;
        }
        // type is a primitive, so it is compared with != and has no null case.
        if (type != pumpTestDTO.type) {
            return false;
        }
        if (transactionNumber != null ? !transactionNumber.equals(pumpTestDTO.transactionNumber) : pumpTestDTO.transactionNumber != null) {
            return false;
        }
        if (pumpNumber != null ? !pumpNumber.equals(pumpTestDTO.pumpNumber) : pumpTestDTO.pumpNumber != null) {
            return false;
        }
        if (quantity != null ? !quantity.equals(pumpTestDTO.quantity) : pumpTestDTO.quantity != null) {
            return false;
        }
        if (unitOfMeasure != null ? !unitOfMeasure.equals(pumpTestDTO.unitOfMeasure) : pumpTestDTO.unitOfMeasure != null) {
            return false;
        }
        if (value != null ? !value.equals(pumpTestDTO.value) : pumpTestDTO.value != null) {
            return false;
        }
        if (stockLocation != null ? !stockLocation.equals(pumpTestDTO.stockLocation) : pumpTestDTO.stockLocation != null) {
            return false;
        }
        if (finishDate != null ? !finishDate.equals(pumpTestDTO.finishDate) : pumpTestDTO.finishDate != null) {
            return false;
        }
        if (infoValcId != null ? !infoValcId.equals(pumpTestDTO.infoValcId) : pumpTestDTO.infoValcId != null) {
            return false;
        }
        if (infoValue != null ? !infoValue.equals(pumpTestDTO.infoValue) : pumpTestDTO.infoValue != null) {
            return false;
        }
        if (productName != null ? !productName.equals(pumpTestDTO.productName) : pumpTestDTO.productName != null) {
            return false;
        }

        // Reached only when no field differed.
        return true;
    }
}

package com.cytelin.v21.star2.persistence.order;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;

/**
 * Customer Order PersistenceEntity
 * 
 *
 */
public interface ICustomerOrderDTO extends IPersistenceEntity {
   
    /**
     * The version is a boxed Integer, so an order that has not been given one returns null.
     * Unboxing it without a check throws NullPointerException.
     */
    public Integer getVersion();
    
    public void setVersion(Integer v);
    
    /**
     * The additional charge is a BigDecimal and may be null. Comparing it with compareTo rather
     * than equals avoids treating 5.0 and 5.00 as different.
     */
    public BigDecimal getAdditionalCharge();
    
    public void setAdditionalCharge(BigDecimal num);
    
    /**
     * Unlike most properties here, the amend date has no setter in this interface. The same is
     * true of the cancel, complete, confirm and order dates, the order number, the temp number and
     * the order events. Callers that hold only this type can read these values but cannot change
     * them.
     */
    public Date getAmendDate();
    
    /**
     * .
     * @return Date
     */
    public Date getCancelDate();
    
    /**
     * Cart Const.
     * @return Integer
     */
    public Integer getCartConst();
    
    /**
     * .
     * @param cartConst
     */
    public void setCartConst(Integer cartConst);
    
    /**
     * .
     * @return Date
     */
    public Date getCompleteDate();
    
    /**
     * Order Confirm Date.
     * @return Date
     */
    public Date getConfirmDate();
    
    /**
     * Credit Rating .
     * @return String
     */
    public String getCreditRating();
    
    /**
     * .
     * @param creditRating
     */
    public void setCreditRating(String creditRating);
 
    /**
     * .
     * @return Integer
     */
    public Integer getCustomerVerified();
    
    /**
     * .
     * @param customerVerified
     */
    public void setCustomerVerified(Integer customerVerified);
    
    /**
     * Due Value.
     * @return BigDecimal
     */
    public BigDecimal getDueValue();
    
    /**
     * .
     * @param dueValue
     */
    public void setDueValue(BigDecimal dueValue);
    
    /**
     * Fulfill Info.
     * @return String
     */
    public String getFulfilInfo();
    
    /**
     * .
     * @param fulfillInfo
     */
    public void setFulfilInfo(String fulfillInfo);
    
    /**
     * Last Amend By.
     * @return String
     */
    public String getLastAmendBy();
    
    /**
     * .
     * @param user
     */
    public void setLastAmendBy(String user);
    
    /**
     * Loyality card number.
     * @return String
     */
    public String getLoyaltyCardNo();
    
    /**
     * .
     * @param loyaltyCardNo
     */
    public void setLoyaltyCardNo(String loyaltyCardNo);
    
    /**
     * Loyality Points .
     * @return Integer
     */
    public Integer getLoyaltyPoints();
    
    /**
     * .
     * @param loyaltyPoints
     */
    public void setLoyaltyPoints(Integer loyaltyPoints);
    
    /**
     * Loyality value.
     * @return BigDecimal
     */
    public BigDecimal getLoyaltyVal();
    
    /**
     * . 
     * @param loyaltyVal
     */
    public void setLoyaltyVal(BigDecimal loyaltyVal);
    
    /**
     * Loyality Scheme name.
     * @return String
     */
    public String getLoysName();
    
    /**
     * .
     * @param loysName
     */
    public void setLoysName(String loysName);
    
    /**
     * Order Date.
     * @return Date
     */
    public Date getOrderDate();

    /**
     * Order Entered By.
     * @return String
     */
    public String getOrderEnteredBy();
    
    /**
     * .
     * @param orderEnteredBy
     */
    public void setOrderEnteredBy(String orderEnteredBy);
    
    /**
     * Order Number.
     * @return String
     */
    public String getOrderNumber();
    
    /**
     * Order Temp Number.
     * @return String
     */
    public String getOrderTempNumber();
    
    /**
     * Order Text.
     * @return String
     */
    public String getOrderText();
    
    /**
     * .
     * @param orderText
     */
    public void setOrderText(String orderText);

    /**
     * Orgu Organisational Unit. 
     * @return IOrganisationalUnit
     */
    public IOrganisationalUnit getOrgu();
    
    /**
     * .
     * @param orgu
     */
    public void setOrgu(IOrganisationalUnit orgu);
            
    /**
     * Owning Organisational Unit.
     * @return IOrganisationalUnit
     */
    public IOrganisationalUnit getOwningOrgu();
    
    
    
    /**
     * .
     * @param owningOrgu
     */
    public void setOwningOrgu(IOrganisationalUnit owningOrgu);

    /**
     * Package Quantity.
     * @return BigDecimal
     */
    public BigDecimal getPkgQty();
    
    /**
     * .
     * @param num
     */
    public void setPkgQty(BigDecimal num);

    /**
     * Print Copy  Number.
     * @return Integer
     */
    public Integer getPrintCopyNo();
    
    /**
     * .
     * @param printCopyNo
     */
    public void setPrintCopyNo(Integer printCopyNo);
    
    /**
     * Order Cancel  Reason Code.
     * @return String
     */
    public String getOrderCancelReasonCode();
    
    /**
     * .
     * @param orderCancelReasonCode
     */
    public void setOrderCancelReasonCode(String orderCancelReasonCode);

    /**
     * Reason Text.
     * @return String
     */
    public String getReasonTxt();
    
    /**
     * .
     * @param reasonTxt
     */
    public void setReasonTxt(String reasonTxt);
    
    /**
     * Sales condition.
     * @return String
     */
    public String getSalesCondition();
    
    /**
     * .
     * @param salesCondition
     */
    public void setSalesCondition(String salesCondition);
    
    /**
     * Sales person.
     * @return String
     */
    public String getSalesPerson();

    /**
     * .
     * @param salesPerson
     */
    public void setSalesPerson(String salesPerson);
    /**
     * Source System.
     * @return String
     */
    public String getSrcSystem();
    
    /**
     * .
     * @param srcSystem
     */
    public void setSrcSystem(String srcSystem);
    
    /**
     * Tender. 
     * @return Integer
     */
    public Integer getTenderId();
    
    /**
     * . 
     * @param tenderId
     */
    public void setTenderId(Integer tenderId);
    
    /**
     * Total Payment amount.
     * @return BigDecimal
     */
    public BigDecimal getTotalPayment();
    
    /**
     * .
     * @param totalPayment
     */
    public void setTotalPayment(BigDecimal totalPayment);

    /**
     * .
     * @return Collection
     */
    public Collection getOrderEvents();
    
    
    /**
     * Gets the order process type id validation code.
     * @return the order process type id validation code.
     */
    public Integer getOrderProcessType();
    
    /**
     * Set the order process type id validation code.
     * @param orderProcessType the order process type validation code
     */
    public void setOrderProcessType(Integer orderProcessType);
    
}

/*
 * Holds one order line event row for the ORDER_LINE_EVENT table: the line key, address, unit,
 * quantity, date, description and caused-by text. Its type and status are held as validation-code
 * objects, and its reason as a reason object. The type and status setters write a default constant
 * onto a code object that has no primary key, using protected init methods that subclasses can
 * override. The Integer setters for type and status then change the constant on whichever code
 * objects are currently held.
 */
package com.cytelin.v21.star2.persistence.order;

import com.cytelin.v21.star2.domain.reason.IReason;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.persistence.reason.IReasonPI;
import com.cytelin.v21.star2.persistence.validationcode.IValidationCodePI;

import java.math.BigDecimal;
import java.util.Date;

public class OrderLineEventDTO extends PersistenceEntity implements IOrderLineEventPI
{
	private static final String TABLE_NAME = "ORDER_LINE_EVENT";

	private PrimaryKey orderLineId;
	
	private IValidationCodePI eventTypePI;

	private IValidationCodePI eventStatusPI;

    /**
     * Protected, like reasonPI and reasonTxt, so subclasses can reach these fields directly.
     */
    protected PrimaryKey addressId;
    
	private String causedBy;
	
	private BigDecimal quantity;
	
	private PrimaryKey unomId;
	
	/**
	 * The field initializer runs during construction, so every new event gets a reason object from
	 * the object factory before any constructor body runs. An override of initReasonCode is
	 * therefore called before the subclass's own fields are initialized.
	 */
	protected IReasonPI reasonPI = initReasonCode();     

	private String eventDesc;

	protected String reasonTxt;

	private Date eventDate;
	
    public PrimaryKey getAddressId()
	{
		return addressId;
	}

    /**
     * The factory is asked for an IReason instance and the result is cast to IReasonPI; a returned
     * object that does not implement IReasonPI throws ClassCastException here and fails
     * construction.
     */
    protected IReasonPI initReasonCode() 
    {
        return (IReasonPI) ObjectFactory.getInstance().getInstance(IReason.class);
    }
    
    /**
     * This default constant is written only onto a type object that has no primary key when it is
     * passed to setEventTypePI.
     */
    protected Integer initEventTypeValcConst() 
    {
        return new Integer( 60849 );
    }

    /**
     * This default constant is written only onto a status object that has no primary key when it
     * is passed to setEventStatusPI.
     */
    protected Integer initEventStatusValcConst() 
    {
        return new Integer( 60702 );
    }
    
	public void setAddressId(PrimaryKey addressId)
	{
		this.addressId = addressId;
	}

	public String getCausedBy() 
	{
		return causedBy;
	}

	public void setCausedBy(String causedBy)
	{
		this.causedBy = causedBy;
	}

	public Date getEventDate()
	{
		return eventDate;
	}

	public void setEventDate(Date eventDate)
	{
		this.eventDate = eventDate;
	}

	public IValidationCodePI getEventStatusPI()
	{
		return eventStatusPI;
	}

	public void setEventStatusPI(IValidationCodePI eventStatusPI)
	{
		// The passed object is changed in place: one with no primary key gets the default status
		// constant, and one with a key keeps its own. Passing null just clears the field.
		this.eventStatusPI = eventStatusPI;
		if ((null != eventStatusPI) && (null == eventStatusPI.getPrimaryKey()))
		{
			this.eventStatusPI.setConstant(initEventStatusValcConst());
		}
	}

	public IValidationCodePI getEventTypePI()
	{
		return eventTypePI;
	}

	public void setEventTypePI(IValidationCodePI eventTypePI)
	{
		this.eventTypePI = eventTypePI;
		if ((null != eventTypePI) && (null == eventTypePI.getPrimaryKey()))
		{
			this.eventTypePI.setConstant(initEventTypeValcConst());
		}
	}

	public PrimaryKey getOrderLineId()
	{
		return orderLineId;
	}

	public void setOrderLineId(PrimaryKey orderLineId)
	{
		this.orderLineId = orderLineId;
	}
	
	public BigDecimal getQuantity()
	{
		return quantity;
	}
	
	public void setQuantity(BigDecimal quantity)
	{
		this.quantity = quantity;
	}

	public PrimaryKey getUnomId()
	{
		return unomId;
	}

	public void setUnomId(PrimaryKey unomId)
	{
		this.unomId = unomId;
	}

	public String getTableName()
	{
		return TABLE_NAME;
	}		
	
	public String getEventDesc() 
	{
		return eventDesc;
	}

	public void setEventDesc(String eventDesc) 
	{
		this.eventDesc = eventDesc;
	}
    
    /**
     * Requires a status object to have been set first; with none held, getEventStatusPI returns
     * null and this call throws NullPointerException. The constant goes onto the shared code
     * object, whether or not it has a key.
     */
    public void setEventStatus(Integer eventStatus) 
    {
        getEventStatusPI().setConstant(eventStatus);
    }
    
    /**
     * Same precondition as setEventStatus: the type object must already be set, or a
     * NullPointerException is thrown.
     */
    public void setEventType(Integer eventType) 
    {
        getEventTypePI().setConstant(eventType);    
    }
    
    /**
     * The reason text has only protected accessors, so outside code can reach it only through a
     * subclass.
     */
    protected void setReasonTxt(String reasonTxt)
    {
        this.reasonTxt = reasonTxt;
    }

    protected String getReasonTxt()
    {
        return reasonTxt;
    }   

	public IReasonPI getReasonPI()
	{
		return reasonPI;
	}

	/**
	 * Replaces the factory-made reason object created at construction; null is stored as given.
	 */
	public void setReasonPI(IReasonPI reasonPI)
	{
		this.reasonPI = reasonPI;
	}
}

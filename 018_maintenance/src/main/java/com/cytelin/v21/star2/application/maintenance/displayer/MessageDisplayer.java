/*
 * Wraps one IMessage for a maintenance screen, turning its fields into strings and ids that forms
 * can read and write, and pushing edits back onto the message. Several getters cache their first
 * read in instance fields, so later changes made directly on the message are not seen through
 * them; most of the matching setters update both the cache and the message. Id setters look ids up
 * in lookup collections that must be supplied first: status and type codes per instance, and
 * product groups, main reasons and payment medias in static fields shared by every instance. The
 * message's type constant decides which text slot getMessageText and setMessageText use, and
 * getDerivedStatus combines end date, status constant and modification dates into one status
 * label.
 */
package com.cytelin.v21.star2.application.maintenance.displayer;

import com.cytelin.v21.star2.application.common.displayer.BaseDisplayer;
import com.cytelin.v21.star2.application.common.util.Dates;
import com.cytelin.v21.star2.application.common.util.MessageFactory;
import com.cytelin.v21.star2.domain.messaging.IMessage;
import com.cytelin.v21.star2.domain.messaging.IMessageStore;
import com.cytelin.v21.star2.domain.messaging.MessageStatus;
import com.cytelin.v21.star2.domain.paymentmedia.IPaymentMedia;
import com.cytelin.v21.star2.domain.productgroup.IProductGroup;
import com.cytelin.v21.star2.domain.reason.IReason;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.domain.validationcode.IValidationCode;
import com.cytelin.v21.star2.persistence.messaging.IMessageTextPI;
import com.cytelin.v21.star2.persistence.reason.IReasonPI;
import com.cytelin.v21.star2.persistence.validationcode.IValidationCodePI;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.validator.GenericValidator;

public class MessageDisplayer  extends BaseDisplayer 
{
	private static final String TRUE = "true";
	IMessage message;
	Collection<IValidationCode> typeCodes;
    Collection<IValidationCode> statusCodes;
    /**
     * These three lookup collections are static, so a setter called on any instance replaces the
     * list seen by every MessageDisplayer.
     */
    static Collection<IProductGroup> productGroups= null;
    static Collection<IReason> mainReasons = null;
    static List<IPaymentMedia> paymentMedias = null;
    /**
     * Regex form of PLACE_HOLDER, with the parentheses escaped so split matches the literal text "
     * (x) " that joins the two halves of a split message.
     */
    private static final String PLACE_HOLDER_PATTERN=" \\(x\\) ";
    /**
     * Separator stored between part 1 and part 2 of a customer assistant or customer display text,
     * for example "Hello (x) World".
     */
    public static final String PLACE_HOLDER=" (x) ";
	/**
	 * Supplies the status codes that setStatusId searches; the one-argument constructor leaves
	 * them null until setStatusCodes is called.
	 */
	public MessageDisplayer(IMessage message,
			Collection<IValidationCode> statusCodes) {
		
		super();
		this.message=message;
		this.statusCodes=statusCodes;
	}

	public MessageDisplayer(IMessage message) 
	{
		this.message=message;
	}
    public  String getMessageAction()
    {
    	// Text slot (1,6) holds the text used by the red alert and bulk RTM types; null when no
    	// text object exists yet.
    	IMessageTextPI txt=getMessage().getMessageText(1,6);
		return txt==null?null:txt.getText();
    	
    }
     public  void setMessageAction(String action)
    {
    	 getMessage().setMessageText(1,6,action);
    	
    }
    /**
     * Picks the slot by type constant: 82901 or 82902 read slot (1,6), 82904 reads slot (2,1),
     * 82905 reads slot (3,1), and any other type or a missing type gives null.
     */
    public String getMessageText()
    {
    	String messageText=null;
		if(isRedAlertMessage() || isBulkRTMMessage())
		{
			messageText=getMessageAction();
		}
		else
		{
			if(isSalesMessage())
			{
				messageText=getTillSaleMessage();
			}
			else
			{
		    	if(isRefundMessage())
		    	{
		    		messageText=getTillRefundMessage();
		    	}
			}
		}
    	return messageText;
    }
    /**
     * Uses the same type dispatch as getMessageText; for any other type the text is dropped and
     * the message is not changed.
     */
    public void setMessageText(String msgText)
    {
		if(isRedAlertMessage() || isBulkRTMMessage())
		{
			setMessageAction(msgText);	
		}
		else
		{
			if(isSalesMessage())
			{
				setTillSaleMessage(msgText);	
				
			}
			else
			{
		    	if(isRefundMessage())
		    	{
		    		
		    		setTillRefundMessage(msgText);	
		    	}

			}
		}
    	
    }
    /**
     * Cached on first read from the message; once set, later reads ignore the message until
     * setContactName replaces both.
     */
    String contactName;
	public String getContactName() 
	{
		if(contactName==null)
		{
			contactName=message.getContact();
		}
		return contactName;
	}

	public void setContactName(String contactName) 
	{
		this.contactName = contactName;
		message.setContact(contactName);
	}

	String department;
	public String getDepartment() 
	{
		if(department==null)
		{
			// Caches the product group's code, or null when the message has no product group, in
			// which case the lookup runs again on the next call.
			department=(message.getProductGroup()!=null?message.getProductGroup().getCode():null);
		}

		return department;
	}
	public String getDepartmentId() 
	{
		// Unlike getDepartment this reads the product group live on every call, without caching.
		String departmentId=(message.getProductGroup()!=null?message.getProductGroup().getId():null);
		return departmentId;
	}
	

	/**
	 * Only the displayer's cached value changes; the message's product group is left as it is.
	 */
	public void setDepartment(String department) 
	{
		this.department = department;
	}


	   /**
	    * Joins the addresses with ";" and no trailing separator, so two addresses a and b give
	    * "a;b" and an empty list gives "".
	    */
	   public String getEmailRecipients()
	    {
	    	StringBuffer sb=new StringBuffer();
	    	for(Iterator<String> iterator=message.getEmailAddresses().iterator();iterator.hasNext();)
	    	{
	    		String eml=iterator.next();
	    		sb.append(eml);
	    		if(iterator.hasNext()) sb.append(";");
	    	}
	    	String emailRecipients=sb.toString();
	    	return emailRecipients;
	    }
	    public void setEmailRecipients(String emailRecipients)
	    {
	    	// Splits on ";" and drops empty pieces, so "a;;b;" becomes [a, b]; pieces are not
	    	// trimmed, and null input stores an empty list.
	    	List<String> newEmailList=new ArrayList<String>();
	    	if (emailRecipients!=null)	    
	    	{	    	
	    		String [] recps=emailRecipients.split(";");
	    		for(int i=0;i<recps.length;i++)
	    		{
	    			if(recps[i].length()!=0)
	    				newEmailList.add(recps[i]);
	    		}
	    	}
	    	message.setEmailAddresses(newEmailList);
	    }
	String endDate;
	public String getEndDate() 
	{
		if(endDate==null)
		{
			// Formatted once from the message's end date and cached; a null end date is formatted
			// on every call until a non-null result is cached.
			endDate=Dates.displayDateOnly(message.getDateTo());
		}

		return endDate;
	}

	public void setEndDate(String endDate) 
	{
		this.endDate = endDate;
		// Appends " 23:59:59" so the stored end date covers the whole of its last day, which
		// getDerivedStatus relies on before reporting expiry.
		message.setDateTo(Dates.parseDateTime(endDate+" 23:59:59"));
	}
	String noExpiryDate;
	public String getNoExpiryDate() 
	{
		if(noExpiryDate==null)
		{
			// Reports "true" only when the message has no end date and the screen is not in create
			// mode, so a new message starts with no-expiry unchecked; createMode is read only on
			// the first, uncached call.
			noExpiryDate=Boolean.toString(message.getDateTo()==null&&(!createMode));
		}
		return noExpiryDate;
	}

	public void setNoExpiryDate(String noExpiryDate) 
	{
		this.noExpiryDate = noExpiryDate;
		// Only the exact string "true" clears the end date; any other value keeps it, and a later
		// setEndDate call would set it again.
		if(noExpiryDate != null && noExpiryDate.equals( Boolean.toString(true) ) )
		{
			message.setDateTo(null);
		}	
	}
	String mainReason;
	String faultCode;

	String telephoneNumber;
	public String getTelephoneNumber() 
	{
		if(telephoneNumber==null)
		{
			// Cached on first read like the contact name; setTelephoneNumber updates both the
			// cache and the message.
			telephoneNumber=message.getContactTelephone();
		}
		return telephoneNumber;
	}

	public void setTelephoneNumber(String telephoneNumber) 
	{
		this.telephoneNumber = telephoneNumber;
		message.setContactTelephone(telephoneNumber);
	}

	String startDate;
	String Supplier;
	String gsmLocation;
	String whouseFCode;

    public  String getTillSaleMessage()
    {
    	// Slot (2,1) holds the till sale text used for type constant 82904.
    	IMessageTextPI txt=getMessage().getMessageText(2,1);
		return txt==null?null:txt.getText();
    }

    public  void setTillSaleMessage(String tillSaleMessage)
    {
    	 getMessage().setMessageText(2,1,tillSaleMessage);
    }

	public void setMainReason(String mainReason)
	{
		this.mainReason = mainReason;
	}

	public void setMessage(IMessage message) {
		this.message = message;
	}

	
	public IMessage getMessage() {
		return message;
	}
	@Override
	public String getRowId()
	{
		return getId();
	}
	public String getId()
	{
		return getMessage().getId();
	}

	public void setStatusCodes(Collection<IValidationCode> statusCodes) {
		this.statusCodes = statusCodes;
	}

	public Collection<IValidationCode> getStatusCodes() {
		return statusCodes;
	}

	public Collection<IValidationCode> getTypeCodes() {
		return typeCodes;
	}

	public void setTypeCodes(Collection<IValidationCode> typeCodes) {
		this.typeCodes = typeCodes;
	}

	public void setProductGroups(Collection<IProductGroup> productGroups) 
	{
		MessageDisplayer.productGroups = productGroups;
	}

	public Collection<IProductGroup> getProductGroups() 
	{
		return productGroups;
	}

	public String getStatusId() {
		return message.getStatus().getId();
	}
	public void setStatusId(String status) {
		IValidationCode vc = null;
	   // Searches statusCodes without stopping early, so the last code with a matching id wins; no
	   // match stores a null status, and statusCodes and status must both be non-null.
	   for (Iterator iterator = statusCodes.iterator(); iterator.hasNext();) {
			IValidationCode name = (IValidationCode) iterator.next();
			   if (
					
				status.equals(name.getId()))
			   {
			      vc = name;
			   }
				
			}
		// The cast to IValidationCodePI needs the matched code to implement that interface; a null
		// match passes through the cast unchanged.
		message.setStatus((IValidationCodePI)vc);
	}
public IValidationCodePI getStatus() {
		return message.getStatus();
	}

public void setStatus(IValidationCodePI status) {
	
	message.setStatus(status);
}

public String getTypeId() {
	if(message.getType()==null)
	{
		return null;
	}
	else
	{
		return message.getType().getId();
	}
}
public void setTypeId(String type) {
	IValidationCode vc = null;
   // Stops at the first code whose id equals the argument; a null or unknown id leaves vc null and
   // clears the message's type, and typeCodes must have been set.
   for (IValidationCode name : typeCodes) {
		if (name.getId().equals(type))
		{
		   vc = name;
		   break;
		}
	 }
	message.setType((IValidationCodePI)vc);
	
	
	
}

public IValidationCodePI getType() {
	return message.getType();
}
public void setType(IValidationCodePI type) {
	message.setType(type);
	
}
public String getTypeCode() {
	// Requires the message to have a type, because the description is read without a null check.
	return message.getType().getDescription();
}

 IPaymentMedia paymentMedia = null;
 String paymentMediaThreshold = null;
 IProductGroup merchGroupType;
 Boolean requiresCustomerAssistantMessage;
 Boolean requiresCustomerDisplayMessage;
 Boolean requiresCustomerReceiptMessage;
 String targetCouponCode;


public String getPaymentMediaId() {
	return paymentMedia == null?null:paymentMedia.getId();
	
}
public void setPaymentMediaId(String id) {

	IPaymentMedia pm = null;
    // Searches the static paymentMedias list and keeps the first match, or null; the result lives
    // only in this displayer and is not written to the message.
    for (IPaymentMedia name : paymentMedias) 
    {
		if (name.getId().equals(id))
		{
		   pm = name;
		   break;
		}
	 }
	paymentMedia = pm;
}

public IPaymentMedia getPaymentMedia() {
	return paymentMedia;
}
public void setPaymentMedia(IPaymentMedia type) {
	paymentMedia = type;
	
}
public void setPaymentMediaThreshold(String paymentMediaThreshold) {
	this.paymentMediaThreshold = paymentMediaThreshold;
	
}
public String getPaymentMediaThreshold() {
	return paymentMediaThreshold;
}

public IProductGroup getMerchGroupType() {
	// Resolved lazily from the static productGroups: the first group whose code is "FOOD" when
	// isFood holds, or "GM" when isGM holds. With no product group on the message and
	// merchGroupType still null, both checks are false, so nothing is picked and null is returned
	// again on the next call.
	if(merchGroupType==null)
	{
		// pick the FOOD or GM group matching the message's merchandise kind
		for (IProductGroup group : productGroups)
		{
			if(isFood() && group.getCode().equals("FOOD"))
			{
				merchGroupType = group;
				break;
			}
			if(isGM() && group.getCode().equals("GM"))
			{
				merchGroupType = group;
				break;
			}
		}
	}
	return merchGroupType;
}
public void setMerchGroupType(IProductGroup merchGroupType) {
	this.merchGroupType = merchGroupType;
}
public String getMerchGroupTypeId() {
	// Reads the field directly, so it stays null until getMerchGroupType or a setter has filled
	// it.
	return merchGroupType == null?null:merchGroupType.getId();
}
public void setMerchGroupTypeId(String groupId) {
	IProductGroup vc = null;
	for (IProductGroup name : productGroups)
	{
		// groupId must be non-null because equals is called on it; an unknown id gives null.
		if (groupId.equals(name.getId()))
		{
			vc = name;
			break;
		}
	}
	// a different merchandise group clears the message's product group
	if (merchGroupType != vc)
	{
		message.setProductGroup(null);
		merchGroupType = vc;
	}
}

public String getMainReasonId() {
	return message.getMainReason()==null?null:message.getMainReason().getId();
}
public void setMainReasonId(String group) {
	IReason vc = null;
	// Like setStatusId, the loop does not break, so the last reason with the id wins; no match
	// clears the main reason, and group must be non-null.
	for (Iterator iterator = mainReasons.iterator(); iterator.hasNext();)
	{
		IReason name = (IReason) iterator.next();
		if (group.equals(name.getId()))
		{
			vc = name;
		}
	}
	message.setMainReason((IReasonPI)vc);
}

	public boolean isNoActioningRequired()
	{
		boolean b = false;
		// True only for type constants 82902, 82903, 82904 and 82905; a missing type or any other
		// constant gives false.
		if (getType() != null)
		{
			switch(getType().getConstant())
			{
			case 82902:
			b = true;
			break;
			case 82903:
			b = true;
			break;
			case 82904:
			b = true;
			break;
			case 82905:
			b = true;
			break;
			}
		}
		return b;
	}	
	
	public boolean isSalesMessage()
	{
		return evaluateType(82904);
	}
	
	public boolean isRefundMessage()
	{
		return evaluateType(82905);
	}
	
	public boolean isProductRestrictionMessage()
	{
		return evaluateType(82903);
	}
	
	public boolean isBulkRTMMessage()
	{
		return evaluateType(82902);
	}
	
	public boolean isRedAlertMessage()
	{
		return evaluateType(82901);
	}
	
	private boolean evaluateType(int messageType)
	{
		boolean result = false;
		
		// A message with no type matches no constant, so every is...Message check returns false
		// for it.
		if (getType() != null)
		{
			if (getType().getConstant().intValue() == messageType)
			{
				
				result = true;
			}
		}
		return result;
	}
	public boolean isFirstMessageTypeVisit() {
		return firstMessageTypeVisit;
	}
	public void setFirstMessageTypeVisit(boolean firstMessageTypeVisit) {
		this.firstMessageTypeVisit = firstMessageTypeVisit;
	}

	public boolean isPaymentMessage()
	{
		return evaluateType(82906);
	}
	public boolean isTenderMessage()
	{
		return evaluateType(82907);
	}	
	public boolean isPromotionUpSellingMessage()
	{
		return evaluateType(82909);
	}
	public boolean isPromotionCrossSellingMessage()
	{
		return evaluateType(82908);
	}	
	public String getPaymentMessageText()
	{
		// Slot (1,1) is also read and written by the customer assistant accessors, so the payment
		// text and the customer assistant text are the same stored value.
		IMessageTextPI txt=getMessage().getMessageText(1,1);
		return txt==null?null:txt.getText();
		
	}
	
	public void setPaymentMessageText(String txt)
	{
		getMessage().setMessageText(1,1,txt);
	}
	/**
	 * 
	 * @return string representation of the MessageTypeId
	 */
	public String getPaymentMessageTypeId()
	{
		// Returns the id of the first type code with constant 82906, or null if none; typeCodes
		// must have been set. The tender and promotion variants below do the same with their own
		// constants.
		for (IValidationCode vc : getTypeCodes()) 
		{
			if (vc.getConstant().intValue() == 82906)
				return vc.getId();
		}
		return null;
	}
	
	public String getTenderMessageTypeId()
	{
		for (IValidationCode vc : getTypeCodes()) 
		{
			if (vc.getConstant().intValue() == 82907)
				return vc.getId();
		}
		return null;
	}

	
	public String getPromotionUpSellingMessageTypeId()
	{
		for (IValidationCode vc : getTypeCodes()) 
		{
			if (vc.getConstant().intValue() == 82909)
				return vc.getId();
		}
		return null;
	}
	public String getPromotionCrossSellingMessageTypeId()
	{
		for (IValidationCode vc : getTypeCodes()) 
		{
			if (vc.getConstant().intValue() == 82908)
				return vc.getId();
		}
		return null;
	}
	
	public String getCustomerAssistantMessageText()
	{
		IMessageTextPI txt=getMessage().getMessageText(1,1);
		return txt==null?null:txt.getText();
	}
	
	public void setCustomerAssistantMessageText(String txt)
	{
		getMessage().setMessageText(1,1,txt);
	}
	
	public void setCustomerAssistantMessageText1(String txt)
	{
		IMessageTextPI storedTextObject = getMessage().getMessageText(1,1);
		String storedText =(storedTextObject== null)?"":storedTextObject.getText();
		// With both the new part and the stored text blank, nothing is written, so no text object
		// gets created just to hold a bare placeholder.
		if(GenericValidator.isBlankOrNull(txt) && GenericValidator.isBlankOrNull(storedText))
		{
			return;
		}
		else
		{
			String customerAssistantMessageText2="";
			if(!GenericValidator.isBlankOrNull(storedText))
			{
				// Keeps the stored part 2 only when the split gives exactly two pieces; for "Hello
				// (x) World" that is "World", while text without the placeholder, or with it more
				// than once, gives an empty part 2.
				String []  textArray = storedText.split(PLACE_HOLDER_PATTERN);
				if(textArray.length ==2)
				{
					customerAssistantMessageText2 = textArray[1];
				}
			}
			// Rebuilds the whole slot as part 1 + PLACE_HOLDER + part 2, so setting "Hi" over
			// "Hello (x) World" stores "Hi (x) World"; a null part 1 is stored as "".
			String completeTxt=( (txt==null)?"":txt) + PLACE_HOLDER + customerAssistantMessageText2;
			getMessage().setMessageText(1,1,completeTxt);
		}
	}
	
	public String getCustomerAssistantMessageText1()
	{
		IMessageTextPI txt=getMessage().getMessageText(1,1);
		if(txt == null)
		{
			return null;
		}
		else
		{
			// Blank stored text gives "" rather than null, which is kept only for a slot with no
			// text object.
			if(txt.getText().trim().equals(""))
			{
				return "";
			}
			else
			{
				// Part 1 is everything before the first placeholder; stored text without a
				// placeholder comes back whole.
				return txt.getText().split(PLACE_HOLDER_PATTERN)[0];
			}
		}
	}
	
	public void setCustomerAssistantMessageText2(String txt)
	{
		IMessageTextPI storedTextObject = getMessage().getMessageText(1,1);
		String storedText =(storedTextObject== null)?"":storedTextObject.getText();
		if(GenericValidator.isBlankOrNull(txt) && GenericValidator.isBlankOrNull(storedText))
		{
			return;
		}
		else
		{
			String customerAssistantMessageText1="";
			if(!GenericValidator.isBlankOrNull(storedText))
			{				
				// Part 1 is kept as the first split piece even when the stored text has no
				// placeholder, so the whole stored text becomes part 1.
				customerAssistantMessageText1 = storedText.split(PLACE_HOLDER_PATTERN)[0];
			}
			// Setting part 2 to "There" over "Hello (x) World" stores "Hello (x) There".
			String completeTxt= customerAssistantMessageText1+ PLACE_HOLDER +((txt==null)?"":txt) ; 
		
			getMessage().setMessageText(1,1,completeTxt);
		}
	}
	
	public String getCustomerAssistantMessageText2()
	{
		IMessageTextPI txt=getMessage().getMessageText(1,1);
		if(txt == null)
		{
			return null;
		}
		else
		{
			if(txt.getText().trim().equals(""))
			{
				return "";
			}
			else
			{
				String [] textArray = txt.getText().split(PLACE_HOLDER_PATTERN);
				// split drops trailing empty strings, so "Hello (x) " yields only ["Hello"] and
				// part 2 comes back as "".
				return textArray.length > 1 ? textArray[1] : "";
			}
		}
	}
	
	public void setCustomerDisplayMessageText1(String txt)
	{
		// Works like setCustomerAssistantMessageText1 but on slot (1,2), the customer display
		// text.
		IMessageTextPI storedTextObject = getMessage().getMessageText(1,2);
		String storedText =(storedTextObject== null)?"":storedTextObject.getText();
		if(GenericValidator.isBlankOrNull(txt) && GenericValidator.isBlankOrNull(storedText))
		{
			return;
		}
		else
		{
			String customerDisplayMessageText2="";
			if(!GenericValidator.isBlankOrNull(storedText))
			{
				String [] textArray =  storedText.split(PLACE_HOLDER_PATTERN);
				if(textArray.length==2)
				{
					customerDisplayMessageText2= textArray[1];
				}
			}
			String completeTxt=( (txt==null)?"":txt) + PLACE_HOLDER + customerDisplayMessageText2;
		
			
			
			// Writes the combined text, for example "Hi (x) World", into slot (1,2).
			getMessage().setMessageText(1,2,completeTxt);
		}
	}
	
	public String getCustomerDisplayMessageText1()
	{
		IMessageTextPI txt=getMessage().getMessageText(1,2);
		if(txt == null)
		{
			return null;
		}
		else
		{
			if(txt.getText().trim().equals(""))
			{
				return "";
			}
			else
			{
				// Part 1 of slot (1,2), taken before the first placeholder.
				return txt.getText().split(PLACE_HOLDER_PATTERN)[0];
			}
		}
	}
	
	public void setCustomerDisplayMessageText2(String txt)
	{
		IMessageTextPI storedTextObject = getMessage().getMessageText(1,2);
		String storedText =(storedTextObject== null)?"":storedTextObject.getText();
		if(GenericValidator.isBlankOrNull(txt) && GenericValidator.isBlankOrNull(storedText))
		{
			return;
		}
		else
		{
			String customerDisplayMessageText1="";
			if(!GenericValidator.isBlankOrNull(storedText))
			{
				customerDisplayMessageText1= storedText.split(PLACE_HOLDER_PATTERN)[0];
			}
			// Keeps the stored part 1 and replaces part 2 in slot (1,2).
			String completeTxt=customerDisplayMessageText1 + PLACE_HOLDER +((txt==null)?"":txt) ; 
			getMessage().setMessageText(1,2,completeTxt);
		}
	}
	
	public String getCustomerDisplayMessageText2()
	{
		IMessageTextPI txt=getMessage().getMessageText(1,2);
		if(txt == null)
		{
			return null;
		}
		else
		{
			if(txt.getText().trim().equals(""))
			{
				return "";
			}
			else
			{
				String [] textArray = txt.getText().split(PLACE_HOLDER_PATTERN);
				// As for the assistant text, a trailing placeholder with nothing after it gives
				// "".
				return textArray.length > 1 ? textArray[1] : "";
			}
		}
	}
	
	public String getCustomerDisplayMessageText()
	{
		IMessageTextPI txt=getMessage().getMessageText(1,2);
		return txt==null?null:txt.getText();
	}
	
	public void setCustomerDisplayMessageText(String txt)
	{
		getMessage().setMessageText(1,2,txt);
	}
	
	public String getCustomerReceiptMessageText()
	{
		// Slot (1,3) holds the customer receipt text and is not split into parts.
		IMessageTextPI txt=getMessage().getMessageText(1,3);
		return txt==null?null:txt.getText();
		
	}
	
	public void setCustomerReceiptMessageText(String txt)
	{
		getMessage().setMessageText(1,3,txt);
	}

	public boolean isRequiresCustomerAssistantMessage() {
		// An explicit setter call takes precedence; before one is made, the flag is true exactly
		// when slot (1,1) has a text object. The display and receipt flags below follow the same
		// rule for slots (1,2) and (1,3).
		return requiresCustomerAssistantMessage != null ? requiresCustomerAssistantMessage.booleanValue() : getCustomerAssistantMessageText() != null;
	}

	public void setRequiresCustomerAssistantMessage(
			boolean requiresCustomerAssistantMessage) {
		this.requiresCustomerAssistantMessage = requiresCustomerAssistantMessage;
	}

	public boolean isRequiresCustomerDisplayMessage() {
		return requiresCustomerDisplayMessage != null ? requiresCustomerDisplayMessage.booleanValue() : getCustomerDisplayMessageText() != null;
	}

	public void setRequiresCustomerDisplayMessage(
			boolean requiresCustomerDisplayMessage) {
		this.requiresCustomerDisplayMessage = requiresCustomerDisplayMessage;
	}

	public boolean isRequiresCustomerReceiptMessage() {
		return requiresCustomerReceiptMessage != null ? requiresCustomerReceiptMessage.booleanValue() : getCustomerReceiptMessageText() != null;
	}

	public void setRequiresCustomerReceiptMessage(
			boolean requiresCustomerReceiptMessage) {
		this.requiresCustomerReceiptMessage = requiresCustomerReceiptMessage;
	}

	public String getTargetCouponCode() {
		return targetCouponCode;
	}

	public void setTargetCouponCode(String targetCouponCode) {
		this.targetCouponCode = targetCouponCode;
	}

	public Boolean getApplyPointsMessage() {
		// Boolean.parseBoolean gives false for a missing parameter or any value other than "true"
		// in any case.
		return Boolean.parseBoolean(message.getParameter("APPLY_POINTS_MESSAGE"));
	}

	public void setApplyPointsMessage(Boolean applyPointsMessage) {
		// The argument must be non-null because it is unboxed; false removes the parameter by
		// storing null instead of writing "false".
		if (applyPointsMessage)
		{
			message.setParameter("APPLY_POINTS_MESSAGE", Boolean.TRUE.toString());
		}
		else
		{
			message.setParameter("APPLY_POINTS_MESSAGE", null);
		}
	}

	public void setMessageNumber(String messageNumber) {
		getMessage().setNumber(messageNumber);
	}

	public String getMessageNumber() {
		return getMessage().getNumber();
	}
	
	
	public IUser getAmmendedBy() {
		return message.getAmmendedBy();
	}
	public IUser getApprovedBy() {
		return message.getApprovedBy();
	}
	public String getApprovedByText() {
		return message.getApprovedByText();
	}
	public Boolean getBinStock() {
		return message.getBinStock();
	}

	public void setBinStock(Boolean binStock) {
		message.setBinStock(binStock);
	}

	public String getContact() {
		return message.getContact();
	}
	public String getContactTelephone() {
		return message.getContactTelephone();
	}
	public IUser getCreatedBy() {
		return message.getCreatedBy();
	}
	public Date getDateApproved() {
		return message.getDateApproved();
	}
	
	public String getDateCreated() {
			// Formats the creation date with date and time; getDateModified below does the same
			// for the modification date.
			return Dates.displayDateTime(message.getDateCreated());

	}
	public Date getDateFrom() {
		return message.getDateFrom();
	}
	
	public String getDateModified() {
		return Dates.displayDateTime(message.getDateModified());
	}
	
	
	
	
	public Date getDateRaised() {
		return message.getDateRaised();
	}
	public Date getDateTo() {
		return message.getDateTo();
	}
	public IReasonPI getMainReason() {
		return message.getMainReason();
	}
	public IReasonPI getMajorReason() {
		return message.getMajorReason();
	}
	public IReasonPI getMinorReason() {
		return message.getMinorReason();
	}
	public String getTitle() {
		return message.getTitle();
	}
	
	public boolean isDeleted() {
		return message.isDeleted();
	}
	public boolean isInvalid() {
		return message.isInvalid();
	}
	public boolean isLoaded() {
		return message.isLoaded();
	}
	public boolean isModified() {
		return message.isModified();
	}
	public boolean isNew() {
		return message.isNew();
	}
	public boolean isPersisted() {
		return message.isPersisted();
	}
	
	
	public void setAmmendedBy(IUser ammendedBy) {
		message.setAmmendedBy(ammendedBy);
	}
	public void setApprovedBy(IUser approvedBy) {
		message.setApprovedBy(approvedBy);
	}
	public void setApprovedByText(String approvedByText) {
		message.setApprovedByText(approvedByText);
	}
	public void setContact(String contact) {
		message.setContact(contact);
	}
	
 
	public void setCreatedBy(IUser createdBy) {
		message.setCreatedBy(createdBy);
	}
	public void setDateApproved(Date dateApproved) {
		message.setDateApproved(dateApproved);
	}

	
	public void setDateFrom(Date dateFrom) {
		message.setDateFrom(dateFrom);
	}

	public void setDateRaised(Date dateRaised) {
		message.setDateRaised(dateRaised);
	}
	public void setDateTo(Date dateTo) {
		message.setDateTo(dateTo);
	}
	public void setMainReason(IReasonPI mainReason) {
		message.setMainReason(mainReason);
	}
	public void setMajorReason(IReasonPI majorReason) {
		message.setMajorReason(majorReason );
	}
	public void setMinorReason(IReasonPI minorReason) {
		message.setMinorReason(minorReason);
	}
	public void setTitle(String title) {
		message.setTitle(title);
	}
	
	public void setPickingLock(Boolean pickingLock) {
		message.setPickingLock(pickingLock);
	}
	
	public Boolean getPickingLock() {
		return message.getPickingLock();
	}
	

	public boolean isFood(){
		// Once the message has a product group, the message decides; otherwise the chosen
		// merchandise group's code must be exactly "FOOD". isGM follows the same order for "GM".
		if (message.getProductGroup() != null) {
			return message.isFood();
		}
		return merchGroupType==null?false:merchGroupType.getCode().equals("FOOD");
	}
	
	public boolean isGM(){
		if (message.getProductGroup() != null) {
			return message.isGM();
		}
		return merchGroupType==null?false:merchGroupType.getCode().equals("GM");
	}
	
	
	public void setMessageName(String messageName){
		message.setTitle(messageName);
	}
	
	public String getMessageName(){
		return message.getTitle();
	}
	public String getStartDate() {
		if (startDate != null) {return startDate;}
		// A date typed by the user wins; otherwise the message's start date is formatted on each
		// call, and no start date gives "" rather than null.
		return message.getDateFrom()==null?"":Dates.displayDateOnly(message.getDateFrom());
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
		// Appends " 00:00:00" so the stored start date begins at midnight of the given day.
		message.setDateFrom(Dates.parseDateTime(startDate+" 00:00:00"));
	}
	public void setMainReasons(Collection<IReason> mainReasons) 
	{
		// Replaces the static list used by setMainReasonId in every instance.
		MessageDisplayer.mainReasons = mainReasons;
	}
	public Collection<IReason> getMainReasons() 
	{
		return MessageDisplayer.mainReasons;
	}
	
    public  String getTillRefundMessage()
    {
    	// Slot (3,1) holds the till refund text used for type constant 82905.
    	IMessageTextPI txt=getMessage().getMessageText(3,1);
		return txt==null?null:txt.getText();
    }
    public  void setTillRefundMessage(String tillRefundMessage)
    {
    	 getMessage().setMessageText(3,1,tillRefundMessage);
    }
	public void setPaymentMedias(List<IPaymentMedia> paymentMedias) 
	{
		MessageDisplayer.paymentMedias = paymentMedias;
	}
	/**
	 * 
	 * @return paymentMedias
	 */
	public List<IPaymentMedia> getPaymentMedias()
	{
		return MessageDisplayer.paymentMedias;
	}
	
	Date actionedOn;
	
	public Date getActionedOn() 
	{
		// Only messages that implement IMessageStore carry an actioned-on date; any other message
		// gives null.
		if(message instanceof IMessageStore)
		{
			return ((IMessageStore)message).getActionedOn();			
		}
		return null;
	}
	public void setActionedOn(Date actionedOn) 
	{
		((IMessageStore)message).setActionedOn(actionedOn);
	}
	boolean messageResponded=false;
	boolean createMode;
	public boolean isCreateMode() 
	{
		return createMode;
	}
	public void setCreateMode(boolean createMode) 
	{
		this.createMode = createMode;
	}
	public boolean isMessageResponded() 
	{
		// Recomputed from the actioned-on date on each call, overwriting the field set by
		// setMessageResponded.
		if(!(message instanceof IMessageStore)) return false;
		messageResponded=((IMessageStore)message).getActionedOn()!=null;
		return messageResponded;
	}
	public void setMessageResponded(boolean messageResponded) 
	{
		this.messageResponded = messageResponded;
		// True stamps the actioned-on date with the current time; false leaves any existing date
		// in place, and non-store messages are not touched.
		if(!(message instanceof IMessageStore))	return;
		if (messageResponded)
		{
			setActionedOn(new Date());
		}
	}
	String authorisedBy;
	public String getAuthorisedBy() 
	{
		// Caches the approver's full name; while there is no approver it stays null and the lookup
		// repeats on each call.
		if(authorisedBy==null)
		{
			IUser approvedBy=message.getApprovedBy();
			if(approvedBy!=null)
			{
				authorisedBy=(approvedBy!=null?approvedBy.getUserFullName():null);
			}
		}
		return authorisedBy;
	}
	public String getStrokeUPCSummary()
	{
		return message.getStrokeUPCSummary();
	}
	public String getSeriesSummary()
	{
		return message.getSeriesSummary();
	}
	public String getApprovedDate() 
	{
		return Dates.displayDateOnly(message.getDateApproved());
	}
	public String getActionedDate() 
	{
		if(message instanceof IMessageStore)
		{
			return Dates.displayDateOnly(((IMessageStore)message).getActionedOn());			
		}
		else
		{
			return "";
		}
	}
	public String getEndDateNoExpiryText() 
	{
		String text=getEndDate();
		// Compares with the string form of getNoExpiryDate, so the localized no-expiry text
		// replaces the end date only when that value is exactly "true".
		if ("true".equals(getNoExpiryDate()))
		{
			text=MessageFactory.getInstance().getText("messaging.maintenance.field.messsage.noExpiryText");
		}
		return text;
	}
	public String getMessageStatus()
	{
		return getDerivedStatus();
	}

	boolean firstMessageTypeVisit=true;
	
	/**
	 * & is escaped first so the entities added after it are not escaped twice. For example, "a<b &
	 * c" gives "a&lt;b &amp; c". Each \n, \r\n or lone \r becomes one <br>. No message text gives
	 * an empty string.
	 */
	public String getMessageHTMLText()
	{
		String text=getMessageText();
		if(text==null) return "";
		text=text.replaceAll( "&" ,  "&amp;" );
		text=text.replaceAll( "<" ,  "&lt;" );
		text=text.replaceAll( ">" ,  "&gt;" );
		text=text.replaceAll("\n|\r\n?", "<br>");
		return text;
	}
	
	/**
	 * Same escaping and line-break handling as the public no-argument version, applied to any
	 * given text.
	 */
	private String getMessageHTMLText( String text)
	{
		if(text==null) return "";

		text=text.replaceAll( "&" ,  "&amp;" );
		text=text.replaceAll( "<" ,  "&lt;" );
		text=text.replaceAll( ">" ,  "&gt;" );
		text=text.replaceAll("\n|\r\n?", "<br>");
		return text;
	}
	public String getPaymentMessageHTMLText()
	{
		return getMessageHTMLText( getPaymentMessageText() );
	}	
	public String getCustomerAssistantMessageHTMLText()
	{
		// Renders slot (1,1), the same text as getPaymentMessageHTMLText.
		return getMessageHTMLText( getCustomerAssistantMessageText() );
	}
	public String getCustomerDisplayMessageHTMLText()
	{
		return getMessageHTMLText( getCustomerDisplayMessageText() );
	}
	public String getCustomerReceiptMessageHTMLText()
	{
		return getMessageHTMLText( getCustomerReceiptMessageText() );
	}


	public String getPromotionThreshold() {
		return promotionThreshold;
	}

	public void setPromotionThreshold(String promotionThreshold) {
		this.promotionThreshold = promotionThreshold;
	}
	String promotionThreshold=null;
	String trigger = null;
	public String getTrigger() {
		return trigger;
	}

	public void setTrigger(String trigger) {
		this.trigger = trigger;
	}

	public String getSupplier() {
		return Supplier;
	}

	public void setSupplier(String supplier) {
		Supplier = supplier;
	}
	String multiTenderType="false";
	public String getMultiTenderType() {					
		return multiTenderType;
	}

	public void setMultiTenderType(String multipleTenderType) {
		this.multiTenderType = multipleTenderType;
	}
	
	public String getDerivedStatus()
	{
		IValidationCodePI status=message.getStatus();
		Calendar to=null;
		// Without an end date the message never counts as expired.
		if (message.getDateTo()!=null)
		{
			to=new GregorianCalendar();
			to.setTime(message.getDateTo());
		}
		Calendar now=new GregorianCalendar();
		// Expiry is checked first, so a message past its end date is reported as EXPIRED whatever
		// its stored status.
		if(to!=null&&(now.compareTo(to)>0))
		{
			return MessageStatus.EXPIRED.toString();
		}
		// The status must be non-null here; constant 83002 leads to one of the live labels and any
		// other constant leads to SAVED.
		if( status.getConstant().intValue()==83002)
		{
			// A missing modification date, or one equal to the approval date, gives LIVE; a
			// modification date that differs from the approval date gives LIVE_AMENDED.
			if(message.getDateModified()!=null && !message.getDateModified().equals(message.getDateApproved())) 
			{
				return MessageStatus.LIVE_AMENDED.toString();
			}
			else
			{
				return MessageStatus.LIVE.toString();
			}
		}else
		{
			return MessageStatus.SAVED.toString();
		}
		
	}

}

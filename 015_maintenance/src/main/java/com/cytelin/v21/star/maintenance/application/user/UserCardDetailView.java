/*
 * Backs the loyalty card detail form for the user being maintained. clearOrPopulateView reads the
 * person and application user from the user maintenance session map and fills the scheme, card
 * type and card status drop-downs. It then either proposes a generated card number for a new card
 * or copies an existing card's fields into the form's strings. Finally it lists the person's cards
 * for the two card-number drop-downs. Whether the card is new depends only on parLoyaltyCardKey
 * being blank, so that key must be set before clearOrPopulateView runs.
 */
package com.cytelin.v21.star.maintenance.application.user;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.loyalty.LoyaltyHome;
import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.framework.application.BaseValidatorView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.loyalty.ILoyaltyService;
import com.cytelin.v21.star.maintenance.service.loyalty.LoyaltyServiceHome;
import com.cytelin.v21.star.maintenance.service.validationcode.IValidationCodeService;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.persistence.applicationuser.ApplicationUserDTO;
import com.cytelin.v21.star.persistence.loyalty.LoyaltyCardDTO;
import com.cytelin.v21.star.persistence.loyalty.LoyaltySchemeDTO;
import com.cytelin.v21.star.persistence.person.PersonDTO;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTO;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionMapping;

public class UserCardDetailView extends BaseValidatorView
{
    /**
     * Key of the card being edited, as a string. A blank value means a new card; otherwise it is
     * wrapped in a SimplePrimaryKey to load the card.
     */
    private String             parLoyaltyCardKey;		// Primary Key String version
    private LoyaltyCardDTO     loyaltyCardDTO;		    // Loyalty Card DTO
    private PersonDTO          personDTO;		        // Person DTO
    private ApplicationUserDTO applicationUserDTO;		// Application User DTO

    private String             cardNo;
    private String             value;
    private String             pensioner;				// Indicator for pensioner
    /**
     * The issue, operational and expiry dates are held as display strings formatted by
     * Dates.displayDateOnly for the request, and they are set to empty for a new card.
     */
    private String             issueDate;				// String version
    private String             operationalDate;		    // String version
    private String             expiryDate;				// String version
    private String		       schemeRewardTypeDesc;
    /**
     * Drop-down maps are keyed by code and labelled "code - name" or "code - description". A
     * TreeMap keeps the options sorted by code, and the first scheme key is used when a card
     * number is generated.
     */
    private TreeMap            schemesTreeMap = null;
    private String             schemeCode;
    private TreeMap            cardTypesTreeMap = null;
    private String             cardTypeCode;
    private TreeMap            cardStatusesTreeMap = null;
    private String             cardStatusCode;
    private boolean            newRecord;				// New Loyalty Record flag
    private boolean            temporary;				// Temporary card flag
    /**
     * Both card-number maps get the same entries, keyed by card primary key string with the card
     * number as label, plus a leading blank option. cardNumIdA holds the replaced-by id and
     * cardNumIdB the replaces id of the loaded card.
     */
    private TreeMap            cardNumsTreeMapA = null;
    private TreeMap            cardNumsTreeMapB = null;
    private String             cardNumIdA;
    private String             cardNumIdB;

    public String getParLoyaltyCardKey()
    {
        return parLoyaltyCardKey;
    }

    public void setParLoyaltyCardKey(String parLoyaltyCardKey)
    {
        this.parLoyaltyCardKey = parLoyaltyCardKey;
    }

    public boolean isNewRecord()
    {
        return newRecord;
    }

    public void setNewRecord(boolean newRecord)
    {
        this.newRecord = newRecord;
    }

    public LoyaltyCardDTO getLoyaltyCardDTO()
    {
        return loyaltyCardDTO;
    }

    public void setLoyaltyCardDTO(LoyaltyCardDTO loyaltyCardDTO)
    {
        this.loyaltyCardDTO = loyaltyCardDTO;
    }
    
    public String getCardNo()
    {
        return cardNo;
    }

    public void setCardNo(String cardNo)
    {
        this.cardNo = cardNo;
    }

    public void setPersonDTO(PersonDTO personDTO)
    {
        this.personDTO = personDTO;
    }

    public PersonDTO getPersonDTO()
    {
        return personDTO;
    }

    public void setApplicationUserDTO(ApplicationUserDTO applicationUserDTO)
    {
        this.applicationUserDTO = applicationUserDTO;
    }

    public ApplicationUserDTO getApplicationUserDTO()
    {
        return applicationUserDTO;
    }
    
    public String getValue()
    {
        return value;
    }

    public void setValue(String value)
    {
        this.value = value;
    }
   

    public String getPensioner()
    {
        return pensioner;
    }

    public void setPensioner(String pensioner)
    {
        this.pensioner = pensioner;
    }

    public boolean isTemporary()
    {
        return temporary;
    }

    public void setTemporary(boolean temporary)
    {
        this.temporary = temporary;
    }

    public String getIssueDate()
    {
        return issueDate;
    }

    public void setIssueDate(String issueDate)
    {
        this.issueDate = issueDate;
    }

    public String getOperationalDate()
    {
        return operationalDate;
    }

    public void setOperationalDate(String operationalDate)
    {
        this.operationalDate = operationalDate;
    }

    public String getExpiryDate()
    {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate)
    {
        this.expiryDate = expiryDate;
    }

    public String getSchemeRewardTypeDesc()
    {
        return schemeRewardTypeDesc;
    }

    public void setSchemeRewardTypeDesc(String schemeRewardTypeDesc)
    {
        this.schemeRewardTypeDesc = schemeRewardTypeDesc;
    }
    
    public TreeMap getSchemesTreeMap()
    {
    	return schemesTreeMap;
    }
    
    /**
     * Throws NullPointerException if called before the map has been set; clearOrPopulateView
     * creates a fresh map each time before adding entries.
     */
    public Object getSchemesTreeMapEntry(Object key)
    {
    	return schemesTreeMap.get(key);
    }

    public void setSchemesTreeMap(TreeMap schemesTreeMap)
    {
    	this.schemesTreeMap = schemesTreeMap;
    }
    
    /**
     * Like the other entry setters, this needs its map set first, because put on a null map throws
     * NullPointerException.
     */
    public void setSchemesTreeMapEntry(Object key, Object value)
    {
    	schemesTreeMap.put(key, value);
    }
   
    public String getSchemeCode()
    {
        return schemeCode;
    }

    public void setSchemeCode(String schemeCode)
    {
        this.schemeCode = schemeCode;
    }
    
    public TreeMap getCardTypesTreeMap()
    {
    	return this.cardTypesTreeMap;
    }
    
    public void setCardTypesTreeMap(TreeMap cardTypesTreeMap)
    {
        this.cardTypesTreeMap = cardTypesTreeMap;
    }
    
    public void setCardTypesTreeMapEntry(Object key, Object value )
    {
    	cardTypesTreeMap.put(key, value );
    }
    
    public String getCardTypeCode()
    {
        return cardTypeCode;
    }
     
    public void setCardTypeCode(String cardTypeCode)
    {
        this.cardTypeCode = cardTypeCode;
    }
    
    public TreeMap getCardStatusesTreeMap()
    {
    	return this.cardStatusesTreeMap;
    }
    
    public void setCardStatusesTreeMap(TreeMap cardStatusesTreeMap)
    {
        this.cardStatusesTreeMap = cardStatusesTreeMap;
    }
    
    public void setCardStatusesTreeMapEntry(Object key, Object value )
    {
    	cardStatusesTreeMap.put(key, value );
    }
    
    public String getCardStatusCode()
    {
        return cardStatusCode;
    }
     
    public void setCardStatusCode(String cardStatusCode)
    {
        this.cardStatusCode = cardStatusCode;
    }
    
    public TreeMap getCardNumsTreeMapA()
    {
    	return cardNumsTreeMapA;
    }
    
    public Object getCardNumsTreeMapAEntry(Object key)
    {
    	return cardNumsTreeMapA.get(key);
    }

    public void setCardNumsTreeMapA(TreeMap cardNumsTreeMapA)
    {
    	this.cardNumsTreeMapA = cardNumsTreeMapA;
    }
    
    public void setCardNumsTreeMapAEntry(Object key, Object value)
    {
    	cardNumsTreeMapA.put(key, value);
    }   
    
    public TreeMap getCardNumsTreeMapB()
    {
    	return cardNumsTreeMapB;
    }
    
    public Object getCardNumsTreeMapBEntry(Object key)
    {
    	return cardNumsTreeMapB.get(key);
    }

    public void setCardNumsTreeMapB(TreeMap cardNumsTreeMapB)
    {
    	this.cardNumsTreeMapB = cardNumsTreeMapB;
    }
    
    public void setCardNumsTreeMapBEntry(Object key, Object value)
    {
    	cardNumsTreeMapB.put(key, value);
    }
    
    public String getCardNumIdA()
    {
        return cardNumIdA;
    }

    public void setCardNumIdA(String cardNumIdA)
    {
        this.cardNumIdA = cardNumIdA;
    }

    public String getCardNumIdB()
    {
        return cardNumIdB;
    }

    public void setCardNumIdB(String cardNumIdB)
    {
        this.cardNumIdB = cardNumIdB;
    }
    
    public void reset(ActionMapping actionMapping, HttpServletRequest httpServletRequest)
    {
        super.reset(actionMapping, httpServletRequest);

    	// Clearing the flag on every reset means a request that omits it leaves temporary false
    	// rather than keeping the earlier value.
    	setTemporary(false);
    }

    
    
    
    public void clearOrPopulateView(HttpServletRequest request)
    {
        // This flag decides the branch below. It also decides whether the card being shown is left
        // out of the card-number lists.
        setNewRecord(GenericValidator.isBlankOrNull(getParLoyaltyCardKey()) ? true : false);

        // Attempt to get DTOs from the session
        try
        {
            // The user maintenance map must already be in the session. The person may be null,
            // which stops card-number generation and leaves the card-number lists with only the
            // blank option.
            HashMap userMap = (HashMap)SessionObject.retrieve("USER_MAINTENANCE_HASHMAP",request);

            PersonDTO personDTO = (PersonDTO) userMap.get("PERSON_DTO");
            ApplicationUserDTO applicationUserDTO = (ApplicationUserDTO) userMap.get("APPLICATION_USER_DTO");

            setPersonDTO(personDTO);
            setApplicationUserDTO(applicationUserDTO);

            IUserContainer userContainer = (IUserContainer) SessionObject.retrieve("USER_CONTAINER", "LOGON", request);
            // The logged-on user's current org unit scopes the card type and card status lookups
            // below.
            PrimaryKey currentOrgUnitId = userContainer.getLogonDetails().getCurrentOrgUnit();
            
            // Scheme Drop Down
            RecordBlock     recordBlock     = null;
	        // Each call rebuilds the maps from scratch, so options from an earlier request do not
	        // linger.
	        setSchemesTreeMap(new TreeMap());	
			recordBlock = LoyaltyServiceHome.create().searchSchemeByCodeOrName("", 1, 1, -1);
			if ( recordBlock.getRecords().size()>0)
	        {
	          Iterator schemeIterator = recordBlock.getRecords().iterator();
	          while (schemeIterator.hasNext())
	          {
		        LoyaltySchemeDTO schemeDTO = (LoyaltySchemeDTO)schemeIterator.next(); 
		        setSchemesTreeMapEntry(schemeDTO.getCode(), schemeDTO.getCode() + " - " + schemeDTO.getName()); 
			  }
		    }
            
			// Card Type Drop Down
	        setCardTypesTreeMap(new TreeMap());
			// Follows the same pattern as the scheme list, but reads validation codes of the given
			// category for the current org unit. Duplicate codes collapse to one entry because the
			// map is keyed by code.
			recordBlock = ValidationCodeServiceHome.create().search(380, currentOrgUnitId, "", 1, 1, -1);
			if ( recordBlock.getRecords().size()>0)
	        {
	          Iterator cardTypesIterator = recordBlock.getRecords().iterator();
	          while (cardTypesIterator.hasNext())
	          {
		        DeprecatedValidationCodeDTO validationCodeDTO = (DeprecatedValidationCodeDTO)cardTypesIterator.next(); 
		        setCardTypesTreeMapEntry(validationCodeDTO.getCode(), validationCodeDTO.getCode() + " - " + validationCodeDTO.getDescription()); 
			  }
		    }
						
			// Card Status Drop Down
	        setCardStatusesTreeMap(new TreeMap());
			recordBlock = ValidationCodeServiceHome.create().search(390, currentOrgUnitId, "", 1, 1, -1);
			if ( recordBlock.getRecords().size()>0)
	        {
	          Iterator cardStatusesIterator = recordBlock.getRecords().iterator();
	          while (cardStatusesIterator.hasNext())
	          {
		        DeprecatedValidationCodeDTO validationCodeDTO = (DeprecatedValidationCodeDTO)cardStatusesIterator.next(); 
		        setCardStatusesTreeMapEntry(validationCodeDTO.getCode(), validationCodeDTO.getCode() + " - " + validationCodeDTO.getDescription()); 
			  }
		    }
	        
			if (isNewRecord())
	        {
	        	
			    /*
				    The generated card number is the issuer code "98261361", followed by the first
				    scheme code (or two blanks if there is none), the user's Employee Code padded
				    with zeros to six digits and a two digit card count.
			    */

			    // Ensure the Employee Code field of the user is numeric
			    String			employeeCode		= null;
			    boolean 		isEmployeeCodeNumeric 	= true;
			    
			    if (getPersonDTO() != null)
			    {
			    	employeeCode = getPersonDTO().getEmployeeCode();
			    }
			    
			    // A null, empty or whitespace-only code marks the employee code non-numeric, as
			    // does one Integer.parseInt rejects, such as "A12" or " 42" with a space. In that
			    // case no number is generated and the form fields keep their values.
			    if (employeeCode != null && employeeCode.trim().length() != 0)
			    {
			    	try
			    	{
			    		int x = Integer.parseInt(employeeCode);
			    	}
			    	catch (NumberFormatException nfe)
			    	{
			    		isEmployeeCodeNumeric = false;
			    	}
			    }
			    else
			    {
			    	isEmployeeCodeNumeric = false;
			    }
			    
			    //Populate Default Values
			    if (isEmployeeCodeNumeric)
			    {
			    	String issuerCode = "98261361";
			    	// TreeMap key order makes this the lowest scheme code in natural string order.
			    	String schemeCode = getSchemesTreeMap().isEmpty() ? "  " : (String)(getSchemesTreeMap().keySet().toArray())[0];
			    	// Left-pads with zeros to at least six characters and keeps longer codes
			    	// whole; for example, "427" becomes "000427".
			    	while (employeeCode.length() < 6)
			    	{
			    		employeeCode = "0" + employeeCode;
			    	}
			    	
			    	int nextCardNum = 0;
			    	LoyaltyCardDTO altDto = LoyaltyServiceHome.create().fetchByPersonIdCount(getPersonDTO().getPrimaryKey());
			    	// The new count is one more than the count the service returns for this
			    	// person, or 1 when it returns null.
			    	nextCardNum = (altDto == null ? 0 : altDto.getLCount().intValue());
			    	nextCardNum++;
			    	
			    	String lnCount = String.valueOf(nextCardNum) ;
 			    	// Counts 1 to 9 get a leading zero. A stored count of 2 gives 3 and then "03",
 			    	// while 12 stays "12".
 			    	if(nextCardNum > 9)  lnCount = String.valueOf(nextCardNum) ;
			    	else                 lnCount = "0"+  nextCardNum ;
			    	 
			    	// For example, scheme "AB", employee "000427" and count "03" give the issuer
			    	// code followed by "AB00042703".
			    	String generatedDigitsStr = issuerCode + schemeCode + employeeCode+ lnCount;
			    	
			    	setCardNo(generatedDigitsStr);
			    	// The selections and dates are cleared so the form starts blank, even though a
			    	// scheme code went into the number.
			    	setSchemeCode("");
			    	setCardTypeCode("");
			    	setCardStatusCode("");
			    	setIssueDate("");
			    	setOperationalDate("");
			    	setExpiryDate("");
			    	setTemporary(false);
			    	setCardNumIdA("");
			    	setCardNumIdB("");		
			    }
	        }
			else  // case of isNewRecord() is false meaning Existing Card
	        {
	        	ILoyaltyService loyaltyService = LoyaltyServiceHome.create();
	        	// The key must refer to an existing card. The scheme and both validation codes are
	        	// looked up by id and shown as codes, with an empty string when a lookup returns
	        	// null.
	        	LoyaltyCardDTO cardDTO = loyaltyService.findCardByPrimaryKey(new SimplePrimaryKey(getParLoyaltyCardKey()));
	        	LoyaltySchemeDTO schemeDTO = loyaltyService.findSchemeByPrimaryKey(cardDTO.getLoyaltySchemeId());
	        	IValidationCodeService valCodeService = ValidationCodeServiceHome.create();
	        	setSchemeCode(schemeDTO == null ? "" : schemeDTO.getCode());
	        	IValidationCode validationCodeDTO = null;
	        	validationCodeDTO = valCodeService.findByPrimaryKey(cardDTO.getLoyaltyCardTypeId());
	        	setCardTypeCode(validationCodeDTO == null ? "" : validationCodeDTO.getCode());
	        	validationCodeDTO = valCodeService.findByPrimaryKey(cardDTO.getLoyaltyCardStatusId());
	        	setCardStatusCode(validationCodeDTO == null ? "" : validationCodeDTO.getCode());
	        	setLoyaltyCardDTO(cardDTO);
	        	
	        	setCardNo(cardDTO.getCardNo());
	        	setIssueDate(Dates.displayDateOnly(request,cardDTO.getIssueDate()));
	        	setOperationalDate(Dates.displayDateOnly(request,cardDTO.getOperationalDate()));
	        	setExpiryDate(Dates.displayDateOnly(request,cardDTO.getExpiryDate()));
	        	setTemporary(cardDTO.getTemporary());
	        	// The replaced-by and replaces ids preselect the two card-number drop-downs, and a
	        	// null id selects the blank option.
	        	setCardNumIdA(cardDTO.getReplacedById() == null ? "" : cardDTO.getReplacedById().toString());
	        	setCardNumIdB(cardDTO.getReplacesId() == null ? "" : cardDTO.getReplacesId().toString());				
	        }
			
			// Loyalty Card Number Drop Downs ....          
            setCardNumsTreeMapA(new TreeMap());
            setCardNumsTreeMapB(new TreeMap());
            // An empty key sorts before any other string in a TreeMap, so the blank option comes
            // first.
            setCardNumsTreeMapAEntry("", "");
            setCardNumsTreeMapBEntry("", "");
            
            // Uses the person read from the session map above.
            if (personDTO != null)
			{
		    	recordBlock = LoyaltyHome.create().fetchByPersonId(personDTO.getPrimaryKey(), 1, -1);
		        if (recordBlock.getRecords().size()>0)
	            {
                  Iterator loyaltyCardIterator = recordBlock.getRecords().iterator();
                  while (loyaltyCardIterator.hasNext())
                  {
    	            LoyaltyCardDTO loyaltyCardDTO = (LoyaltyCardDTO)loyaltyCardIterator.next(); 
    	            
    	            // For an existing card, the card being edited is left out, matched by card
    	            // number rather than by key.
    	            if (isNewRecord() || !loyaltyCardDTO.getCardNo().equals(getCardNo()))
    	            {
        	            setCardNumsTreeMapAEntry(loyaltyCardDTO.getPrimaryKey().toString(), loyaltyCardDTO.getCardNo()); 
        	            setCardNumsTreeMapBEntry(loyaltyCardDTO.getPrimaryKey().toString(), loyaltyCardDTO.getCardNo());
    	            }
                  }
	            }
			}

        }
        catch (BOException boe)
        {
        	// Failures are only logged. Whatever was set before the failing call stays in the
        	// view, and no error reaches the caller.
        	log.error("UserCardDetailView.clearOrPopulateView", boe);
        }
	    catch (RemoteException re)
		{
	    	log.error("UserCardDetailView.clearOrPopulateView", re);
		}
    }
}

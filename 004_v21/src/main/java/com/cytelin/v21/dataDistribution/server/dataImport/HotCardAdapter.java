/*
 * Imports hot card records from CDB XML documents. createData wraps a document in HotCardData, and
 * insert, post and delete first copy its fields into the adapter's work fields through getXmlData.
 * Insert and delete both require a card number, or an account number with a bank code, and then
 * build the same six-field equality query for hotCardExists. hotCardExists keeps the first match
 * in the shared hotCard field. Insert refuses a duplicate and saves a new record, while delete
 * removes the record hotCardExists left in hotCard, so the lookup must come first. Updates are
 * always rejected, and posts are handled as inserts.
 */
package com.cytelin.v21.dataDistribution.server.dataImport;

import com.cytelin.v21.codegen.db.IDHotCardLookup;
import com.cytelin.v21.dataDistribution.server.common.UpdateFailedException;
import com.cytelin.v21.dataDistribution.server.dataImport.data.HotCardData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ICDBData;
import com.cytelin.v21.iface.IDHotCard;

import java.math.BigDecimal;

import org.w3c.dom.Document;

import uk.co.calvanex.system.engine.server.NetworkConfig;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.factory2.DataManagerFactory;
import uk.co.calvanex.system.iface2.IDataManager;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QField;
import uk.co.calvanex.system.query.QQuery;
import uk.co.calvanex.util.LocalTimestamp;

public class HotCardAdapter extends CDBAdapter {
	
	/**
	 * Holds the current record: hotCardExists sets it to the first match and insert sets it to a
	 * fresh empty record. delete removes whatever it holds after the lookup.
	 */
	protected IDHotCard hotCard                   = null;
	protected IDHotCardLookup hotCardLookup       = null;
	
	// Work fields 
	protected IDataManager dataManager            = null;

	
	protected String cardNumber 				  = null;
	/**
	 * Each is* flag records whether the matching element was present in the document last read by
	 * getXmlData. Absent fields are left out of new records and are queried with a null value.
	 */
	protected boolean isCardNumber                = false;
	protected int cardIssueNumber                 = 0;
	protected boolean isCrdIssueNumber            = false;
	protected String issueNumberString            = null;
	protected String accountNumber                = null;
	protected boolean isAccountNumber             = false;
	protected String bankCode  				      = null;
	protected boolean isBankcode                  = false;
	protected String sourceName                          = null;
	protected boolean isSourceName                       = false;  
	/**
	 * Block source constant. Unlike the other fields it has no presence flag, so it is always
	 * stored and always queried.
	 */
	protected int source;
	protected String cardIssuer                          = null;
	protected boolean isCardIssuer                       = false;
	
	/**
	 * Kept as a string and compared in delete with exactly "true". Any other value, including
	 * "TRUE", means deleting a missing record raises an error.
	 */
	protected String blockHotCardDeleteErrors     = "false";
	
	/**
	 * Identifying summary of the current record, appended to the error messages of insert, delete
	 * and hotCardExists.
	 */
	protected String error                          = null;

	/**
	 * @see com.cytelin.v21.dataDistribution.server.dataImport.CDBAdapter#initializeAdapter(IInstanceComponent)
	 */
	public void initializeAdapter(IInstanceComponent componentHost) throws VException {
		
		// The inherited initialized flag makes repeated calls return early without fetching the
		// data manager, lookup or parameter again.
		if (initialized)
			return;
			
		super.initializeAdapter(componentHost);
		
		// Find the data manager
		dataManager = DataManagerFactory.findDataManager(componentHost);
		
		// Get the Hot Card Lookup
		hotCardLookup = (IDHotCardLookup) this.getLookup("DHotCardLookup");
		
		// Get the parameter that defines whether deleting a missing hot card is silently ignored
		blockHotCardDeleteErrors = NetworkConfig.getString("blockHotCardDeleteErrors", null);
		
		// An unset parameter behaves as "false", so by default deleting a missing record fails.
		if (blockHotCardDeleteErrors == null) {
			blockHotCardDeleteErrors = "false";
		}	
	}
	
	/**
	 * @see com.cytelin.v21.dataDistribution.server.dataImport.CDBAdapter#getName()
	 */
	public String getName() {
		return "HOT_CARD";
	}
	/**
	 * @see com.cytelin.v21.dataDistribution.server.dataImport.CDBAdapter#createData(Document)
	 */
	public ICDBData createData(Document document){
		
		HotCardData data = new HotCardData();
		data.setData(document);
		
		return data;
	}

	/**
	 * Method to get data from XML object into the work fields
	 */
	protected void getXmlData(HotCardData data) {
		// isElementPresent is read straight after each getter and stored as that field's flag, so
		// the pairing of flags with fields depends on this order of calls.
		this.cardNumber       = data.getCardNumber();
		this.isCardNumber     = data.isElementPresent();
		this.cardIssueNumber  = data.getCardIssueNumber();
		this.isCrdIssueNumber = data.isElementPresent();
		// The issue number appears in messages only when present. An issue number of 3 gives
		// "Issue Number 3", and an absent one gives "Issue Number null".
		if(!isCrdIssueNumber) {
		    issueNumberString = null;
		} else {		
		    issueNumberString = String.valueOf(cardIssueNumber);
		}
		accountNumber         = data.getAccountNumber();
		isAccountNumber       = data.isElementPresent();
		bankCode              = data.getBankCode();
		isBankcode            = data.isElementPresent();
		sourceName                   = data.getBlockSourceName();
		isSourceName                 = data.isElementPresent();
		source                       = data.getBlockSource();
		cardIssuer                   = data.getCardIssuer();
		isCardIssuer                 = data.isElementPresent();
		error                = "(card Number "     + cardNumber    + ", " +
							 "Issue Number "       + issueNumberString     + ", " +
							 "Account Number "     + accountNumber + ", " +
							 "Bank Code "          + bankCode      + ", " +
							 "Card Issuer "        + cardIssuer    + ")";
	}
		
	/**
	 * @see com.cytelin.v21.dataDistribution.server.dataImport.CDBAdapter#insert(ICDBData)
	 */
	protected void insert(ICDBData theData) throws UpdateFailedException {
	
		HotCardData data = (HotCardData) theData;
		
		getXmlData(data);
		
        // Validate required fields
        if (!isCardNumber) {
			// A card number alone is enough. Without one, an account number and a bank code are
			// both needed. For example, account "A1" with no bank code fails with the "Bank Code
			// MUST be supplied" message.
			if (!isAccountNumber) {
				throw new UpdateFailedException(getAdapterName() + ".insert() - " + error +
									" - Either Card No or Account No MUST be supplied");
	        } else if (!isBankcode) {
				throw new UpdateFailedException(getAdapterName() + ".insert() - " + error +
									" - Bank Code MUST be supplied with Account Number");
	        }
        }
        
		// check to see if the record already exists
		QQuery query = null;
		QCondition cardNumberCond = null;
		QCondition sourceCond = null;
		QCondition issueNumberCond = null;
		QCondition accountCond = null;
		QCondition bankCond = null;
		QCondition issuerCond = null;
		QCondition cardSourceCond = null;
		QCondition issueAccountCond = null;
		QCondition bankIssuerCond = null;
		QCondition upperCond = null;
		
		// operator 0 is equality, 8 joins two conditions with AND
		query = new QQuery();
		// Each of the six fields always becomes part of the query. An absent field adds an
		// equality with null instead of being dropped.
		if (isCardNumber) {
			cardNumberCond  = new QCondition(new QField( "IDHotCard", "cardNumber"), 0, cardNumber);
		} else {
		    cardNumberCond  = new QCondition(new QField( "IDHotCard", "cardNumber"), 0, null);		    
		}	
		// Source has no presence flag, so its value is always compared, converted exactly from int
		// to BigDecimal.
		sourceCond      = new QCondition(new QField( "IDHotCard", "sourceConstant"), 0, new BigDecimal(source));
		if (isCrdIssueNumber) {		
		  issueNumberCond = new QCondition(new QField( "IDHotCard", "issueNumber"), 0, new BigDecimal(cardIssueNumber));
		} else {
		  issueNumberCond = new QCondition(new QField( "IDHotCard", "issueNumber"), 0, null); 
		}		  
		if (isAccountNumber) {
		  accountCond     = new QCondition(new QField( "IDHotCard", "accountNumber"), 0, accountNumber);
		} else {		  		  
		  accountCond     = new QCondition(new QField( "IDHotCard", "accountNumber"), 0, null);
		}		  
		if (isBankcode) {      
		  bankCond        = new QCondition(new QField( "IDHotCard", "bankCode"), 0, bankCode);
		} else {		  			
   		  bankCond        = new QCondition(new QField( "IDHotCard", "bankCode"), 0, null);		  
		}
		if (isCardIssuer) {
		  issuerCond      = new QCondition(new QField( "IDHotCard", "cardIssuer"), 0, cardIssuer);
		} else {
		  issuerCond      = new QCondition(new QField( "IDHotCard", "cardIssuer"), 0, null);  
		}
		cardSourceCond  = new QCondition(cardNumberCond , 8, sourceCond);
		issueAccountCond = new QCondition(issueNumberCond, 8, accountCond);
		bankIssuerCond   = new QCondition(bankCond, 8, issuerCond);
		upperCond   = new QCondition(cardSourceCond , 8, issueAccountCond);
		// The final condition is (bankCode AND cardIssuer) AND ((cardNumber AND sourceConstant)
		// AND (issueNumber AND accountNumber)).
		query.setCondition(new QCondition(bankIssuerCond,  8, upperCond));
		
		// hotCardExists also stores any match in hotCard, but insert overwrites that value below
		// with a new empty record.
		if (hotCardExists(query, error)) {
				throw new UpdateFailedException(getAdapterName() + ".insert() - " + error +
									" - A record already exists");
		}
		
		// Create the new HotCard
		hotCard = (IDHotCard) hotCardLookup.fetchEmpty();		
		// The id comes from newId with the same "HOT_CARD" key that getName returns.
		hotCard.setId(newId("HOT_CARD"));		
		if (isCardNumber) {			
			hotCard.setCardNumber(cardNumber);		
		}
		if (isCrdIssueNumber) {
			hotCard.setIssueNumber(cardIssueNumber);		
	    }
		if (isAccountNumber) {
			hotCard.setAccountNumber(accountNumber);
	    }
		if (isBankcode) {
			hotCard.setBankCode(bankCode);
		}
		if (isSourceName) {
			hotCard.setSource(sourceName);
		}
		// Stored whether or not a source name was given, because the query above always compares
		// it.
		hotCard.setSourceConstant(source);
		if (isCardIssuer){
			hotCard.setCardIssuer(cardIssuer);
		}
				
		// Created and modified get one shared timestamp from the system data, so a new record
		// starts with equal values.
		LocalTimestamp now = dataManager.getRootData().getSystemData().getLocalDateTime();
		
		hotCard.setCreated(now); 
		hotCard.setModified(now); 

		try {
			hotCardLookup.insert(hotCard);
		} catch (VException ve) {
			// Only a fixed message reaches the caller; the VException itself is not included.
			throw new UpdateFailedException(getAdapterName() + ".insert() (the insert failed)");
		}
		
		// 3 is the insert save mode
		saveData(hotCard, 3);
	}
	
	/**
	 * @see com.cytelin.v21.dataDistribution.server.dataImport.CDBAdapter#update(ICDBData)
	 */
	protected void update(ICDBData theData) throws UpdateFailedException {
		// Always throws, so every update request for a hot card fails. Callers must use insert or
		// delete instead.
		throw new UpdateFailedException(getAdapterName() + ".update() (cannot update HOT_CARD " +
							"this is not a valid option. Insert or Delete only)");
	}
	
	/**
	 * Hot cards cannot be updated, so a post is always handled as an insert
	 * 
	 * @see com.cytelin.v21.dataDistribution.server.dataImport.CDBAdapter#post(ICDBData)
	 */
	protected void post(ICDBData theData)  throws UpdateFailedException {
		// As a result, posting a record that already exists fails with insert's "A record already
		// exists" error.
		insert(theData);
	}
	
	/**
	 * @see com.cytelin.v21.dataDistribution.server.dataImport.CDBAdapter#delete(ICDBData)
	 */
	protected void delete(ICDBData theData) throws UpdateFailedException {
		HotCardData data = (HotCardData) theData;
		
		getXmlData(data);

        // check that mandatory fields have been completed
        if(!isCardNumber) {
			// Same required-field rules as insert: a card number, or else an account number
			// together with a bank code.
			if(!isAccountNumber) {
				throw new UpdateFailedException(getAdapterName()  +
											".delete() - " + error +
											 " - Either Card No or Account No MUST be supplied");
			} else if (!isBankcode) {
				throw new UpdateFailedException(getAdapterName()  +
											".delete() - " + error +
											" - Bank Code MUST be supplied with Account Number");
			}
		}

		// check to see if the record already exists
		QQuery query = null;
		QCondition cardNumberCond = null;
		QCondition sourceCond = null;
		QCondition issueNumberCond = null;
		QCondition accountCond = null;
		QCondition bankCond = null;
		QCondition issuerCond = null;
		QCondition cardSourceCond = null;
		QCondition issueAccountCond = null;
		QCondition bankIssuerCond = null;
		QCondition upperCond = null;
		
		// operator 0 is equality, 8 joins two conditions with AND
		query = new QQuery();
		// Builds the same condition tree as insert, so delete searches on exactly the fields that
		// insert uses to detect a duplicate.
		if (isCardNumber) {
			cardNumberCond  = new QCondition(new QField( "IDHotCard", "cardNumber"), 0, cardNumber);
		} else {
		    cardNumberCond  = new QCondition(new QField( "IDHotCard", "cardNumber"), 0, null);		    
		}	
		sourceCond      = new QCondition(new QField( "IDHotCard", "sourceConstant"), 0, new BigDecimal(source));
		if (isCrdIssueNumber) {		
		  issueNumberCond = new QCondition(new QField( "IDHotCard", "issueNumber"), 0, new BigDecimal(cardIssueNumber));
		} else {
		  issueNumberCond = new QCondition(new QField( "IDHotCard", "issueNumber"), 0, null); 
		}		  
		if (isAccountNumber) {
		  accountCond     = new QCondition(new QField( "IDHotCard", "accountNumber"), 0, accountNumber);
		} else {		  		  
		  accountCond     = new QCondition(new QField( "IDHotCard", "accountNumber"), 0, null);
		}		  
		if (isBankcode) {      
		  bankCond        = new QCondition(new QField( "IDHotCard", "bankCode"), 0, bankCode);
		} else {		  			
   		  bankCond        = new QCondition(new QField( "IDHotCard", "bankCode"), 0, null);		  
		}
		if (isCardIssuer) {
		  issuerCond      = new QCondition(new QField( "IDHotCard", "cardIssuer"), 0, cardIssuer);
		} else {
		  issuerCond      = new QCondition(new QField( "IDHotCard", "cardIssuer"), 0, null);  
		}
		cardSourceCond  = new QCondition(cardNumberCond , 8, sourceCond);
		issueAccountCond = new QCondition(issueNumberCond, 8, accountCond);
		bankIssuerCond   = new QCondition(bankCond, 8, issuerCond);
		upperCond   = new QCondition(cardSourceCond , 8, issueAccountCond);
		query.setCondition(new QCondition(bankIssuerCond,  8, upperCond));
		
        // hotCardExists must run first: on success it leaves the match in hotCard, which the
        // delete below removes.
        if (!hotCardExists(query, error)) {        	
			// With the parameter set to "true", a missing record returns silently, with no delete
			// and no save. Otherwise the error below is thrown.
			if (this.blockHotCardDeleteErrors.equals("true")) {
			    return;
		    } 
		    
		    throw new UpdateFailedException(getAdapterName() + ".delete() - " + error +
									" - Record does not exists)");  	    
	    }        
		try {
			hotCardLookup.delete(hotCard);
		} catch (VException ve) {
			throw new UpdateFailedException(getAdapterName() + ".delete() - " + error +
									" - (The delete failed)");
		}
		
		// 1 is the delete save mode
		saveData(hotCard, 1);
	}
	
	/**
	 * Method to lookup a hot card; the first match is kept in hotCard
	 */
	protected boolean hotCardExists(QQuery query, String error) throws UpdateFailedException {
		
		try {
			// When several records match, only the first is kept in hotCard and the rest are
			// ignored.
			IDHotCard[] hotCards = hotCardLookup.fetchQuery(query);
					 
			if (hotCards.length > 0) {
			  hotCard = hotCards[0];
			  return true;
			}
			
			return false;
			
		} catch (VException ve) {
			// Unlike the insert failure path, this one passes the VException to createErrorMessage
			// along with the summary.
			throw new UpdateFailedException(createErrorMessage(getAdapterName() + ".hotCardExists() - " + error + " - (the lookup failed)",ve));
		}
	}
	
	
}

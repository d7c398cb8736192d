/*
 * Drives the message search page: builds and caches search criteria, runs the search, prints
 * selected results and lets the grid toggle row selection. getModel keeps the criteria under
 * MESSAGE_SEARCH_SK and searchMessages keeps the displayer list under MESSAGES_SK, both in the
 * session store. Later requests (display-tag paging, printing, row-selection calls) reuse the
 * stored list rather than searching again. The criteria must be loaded, usually through getModel,
 * before execute, search or printing, since doSearch and loadPrintableMessages read the
 * searchCriteria field directly. execute picks the search, print or activate outcome from the
 * buttons pressed.
 */
package com.cytelin.v21.star2.application.maintenance.action.messaging;

import com.googlecode.jsonplugin.annotations.SMDMethod;
import com.opensymphony.xwork2.ModelDriven;
import com.cytelin.v21.star2.application.common.action.BaseFindAction;
import com.cytelin.v21.star2.application.common.action.IUpdateRowValueAction;
import com.cytelin.v21.star2.application.common.action.IUserAware;
import com.cytelin.v21.star2.application.common.util.MessageFactory;
import com.cytelin.v21.star2.application.maintenance.displayer.AssociatedProductDisplayer;
import com.cytelin.v21.star2.application.maintenance.displayer.MessageDisplayer;
import com.cytelin.v21.star2.domain.messaging.IMessage;
import com.cytelin.v21.star2.domain.messaging.IMessageTarget;
import com.cytelin.v21.star2.domain.messaging.MessageStatus;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.organisationalunit.IStore;
import com.cytelin.v21.star2.domain.product.IProduct;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.domain.validationcode.IValidationCode;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.inf.persistence.SimplePrimaryKey;
import com.cytelin.v21.star2.inf.util.StringUtils;
import com.cytelin.v21.star2.persistence.messaging.IMessageProductSupplierPI;
import com.cytelin.v21.star2.persistence.messaging.IMessageTargetPI;
import com.cytelin.v21.star2.service.messaging.IMessageService;
import com.cytelin.v21.star2.service.product.IProductService;
import com.cytelin.v21.star2.service.productgroup.IProductGroupService;
import com.cytelin.v21.star2.service.reason.IReasonService;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts2.interceptor.ServletRequestAware;

/**
 * Action class to handle the inputs from the find message criteria page
 *
 */
public class FindMessageAction extends BaseFindAction implements
		ServletRequestAware, IUserAware, ModelDriven<MessageSearchCriteria>, IUpdateRowValueAction {
	
	private IMessageService messageService;
	private IUser user;
	private MessageSearchCriteria searchCriteria;
	/**
	 * Result list for the view; searchMessages sets it from a fresh search or from the session
	 * copy.
	 */
	private Collection<MessageDisplayer> messages;
	/**
	 * Built only by loadPrintableMessages, one entry per selected result.
	 */
	private List<PrintableMessage> printableMessages;
	private IProductService productService;
	private IProductGroupService productGroupService;
	private IReasonService reasonService;
	private String activateButton;
	/**
	 * Set to "disabled" when a search yields no rows, otherwise left as submitted or null.
	 */
	private String areButtonsDisabled;
	
	/**
	 * Injected by Struts through setServletRequest; searchMessages reads its parameter names, so
	 * it must be set before execute runs.
	 */
	private HttpServletRequest httpServletRequest;
	public static final String MESSAGES_SK = "messages_sk";
	public static final String MESSAGE_SEARCH_SK = "message_search_sk";
	
	// Actions
	// =======
	
	/**
	 * Called when the form is submitted
	 * 
	 * @return String representing the result
	 */
	public String execute() {
		// Later checks overwrite earlier ones: if print and save are both pressed by a central
		// user, "activate" wins over "print".
		String result = SUCCESS;
		if(isSearchButtonPressed() || isInitialise()){
			searchMessages();
		}		
		if(isPrintSelectedButtonPressed()){
			loadPrintableMessages();
			result = "print";
		}
		//If central user pressed the activate button, then result should be activate.
		if(isSaveButtonPressed()
			&& (this.getUser().isCentralUser())){
			result = "activate";
		}	
		return result;
	}
	
	private void loadPrintableMessages(){
		this.printableMessages = new ArrayList<PrintableMessage>();
		MessageDisplayer messageDisplayer = null;
		// A user logged on at an organisation that is not a store gets a null store, which
		// findMessage receives as is.
		IStore userStore = user.getLoggedOnOrganisation() instanceof IStore ? (IStore)user.getLoggedOnOrganisation() : null;
		// Works from the session copy of the results, not the messages field, because row
		// selection is recorded there by updateRowValueForField.
		Collection<MessageDisplayer> messages = (Collection<MessageDisplayer>) getSessionStore().retrieve(getSearchResultsSessionKey(), getScope());			
        
		if(messages!=null) {			
			for(MessageDisplayer displayer: messages){
					if(displayer.isSelected()){
						String id = displayer.getId();
						// Each selected row is reloaded in full; the search results only hold the
						// reduced data set.
						IMessage message = messageService.findMessage(new SimplePrimaryKey(id), userStore);
						PrintableMessage printableMessage = new PrintableMessage();
						messageDisplayer = new MessageDisplayer(message,searchCriteria.getStatusCodes());
						printableMessage.setMessageDisplayer(messageDisplayer);
						printableMessage.setAssocPrdDisplayers(getAssociatedProductDisplayers(message));
						printableMessages.add(printableMessage);
						if (messageDisplayer.isTenderMessage()) {
							if (messageDisplayer.getPaymentMedias() == null) {
								messageDisplayer.setPaymentMedias(this.messageService.getValidPaymentMedia(this.getUser().getLoggedOnOrganisation()));
							}
							// Target key type 3 selects payment media targets
							List<IMessageTarget> msgts = this.messageService.getTargets(message, 3);
							// Only the first payment-media target is used; when it is deleted, no
							// id or threshold is set.
							if (!msgts.isEmpty()) {
								if (!msgts.iterator().next().isDeleted()) {
									PrimaryKey payMediaId = msgts.iterator().next().getKey();
									messageDisplayer.setPaymentMediaId(payMediaId.getStringRepresentation());
									BigDecimal triggerValue = this.messageService.getTarget(message,
											3, payMediaId).getTriggerValue();
									if (triggerValue != null) {
										DecimalFormat df = (DecimalFormat)
										DecimalFormat.getInstance(MessageFactory.getInstance().getLocale());
										// For example, a trigger value of 1234.5 becomes
										// "1,234.50" in a locale using comma grouping and a point
										// decimal.
										df.applyPattern("#,##0.00");
										String money = df.format(triggerValue.doubleValue());
										messageDisplayer.setPaymentMediaThreshold(money);
									}
								}
							}
							messageDisplayer.setTargetCouponCode(messageService.getTargetCouponCode(message, getUser().getLoggedOnOrganisation()));							
						} else if(messageDisplayer.isPromotionUpSellingMessage()){
							// Up-selling messages keep both thresholds as raw string parameters,
							// shown without number formatting.
							String trigger = messageDisplayer.getMessage().getParameter("MESSAGE_TRIGGER_THRESHOLD_VALUE");
							String promotionThreshold = messageDisplayer.getMessage().getParameter("PROMOTION_TRIGGER_THRESHOLD_VALUE");
							messageDisplayer.setTrigger(trigger);
							messageDisplayer.setPromotionThreshold(promotionThreshold);
						} else if(messageDisplayer.isPromotionCrossSellingMessage()){
							messageDisplayer.setTargetCouponCode(messageService.getTargetCouponCode(messageDisplayer.getMessage(), getUser().getLoggedOnOrganisation()));
						}
					}
			}
			// messageDisplayer now holds the displayer of the last selected row, so only that one
			// gets the reason and payment-media lists; nothing runs when no row was selected.
			if(messageDisplayer!=null){
				initializeLists(messageDisplayer);
			}
		}
	}
	
	private void initializeLists(MessageDisplayer messageDisplayer) {
		// Each list is loaded only when absent, so values already set, such as payment media
		// filled for a tender message, are kept.
		if (messageDisplayer.getMainReasons() == null) {
			messageDisplayer.setMainReasons(reasonService.getReasonsForType(45,
																			 getUser().getLoggedOnOrganisation()));
		}
		if (messageDisplayer.getPaymentMedias() == null) {
			messageDisplayer.setPaymentMedias(this.messageService.getValidPaymentMedia(this.getUser().getLoggedOnOrganisation()));
		}
		// Resets the inherited search type to the same value loadSearchCriteriaDefaults uses.
		super.setSearchType(3);
	}
	
	/**
	 * Builds the product rows for one printed message, skipping products of type 38 and attaching
	 * each row's supplier summary; unlike the inherited builder it takes no supplier-link flag.
	 */
	private List<AssociatedProductDisplayer> getAssociatedProductDisplayers(IMessage message) {
		IOrganisationalUnit orgUnit = this.getUser().getLoggedOnOrganisation();
		// Target key type 1 selects product targets
		List<IMessageTarget> productTargets = this.messageService.getTargets(message, 1);
		List<AssociatedProductDisplayer> associatedProducts = new ArrayList<AssociatedProductDisplayer>();
		for (IMessageTarget productTarget : productTargets) {
			PrimaryKey targetKey = productTarget.getKey();
			// The product may be null; the row is still added, just without a product group.
			IProduct product = this.productService.getProduct(targetKey, orgUnit);
			// Products of type 38 are not listed
			if ((product != null) && (product.getProductType().getConstant().intValue() == 38)) {
				continue;
			}
			AssociatedProductDisplayer displayer = new AssociatedProductDisplayer(productTarget,
																				  product);
			if (product != null) {
				displayer.setProductGroup(product.getMerchandisingProductGroup());
			}
			// Relies on each target returned by the service also implementing IMessageTargetPI;
			// any other implementation fails the cast.
			displayer.setSuppliersSummary(getSuppliersSummary((IMessageTargetPI)productTarget));
			associatedProducts.add(displayer);
		}
		return associatedProducts;
	}
	
	/**
	 * Returns "" for a deleted target or one whose key type is not 1. For product targets it joins
	 * the codes of non-deleted suppliers: suppliers A, B (deleted) and C give "A, C, ", which is
	 * then handed to StringUtils.stripTrailingCharacters to drop the trailing separator.
	 */
	public String getSuppliersSummary(IMessageTargetPI messageTargetPI) {
		StringBuffer sb = new StringBuffer();
		if(!messageTargetPI.isDeleted()) {
			if (messageTargetPI.getKeyType() == 1) {
				List<IMessageProductSupplierPI> mps = messageTargetPI.getSuppliers();
				for (IMessageProductSupplierPI messageProductSupplierPI : mps) {
					if(!messageProductSupplierPI.isDeleted()) {
						sb.append(messageProductSupplierPI.getSupplier().getCode() + ", ");
					}
				}
				return StringUtils.stripTrailingCharacters(", ", sb.toString());
			}
		}
		return "";
	}
	
	/**
	 * Performs a search for messages
	 */
	private void searchMessages() {
		// Any request parameter whose name contains "d-" marks a display-tag request, which
		// redisplays the stored results instead of searching again.
		boolean displayTagRequest = false;
		
		for( Object str : httpServletRequest.getParameterMap().keySet() ){
			if(((String)str).indexOf("d-")!=-1){
				displayTagRequest = true;
				break;
			}
		}

		List<MessageDisplayer> messages = null;
		if( !displayTagRequest ){
			// A fresh search clears the old results and the stored criteria; the criteria stay in
			// the searchCriteria field for this request, and the next getModel call rebuilds the
			// defaults.
			this.getSessionStore().remove(MESSAGES_SK, this.getScope());
			this.getSessionStore().remove(MESSAGE_SEARCH_SK, this.getScope());
			
			messages = doSearch();
			this.getSessionStore().store(this.getSearchResultsSessionKey(), this.getScope(), messages);			
		} else {
			// Null when nothing has been stored yet, which then disables the buttons below.
			messages = (List<MessageDisplayer>) 
				this.getSessionStore().retrieve(this.getSearchResultsSessionKey(), this.getScope());
		}
		this.setMessages(messages);
		if ((messages == null) || messages.isEmpty()) {
			setAreButtonsDisabled("disabled");
		}
	}

	/**
	 * Perform the search according to the message criteria
	 * 
	 * @return List of MessageDisplayer for the messages matching the criteria
	 */
	private List<MessageDisplayer> doSearch() {
		// Each result is wrapped with the criteria's status codes, so those codes must have been
		// loaded into the criteria first.
		List<MessageDisplayer> messages = new ArrayList<MessageDisplayer>();
		Collection<IMessage> messageObjs = fetchSearchResults();
		for(IMessage message: messageObjs){
			messages.add(new MessageDisplayer(message, searchCriteria.getStatusCodes()));
		}
		return messages;
	}	    
	/**
	 * Perform the search according to the messages search criteria
	 * 
	 * @return Collection IMessage - results match by the search with minimal data set
	 */
	private Collection<IMessage> fetchSearchResults() {
		IOrganisationalUnit company = getUser().getLoggedOnOrganisation().getCompany();
		// A non-central user's logged-on organisation must be an IStore, otherwise this cast
		// throws ClassCastException; central users search the whole company with a null store.
		IStore userStore = getUser().isCentralUser() ? null : (IStore)getUser().getLoggedOnOrganisation();
		String productGroupCode = searchCriteria.getProductGroupCode();
        String productID = searchCriteria.getProductCode();
        String supplierCode = searchCriteria.getSupplierCode(); 
		MessageStatus status = null;
		// The status filter applies only to central users; store searches pass a null status.
		if(userStore == null){
		    status = this.searchCriteria.getMessageStatusObj();
		}
		IValidationCode type = (IValidationCode)searchCriteria.getMessageType();
		// Text criteria go through nullify so empty fields are sent as null; the current user is
		// passed only when onlyMine is set, otherwise null.
		Collection<IMessage> messageObjs = messageService.messageSearchAdvanced(	company, 
																					userStore,
		                                                                			nullify(searchCriteria.getMessageIDName()),
		                                                                			nullify(searchCriteria.getProductGroupCode()),
		                                                                			nullify(searchCriteria.getUpc()),
		                                                                			nullify(searchCriteria.getSupplierCode()),
		                                                                			status,
		                                                                			type,
																					this.getSearchType(),
																					this.searchCriteria.isNoExpiry(),
		                                                                			searchCriteria.isOnlyMine() ? getUser() : null);
		return messageObjs;
	}
	
	/**
	 * Return the current search criteria object for this session
	 * 
	 * @return MessageSearchCriteria
	 */
	public MessageSearchCriteria getModel() {
		// Re-reads the session copy on every call and overwrites the field, so this request and
		// the session share one criteria object.
		searchCriteria =
			(MessageSearchCriteria) this.getSessionStore().retrieve(
						this.getSearchCriteriaSessionKey(), this.getScope());
		// The first call in a session builds the defaults and stores them, so later calls get the
		// same instance back.
		if (searchCriteria == null) {
			this.initSearchCriteria();
			this.getSessionStore().store(
					this.getSearchCriteriaSessionKey(),
					this.getScope(),
					searchCriteria);
		}
		return searchCriteria;		
	}
	
	/**
	 * Initializes the message search criteria.
	 */
	private void initSearchCriteria() {
		searchCriteria = new MessageSearchCriteria();
		loadSearchCriteriaDefaults();
	}
	
	/**
	 * Loads default values into the search criteria.
	 */
	private void loadSearchCriteriaDefaults() {
		// Search type 3 is the default here and also what initializeLists resets to.
		this.setSearchType(3);
		setMessageTypes();
		setStatusCodes();
		// Central users default to seeing only their own messages; store users start with onlyMine
		// unset.
		if(this.getUser().isCentralUser()) {
			setOnlyMine();
		}
	}
	
	/**
	 * Sets the message types.
	 */
	private void setMessageTypes() {
		searchCriteria.setMessageTypes(
			messageService.getMessageTypeCodes(
				this.getUser().getLoggedOnOrganisation(), true));
	}
	
	/**
	 * Sets the status codes.
	 */
	private void setStatusCodes() {
		searchCriteria.setStatusCodes(messageService.getMessageStatusCodes(
						getUser().getLoggedOnOrganisation()));
	}
	
	/**
	 * Sets the only mine option indicator.
	 */
	private void setOnlyMine() {
		searchCriteria.setOnlyMine(true);
	}

	
	// Abstract method implementation
	// ==============================

	/**
	 * Returns the name of the session attribute storing the search text
	 * 
	 * @return String
	 */
	public String getSearchTextSessionKey() {
		// Null because this search keeps no free-text key in the session.
		return null;
	}

	/**
	 * Returns the name of the session attribute storing the search results
	 * 
	 * @return String
	 */
	public String getSearchResultsSessionKey() {
		return MESSAGES_SK;
	}

	/**
	 * Returns the name of the session attribute storing the search criteria
	 * 
	 * @return String
	 */
	public String getSearchCriteriaSessionKey() {
		return MESSAGE_SEARCH_SK;
	}

	/**
	 * @see com.cytelin.v21.star2.application.common.action.ISearchAction#search()
	 */
	public Collection search() {
		// Needs searchCriteria already set, for example by getModel, since doSearch reads it
		// directly.
		return doSearch();
	}

	/**
	 * Indicates that no initial search is forced
	 * 
	 * @return boolean
	 */
    public boolean getForceInitialSearch() {
        return false;
    }
    
	/**
	 * To ensure that we don't use empty string criteria, convert empty strings
	 * to null

	 * @param string
	 * @return String
	 */
	private String nullify(String string){
		// Empty and null both become null; a whitespace-only string such as " " is passed through
		// unchanged.
		if(string == null || string.length() == 0){
			string = null;
		}
		return string;
	}

	public List<PrintableMessage> getPrintableMessages() {
		return printableMessages;
	}

	public void setPrintableMessages(List<PrintableMessage> printableMessages) {
		this.printableMessages = printableMessages;
	}	    
	// ------- SMD Method Calls ---------------
    public String smd() {
        return SUCCESS;
    }
	    
    /** 
     * {@inheritDoc}
     */
    @SMDMethod
    public void updateRowValueForField(String key, String value, String fieldname) {
    	// Works on the session list itself, so the changed selection flags are what
    	// loadPrintableMessages later reads.
    	List<MessageDisplayer> seriesSelection = (List<MessageDisplayer>)
										    			this.getSessionStore().retrieve(
				        								this.getSearchResultsSessionKey(), 
														this.getScope());
        List <MessageDisplayer> c = Collections.synchronizedList(seriesSelection);

        // The keys "clearAll" and "selectAll" apply the value to every row; any other key is taken
        // as a message id.
        boolean applyToAll = key.equals("clearAll") || key.equals("selectAll");

        // Iteration over a synchronizedList has to be done inside a block synchronized on that
        // list.
        synchronized (c) {
            Iterator<MessageDisplayer> i = c.iterator();
            while (i.hasNext()){
            	MessageDisplayer messageDisplayer = i.next();
                if (applyToAll || messageDisplayer.getId().equals(key)) {
                	// new Boolean(value) gives true only for "true" in any letter case; any other
                	// value, including null, clears the selection.
                	messageDisplayer.setSelected(new Boolean(value));
                }
            }
        }
    }
    
	/**
	 * Tiles title definitions can have role specific titles - eg, ('CENTRAL TITLE /
	 * STORE TITLE')
	 * 
	 * This method extracts the role specific title based on whether the user is
	 * central / store.
	 * 
	 * @param tileTitleDefinitionStr String
	 * @return String - the relivant title for the user role
	 */
	private String parseTitleForUserRole(String tileTitleDefinitionStr) {
		// Splits on "/" without trimming: "CENTRAL / STORE" gives "CENTRAL " and " STORE". Tokens
		// past the second are ignored, and an empty or all-slash string makes nextToken throw
		// NoSuchElementException.
		StringTokenizer st = new StringTokenizer(tileTitleDefinitionStr, "/");
		String title = "";
		// The definition is role specific
		if (st.countTokens() > 1) {
			String centralTitle = st.nextToken();
			String storeTitle = st.nextToken();
			title = this.getUser().isCentralUser() ? centralTitle : storeTitle;
		} else {
			// Otherwise not role specific
			title = st.nextToken();
		}
		return title;
	}
	/* (non-Javadoc)
	 * @see org.apache.struts2.interceptor.ServletRequestAware#setServletRequest(javax.servlet.http.HttpServletRequest)
	 */
	public void setServletRequest(HttpServletRequest httpServletRequest) {
		this.httpServletRequest = httpServletRequest;
	}

	public IMessageService getMessageService() {
		return messageService;
	}

	public void setMessageService(IMessageService messageService) {
		this.messageService = messageService;
	}
	
	public MessageSearchCriteria getSearchCriteria() {
		return this.searchCriteria;
	}
	
	public void setSearchCriteria(MessageSearchCriteria searchCriteria) {
		this.searchCriteria = searchCriteria;
	}

	public IProductService getProductService() {
		return productService;
	}

	public void setProductService(IProductService productService) {
		this.productService = productService;
	}

	public IProductGroupService getProductGroupService() {
		return productGroupService;
	}

	public void setProductGroupService(IProductGroupService productGroupService) {
		this.productGroupService = productGroupService;
	}
	
	public Collection<MessageDisplayer> getMessages() {
		return this.messages;
	}
	
	public void setMessages(Collection<MessageDisplayer> messages) {
		this.messages = messages;
	}

	public void setUser(IUser user) {
		this.user = user;
		
	}
	
	public IUser getUser() {
		return this.user;
	}
	
	public IReasonService getReasonService() {
		return reasonService;
	}

	public void setReasonService(IReasonService reasonService) {
		this.reasonService = reasonService;
	}
	
	public String getActivateButton() {
		return activateButton;
	}

	public boolean isActivateButton(){
		// True when any value was submitted for the button, including an empty string.
		return activateButton!=null;
	}
	
	public void setActivateButton(String activateButton) {
		this.activateButton = activateButton;
	}

	public String getAreButtonsDisabled() {
		return areButtonsDisabled;
	}

	public void setAreButtonsDisabled(String areButtonsDisabled) {
		this.areButtonsDisabled = areButtonsDisabled;
	}	
}

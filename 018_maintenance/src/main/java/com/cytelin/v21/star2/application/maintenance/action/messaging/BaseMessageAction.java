package com.cytelin.v21.star2.application.maintenance.action.messaging;

import com.opensymphony.xwork2.ModelDriven;
import com.cytelin.v21.star2.application.common.action.IUserAware;
import com.cytelin.v21.star2.application.common.action.SessionAwareBaseAction;
import com.cytelin.v21.star2.application.maintenance.displayer.AssociatedProductDisplayer;
import com.cytelin.v21.star2.application.maintenance.displayer.MessageDisplayer;
import com.cytelin.v21.star2.domain.applicationsubsystem.IApplicationSubsystemParameter;
import com.cytelin.v21.star2.domain.messaging.IMessageTarget;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.product.IProduct;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.service.applicationsubsystem.IApplicationSubsystemParameterService;
import com.cytelin.v21.star2.service.messaging.IMessageService;
import com.cytelin.v21.star2.service.product.IProductService;
import com.cytelin.v21.star2.service.productgroup.IProductGroupService;
import com.cytelin.v21.star2.service.reason.IReasonService;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Base class for Message actions. Provides storage and retrieval of messages to and from the
 * session.
 * 
 */
public class BaseMessageAction extends SessionAwareBaseAction implements IUserAware, ModelDriven<MessageDisplayer> {
	IUser user;
	/**
	 * Session key under which getModel looks up the current MessageDisplayer. When nothing is
	 * stored there, getModel returns null, which is why isEditMode checks for null.
	 */
	String MESSAGE_SK = "message_sk"; // Name of the session key contain MessageDisplayer
	String CENTRAL_MAINTENANCE = "CENTRAL_MAINTENANCE_SK";
	public static final String APPSUBSYS_CHECKSUPPLIER = "checkSupplierForMessages";
	public static final String APPSUBSYS = "POS";
	
	protected IMessageService messageService;
	protected IReasonService reasonService;
	protected IProductService productService;
	protected IProductGroupService productGroupService;
	private IApplicationSubsystemParameterService appSubSysParmService;
	boolean central;
	
	public void setMessageService(IMessageService messageService) {
		this.messageService = messageService;
	}	

	public void setUser(IUser user) {
		this.user = user;
	}

	public IUser getUser() {
		return user;
	}
	
	/**
	 * Returns the current message held in the session scope.
	 */
	public MessageDisplayer getModel() {
		// Read from the session on every call and never cached in a field, so it always reflects
		// what the latest action stored.
		MessageDisplayer savedMessage = (MessageDisplayer) this.getSessionStore()
				.retrieve(this.MESSAGE_SK, this.getScope());
		return savedMessage;
	}		
	
	

	/**
	 * Returns true when the current user is a member of central roles
	 * 
	 * @return Boolean value indicating the role of the current uesr
	 */
	public boolean isCentral() {
		// Requires setUser to have run first; parseTitleForUserRole depends on this.
		return this.getUser().isCentralUser();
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
		// StringTokenizer skips empty tokens and does not trim, so "Central / Store" gives a
		// central user "Central " with its trailing space. Tokens after the second are ignored. An
		// empty string has zero tokens, so the else branch's nextToken throws
		// NoSuchElementException.
		StringTokenizer st = new StringTokenizer(tileTitleDefinitionStr, "/");
		String title = "";
		// The definition is role specific
		if (st.countTokens() > 1) {
			String centralTitle = st.nextToken();
			String storeTitle = st.nextToken();
			title = this.isCentral() ? centralTitle : storeTitle;
		} else {
			// Otherwise not role specific
			title = st.nextToken();
		}
		return title;
	}
	
	/**
	 * Returns true if this message is in edit mode
	 * 
	 * @return Boolean edit mode flag
	 */
	public boolean isEditMode() {
		MessageDisplayer savedMessage = this.getModel();
		if(savedMessage!=null) {
			// Edit mode is the inverse of create mode. With no stored message the action is never
			// in edit mode.
			return !savedMessage.isCreateMode();
		} else {
			return false;
		}
	}	
	
	/**
	 * Constructs displayers for all of the products that this message targets.
	 * 
	 * @param productService Product service
	 * @param productGroupService Product group service
	 * @return list of associated product displayers
	 */
	protected List<AssociatedProductDisplayer> buildAssociatedProductDisplayers(IProductService productService,
																	IProductGroupService productGroupService) {
		List<AssociatedProductDisplayer> associatedProducts = new ArrayList<AssociatedProductDisplayer>();
		// Looked up for the logged-on organisation under subsystem "POS".
		IApplicationSubsystemParameter parm = appSubSysParmService.getValue(getUser().getLoggedOnOrganisation(), 
				BaseMessageAction.APPSUBSYS, BaseMessageAction.APPSUBSYS_CHECKSUPPLIER);
		// Boolean.parseBoolean is true only for "true" in any case. Any other text, or a null
		// value, disables the suppliers link.
		boolean disableSuppliersLink = !Boolean.parseBoolean(parm.getValue());
		IOrganisationalUnit orgUnit = this.getUser().getLoggedOnOrganisation();
		// Target key type 1 selects product targets
		List<IMessageTarget> productTargets = this.messageService.getTargets(this.getModel().getMessage(), 1);
		for (IMessageTarget productTarget : productTargets) {
			PrimaryKey targetKey = productTarget.getKey();
			IProduct product = this.productService.getProduct(targetKey, orgUnit);
			// Products of type 38 are not listed
			if ((product != null) && (product.getProductType().getConstant().intValue() == 38)) {
				// Skipped products are left out of the returned list altogether.
				continue;
			}
			// Every displayer in one call gets the same supplier link flag.
			AssociatedProductDisplayer displayer = new AssociatedProductDisplayer(productTarget,
																				  product,
																				  disableSuppliersLink);
			if (product != null) {
				displayer.setProductGroup(product.getMerchandisingProductGroup());
			}
			associatedProducts.add(displayer);
		}
		return associatedProducts;
	}
	
	
	/**
	 * Returns the reasonService.
	 * 
	 * @return IReasonService
	 */
	public IReasonService getReasonService() {
		return reasonService;
	}

	/**
	 * Sets the reasonService.
	 * 
	 * @param reasonService The reasonService to set.
	 */
	public void setReasonService(IReasonService reasonService) {
		this.reasonService = reasonService;
	}
	
	/**
	 * Returns the productService.
	 * 
	 * @return IProductService
	 */
	public IProductService getProductService() {
		return productService;
	}

	/**
	 * Sets the productService.
	 * 
	 * @param productService The productService to set.
	 */
	public void setProductService(IProductService productService) {
		this.productService = productService;
	}
	
	/**
	 * Returns the productGroupService.
	 * 
	 * @return IProductGroupService
	 */
	public IProductGroupService getProductGroupService() {
		return productGroupService;
	}

	/**
	 * Sets the productGroupService.
	 * 
	 * @param productGroupService The productGroupService to set.
	 */
	public void setProductGroupService(IProductGroupService productGroupService) {
		this.productGroupService = productGroupService;
	}

	public IMessageService getMessageService() {
		return messageService;
	}
	/** Key to store associated products */
	public static final String ASSOCIATED_PRODUCTS_SK = "associated_products_sk";

	/**
	 * @return the appSubSysParmService
	 */
	public IApplicationSubsystemParameterService getAppSubSysParmService() {
		return appSubSysParmService;
	}

	/**
	 * @param appSubSysParmService the appSubSysParmService to set
	 */
	public void setAppSubSysParmService(
			IApplicationSubsystemParameterService appSubSysParmService) {
		this.appSubSysParmService = appSubSysParmService;
	}

}

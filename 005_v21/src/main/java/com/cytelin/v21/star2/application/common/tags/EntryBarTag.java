/*
 * JSP tag that writes an entry bar as one HTML table row: a text field, Search, Add and Quick
 * Entry buttons, and a group of radio buttons chosen by the boolean attributes. Before rendering,
 * doEndTag calls setActiveScope. It clears the ENTRY_BAR session attributes when the scope
 * attribute differs from the last one stored, and then either restores the remembered radio value
 * or stores the current one. Optional extras are a stock type drop list, shown only when the
 * company has concessions, and a department level drop list. The department list's JSON is cached
 * in the session under a soft reference. All session data passes through the SessionStore found in
 * the Struts ActionContext session map.
 */
package com.cytelin.v21.star2.application.common.tags;

import com.opensymphony.xwork2.ActionContext;
import com.cytelin.v21.star2.application.common.util.MessageFactory;
import com.cytelin.v21.star2.application.common.util.SessionStore;
import com.cytelin.v21.star2.domain.organisationalunit.ICompany;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.productgrouptype.IProductGroupType;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.service.organisationalunit.IOrganisationalUnitService;
import com.cytelin.v21.star2.service.productgrouptype.IProductGroupTypeService;

import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.apache.commons.lang.StringEscapeUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tag class to render the Entry Bar. The selected radio button value is kept
 * in the session under ENTRY_BAR_RADIOBUTTON_VALUE.
 *
 */
public class EntryBarTag extends BodyTagSupport
{
	/**
	 * Possible mode - use selling code.
	 */
	public static final int SELLING_CODE = 0;
	/**
	 * Possible mode - use product code.
	 */
	public static final int PRODUCT_CODE = 1;

	/**
	 * Possible mode - use department.
	 */
	public static final int DEPARTMENT = 2;

	/**
	 * Possible mode - use product group.
	 */
	public static final int PRODUCT_GROUP = 2;

	/**
	 * Possible mode - use supplier product code.
	 */
	public static final int SUPPLIER_PROD_CODE = 3;

	/**
	 * Possible non-mode - use store group.
	 */
	public static final int STORE_GROUP = 7;

	/**
	 * Possible mode - use store.
	 */
	public static final int STORE = 8;

	/**
	 * Possible non-mode - use loyalty scheme.
	 */
	public static final int LOYALTY = 15;


	/**
	 * To toggle to use Selling Code
	 */
    protected boolean sellingCode;

	/**
	 * To toggle to use Product Codes
	 */
    protected boolean productCode;

	/**
	 * To toggle to use Department options
	 */
	protected boolean department;


    /**
	 * To toggle to use Supplier Product Codes
	 */
  	protected boolean supplierProdCode;

    /**
	 * To toggle to use Store Group
	 **/
	protected boolean storeGroup;

    /**
	 * To toggle to use Store
	 */
	protected boolean store;

    /**
	 * To set the Search, Add Record and Quick Entry buttons to active / inactive
	 */
	protected boolean disabled;

    /**
	 * To toggle the use of Product Group
	 */
	protected boolean productGroup;

    /**
	 * To toggle to use Loyalty Scheme code
	 **/
	protected boolean loyaltyScheme;

	/**
	 * To toggle the choice to search concessions or products
	 */
	protected boolean chooseStockType;
	
	/**
	 * Only together with productGroup does this add the disabled departmentLevel drop list with
	 * its JSON hidden field, and make every radio button also call toggleDepartmentLevelAccess().
	 */
	protected boolean chooseDepartmentLevel;

	/**
	 * Radio value rendered CHECKED. doEndTag replaces it with the value remembered in the session
	 * when there is one, and a value of 0 (SELLING_CODE) makes a script disable the Quick Entry
	 * button.
	 */
	protected int selected;
	
	/**
	 * Goes into the Search button's onClick. It must not be null, because doEndTag and append call
	 * trim on it. A blank value disables the Search button and switches the radio click script to
	 * its first branch.
	 */
	protected String searchAction;
	
	/**
	 * Null or blank renders a plain submit Add button, the literal "DISABLED" renders a disabled
	 * submit Add button, and any other value becomes the Add button's onClick script.
	 */
	protected String addAction;
	
	/**
	 * Null or empty renders the Quick Entry button DISABLED whatever the disabled flag says.
	 */
	protected String quickEntryAction;
	
	/**
	 * Written trimmed into the hidden parentAction input, so it must not be null when the tag
	 * ends.
	 */
	protected String parentAction;
	
	/**
	 * Used as both the id and the name of the text input.
	 */
	protected String textFieldName;
	
	/**
	 * Shared name of every radio button written by append, so they form a single group.
	 */
	protected String radioButtonName;
	
	/**
	 * When blank, the text field gets a default handler that cancels the key when
	 * isEnterKeyPressed(event) is true.
	 */
	protected String textFieldOnKeyDown;
	
	/**
	 * Written as is into the entryBarErrorMsg span beside the Add button.
	 */
	protected String errorMsg;
	
	/**
	 * CSS class for every button; doEndTag replaces a blank value with "buttonClass".
	 */
	protected String buttonClass;
	
	/**
	 * Names the context the session data belongs to. If it changes between renders, the remembered
	 * radio value is dropped, and a blank or null value counts as NO_EXPLICIT_SCOPE_GIVEN.
	 */
	protected String scope;
	
	/**
	 * Key of the SessionStore inside the ActionContext session map.
	 */
	private static final String SESSION_STORE = "SESSION_STORE";

	public String getScope()
	{
		return scope;
	}

	/**
	 * Null becomes "" so the later trim calls cannot fail; an empty scope is still treated as no
	 * explicit scope.
	 */
	public void setScope(String scope)
	{
		this.scope = scope;
		if (this.scope == null)
		{
			this.scope = "";
		}

	}

	public boolean isStoreGroup() {
		return storeGroup;
	}

	public void setStoreGroup(boolean storeGroup) {
		this.storeGroup = storeGroup;
	}

	public boolean isSupplierProdCode() {
		return supplierProdCode;
	}

	public void setSupplierProdCode(boolean supplierProdCode) {
		this.supplierProdCode = supplierProdCode;
	}

	public boolean isStore() {
		return store;
	}

	public void setStore(boolean store) {
		this.store = store;
	}

	public String getButtonClass() {
		return buttonClass;
	}

	public void setButtonClass(String buttonClass) {
		this.buttonClass = buttonClass;
	}

	public String getParentAction() {
		return parentAction;
	}

	public void setParentAction(String parentAction) {
		this.parentAction = parentAction;
	}

	public boolean isDisabled() {
		return disabled;
	}

	public void setDisabled(boolean disabled) {
		this.disabled = disabled;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	public String getTextFieldOnKeyDown() {
		return textFieldOnKeyDown;
	}

	public void setTextFieldOnKeyDown(String textFieldOnKeyDown) {
		this.textFieldOnKeyDown = textFieldOnKeyDown;
	}

	public String getTextFieldName() {
		return textFieldName;
	}

	public void setTextFieldName(String textFieldName) {
		this.textFieldName = textFieldName;
	}

	public String getRadioButtonName() {
		return radioButtonName;
	}

	public void setRadioButtonName(String radioButtonName) {
		this.radioButtonName = radioButtonName;
	}

	public int getSelected() {
		return selected;
	}

	public void setSelected(int selected) {
		this.selected = selected;
	}

	public String getSearchAction() {
		return searchAction;
	}

	public void setSearchAction(String searchAction) {
		this.searchAction = searchAction;
	}

	public String getAddAction() {
		return addAction;
	}

	public void setAddAction(String addAction) {
		this.addAction = addAction;
	}

	public String getQuickEntryAction() {
		return quickEntryAction;
	}

	public void setQuickEntryAction(String quickEntryAction) {
		this.quickEntryAction = quickEntryAction;
	}

	public boolean isSellingCode()
	{
		return sellingCode;
	}

	public void setSellingCode(boolean sellingCode)
	{
		this.sellingCode = sellingCode;
	}

	public boolean isProductCode()
	{
		return productCode;
	}

	public void setProductCode(boolean productCode)
	{
		this.productCode = productCode;
	}

	public boolean isDepartment()
	{
		return department;
	}

	public void setDepartment(boolean department)
	{
		this.department = department;
	}

	/**
	 * Start of the tag - returns EVAL_BODY_INCLUDE.
	 * @exception JspException
	 * @return EVAL_BODY_INCLUDE
	 */
	@Override
    public int doStartTag()
		throws JspException
	{
		return EVAL_BODY_INCLUDE;
	}

	/**
	 * Looks up the SessionStore in the Struts session map. When the map holds none, a new
	 * SessionStore is returned, but it is not added to the map here.
	 */
	protected SessionStore getSessionStore()
	{
		Map session 	= 	ActionContext.getContext().getSession();

		SessionStore sessionStore = (SessionStore)session.get(SESSION_STORE);

		if (sessionStore == null)
		{
			sessionStore = new SessionStore();
		}

		return sessionStore;
	}

    /**
	 * Ends the tag and writes the entry bar HTML to the page.
	 *
	 * @exception javax.servlet.jsp.JspException
	 * @return SKIP_BODY
	 */
	@Override
    public int doEndTag() throws JspException
	{
    	SessionStore session = getSessionStore();
    	// Must run before the radio value is read. A scope change removes the ENTRY_BAR
    	// attributes, so a value remembered under another scope is never restored.
    	setActiveScope();

    	// The value is kept as a String. On the first render in a scope, selected 1 is stored as
    	// "1". On later renders the stored value wins over the selected attribute, and a
    	// non-numeric value would make parseInt throw NumberFormatException.
    	String selectedRadio = (String) session.retrieve("ENTRY_BAR_RADIOBUTTON_VALUE", getSessionScope());

    	if (selectedRadio == null)
    	{
    		session.store("ENTRY_BAR_RADIOBUTTON_VALUE", getSessionScope(), "" + selected);
    	}
    	else
    	{
    		selected = Integer.parseInt(selectedRadio);
    	}


    	StringBuffer buffer = new StringBuffer(4096);
    	// The search button is disabled when no search action is given
    	String disableSearchButton = "";

    	if (buttonClass == null || buttonClass.trim().length() == 0)
    	{
    		buttonClass = "buttonClass";
    	}

    	// Either "DISABLED" or "", appended to the text field, the enabled Add button, every radio
    	// and the Quick Entry button.
    	String disable = disabledText();


    	if (searchAction.trim().length() == 0)
    	{
    		disableSearchButton = "DISABLED";
    	}

    	if (scope == null)
    	{
    		scope = "";
    	}

    	buffer.append("<input type='hidden' id='parentAction' value='" + parentAction.trim() + "' />");

    	// By this point setActiveScope has replaced a blank scope with NO_EXPLICIT_SCOPE_GIVEN, so
    	// that is the value the page receives when no scope was given.
    	buffer.append("<input type='hidden' id='scope' value='" + scope.trim() + "' />");

    	buffer.append("<table width='100%'><tr>");
    	buffer.append("<td class='smallBlackBoldText' width='40%'>");

    	if ( isChooseStockType() )
    	{
    		buffer.append(getStockTypeHtml());
    	}

    	// The drop list starts DISABLED and empty; the page fills it from the hidden JSON field.
    	// The JSON uses single quotes, so it fits inside the double-quoted value attribute.
    	if ( isChooseDepartmentLevel() && isProductGroup() )
    	{
    		try
    		{
    			buffer.append("<select name='departmentLevel' id='departmentLevel' DISABLED></select>");
				buffer.append("<input type=\"hidden\" id=\"departmentJsonString\" value=\"" + 
						getAllDepartmentLevels() + "\"/>");
			} 
    		catch (JSONException jse)
    		{
				// Turns a JSON building failure into a JspException, which ends the tag without
				// writing anything.
				throw new JspException("Could not generate JSON string for department level drop list");
			}
    	}

    	buffer.append("<input type='text' id='");
    	buffer.append(textFieldName);
    	buffer.append("' name='");
    	buffer.append(textFieldName);
    	buffer.append("' id='");
    	buffer.append(textFieldName);
    	buffer.append("' onKeyDown='");

    	// Default handler: cancels the keystroke when Enter is pressed, so Enter in the field does
    	// not submit the form.
    	if (textFieldOnKeyDown == null || textFieldOnKeyDown.trim().length() == 0)
    	{
    		buffer.append("return(!isEnterKeyPressed(event));");
    	}
    	else
    	{
    		buffer.append(textFieldOnKeyDown);
    	}

    	buffer.append("' size='30' value='' style=\"width:100px;\" class='form_data' ");
    	buffer.append(disable);
    	buffer.append("/>&nbsp;&nbsp;");


    	buffer.append(	"<input id='btnSearch' class='" + buttonClass + "' type='button' " +
    					"onClick=\"");
    	buffer.append(searchAction);
    	buffer.append(	"\" name='searchButton' value='" + MessageFactory.getInstance().getText("tag.search") + "' ");
    	buffer.append(disableSearchButton);
    	buffer.append("/>");

    	// Three Add button forms: an onClick button for a real action, a disabled submit for
    	// "DISABLED", and a submit button controlled by the disabled flag when no action is given;
    	// each also closes the first cell with the error span.
    	if (addAction != null && !addAction.trim().equals(""))
    	{
    		if (addAction != null && addAction.trim().equals("DISABLED"))
    		{
    			buffer.append(	"<input type='submit' id='addButton' name='addButton' class='" + buttonClass + "' " +
    							"value='" + MessageFactory.getInstance().getText("tag.add") + "' ");
    			buffer.append("DISABLED");
    			buffer.append("/>");
    			buffer.append("&nbsp;&nbsp;&nbsp;<span class='entryBarError' id='entryBarErrorMsg'>");
        		buffer.append(errorMsg);
        		buffer.append("</span></td>");
    		}
    		else
    		{
    			buffer.append(	"<input type='button' class='" + buttonClass + "' onClick=\"");
		    	buffer.append(addAction);
		    	buffer.append(	"\" name='addButton' id='addButton' " +
		    					"value='" + MessageFactory.getInstance().getText("tag.add") + "' ");
		    	buffer.append(disable);
		    	buffer.append("/>");
		    	buffer.append("&nbsp;&nbsp;&nbsp;<span class='entryBarError' id='entryBarErrorMsg'>");
		    	buffer.append(errorMsg);
		    	buffer.append("</span></td>");
    		}
    	}
    	else
    	{
    		buffer.append(	"<input type='submit' id='addButton' name='addButton' class='" + buttonClass + "' " +
							"value='" + MessageFactory.getInstance().getText("tag.add") + "' ");
			buffer.append(disable);
			buffer.append("/>");
			buffer.append("&nbsp;&nbsp;&nbsp;<span class='entryBarError' id='entryBarErrorMsg'>");
	    	buffer.append(errorMsg);
	    	buffer.append("</span></td>");
    	}

		buffer.append("<td class='smallBlackBoldText'>");

    	// Radios are written in this fixed order: selling code, product, department, supplier
    	// code, product group, store group, store, loyalty. Each one carries its code as its
    	// value.
    	if (sellingCode)
    	{
    		append(buffer, "tag.sellingCode", SELLING_CODE);
    	}

    	if (productCode)
    	{
    		append(buffer, "tag.product", PRODUCT_CODE);
    	}

    	if (department)
    	{
    		append(buffer, "tag.department", DEPARTMENT);
    	}

    if (supplierProdCode)
    	{
    		append(buffer, "tag.supplierProductCode", SUPPLIER_PROD_CODE);
    	}

    if (productGroup)
        {
    		append(buffer, "tag.productGroup", PRODUCT_GROUP);
        }

    	if (storeGroup)
    	{
    		append(buffer, "tag.storeGroup", STORE_GROUP);
    	}

    	if (store)
    	{
    		append(buffer, "tag.store", STORE);
    	}

    	if (loyaltyScheme)
        {
    		append(buffer, "tag.loyalty", LOYALTY);
        }

    	buffer.append("</td>");

    	buffer.append(	"<td align='right'>");

    	buffer.append(	"<input type='button' class='" + buttonClass + "' onClick=\"");
    	buffer.append(quickEntryAction);
    	buffer.append(	"\" name='quickEntryButton' id='quickEntryButton' " +
    					"value='" + MessageFactory.getInstance().getText("tag.quickEntry") + "' ");

    	// The disabled flag only applies when an action exists; without one the button is always
    	// DISABLED.
    	if (quickEntryAction != null && !quickEntryAction.equals(""))
    	{
    		buffer.append(disable);
    	}
    	else
		{
			buffer.append("DISABLED");
		}

    	buffer.append("/>");
    	buffer.append("</td>");
		buffer.append("</tr></table>");
		
		// The script runs after the table is written and relies on a page-level disableButton
		// function.
		if (selected == 0)
		{
	    	buffer.append("<script type=\"text/javascript\">");
			buffer.append("  disableButton('quickEntryButton');");
			buffer.append("</script>");
		}

    	try
		{
    		// Returning SKIP_BODY is safe here because doStartTag has already included the body.
    		pageContext.getOut().println(buffer.toString());
    		return SKIP_BODY;
		}
    	catch (IOException e)
		{
    		throw new JspException(e);
		}
	}

	/**
	 * Single source of the "DISABLED" attribute text driven by the disabled attribute.
	 */
	private String disabledText ()
    {
    	return disabled ? "DISABLED" : "";
    }

    /**
     * Writes one radio input whose onClick matches the button state. With a blank search action,
     * the radio disables Search and Quick Entry and enables Add. With addAction "DISABLED", it
     * enables Search and Quick Entry and disables Add. Otherwise it enables all three. The
     * department toggle call is added only when productGroup and chooseDepartmentLevel are both
     * set.
     */
    private void append (StringBuffer buffer, String tagKey, int code)
    {
    	String departmentToggle = "";
        if (isProductGroup() && isChooseDepartmentLevel()) {
        	departmentToggle = "toggleDepartmentLevelAccess();";
        }
    	if (searchAction.trim().length() == 0)
    	{
    		buffer	.append("<input type='radio' onClick=\"javascript:" +
    				"disableButton('searchButton');"
    				+ departmentToggle
    				+ "enableButton('addButton');" +
					"disableButton('quickEntryButton')\" name='");
    	}
    	else if (addAction != null && addAction.trim().equals("DISABLED"))
    	{
    		buffer	.append("<input type='radio' onClick=\"javascript:" +
      				"enableButton('searchButton');disableButton('addButton');enableButton('quickEntryButton');" 
      				+ departmentToggle +"\" name='");
    	}
    	else
    	{
        	buffer	.append("<input type='radio' onClick=\"javascript:" +
        			"enableButton('searchButton');enableButton('addButton');" +
        			"enableButton('quickEntryButton');"
        			+ departmentToggle + "\" name='");
    	}

    	buffer	.append(radioButtonName);
		buffer	.append("' value='" + code + "' ");

		// Example: selected 1 and productCode true, so the product radio gets CHECKED.
		if (selected == code)
    	{
    		buffer.append("CHECKED ");
    	}

		buffer.append(disabledText());
		buffer.append(">" + MessageFactory.getInstance().getText(tagKey) + "</input>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
    }

    /**
	 * To toggle the use of Product Group
	 */
    public boolean isProductGroup() {
    	return productGroup;
    }

    public void setProductGroup(boolean productGroup) {
        this.productGroup = productGroup;
    }

    public boolean isLoyaltyScheme() {
		return loyaltyScheme;
	}

	public void setLoyaltyScheme(boolean loyaltyScheme) {
		this.loyaltyScheme = loyaltyScheme;
	}
	
	/**
	 * Resets first, then records the current scope as the active one, so the next render compares
	 * against it; a blank scope field is replaced with NO_EXPLICIT_SCOPE_GIVEN here.
	 */
	private void setActiveScope()
	{
		SessionStore session = getSessionStore();
    	resetActiveScope(session);
		
		if (scope == null || scope.trim().length() == 0)
		{
			scope = "NO_EXPLICIT_SCOPE_GIVEN";
		}
		
		session.store("ENTRY_BAR_ACTIVE_SCOPE_KEY", getSessionScope(), scope);
	}
	
	/**
	 * Returns NO_EXPLICIT_SCOPE_GIVEN when no active scope has been stored yet, so a first render
	 * with no scope given causes no reset.
	 */
	private String getActiveScope()
	{
		SessionStore session = getSessionStore();
		String activeScope = (String) session.retrieve("ENTRY_BAR_ACTIVE_SCOPE_KEY", getSessionScope());
		
		return activeScope != null ? activeScope : "NO_EXPLICIT_SCOPE_GIVEN";
	}
	
	/**
	 * Fixed namespace holding the radio value and the active scope key.
	 */
	private String getSessionScope()
	{
		return "ENTRY_BAR";
	}
	
	/**
	 * Compares against the scope, a blank scope counting as NO_EXPLICIT_SCOPE_GIVEN; any difference
	 * removes all ENTRY_BAR attributes, including the remembered radio value.
	 */
	private void resetActiveScope(SessionStore session)
	{
		// Read before setActiveScope overwrites it, so this is the scope of the previous render.
		String storedScope = getActiveScope();
		String currentScope = getScope();
		if (currentScope == null || currentScope.trim().length() == 0)
		{
			currentScope = "NO_EXPLICIT_SCOPE_GIVEN";
		}
		
		if (!storedScope.equals(currentScope))
		{
			session.removeAttributes(getSessionScope());
		}
	}
	
	public boolean isChooseStockType()
	{
		return chooseStockType;
	}

	public void setChooseStockType(boolean chooseStockType)
	{
		this.chooseStockType = chooseStockType;
	}
	
	public boolean isChooseDepartmentLevel()
	{
		return chooseDepartmentLevel;
	}

	public void setChooseDepartmentLevel(boolean chooseDepartmentLevel)
	{
		this.chooseDepartmentLevel = chooseDepartmentLevel;
	}
	
	/**
	 * Fetches the current company's concessions through ObjectFactory. The select offers value 1
	 * and value 2 with texts from the message bundle, and gets an onChange call to
	 * fetchDepartmentLevels only when productGroup is set.
	 */
	private String getStockTypeHtml()
	{
		IOrganisationalUnitService orgUnitService = (IOrganisationalUnitService) 
			ObjectFactory.getInstance().getInstance(IOrganisationalUnitService.class);

		ICompany company = getCurrentCompany();

		List<IOrganisationalUnit> concessions = orgUnitService.getConcessions(company);

		if (concessions.isEmpty())
		{
			// Don't show the dropdown if no concession stock
			return "";
		}
		
		String eventhandler = "";
		if (isProductGroup() ) {
			eventhandler = " onChange='fetchDepartmentLevels()'";
		}
		String select = "<select name='stockType' id='stockType'" + eventhandler + ">";
		
		String option1 = "<option value='1'>" + MessageFactory.getInstance().getText("tag.stocktype.option1") + "</option>";
		String option2 = "<option value='2'>" + MessageFactory.getInstance().getText("tag.stocktype.option2") + "</option>";
		
		select = select + option1 + option2;
		select = select + "</select>";
		return select;
	}
	
	/**
	 * Caches the JSON under DEPARTMENT_LEVELS in the namespace named by the active scope, for
	 * example NO_EXPLICIT_SCOPE_GIVEN, rather than ENTRY_BAR. If the soft reference has been
	 * cleared by the garbage collector, get returns null and the JSON is rebuilt from the two
	 * service calls.
	 */
	private String getAllDepartmentLevels () throws JSONException
	{
		SessionStore session = getSessionStore();
		@SuppressWarnings("unchecked")
		SoftReference<String> softRef = (SoftReference<String>) session.retrieve("DEPARTMENT_LEVELS", getActiveScope());
		String jsonString = null;
		
		if (softRef != null)
		{
			jsonString = softRef.get();
		}
		
		if (jsonString == null)
		{
			IProductGroupTypeService prodGroupTypeService = (IProductGroupTypeService) 
				ObjectFactory.getInstance().getInstance(IProductGroupTypeService.class);
			
			ICompany company = getCurrentCompany();
			
			Collection <IProductGroupType> merchandisingLevels = prodGroupTypeService.fetchMerchandisingStructure(company);
			Collection <IProductGroupType> concessionLevels = prodGroupTypeService.fetchConcessionStructure(company);
			
			JSONArray merchandisingArray = new JSONArray();
			
			for (IProductGroupType merchandisingType : merchandisingLevels)
			{
				JSONObject merchandisingObject = new JSONObject();
				
				merchandisingObject.put("id", merchandisingType.getLevel());
				merchandisingObject.put("name", merchandisingType.getLevelName());
				
				merchandisingArray.put(merchandisingObject);
			}
			
			JSONArray concessionsArray = new JSONArray();
			
			for (IProductGroupType concessionType : concessionLevels)
			{
				JSONObject concessionsObject = new JSONObject();
				
				concessionsObject.put("id", concessionType.getLevel());
				concessionsObject.put("name", concessionType.getLevelName());
				
				concessionsArray.put(concessionsObject);
			}
			
			// Result shape: {'MERCH':[{'id':level,'name':levelName},...],'CONC':[...]}, with one
			// entry for each level in service order.
			JSONObject allLevels = new JSONObject();
			
			allLevels.put("MERCH", merchandisingArray);
			allLevels.put("CONC", concessionsArray);
			
			// Replaces every double quote, including any inside level names, so the string can sit
			// in a double-quoted HTML attribute.
			jsonString = allLevels.toString().replace("\"", "'");
			
			softRef = new SoftReference<String>(jsonString);
			
			session.store("DEPARTMENT_LEVELS", getActiveScope(), softRef);
		}
		
		return jsonString;
	}

	/**
	 * Reads the user stored under USER in the LOGON namespace. If no user is stored there, user is
	 * null and the next line throws NullPointerException.
	 */
	private ICompany getCurrentCompany()
	{
		SessionStore session = getSessionStore();
		IUser user = (IUser) session.retrieve("USER", "LOGON");
		ICompany company = user.getLoggedOnOrganisation().getCompany();
		return company;
	}
	
	/**
	 * Double quotes become &quot; before JavaScript escaping, so no escaped quote remains in the
	 * result.
	 */
	protected String escapeJS (String escapeThis)
	{
		return StringEscapeUtils.escapeJavaScript(escapeDoubleQuotes(escapeThis));
	}
	
	/**
	 * Replaces every double quote with &quot;; null gives an empty string.
	 */
	protected String escapeDoubleQuotes(String msg)
	{
		if (msg == null)
		{
			return "";
		}

		StringBuffer sb = new StringBuffer(msg);
		int pos = 0;

		// Each pass rereads the buffer, because every replacement makes it five characters longer
		// and moves all later quotes.
		for( int i = 0 ; ; i++ )
		{
			String tmp = sb.toString();

			if ( i == 0 )
			{
				pos = tmp.indexOf("\"");
				i++;
			}
			else
			{
				// Searching from pos + 6 skips the six-character &quot; just inserted. Example:
				// a"b"c: the first quote at 1 is replaced, the search resumes at 7 and finds the
				// next quote at 8.
				pos = tmp.indexOf("\"",pos+6);
			}

			if( pos != -1 )
			{
				sb.replace(pos,pos + 1,"&quot;");
			}
			else
			{
				break;
			}
		}
		return sb.toString();
	}
}

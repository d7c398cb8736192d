/*
 * Renders a one-row entry bar as an HTML table with three cells: a text field with search and add
 * buttons and an error span, a set of radio buttons chosen by the boolean attributes, and a
 * quick-entry button. The JSP sets the attributes through the setters. doStartTag lets the body
 * through, then doEndTag builds the whole markup in one buffer and writes it after the body. Each
 * radio's onClick turns the three buttons on or off through enableButton and disableButton script
 * calls, and the selected value decides which radio starts checked.
 */
package com.cytelin.v21.star.framework.presentation.tags;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.apache.struts.Globals;
import org.apache.struts.util.MessageResources;
import org.apache.struts.util.ResponseUtils;

public class EntryBarTag extends BodyTagSupport
{
	/**
	 * Radio values. doEndTag writes the same numbers as literals and compares selected against
	 * them, so changing a constant here does not change the markup.
	 */
	public static final int SELLING_CODE = 0;
	public static final int PRODUCT_CODE = 1;
	public static final int DEPARTMENT = 2;
	public static final int SUPPLIER = 3;
    public static final int LOCATION = 4;
    public static final int SUPPLIER_PRODUCT = 5;
    public static final int MARKDOWN = 6;

	/**
	 * sellingCode, productCode, department and supplier each add one radio when true. With every
	 * radio flag false, the middle cell is left empty.
	 */
	protected boolean sellingCode;
	protected boolean productCode;
	protected boolean department;
	protected boolean supplier;
	/**
	 * When true, DISABLED is written on the text field, on every radio, on the add button in its
	 * blank and scripted forms, and on the quick-entry button when it has an action.
	 */
	protected boolean disabled;
    /**
     * location, supplierProduct and markdown add their radios the same way as the flags above.
     */
    protected boolean location;
    protected boolean supplierProduct;
    protected boolean markdown;
	/**
	 * Radio value to pre-check, matched against 0 to 6. A value whose radio is not rendered checks
	 * nothing. 0 also emits a script that turns off the search and quick-entry buttons.
	 */
	protected int selected;
	
	/**
	 * Script run by the search button's onClick. A blank value disables that button and changes
	 * the scripts of the selling-code and product-code radios. It is trimmed without a null check,
	 * so it must be set.
	 */
	protected String searchAction;
	/**
	 * Null or blank gives a plain submit button. The literal DISABLED gives a submit button that
	 * is always disabled. Any other text becomes the onClick script of a non-submitting button.
	 */
	protected String addAction;
	/**
	 * onClick script of the quick-entry button. Null or empty keeps that button disabled whatever
	 * the disabled flag says.
	 */
	protected String quickEntryAction;
	/**
	 * Written, trimmed, into the hidden input with id parentAction. There is no null check here,
	 * so it must be set.
	 */
	protected String parentAction;
	protected String textFieldName;
	protected String radioButtonName;
	protected String textFieldOnKeyDown;
	protected String errorMsg;
	/**
	 * CSS class shared by all three buttons. Null or blank falls back to buttonClass in doEndTag.
	 */
	protected String buttonClass;
	/**
	 * Copied, trimmed, into the hidden input with id globalDataFilter. Null becomes an empty
	 * value.
	 */
	protected String globalDataFilter;

    protected String defaultReportingUnit;

    /**
     * Only copied, trimmed, into the hidden input with id scope. Null becomes empty, and nothing
     * is looked up with it.
     */
    protected String scope;

    public String getDefaultReportingUnit()
    {
        return defaultReportingUnit;
    }

    public void setDefaultReportingUnit(String defaultReportingUnit)
    {
        this.defaultReportingUnit = defaultReportingUnit;
    }

    public String getScope()
    {
        return scope;
    }

    public void setScope(String scope)
    {
        this.scope = scope;
    }

    public boolean isMarkdown()
    {
        return markdown;
    }

    public void setMarkdown(boolean markdown)
    {
        this.markdown = markdown;
    }

    public boolean isSupplierProduct()
    {
        return supplierProduct;
    }

    public void setSupplierProduct(boolean supplierProduct)
    {
        this.supplierProduct = supplierProduct;
    }

    public boolean isLocation()
    {
        return location;
    }

    public void setLocation(boolean location)
    {
        this.location = location;
    }

    public String getButtonClass()
    {
        return buttonClass;
    }

    public void setButtonClass(String buttonClass)
    {
        this.buttonClass = buttonClass;
    }

    public String getParentAction()
	{
		return parentAction;
	}

	public void setParentAction(String parentAction)
	{
		this.parentAction = parentAction;
	}

	public boolean isDisabled()
	{
		return disabled;
	}

	public void setDisabled(boolean disabled)
	{
		this.disabled = disabled;
	}

	public String getErrorMsg()
	{
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg)
	{
		this.errorMsg = errorMsg;
	}

	public String getTextFieldOnKeyDown()
	{
		return textFieldOnKeyDown;
	}

	public void setTextFieldOnKeyDown(String textFieldOnKeyDown)
	{
		this.textFieldOnKeyDown = textFieldOnKeyDown;
	}

	public String getTextFieldName()
	{
		return textFieldName;
	}

	public void setTextFieldName(String textFieldName)
	{
		this.textFieldName = textFieldName;
	}

	public String getRadioButtonName()
	{
		return radioButtonName;
	}

	public void setRadioButtonName(String radioButtonName)
	{
		this.radioButtonName = radioButtonName;
	}

	public int getSelected()
	{
		return selected;
	}

	public void setSelected(int selected)
	{
		this.selected = selected;
	}

	public String getSearchAction()
	{
		return searchAction;
	}
	
	public void setSearchAction(String searchAction)
	{
		this.searchAction = searchAction;
	}
	
	public String getAddAction()
	{
		return addAction;
	}
	
	public void setAddAction(String addAction)
	{
		this.addAction = addAction;
	}
	
	public String getQuickEntryAction()
	{
		return quickEntryAction;
	}
	
	public void setQuickEntryAction(String quickEntryAction)
	{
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
	
	public boolean isSupplier()
	{
		return supplier;
	}
	
	public void setSupplier(boolean supplier)
	{
		this.supplier = supplier;
	}
	
	public String getGlobalDataFilter() 
	{
		return globalDataFilter;
	}

	public void setGlobalDataFilter(String globalDataFilter) 
	{
		this.globalDataFilter = globalDataFilter;
	}

	/**
	 * EVAL_BODY_INCLUDE writes any body content straight to the page, so it appears before the bar
	 * that doEndTag writes.
	 */
	public int doStartTag() throws JspException 
	{
		return EVAL_BODY_INCLUDE;
	}
	
	/**
	 * Labels come from the Struts message resources stored under Globals.MESSAGE_KEY, using keys
	 * such as tag.search, tag.add and tag.quickEntry. That request attribute must be present
	 * before the first getMessage call.
	 */
	public int doEndTag() throws JspException 
	{
		StringBuffer buffer = new StringBuffer(4096);
		String disable = "";
		String disableSearchButton = "";

        //Retrieve the message resources...
        MessageResources messages =
            (MessageResources)pageContext.getRequest().getAttribute(Globals.MESSAGE_KEY);
		
		// The default is stored back in the field, not in a local, so later reads of buttonClass
		// on this handler see it.
		if (buttonClass == null || buttonClass.trim().length() == 0)
		{
			buttonClass = "buttonClass";
		}
		
		if (disabled)
		{
			disable = "DISABLED";
		}

		// Only the search button uses disableSearchButton. The disabled flag never touches that
		// button.
		if (searchAction.trim().length() == 0)
		{
			disableSearchButton = "DISABLED";
		}

		if (globalDataFilter == null)
		{
			globalDataFilter = "";
		}
		
		if (scope == null)
		{
			scope = "";
		}
		
		// These hidden inputs let page scripts read parentAction, scope and the filter by element
		// id.
		buffer.append("<input type='hidden' id='parentAction' value='" + parentAction.trim() + "' />");
		buffer.append("<input type='hidden' id='scope' value='" + scope.trim() + "' />");
		buffer.append("<input type='hidden' id='globalDataFilter' value='" + globalDataFilter.trim() + "' />");
		
		buffer.append("<table width='100%'><tr>");
		buffer.append("<td class='smallBlackBoldText' width='35%'><input type='text' id='");
		buffer.append(textFieldName);
		buffer.append("' name='");
		buffer.append(textFieldName);		
		buffer.append("' id='");
		buffer.append(textFieldName);
		buffer.append("' onKeyDown='");
		buffer.append(textFieldOnKeyDown);
		buffer.append("' size='30' value='' style=\"width:100px;\" class='form_data' ");
		buffer.append(disable);
		buffer.append("/>&nbsp;&nbsp;");
		// The radio scripts refer to this button by its name, searchButton, not by its id,
		// btnSearch.
		buffer.append("<input id='btnSearch' class='" + buttonClass + "' type='button' onClick=\"");
		buffer.append(searchAction);
		buffer.append("\" name='searchButton' value='" + messages.getMessage("tag.search") + "' ");
		buffer.append(disableSearchButton);
		buffer.append("/>");
		
		// Each of the three add-button forms is followed by the error span and the end of the
		// first cell. For example, addAction = "DISABLED" writes a submit button carrying DISABLED
		// even when disabled is false.
		if (addAction == null || addAction.trim().equals(""))
		{
			buffer.append("<input type='submit' id='addButton' name='addButton' class='" + buttonClass +
					"' value='" + messages.getMessage("tag.add") + "' ");
			buffer.append(disable);
			buffer.append("/>");
			buffer.append("&nbsp;&nbsp;&nbsp;<span class='entryBarError' id='entryBarErrorMsg'>");
			buffer.append(errorMsg);
			buffer.append("</span></td>");
		}
		else if (addAction != null && addAction.trim().equals("DISABLED"))
		{
			buffer.append("<input type='submit' id='addButton' name='addButton' class='" + buttonClass +
					"' value='" + messages.getMessage("tag.add") + "' ");
			buffer.append("DISABLED");
			buffer.append("/>");
			buffer.append("&nbsp;&nbsp;&nbsp;<span class='entryBarError' id='entryBarErrorMsg'>");
			buffer.append(errorMsg);
			buffer.append("</span></td>");
		}
		else
		{
			// type='button' does not submit the form, so only the addAction script runs on click.
			buffer.append("<input type='button' class='" + buttonClass + "' onClick=\"");
			buffer.append(addAction);
			buffer.append("\" name='addButton' id='addButton' value='" + messages.getMessage("tag.add") + "' ");
			buffer.append(disable);
			buffer.append("/>");
			buffer.append("&nbsp;&nbsp;&nbsp;<span class='entryBarError' id='entryBarErrorMsg'>");
			buffer.append(errorMsg);
			buffer.append("</span></td>");
		}
		
		// The selling-code branch also opens the second cell. When that radio is off, the else
		// branch opens the cell instead, so the td is written once either way.
		if (sellingCode)
		{
			// A blank search action and the general case emit the same script: search and quick
			// entry off, add on. Only a non-blank search with addAction = DISABLED flips all
			// three, turning search and quick entry on and add off.
			if (searchAction.trim().length() == 0)
			{
				buffer.append("<td class='smallBlackBoldText'><input type='radio' onClick=\"javascript:disableButton('searchButton');enableButton('addButton');disableButton('quickEntryButton')\" name='");
			}
			else if (addAction != null && addAction.trim().equals("DISABLED"))
			{
				buffer.append("<td class='smallBlackBoldText'><input type='radio' onClick=\"javascript:enableButton('searchButton');disableButton('addButton');enableButton('quickEntryButton')\" name='");
			}
			else
			{
				buffer.append("<td class='smallBlackBoldText'><input type='radio' onClick=\"javascript:disableButton('searchButton');enableButton('addButton');disableButton('quickEntryButton')\" name='");
			}

			buffer.append(radioButtonName);
			buffer.append("' value='0' ");
			// Every radio follows this pattern: CHECKED is written only when selected equals that
			// radio's literal value, and disable goes after it.
			if (selected == 0)
			{
				buffer.append("CHECKED ");
			}
			buffer.append(disable);
			buffer.append(">" + messages.getMessage("tag.barcode") + "</input>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
		}
		else
		{
			buffer.append("<td class='smallBlackBoldText'>");
		}

		// With a search action, the product radio enables all three buttons. Without one, search
		// stays off while add and quick entry are turned on.
		if (productCode)
		{
			if (searchAction.trim().length() == 0)
			{
				buffer.append("<input type='radio' onClick=\"javascript:disableButton('searchButton');enableButton('addButton');enableButton('quickEntryButton')\" name='");

			}
			else
			{
				buffer.append("<input type='radio' onClick=\"javascript:enableButton('searchButton');enableButton('addButton');enableButton('quickEntryButton')\" name='");
			}

			buffer.append(radioButtonName);
			buffer.append("' value='1' ");
			if (selected == 1)
			{
				buffer.append("CHECKED ");
			}
			buffer.append(disable);
			buffer.append(">" + messages.getMessage("tag.product") + "</input>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
		}
		// Department, supplier, location and markdown share one script: search on, add and quick
		// entry off.
		if (department)
		{			
			buffer.append("<input type='radio' onClick=\"javascript:enableButton('searchButton');disableButton('addButton');disableButton('quickEntryButton')\" name='");
			buffer.append(radioButtonName);
			buffer.append("' value='2' ");
			if (selected == 2)
			{
				buffer.append("CHECKED ");
			}
			buffer.append(disable);
			buffer.append(">" + messages.getMessage("tag.department") + "</input>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
		}
		if (supplier)
		{
			buffer.append("<input type='radio' onClick=\"javascript:enableButton('searchButton');disableButton('addButton');disableButton('quickEntryButton')\" name='");
			buffer.append(radioButtonName);
			buffer.append("' value='3' ");
			if (selected == 3)
			{
				buffer.append("CHECKED ");
			}
			buffer.append(disable);
			buffer.append(">" + messages.getMessage("tag.supplier") + "</input>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
		}
        if (location)
        {
            buffer.append("<input type='radio' onClick=\"javascript:enableButton('searchButton');disableButton('addButton');disableButton('quickEntryButton')\" name='");
            buffer.append(radioButtonName);
            buffer.append("' value='4' ");
            if (selected == 4)
            {
                buffer.append("CHECKED ");
            }
            buffer.append(disable);
            buffer.append(">" + messages.getMessage("tag.location") + "</input>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
        }
        // Markdown (value 6) is written before supplier product (value 5), so on screen the radios
        // do not follow their numeric order.
        if (markdown)
        {
            buffer.append("<input type='radio' onClick=\"javascript:enableButton('searchButton');disableButton('addButton');disableButton('quickEntryButton')\" name='");
            buffer.append(radioButtonName);
            buffer.append("' value='6' ");
            if (selected == 6)
            {
                buffer.append("CHECKED ");
            }
            buffer.append(disable);
            buffer.append(">" + messages.getMessage("tag.markdown") + "</input>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
        }
        // Supplier product turns all three buttons on, whatever the search action.
        if (supplierProduct)
        {
            buffer.append("<input type='radio' onClick=\"javascript:enableButton('searchButton');enableButton('addButton');enableButton('quickEntryButton')\" name='");

            buffer.append(radioButtonName);
            buffer.append("' value='5' ");
            if (selected == 5)
            {
                buffer.append("CHECKED ");
            }
            buffer.append(disable);
            buffer.append(">" + messages.getMessage("tag.supplierProductCode") + "</input>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
        }

		// The quick-entry button is always rendered in the right-aligned third cell, and its
		// onClick is quickEntryAction as given.
		buffer.append("</td><td align='right'>");
		buffer.append("<input type='button' class='" + buttonClass + "' onClick=\"");
		buffer.append(quickEntryAction);
        buffer.append("\" name='quickEntryButton' id='quickEntryButton' value='" + messages.getMessage("tag.quickEntry") + "' ");
		// With no action the button is forced to DISABLED. With an action it follows the disabled
		// flag.
		if (quickEntryAction != null && !quickEntryAction.equals(""))
		{
			buffer.append(disable);
		}
		else
		{
			buffer.append("DISABLED");
		}

		buffer.append("/></td>");
		buffer.append("</tr></table>");
		
		// The script is placed after the table so the named buttons already exist when it runs. It
		// leaves the add button as rendered. disableButton must be defined by the page.
		if (selected == 0)
		{
			buffer.append("<script type=\"text/javascript\">");
			buffer.append("  disableButton('searchButton');");
			buffer.append("  disableButton('quickEntryButton');");
			buffer.append("</script>");
		}		
		
		// The whole bar goes out in one write, with leading and trailing whitespace trimmed.
		ResponseUtils.write(pageContext, buffer.toString().trim());				

		return SKIP_BODY;
	}
}

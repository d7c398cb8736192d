package com.cytelin.v21.star.maintenance.application.devicepersonality;

import com.cytelin.v21.star.framework.application.BaseValidatorView;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

/**
 * Edit form for one device personality. rcptFromVal is kept as typed text and is parsed to a
 * number only when copied into the DTO.
 */
public class DevicePersonalityGeneralView extends BaseValidatorView
{
	private String primaryKey = null;
	private String code = null;
	private String name = null;
	private boolean printReceipt = false;
	private boolean singleLinePerItem = false;
	private String rcptFromVal = null;
	private String deviceTypeName = null;
	private String search = null;
	private Collection list;
	/**
	 * Starts at "0". fullReset puts it back to "0", not to null.
	 */
	private String selection = "0";

	/**
	 * Gets the current personality primary key selected.
	 *
	 * @return  the primary key.
	 */
	public String getPrimaryKey()
	{
		return primaryKey;
	}

	public void setPrimaryKey(String pk)
	{
		this.primaryKey = pk;
	}
	public String getCode()
	{
		return code;
	}

	public void setCode(String code)
	{
		this.code = code;
	}
	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}
	public boolean isPrintReceipt()
	{
		return printReceipt;
	}

	public void setPrintReceipt(boolean b)
	{
		this.printReceipt = b;
	}
	public boolean isSingleLinePerItem()
	{
		return singleLinePerItem;
	}

	public void setSingleLinePerItem(boolean b)
	{
		this.singleLinePerItem = b;
	}
	public String getRcptFromVal()
	{
		return rcptFromVal;
	}

	public void setRcptFromVal(String rcptFromVal)
	{
		this.rcptFromVal = rcptFromVal;
	}
	
	/**
	 * Gets the personality device type.
	 *
	 * @return  the device type.
	 */
	public String getDeviceTypeName()
	{
		return deviceTypeName;
	}

	public void setDeviceTypeName(String deviceTypeName)
	{
		this.deviceTypeName = deviceTypeName;
	}

	/**
	 * Gets the search string for the List page.
	 *
	 * @return  the search String.
	 */
	public String getSearch()
	{
		return search;
	}

	public void setSearch(String search)
	{
		this.search = search;
	}
	/**
	 * Gets the searched collection .
	 *
	 * @return  the search collection.
	 */
	public Collection getList()
	{
		return list;
	}

	public void setList(Collection list)
	{
		this.list = list;
	}
	/**
	 * Gets the device personality selected in the lov.
	 *
	 * @return  the selection.
	 */
	public String getSelection()
	{
		return selection;
	}

	public void setSelection(String selection)
	{
		this.selection = selection;
	}
	
	/**
	 * Checkboxes are cleared before population because an unchecked HTML box sends no parameter
	 * and would otherwise keep its old true value.
	 */
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		super.reset(mapping, request);
		resetCheckBoxes(request);
	}

	/**
	 * Fields are cleared before the base fullReset runs. primaryKey is not cleared here, and the
	 * two checkboxes are cleared only through resetCheckBoxes.
	 */
	public void fullReset(ActionMapping mapping, HttpServletRequest request)
	{
		setList(null);
		setCode(null);
		setName(null);
		setDeviceTypeName(null);
		setRcptFromVal(null);
		setSelection("0");
		setSearch(null);
		clearButtons();
		resetCheckBoxes(request);
		super.fullReset(mapping, request);
	}

	/**
	 * Reset the checkBoxes in the view.
	 *
	 * @param request the request used to check whether each field is readable
	 */
	protected void resetCheckBoxes(HttpServletRequest request)
	{
		// Each box is set to false only when readable(request, name) holds for the given field
		// name.
		if (readable(request, "printReceipt"))
		{
			setPrintReceipt(false);
		}
		if (readable(request, "singleLinePerItem"))
		{
			setSingleLinePerItem(false);
		}
	}

}

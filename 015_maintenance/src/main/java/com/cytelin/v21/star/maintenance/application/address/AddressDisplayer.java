package com.cytelin.v21.star.maintenance.application.address;

import com.cytelin.v21.star.maintenance.application.common.BaseDisplayer;
import com.cytelin.v21.star.persistence.address.AddressDTO;

/**
 * Wraps one AddressDTO for display, with its row id, link url and legend title. AddressHelper
 * gives row ids from list position, or -1 for an address not yet in the list.
 */
public class AddressDisplayer extends BaseDisplayer{

	int rowId;
	String contactRef;	
	AddressDTO address;
	String url;
	String legendTitle;


	/**
	 * The constructor takes no contact reference, so contactRef stays null until setContactRef is
	 * called.
	 */
	public AddressDisplayer(int id, AddressDTO address, String url, String legendTitle){
		this.rowId = id;
		this.contactRef = contactRef;
		this.address = address;
		this.url = url;
		this.legendTitle = legendTitle;
	}


	/**
	 * Gets the rowId.
	 * 
	 * @return Returns a int
	 */
	public int getRowId()
	{
		return rowId;
	}
	/**
	 * Sets the rowId.
	 * 
	 * @param rowId
	 *            The rowId to set
	 */
	public void setRowId(int rowId)
	{
		this.rowId = rowId;
	}
	/**
	 * Gets the contactRef.
	 * 
	 * @return Returns a String
	 */
	public String getContactRef()
	{
		return contactRef;
	}
	/**
	 * Sets the contactRef.
	 * 
	 * @param contactRef
	 *            The contactRef to set
	 */
	public void setContactRef(String contactRef)
	{
		this.contactRef = contactRef;
	}

	/**
	 * @return Returns the address.
	 */
	public AddressDTO getAddress() {
		return address;
	}
	/**
	 * @param address The address to set.
	 */
	public void setAddress(AddressDTO address) {
		this.address = address;
	}
	/**
	 * @return Returns the url.
	 */
	public String getUrl() {
		return url;
	}
	/**
	 * @param url The url to set.
	 */
	public void setUrl(String url) {
		this.url = url;
	}
	
	
	/**
	 * Gets the legendTitle.
	 * @return Returns a String
	 */
	public String getLegendTitle() {
		return legendTitle;
	}
	/**
	 * Sets the legendTitle.
	 * @param legendTitle The legendTitle to set
	 */
	public void setLegendTitle(String legendTitle) {
		this.legendTitle = legendTitle;
	}
}

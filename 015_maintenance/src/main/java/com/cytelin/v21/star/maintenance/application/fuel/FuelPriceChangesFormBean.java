/*
 * Holds one fuel price change batch for the edit screen. ChangeFuelPricingAction fills in the
 * batch id, name, date, time and a list of ProductPriceFormBean rows. UpdateFuelPricingAction
 * reads the rows back, validates each retail price and sends them to the service. getProduct(int)
 * lets indexed form fields reach a row by its position.
 */
package com.cytelin.v21.star.maintenance.application.fuel;

import com.cytelin.v21.star.framework.application.BaseValidatorView;

import java.util.LinkedList;
import java.util.List;

public class FuelPriceChangesFormBean extends BaseValidatorView{

	private String batchId;
	private String batchName;
	/**
	 * Starts as an empty list, so getProducts and getProduct work before setProducts is called.
	 */
	private List products = new LinkedList();
	private boolean priceChangeAllowed;
	private String date;
	private String time;
	
	public final String getBatchId(){
		return batchId;
	}
	
	public final void setBatchId(final String batchId){
		this.batchId = batchId;
	}

	public String getBatchName() {
		return batchName;
	}

	public final void setBatchName(String batchName) {
		this.batchName = batchName;
	}

	public final boolean isPriceChangeAllowed() {
		return priceChangeAllowed;
	}
	
	public final void setPriceChangeAllowed(boolean priceChangeAllowed){
		this.priceChangeAllowed = priceChangeAllowed;
	}
	
	public final void setProducts(final List products){
		this.products = products;
	}
	
	public final List getProducts() {
		return products;
	}
	
	public final ProductPriceFormBean getProduct(final int offset){
		// An offset at or past the end returns null instead of throwing; for example, with 3 rows,
		// offset 3 gives null.
		if(offset < products.size()){
			return (ProductPriceFormBean) products.get(offset);
		}
		
		return null;
	}
	
	public final void setDate(final String date){
		this.date = date;
	}
	
	public final String getDate(){
		return date;
	}

	public final void setTime(final String time){
		this.time = time;
	}
	
	public final String getTime(){
		return time;
	}
}

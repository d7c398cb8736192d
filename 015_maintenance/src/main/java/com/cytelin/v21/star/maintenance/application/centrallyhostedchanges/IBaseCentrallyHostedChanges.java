/*
 * Shared constants for the centrally hosted changes screens; classes that implement this
 * interface, such as the controller and the process contract, use them without qualification. They
 * fall into five groups: Struts forward names, change-type codes, message keys for the type
 * labels, tab ids and margin display types.
 */
package com.cytelin.v21.star.maintenance.application.centrallyhostedchanges;

public interface IBaseCentrallyHostedChanges {

	/**
	 * Forward names, one for each of the ten change types, used to pick a Struts forward.
	 */
	public final static String FORWARD_COST_PRICE_INCREASES = "CostPriceIncreases";
	public final static String FORWARD_COST_PRICE_DECREASES = "CostPriceDecreases";
	public final static String FORWARD_DESCRIPTIVE_CHANGES = "DescriptiveChanges";
	public final static String FORWARD_PRICES_BELOW_RSP = "PricesBelowRSP";
	public final static String FORWARD_NEW_PRODUCTS = "NewProducts";
	public final static String FORWARD_DELISTED_PRODUCTS = "DelistedProducts";
	public final static String FORWARD_INVALID_UNIT_PRICING = "InvalidUnitPricing";
	public final static String FORWARD_SUPPLIER_CHANGES = "SupplierChanges";
	public final static String FORWARD_RSP_INCREASES = "RSPIncreases";
	public final static String FORWARD_RSP_DECREASES = "RSPDecreases";
	
	/**
	 * Codes stored in the view's changeType and compared by the controller; "0" to "9" are each
	 * used once, but not in the order of the names, e.g. PRICES_BELOW_RSP is "1" and
	 * COST_PRICE_DECREASES is "2".
	 */
	public final static String COST_PRICE_INCREASES = "0";
	public final static String COST_PRICE_DECREASES = "2";
	public final static String DESCRIPTIVE_CHANGES = "3";
	public final static String PRICES_BELOW_RSP = "1";
	public final static String NEW_PRODUCTS = "4";
	public final static String DELISTED_PRODUCTS = "5";
	public final static String INVALID_UNIT_PRICING = "6";
	public final static String SUPPLIER_CHANGES = "7";
	public final static String RSP_INCREASES = "8";
	public final static String RSP_DECREASES = "9";
	
	/**
	 * Message resource keys for the label of each change type.
	 */
	public final static String MESSAGE_COST_PRICE_INCREASES = "centrallyHostedChanges.type.costPriceIncreases";
	public final static String MESSAGE_COST_PRICE_DECREASES = "centrallyHostedChanges.type.costPriceDecreases";
	public final static String MESSAGE_DESCRIPTIVE_CHANGES = "centrallyHostedChanges.type.descriptiveChanges";
	public final static String MESSAGE_PRICES_BELOW_RSP = "centrallyHostedChanges.type.pricesBelowRSP";
	public final static String MESSAGE_NEW_PRODUCTS = "centrallyHostedChanges.type.newProducts";
	public final static String MESSAGE_DELISTED_PRODUCTS = "centrallyHostedChanges.type.delistedProducts";
	public final static String MESSAGE_INVALID_UNIT_PRICING = "centrallyHostedChanges.type.invalidUnitPricing";
	public final static String MESSAGE_SUPPLIER_CHANGES = "centrallyHostedChanges.type.supplierChanges";
	public final static String MESSAGE_RSP_INCREASES = "centrallyHostedChanges.type.rspIncreases";
	public final static String MESSAGE_RSP_DECREASES = "centrallyHostedChanges.type.rspDecreases";
	
	/**
	 * Each tab id equals its own name; the controller stores it as the view's mode and falls back
	 * to TAB_NO_1.
	 */
	public final static String TAB_NO_1 = "TAB_NO_1";
	public final static String TAB_NO_2 = "TAB_NO_2";
	public final static String TAB_NO_3 = "TAB_NO_3";
	public final static String TAB_NO_4 = "TAB_NO_4";
	public final static String TAB_NO_5 = "TAB_NO_5";
	public final static String TAB_NO_6 = "TAB_NO_6";
	
	/**
	 * Values for the view's marginDisplayType; the controller sets only NONE and NEW_RSP.
	 */
	public final static int MARGIN_TYPE_NONE = 0;
	public final static int MARGIN_TYPE_CURRENT_MARGIN = 1;
    public final static int MARGIN_TYPE_CURRENT_RETAIL = 2;
    public final static int MARGIN_TYPE_NEW_RSP = 3;
    public final static int MARGIN_TYPE_HIGHEST_MARGIN = 4;
}

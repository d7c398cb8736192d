/*
 * Shared string keys name each screen or application context, and four integer codes name the
 * search match modes. Code compares the APPNAME values with equals, so the exact case of each
 * string matters. For example, ContextMenuManager matches a context string against these keys to
 * decide which Options actions to offer.
 */
package com.cytelin.v21.hht;

public class Constants {
	public static final String APPNAME_MAINMENU = "mainMenu";
	public static final String APPNAME_CLEARDATA = "clearData";
	public static final String APPNAME_COMMS = "comms";
	public static final String APPNAME_GOODSIN = "goodsIn";
	public static final String APPNAME_GOODSINREVIEW = "goodsInReview";
	public static final String APPNAME_GOODSINSEARCH = "goodsInSearch";
	public static final String APPNAME_LOGIN = "login";
	public static final String APPNAME_ORDERAMEND = "orderAmend";
	public static final String APPNAME_SIMPLEORDERENTRY = "simpleOrderEntry";
	public static final String APPNAME_SIMPLEORDEREVIEW = "simpleOrderReview";
	public static final String APPNAME_ORDERREVIEW ="orderReview";
	public static final String APPNAME_ORDERING = "ordering";
	public static final String APPNAME_ORDERSEARCH = "ordering";
	public static final String APPNAME_PICKLIST = "pickList";
	public static final String APPNAME_PICKING = "picking";
	/**
	 * The price-check context uses the value "POSValidation". ContextMenuManager maps it to the
	 * send, clear, printer and label-type actions.
	 */
	public static final String APPNAME_PRICECHECK = "POSValidation";
	public static final String APPNAME_PRICEAMEND = "PriceAmend";
	public static final String APPNAME_REPLENAMEND = "replenishmentAmend";
	public static final String APPNAME_REPLENENTRY = "replenishmentEntry";
	public static final String APPNAME_REPLENREVIEW = "replenishmentReview";
	/**
	 * For this context, ContextMenuManager offers either the batch SEL actions or just printer and
	 * label selection. Which set it offers depends on the batchPrint.SELRequest property.
	 */
	public static final String APPNAME_SELLISTENTRY = "SELListEntry";
	public static final String APPNAME_SEARCHPANEL = "searchPanel";
	public static final String APPNAME_SIGNATURECAPTURE = "signatureCapture";
	public static final String APPNAME_STOCKCOUNT = "stockCount";
	public static final String APPNAME_DELIVERYCONFIRM = "deliveryConfirmation";
	public static final String APPNAME_DELIVERYREVIEW = "deliveryReview";
	public static final String APPNAME_PROGRESSPANEL ="progressPanel";
	public static final String APPNAME_QUEUEBUSTING ="queueBusting";
	public static final String APPNAME_QUEUEBUSTINGREVIEW ="queueBustingReview";
	public static final String APPNAME_PRODUCTSEARCH = "ProductSearch";
	public static final String APPNAME_SUPPLIERSEARCH = "ProductSearch";
	public static final String APPNAME_WASTAGE = "Wastage";
    public static final String APPNAME_GOODSINHEADER = "goodsInHeader";
    public static final String APPNAME_GOODSINLINEENTRY = "goodsInLineEntry";
    public static final String APPNAME_GOODSINLINESEARCH = "goodsInLineSearch"; 

			
	/**
	 * These four match modes are numbered 0 to 3. Code that stores or compares a mode relies on
	 * these ints, so each value has to stay distinct.
	 */
	public static final int SEARCH_EXACT = 0;
	public static final int SEARCH_STARTS_WITH = 1;
	public static final int SEARCH_ENDS_WITH = 2;
	public static final int SEARCH_CONTAINS = 3;			
}

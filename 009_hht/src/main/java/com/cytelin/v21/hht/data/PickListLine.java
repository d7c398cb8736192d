/*
 * Models one pick-list line and moves it between this object and the handheld's local data layer
 * through VHDataObject. Lookups build an HHTLocalRequest for the picklistline.xml page with key
 * parameters, call VHDataObject.fetch, and copy each returned XML node's attributes into the
 * fields. Maintenance and write calls set a Function and a mode parameter and pass the request to
 * VHDataObject.update. The static methods count, create, clear and fetch records, while update
 * sends this instance's current field values back.
 */
package com.cytelin.v21.hht.data;

import com.cytelin.v21.hht.servlet.HHTLocalRequest;

import java.math.BigDecimal;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PickListLine extends VHDataObject {
	private int seqNumber;
	private String loginName;
	private String productCode;
	private int headerId;
	private String dateTime;
	/**
	 * Quantities start null until read, fetchAll or a caller sets them, and update needs all three
	 * set.
	 */
	private BigDecimal pickQty;
	private String stockCat;
	private BigDecimal shortfallQty;
	private BigDecimal pickedQty;
	private String lastUpdated;
	private String productDescription;

	public PickListLine() {
	}
	
	/**
	 * Looks up the line for one header id and product code. Each returned node is copied into the
	 * same object, so with several nodes the last one wins. A node whose exists attribute is not
	 * "true" makes the result null. A null node list, a missing attribute, a non-numeric id or
	 * seqno, a malformed quantity, or any other throwable also yields null, the last after
	 * printing the stack trace.
	 */
	public static PickListLine read( int headerId, String productCode ) {

		HHTLocalRequest request = new HHTLocalRequest();

		request.setParameter( "Page", 				"picklistline.xml" );
		request.setParameter( "id", 					Integer.toString( headerId ));
		request.setParameter( "pprdcode",			productCode );

		PickListLine pickListLine = new PickListLine();

		try {
			NodeList nodeList = VHDataObject.fetch( "picklistline", request );

			if (nodeList == null) {
				return null;
			}

			for ( int i = 0; i < nodeList.getLength(); i++ ) {
				Node itemNode = (Node)nodeList.item( i );
				NamedNodeMap attributes = itemNode.getAttributes();

				String ok = attributes.getNamedItem( "exists" ).getNodeValue();

				if ( (ok != null) && (ok.equals("true") ) ) {
					pickListLine.setHeaderId( Integer.parseInt( attributes.getNamedItem( "id" ).getNodeValue()));
					pickListLine.setProductCode( attributes.getNamedItem( "pprdcode" ).getNodeValue() );
					// The description comes from the value of the item's second child node rather
					// than from an attribute, so it depends on the child layout of the response.
					pickListLine.setProductDescription( itemNode.getChildNodes().item( 1 ).getNodeValue() );
					pickListLine.setDateTime( attributes.getNamedItem( "datetime" ).getNodeValue() );
					pickListLine.setLoginName( attributes.getNamedItem( "loginname" ).getNodeValue() );
					pickListLine.setSeqNumber( Integer.parseInt( attributes.getNamedItem( "seqno" ).getNodeValue() ) );
					// Quantities are parsed as BigDecimal, which keeps the exact decimal text; for
					// example "2.50" keeps scale 2.
					pickListLine.setPickQty( new BigDecimal( attributes.getNamedItem( "pickqty" ).getNodeValue() ) );
					pickListLine.setStockCat( attributes.getNamedItem( "stockcat" ).getNodeValue() );
					pickListLine.setShortfallQty( new BigDecimal( attributes.getNamedItem( "shortfallqty" ).getNodeValue() ) );
					pickListLine.setPickedQty( new BigDecimal( attributes.getNamedItem( "pickedqty" ).getNodeValue() ) );
					pickListLine.setLastUpdated( attributes.getNamedItem( "lastupdated" ).getNodeValue() );
				} else {
					pickListLine = null;
				}
			}
		} catch ( Throwable t ) {
			t.printStackTrace();
			pickListLine = null;
		}

		return pickListLine;
	}

	/**
	 * Fetches every line of one pick list in mode fetchAll. The array has one slot per returned
	 * node, in node order. Slots whose node's exists attribute is not "true" stay null, so callers
	 * must check each entry. An empty node list gives a zero-length array, while a null list or
	 * any throwable gives null after the stack trace is printed.
	 */
	public static PickListLine[] fetchAll(int pickIdentification) {
		HHTLocalRequest request = new HHTLocalRequest();

		request.setParameter( "Page", 				"picklistline.xml" );
		request.setParameter( "mode", 				"fetchAll" );
		request.setParameter( "id", Integer.toString( pickIdentification ));
	
		try {
			NodeList nodeList = VHDataObject.fetch( "picklistline", request );

			if (nodeList == null) {
				return null;
			}

			PickListLine[] pickListLine = new PickListLine[ nodeList.getLength() ];
			for ( int i = 0; i < nodeList.getLength(); i++ ) {
				Node itemNode = (Node)nodeList.item( i );
				NamedNodeMap attributes = itemNode.getAttributes();

				String ok = attributes.getNamedItem( "exists" ).getNodeValue();

				if ( (ok != null) && (ok.equals("true") ) ) {
					pickListLine[ i ] = new PickListLine();
					pickListLine[ i ].setHeaderId( Integer.parseInt( attributes.getNamedItem( "id" ).getNodeValue() ) );
					pickListLine[ i ].setProductCode( attributes.getNamedItem( "pprdcode" ).getNodeValue() );
					pickListLine[ i ].setProductDescription( itemNode.getChildNodes().item( 1 ).getNodeValue() );
					pickListLine[ i ].setDateTime( attributes.getNamedItem( "datetime" ).getNodeValue() );
					pickListLine[ i ].setLoginName( attributes.getNamedItem( "loginname" ).getNodeValue() );
					pickListLine[ i ].setSeqNumber( Integer.parseInt( attributes.getNamedItem( "seqno" ).getNodeValue() ) );
					pickListLine[ i ].setPickQty( new BigDecimal( attributes.getNamedItem( "pickqty" ).getNodeValue() ) );
					pickListLine[ i ].setStockCat( attributes.getNamedItem( "stockcat" ).getNodeValue() );
					pickListLine[ i ].setShortfallQty( new BigDecimal( attributes.getNamedItem( "shortfallqty" ).getNodeValue() ) );
					pickListLine[ i ].setPickedQty( new BigDecimal( attributes.getNamedItem( "pickedqty" ).getNodeValue() ) );
					pickListLine[ i ].setLastUpdated( attributes.getNamedItem( "lastupdated" ).getNodeValue() );
				} else {
					pickListLine[ i ] = null;
				}
			}

			return pickListLine;
		} catch (Throwable t) {
			t.printStackTrace();
		}

		return null;

	}
	
	/**
	 * Only Function and mode are sent, with no record keys.
	 */
	public static void clear() {
		HHTLocalRequest request = new HHTLocalRequest();

		request.setParameter( "Function", "com.cytelin.v21.hht.data.HHTPickListLine" );
		request.setParameter( "mode", "clear" );

		int result = VHDataObject.update( "pickListLine", request );
	}

	/**
	 * Sends no record keys, only the Function and mode create.
	 */
	public static void create() {
		HHTLocalRequest request = new HHTLocalRequest();

		request.setParameter( "Function", "com.cytelin.v21.hht.data.HHTPickListLine" );
		request.setParameter( "mode", "create" );
		
		int result = VHDataObject.update( "picklistline", request );
	}

	public static void drop() {
		HHTLocalRequest request = new HHTLocalRequest();

		request.setParameter( "Function", "com.cytelin.v21.hht.data.HHTPickListLine" );
		request.setParameter( "mode", "clear" );

		int result = VHDataObject.update( "picklistline", request );
	}

	/**
	 * Builds a space-separated summary of header id, product code and the pick, shortfall and
	 * picked quantities. For example, header 12, code ABC and quantities 5, 1 and 4 give "12 ABC 5
	 * 1 4", and unset objects print as "null".
	 */
	public String toString() {
		StringBuffer b = new StringBuffer();

		b.append( getHeaderId() );
		b.append( " ");
		b.append( getProductCode() );
		b.append( " ");
		b.append( getPickQty() );
		b.append( " ");
		b.append( getShortfallQty() );
		b.append( " ");
		b.append( getPickedQty() );

		return b.toString();
	}

	/**
	 * Sends every field of this line in mode update, including the id and pprdcode that read looks
	 * lines up by. pickQty, shortfallQty and pickedQty must be non-null, because their toString
	 * calls would otherwise throw NullPointerException before anything is sent.
	 */
	public void update() {

		HHTLocalRequest request = new HHTLocalRequest();

		request.setParameter( "Function", "com.cytelin.v21.hht.data.HHTPickListLine" );
		request.setParameter( "mode", "update" );
		request.setParameter( "id", 			Integer.toString( this.getHeaderId() ) );
		request.setParameter( "pprdcode", 		this.getProductCode() );
		request.setParameter( "loginname",		this.getLoginName() );
		request.setParameter( "datetime", 		this.getDateTime() );
		request.setParameter( "seqno", 			Integer.toString( this.getSeqNumber() ) );
		request.setParameter( "pickqty",			this.getPickQty().toString() );
		request.setParameter( "stockcat", 		this.getStockCat() );
		request.setParameter( "shortfallqty",	this.getShortfallQty().toString() );
		request.setParameter( "pickedqty",		this.getPickedQty().toString() );
		request.setParameter( "lastupdated", 	this.getLastUpdated() );

		int result = VHDataObject.update( "picklistline", request );

	}

	/**
	 * Returns the integer that VHDataObject.update gives back for a mode count request; it is the
	 * method's only source for the number.
	 */
	public static int count() {

		HHTLocalRequest request = new HHTLocalRequest();

		request.setParameter( "Function", "com.cytelin.v21.hht.data.HHTPickListLine" );
		request.setParameter( "mode", "count" );

		int result = VHDataObject.update( "picklistline", request );

		return result;
	}

	public void setSeqNumber(int seqNumber) {
		this.seqNumber = seqNumber;
	}
	public int getSeqNumber() {
		return seqNumber;
	}
	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}
	public String getLoginName() {
		return loginName;
	}
	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}
	public String getProductCode() {
		return productCode;
	}
	public void setHeaderId(int headerId) {
		this.headerId = headerId;
	}
	public int getHeaderId() {
		return headerId;
	}
	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}
	public String getDateTime() {
		return dateTime;
	}
	public void setPickQty(BigDecimal pickQty) {
		this.pickQty = pickQty;
	}
	public BigDecimal getPickQty() {
		return pickQty;
	}
	public void setStockCat(String stockCat) {
		this.stockCat = stockCat;
	}
	public String getStockCat() {
		return stockCat;
	}
	public void setShortfallQty(BigDecimal shortfallQty) {
		this.shortfallQty = shortfallQty;
	}
	public BigDecimal getShortfallQty() {
		return shortfallQty;
	}
	public void setPickedQty(BigDecimal pickedQty) {
		this.pickedQty = pickedQty;
	}
	public BigDecimal getPickedQty() {
		return pickedQty;
	}
	public void setLastUpdated(String lastUpdated) {
		this.lastUpdated = lastUpdated;
	}
	public String getLastUpdated() {
		return lastUpdated;
	}
	public void setProductDescription(String productDescription) {
		this.productDescription = productDescription;
	}
	public String getProductDescription() {
		return productDescription;
	}
}

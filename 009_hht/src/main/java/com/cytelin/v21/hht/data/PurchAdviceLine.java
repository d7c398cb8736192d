/*
 * Holds one line made of codes, a sequence number, a login name, an amended stamp and expected and
 * received quantities, and moves it to and from a local data service. Reads build an
 * HHTLocalRequest with a "Page" parameter, pass it to VHDataObject.fetch and copy the attributes
 * of each returned node into fields. Writes, counts and deletes send a "Function" parameter and a
 * "mode" through VHDataObject.update instead. The attribute names read back ("ppahcode",
 * "linenumber", "seqno" and so on) are the same names update sends, so a fetched object can be
 * changed and written back under the same key of ppahCode and lineNumber.
 */
package com.cytelin.v21.hht.data;

import com.cytelin.v21.hht.servlet.HHTLocalRequest;

import java.math.BigDecimal;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A mutable record with one field per node attribute; the static methods build instances and the
 * instance methods write back or remove the row keyed by ppahCode and lineNumber.
 */
public class PurchAdviceLine extends VHDataObject
{
  private String     ppahCode;
  private int        seqNumber;
  private String     pvlcCode;
  private String     loginName;
  private String     lastAmended;
  private String     productCode;
  /**
   * Parsed from "expqty"; update calls toString on it, so it must be non-null before update is
   * called.
   */
  private BigDecimal expectedQty;
  private BigDecimal receivedQty;
  /**
   * Kept as text and sent back unchanged as "linenumber", so it needs no numeric format.
   */
  private String     lineNumber;
  
  /**
   * Looks a line up by code and line number; returns null when fetch returns null, when the node's
   * "exists" attribute is not "true", or on any error.
   */
  public static PurchAdviceLine read( String ppahCode, String lineNumber )
  {
	HHTLocalRequest request = new HHTLocalRequest();
	
	request.setParameter( "Page", "purchadviceline.xml" );
	request.setParameter( "ppahcode", ppahCode );
	request.setParameter( "linenumber", lineNumber );
	return fetch( request );
  }
  
  /**
   * Same page as read but with mode "fetchProduct", keyed by product code instead of line number.
   */
  public static PurchAdviceLine readProduct( String ppahCode, String productCode )
  {
	HHTLocalRequest request = new HHTLocalRequest();
	
	request.setParameter( "Page", "purchadviceline.xml" );
	request.setParameter( "pprdcode", productCode );
	request.setParameter( "ppahcode", ppahCode );
	request.setParameter( "mode", "fetchProduct" );
	return fetch( request );
  }
  
  /**
   * Shared parser for read and readProduct: the attributes of every node are copied into one
   * object, so with several nodes the later ones overwrite earlier fields, and a last node whose
   * "exists" is not "true" leaves the result null.
   */
  private static PurchAdviceLine fetch( HHTLocalRequest request )
  {
	PurchAdviceLine purchAdviceLine = new PurchAdviceLine();
	
	try
	{
	  NodeList nodeList = VHDataObject.fetch( "purchadviceline", request );
	  
	  if ( nodeList == null )
	  {
		return null;
	  }
		
	  for ( int i = 0; i < nodeList.getLength(); i++ )
	  {
		Node nodeTemp = nodeList.item( i );
		NamedNodeMap nodeMap = nodeTemp.getAttributes();
		    
		// getNamedItem returns null for an absent attribute, so getNodeValue then throws
		// NullPointerException, which the catch below turns into a null result.
		String exists = nodeMap.getNamedItem( "exists" ).getNodeValue();
		    
		if ( ( exists != null ) && ( exists.equals( "true" ) ) )
		{
		  purchAdviceLine.setPpahCode( nodeMap.getNamedItem( "ppahcode" ).getNodeValue() );
		  purchAdviceLine.setLineNumber( nodeMap.getNamedItem( "linenumber" ).getNodeValue() );
		  // A value that is not a plain integer, such as "3.0", makes parseInt throw
		  // NumberFormatException and the method return null.
		  purchAdviceLine.setSeqNumber( Integer.parseInt( nodeMap.getNamedItem( "seqno" ).getNodeValue() ) );
		  purchAdviceLine.setProductCode( nodeMap.getNamedItem( "pprdcode" ).getNodeValue() );
		  purchAdviceLine.setLoginName( nodeMap.getNamedItem( "loginname" ).getNodeValue() );
		  purchAdviceLine.setPvlcCode( nodeMap.getNamedItem( "pvlccode" ).getNodeValue() );
		  // BigDecimal keeps the text's scale, so "12.50" stays 12.50 and is sent back as "12.50"
		  // by update.
		  purchAdviceLine.setExpectedQty( new BigDecimal( nodeMap.getNamedItem( "expqty" ).getNodeValue() ) );
		  purchAdviceLine.setLastAmended( nodeMap.getNamedItem( "amended" ).getNodeValue() );
		  purchAdviceLine.setReceivedQty( new BigDecimal( nodeMap.getNamedItem( "recqty" ).getNodeValue() ) );
		}
		else
		{
		  purchAdviceLine = null;
		}
	  }
	}
	catch ( Throwable t )
	{
	  t.printStackTrace();
	  purchAdviceLine = null;
	}
	return purchAdviceLine;
  }
	
  /**
   * Returns one slot per node in node order; slots whose node does not have "exists" set to "true"
   * are null, so callers must check each element. An empty node list gives a zero-length array,
   * and a null list or any error gives null.
   */
  public static PurchAdviceLine[] fetchAll( String ppahCode )
  {
	HHTLocalRequest request = new HHTLocalRequest();
	    
	request.setParameter( "Page", "purchadviceline.xml" );
	request.setParameter( "mode", "fetchAll" );
	request.setParameter( "ppahcode", ppahCode );
    PurchAdviceLine purchAdviceLine[];    
	    
	try
	{
	  NodeList nodeList = VHDataObject.fetch( "purchadviceline", request );
	      
	  if ( nodeList == null )
	  {
		return null;
	  }
	  	    	
	  purchAdviceLine = new PurchAdviceLine[nodeList.getLength()];
	  	    	
	  for ( int i = 0; i < nodeList.getLength(); i++ )
	  {
		Node nodeTemp = nodeList.item( i );
		NamedNodeMap nodeMap = nodeTemp.getAttributes();
		    
		String exists = nodeMap.getNamedItem( "exists" ).getNodeValue();
		    
		if ( ( exists != null ) && ( exists.equals( "true" ) ) )
		{
		  purchAdviceLine[i] = new PurchAdviceLine();
		  purchAdviceLine[i].setPpahCode( nodeMap.getNamedItem( "ppahcode" ).getNodeValue() );
		  purchAdviceLine[i].setLineNumber( nodeMap.getNamedItem( "linenumber" ).getNodeValue() );		    
		  purchAdviceLine[i].setSeqNumber( Integer.parseInt( nodeMap.getNamedItem( "seqno" ).getNodeValue() ) );
		  purchAdviceLine[i].setProductCode( nodeMap.getNamedItem( "pprdcode" ).getNodeValue() );
		  purchAdviceLine[i].setLoginName( nodeMap.getNamedItem( "loginname" ).getNodeValue() );
		  purchAdviceLine[i].setPvlcCode( nodeMap.getNamedItem( "pvlccode" ).getNodeValue() );
		  purchAdviceLine[i].setExpectedQty( new BigDecimal( nodeMap.getNamedItem( "expqty" ).getNodeValue() ) );
		  purchAdviceLine[i].setLastAmended( nodeMap.getNamedItem( "amended" ).getNodeValue() );
		  purchAdviceLine[i].setReceivedQty( new BigDecimal( nodeMap.getNamedItem( "recqty" ).getNodeValue() ) );
		}
		else
		{
		  purchAdviceLine[i] = null;
		}
	  }
    	        
	  return purchAdviceLine;
	}
	catch ( Throwable t )
	{
      t.printStackTrace();
	}
	    
	return null;
  }
    
  /**
   * Sends mode "create" with no key; the int from update is discarded.
   */
  public static void create()
  {
	HHTLocalRequest request = new HHTLocalRequest();
        
	request.setParameter( "Function", "com.cytelin.v21.hht.data.HHTPurchAdviceLine" );        
	request.setParameter( "mode", "create" );

	VHDataObject.update( "purchAdviceLine", request );
  }
    
  /**
   * Sends mode "clear"; no code is passed, so the request carries no key to narrow it.
   */
  public static void drop()
  {
	HHTLocalRequest request = new HHTLocalRequest();
        
	request.setParameter( "Function", "com.cytelin.v21.hht.data.HHTPurchAdviceLine" );        
	request.setParameter( "mode", "clear" );

	VHDataObject.update( "purchAdviceLine", request );
  }
    
  /**
   * Unset fields print as "null", e.g. "null null null null null" for a new object.
   */
  public String toString()
  {
	return ( getPpahCode() + " " + getLineNumber() + " " + getProductCode() + " " + getExpectedQty() + " " + getReceivedQty() );
  }
    
  /**
   * Sends every field as text under mode "update"; expectedQty and receivedQty must be set first,
   * since toString is called on them.
   */
  public void update()
  {
	HHTLocalRequest request = new HHTLocalRequest();
        
	request.setParameter( "Function", "com.cytelin.v21.hht.data.HHTPurchAdviceLine" );        
	request.setParameter( "mode", "update" );
	request.setParameter( "ppahcode", getPpahCode() );
	request.setParameter( "linenumber", getLineNumber() );
	// The int is sent as decimal text, e.g. 7 becomes "7".
	request.setParameter( "seqno", Integer.toString( getSeqNumber() ) );
	request.setParameter( "pprdcode", getProductCode() );
	request.setParameter( "pvlccode", getPvlcCode() );
	request.setParameter( "loginname", getLoginName() );
	request.setParameter( "expqty", getExpectedQty().toString() );
	request.setParameter( "amended", getLastAmended() );
	request.setParameter( "recqty", getReceivedQty().toString() );

	VHDataObject.update( "purchAdviceLine", request );
  }
    
  /**
   * Returns the int that VHDataObject.update gives for mode "count" on this code.
   */
  public static int count( String ppahCode )
  {
	HHTLocalRequest request = new HHTLocalRequest();
        
	request.setParameter( "Function", "com.cytelin.v21.hht.data.HHTPurchAdviceLine" );        
	request.setParameter( "ppahcode", ppahCode );
	request.setParameter( "mode", "count" );

	return VHDataObject.update( "purchAdviceLine", request );
  }
    
  /**
   * Takes the seqno of the last node whose "exists" is "true" and adds one, so nodes 4 then 9 give
   * 10, while nodes 9 then 4 give 5. A null list, no such node, or an error before any value is
   * read gives 1.
   */
  public static int nextSequence( String ppahCode )
  {
	HHTLocalRequest request = new HHTLocalRequest();

	request.setParameter( "Page", "purchadviceline.xml" );
	request.setParameter( "ppahcode", ppahCode );
	request.setParameter( "mode", "seqno" );    
	        
	int seqNo = 0;
	try
	{
	  NodeList nodeList = VHDataObject.fetch( "purchadviceline", request );
	      
	  if ( nodeList != null )
	  {
		for ( int i = 0; i < nodeList.getLength(); i++ )
		{
		  Node nodeTemp = nodeList.item( i );
		  NamedNodeMap nodeMap = nodeTemp.getAttributes();
		    
		  String exists = nodeMap.getNamedItem( "exists" ).getNodeValue();
		    
		  if ( ( exists != null ) && ( exists.equals( "true" ) ) )
		  {
			seqNo = Integer.parseInt( nodeMap.getNamedItem( "seqno" ).getNodeValue() );
		  }
		}
	  }
	}
	catch ( Exception e )
	{
      e.printStackTrace();
	}

	return ++seqNo;    
  }

  /**
   * Deletes by ppahCode and lineNumber only and returns the int from update.
   */
  public int delete()
  {
	HHTLocalRequest request = new HHTLocalRequest();
        
	request.setParameter( "Function", "com.cytelin.v21.hht.data.HHTPurchAdviceLine" );        
	request.setParameter( "mode", "delete" );
	request.setParameter( "ppahcode", getPpahCode() );
	request.setParameter( "linenumber", getLineNumber() );

	return VHDataObject.update( "purchAdviceLine", request );
  }    
    
  public void setPpahCode( String ppahCode )
  {
	this.ppahCode = ppahCode;
  }
    
  public String getPpahCode()
  {
	return this.ppahCode;
  }
    
  public void setSeqNumber( int seqNumber )
  {
	this.seqNumber = seqNumber;
  }
    
  public int getSeqNumber()
  {
	return this.seqNumber;
  }
    
  public void setPvlcCode( String pvlcCode )
  {
	this.pvlcCode = pvlcCode;
  }
    
  public String getPvlcCode()
  {
	return this.pvlcCode;
  }     
    
  public void setExpectedQty( BigDecimal expectedQty )
  {
	this.expectedQty = expectedQty;
  }
    
  public BigDecimal getExpectedQty()
  {
	return this.expectedQty;
  }
    
  public void setReceivedQty( BigDecimal receivedQty )
  {
	this.receivedQty = receivedQty;
  }
    
  public BigDecimal getReceivedQty()
  {
	return this.receivedQty;
  }

  public void setLastAmended( String lastAmended )
  {
	this.lastAmended = lastAmended;
  }
    
  public String getLastAmended()
  {
	return this.lastAmended;
  }
      
  public void setLoginName( String loginName )
  {
	this.loginName = loginName;
  }
    
  public String getLoginName()
  {
	return this.loginName;
  }
    
  public void setProductCode( String productCode )
  {
	this.productCode = productCode;
  }
    
  public String getProductCode()
  {
	return this.productCode;
  }

  public void setLineNumber( String lineNumber )
  {
	this.lineNumber = lineNumber;
  }
    
  public String getLineNumber()
  {
	return this.lineNumber;
  }
}

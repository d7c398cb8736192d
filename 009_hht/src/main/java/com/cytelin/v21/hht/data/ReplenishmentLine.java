/*
 * Holds one row of product code, quantity, sequence number, stock location, login name,
 * last-updated text and scanned indicator, and moves it to and from a local data service. Reads
 * send a "Page" request to VHDataObject.fetch and copy node attributes into fields; create, clear,
 * update, count and the next sequence number go through VHDataObject.update with a "Function"
 * parameter and a mode. extract asks for the rows to be written to a file whose path comes from
 * HHTProperties and returns the "tstamp" attribute of the first returned node. The attribute names
 * that are read match those update sends, so a read object can be changed and written back.
 */
package com.cytelin.v21.hht.data;

import com.cytelin.v21.hht.HHTProperties;
import com.cytelin.v21.hht.servlet.HHTLocalRequest;

import java.math.BigDecimal;

import org.apache.log4j.Category;
import org.apache.log4j.Logger;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ReplenishmentLine extends VHDataObject
{

	/**
	 * Used by read and extract; fetchAll still prints its errors to standard error.
	 */
	private static final Logger log = Logger.getLogger(ReplenishmentLine.class);

    
  private String     pprdCode;
  private BigDecimal replenishmentQty;
  private int        sequenceNo;
  private String     loginName;
  private String     lastUpdated;
  private String     stockLocation;
  private String     scannedIndicator;
    
  /**
   * Looks a row up by product code alone, with no mode parameter; returns null when fetch returns
   * null, when the last node's "exists" is not "true", or on any error.
   */
  public static ReplenishmentLine read( String pprdCode )
  {
	HHTLocalRequest request = new HHTLocalRequest();
        
	request.setParameter( "Page", "replenishmentline.xml" );
	request.setParameter( "pprdcode", pprdCode );
    ReplenishmentLine replenishmentLine = new ReplenishmentLine();
        
	try
	{
	  NodeList nodeList = VHDataObject.fetch( "replenishmentLine", request );
	        
	  if ( nodeList == null )
	  {
		return null;
	  }
	        	
	  for ( int i = 0; i < nodeList.getLength(); i++ )
	  {
		Node nodeTemp = nodeList.item( i );
		NamedNodeMap nodeMap = nodeTemp.getAttributes();
	            
		String exists = nodeMap.getNamedItem( "exists" ).getNodeValue();
	            
		if ( ( exists != null ) && ( exists.equals( "true" ) ) )
		{
		  // With several nodes, each existing node overwrites the fields set by the one before it.
		  replenishmentLine.setPprdCode( nodeMap.getNamedItem( "pprdcode" ).getNodeValue() );
		  replenishmentLine.setReplenishmentQty( new BigDecimal( nodeMap.getNamedItem( "replenqty" ).getNodeValue() ) );
		  replenishmentLine.setSequenceNo( Integer.parseInt( nodeMap.getNamedItem( "seqno" ).getNodeValue() ) );
		  replenishmentLine.setStockLocation( nodeMap.getNamedItem( "stockloc" ).getNodeValue() );
		  replenishmentLine.setLoginName( nodeMap.getNamedItem( "loginname" ).getNodeValue() );
		  replenishmentLine.setLastUpdated( nodeMap.getNamedItem( "lastupdated" ).getNodeValue() );
		  replenishmentLine.setScannedIndicator( nodeMap.getNamedItem( "scannedind" ).getNodeValue() );
		}
		else
		{
		  replenishmentLine = null;
		}
	  }
	}
	catch ( Throwable t )
	{
	  ((Category)log).error("Caught Throwable: ", t);
	  // Any failure, such as a missing attribute or a non-numeric "replenqty", is logged and
	  // yields null.
	  replenishmentLine = null;
	}
	    
	return replenishmentLine;
  }
	
  /**
   * Sends no key, so the whole set is requested; slots for nodes whose "exists" is not "true" are
   * null, an empty list gives a zero-length array, and a null list or any error gives null.
   */
  public static ReplenishmentLine[] fetchAll()
  {
	HHTLocalRequest request = new HHTLocalRequest();
	    
	request.setParameter( "Page", "replenishmentline.xml" );
	request.setParameter( "mode", "fetchAll" );
    ReplenishmentLine replenishmentLine[];    
	    
	try
	{
	  NodeList nodeList = VHDataObject.fetch( "replenishmentLine", request );
	      
	  if ( nodeList == null )
	  {
		return null;
	  }
	  	    	
	  replenishmentLine = new ReplenishmentLine[nodeList.getLength()];
	  	    	
	  for ( int i = 0; i < nodeList.getLength(); i++ )
	  {
		Node nodeTemp = nodeList.item( i );
		NamedNodeMap nodeMap = nodeTemp.getAttributes();
		    
		String exists = nodeMap.getNamedItem( "exists" ).getNodeValue();
		    
		if ( ( exists != null ) && ( exists.equals( "true" ) ) )
		{
		  replenishmentLine[i] = new ReplenishmentLine();
		  replenishmentLine[i].setPprdCode( nodeMap.getNamedItem( "pprdcode" ).getNodeValue() );
		  replenishmentLine[i].setReplenishmentQty( new BigDecimal( nodeMap.getNamedItem( "replenqty" ).getNodeValue() ) );
		  replenishmentLine[i].setSequenceNo( Integer.parseInt( nodeMap.getNamedItem( "seqno" ).getNodeValue() ) );
		  replenishmentLine[i].setStockLocation( nodeMap.getNamedItem( "stockloc" ).getNodeValue() );
		  replenishmentLine[i].setLoginName( nodeMap.getNamedItem( "loginname" ).getNodeValue() );
		  replenishmentLine[i].setLastUpdated( nodeMap.getNamedItem( "lastupdated" ).getNodeValue() );
		  replenishmentLine[i].setScannedIndicator( nodeMap.getNamedItem( "scannedind" ).getNodeValue() );
		}
		else
		{
		  replenishmentLine[i] = null;
		}
	  }
    	        
	  return replenishmentLine;
	}
	catch ( Throwable t )
	{
      t.printStackTrace();
	}
	    
	return null;
  }
    
  public static void create()
  {
	HHTLocalRequest request = new HHTLocalRequest();
        
	request.setParameter( "Function", "com.cytelin.v21.hht.data.HHTReplenishmentLine" );        
	request.setParameter( "mode", "create" );

	VHDataObject.update( "replenishmentLine", request );
  }
    
  public static void clear()
  {
	HHTLocalRequest request = new HHTLocalRequest();
        
	request.setParameter( "Function", "com.cytelin.v21.hht.data.HHTReplenishmentLine" );        
	request.setParameter( "mode", "clear" );

	VHDataObject.update( "replenishmentLine", request );
  }
    
  /**
   * Prints only product code, sequence number and quantity; other fields are left out.
   */
  public String toString()
  {
	return ( getPprdCode() + " " + getSequenceNo() + " " + getReplenishmentQty() );
  }
    
  /**
   * replenishmentQty must be non-null before this call, since toString is called on it.
   */
  public void update()
  {
	HHTLocalRequest request = new HHTLocalRequest();
        
	request.setParameter( "Function", "com.cytelin.v21.hht.data.HHTReplenishmentLine" );        
	request.setParameter( "mode", "update" );
	request.setParameter( "pprdcode", getPprdCode() );
	request.setParameter( "replenqty", getReplenishmentQty().toString() );
	request.setParameter( "seqno", Integer.toString( getSequenceNo() ) );
	request.setParameter( "stockloc", getStockLocation() );
	request.setParameter( "loginname", getLoginName() );
	request.setParameter( "lastupdated", getLastUpdated() );
	request.setParameter( "scannedind", getScannedIndicator() );

	VHDataObject.update( "replenishmentLine", request );
  }
    
  public static int count()
  {
	HHTLocalRequest request = new HHTLocalRequest();
        
	request.setParameter( "Function", "com.cytelin.v21.hht.data.HHTReplenishmentLine" );        
	request.setParameter( "mode", "count" );

	return VHDataObject.update( "replenishmentLine", request );
  }
  
  /**
   * Returns the int from update for mode "seqno" as is, without adding one.
   */
  public static int getNextSeq()
  {
	HHTLocalRequest request = new HHTLocalRequest();
        
	request.setParameter( "Function", "com.cytelin.v21.hht.data.HHTReplenishmentLine" );        
	request.setParameter( "mode", "seqno" );

	return VHDataObject.update( "replenishmentLine", request );
  }  
    
  /**
   * printFlag is sent as "true" or "false" by string concatenation. The file path joins two
   * properties with nothing between them, so the directory value must carry its own trailing
   * separator.
   */
  public static String extract( boolean printFlag )
  {
	HHTLocalRequest request = new HHTLocalRequest();
        
	request.setParameter( "mode", "extract" );
	request.setParameter( "file", HHTProperties.getProperty( "local.directory.tmp" ) + HHTProperties.getProperty( "local.file.replenishment" ) );
	request.setParameter( "print", printFlag + "" );
		
	request.setParameter( "Page", "timestamp.xml" );
	    
	// Goes through the "timestamp" page, not the row's own page, and carries no "Function"
	// parameter.
	NodeList nodeList = VHDataObject.fetch( "timestamp", request );
	    
	if ( nodeList == null )
	{
      ((Category)log).debug("nodeList is null");
	  return null;
	}
    	
	// Only the first node is read; if the list is empty, item(0) returns null and the next line
	// throws, with no catch here.
	Node nodeTemp = nodeList.item( 0	 );
	NamedNodeMap nodeMap = nodeTemp.getAttributes();
    		
	return nodeMap.getNamedItem( "tstamp" ).getNodeValue();
  }
    
  public void setPprdCode( String pprdCode )
  {
	this.pprdCode = pprdCode;
  }
    
  public String getPprdCode()
  {
	return this.pprdCode;
  }
	
  public void setReplenishmentQty( BigDecimal replenishmentQty )
  {
	this.replenishmentQty = replenishmentQty;
  }
    
  public BigDecimal getReplenishmentQty()
  {
	return this.replenishmentQty;
  }
    
  public void setSequenceNo( int sequenceNo )
  {
	this.sequenceNo = sequenceNo;
  }
    
  public int getSequenceNo()
  {
	return this.sequenceNo;
  }
    
  public void setStockLocation( String stockLocation )
  {
	this.stockLocation = stockLocation;
  }
    
  public String getStockLocation()
  {
	return this.stockLocation;
  }    
    
  public void setLoginName( String loginName )
  {
	this.loginName = loginName;
  }
    
  public String getLoginName()
  {
	return this.loginName;
  }
    
  public void setLastUpdated( String lastUpdated )
  {
	this.lastUpdated = lastUpdated;
  }
    
  public String getLastUpdated()
  {
	return this.lastUpdated;
  }
    
  public void setScannedIndicator( String scannedIndicator )
  {
	this.scannedIndicator = scannedIndicator;
  }
    
  public String getScannedIndicator()
  {
	return this.scannedIndicator;
  }    
}

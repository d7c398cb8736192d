/*
 * Collects code and quantity entries, each with an optional media name, in a local store reached
 * through VHDataObject. insert, clear, create, extract and the record count send a "Function"
 * parameter and a mode through VHDataObject.update. extract passes a file path taken from
 * HHTProperties. read fetches the "selList" page and returns an object holding only the code of
 * the last node whose "exists" is "true".
 */
package com.cytelin.v21.hht.data;

import com.cytelin.v21.hht.HHTProperties;
import com.cytelin.v21.hht.servlet.HHTLocalRequest;

import org.apache.log4j.Category;
import org.apache.log4j.Logger;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class SELList extends VHDataObject
{
	private static final Logger log = Logger.getLogger(SELList.class);

  private String code;
  /**
   * Sent as decimal text by insert; read never sets it, so a read object has 0 here.
   */
  private int quantity;
  /**
   * Optional; insert sends it only when it is non-null.
   */
  private String mediaName;

  /**
   * Unlike the other reads, a node whose "exists" is not "true" does not null the result, so with
   * no existing node an object with a null code is returned. It is null only when fetch returns
   * null or an error occurs.
   */
  public static SELList read()
  {
	HHTLocalRequest request = new HHTLocalRequest();

	request.setParameter( "Page", "selList.xml" );

	SELList selList = new SELList();

	try
	{
	  NodeList nodeList = VHDataObject.fetch( "selList", request );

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
		  // Each later existing node overwrites the code, so the last one wins.
		  selList.setCode( nodeMap.getNamedItem( "code" ).getNodeValue() );
		}
	  }
	}
	catch ( Throwable t )
	{
	  ((Category)log).error("Caught Throwable: ", t);
	  // A missing attribute or other failure is logged and yields null.
	  selList = null;
	}
    
	return selList;
  }

  public static void clear()
  {
	HHTLocalRequest request = new HHTLocalRequest();
    
	request.setParameter( "Function", "com.cytelin.v21.hht.data.HHTSELList" );
	request.setParameter( "mode", "clear" );

	VHDataObject.update( "selList", request );
  }

  /**
   * Joins two properties with nothing between them to form the path, so the directory value must
   * end with a separator; the int from update is discarded.
   */
  public static void extract()
  {
	HHTLocalRequest request = new HHTLocalRequest();
    
	request.setParameter( "Function", "com.cytelin.v21.hht.data.HHTSELList" );
	request.setParameter( "mode", "extract" );
	request.setParameter( "file", HHTProperties.getProperty( "local.directory.tmp" ) + HHTProperties.getProperty( "local.file.ticketRequest" ) );

	VHDataObject.update( "selList", request );
  }

  public static void create()
  {
	HHTLocalRequest request = new HHTLocalRequest();
    
	request.setParameter( "Function", "com.cytelin.v21.hht.data.HHTSELList" );        
	request.setParameter( "mode", "create" );

	VHDataObject.update( "selList", request );
  }
    
  public void insert()
  {
	HHTLocalRequest request = new HHTLocalRequest();
    
	request.setParameter( "Function", "com.cytelin.v21.hht.data.HHTSELList" );        
	request.setParameter( "mode", "insert" );
	request.setParameter( "code", getCode() );
	request.setParameter( "quantity", Integer.toString( getQuantity() ) );
    // Leaving the parameter out when mediaName is null keeps the request from carrying a null
    // value.
    if ( getMediaName () != null )
    {
	  request.setParameter( "mediaName", getMediaName() );
    }
	VHDataObject.update( "selList", request );
 }
    
  /**
   * Returns the int from update for mode "count" as is.
   */
  public static int getRecordCount()
  {
	HHTLocalRequest request = new HHTLocalRequest();
    
	request.setParameter( "Function", "com.cytelin.v21.hht.data.HHTSELList" );        
	request.setParameter( "mode", "count" );

	return VHDataObject.update( "selList", request );
 }

  public void setCode( String code )
  {
    this.code = code;
  }

  public void setQuantity( int quantity )
  {
    this.quantity = quantity;
  }

  public String getCode()
  {
    return this.code;
  }

  public int getQuantity()
  {
    return this.quantity;
  }

  public String getMediaName()
  {
    return this.mediaName;
  }
    
    public void setMediaName( String mediaName  )
    {
	this.mediaName = mediaName ;
    }
}

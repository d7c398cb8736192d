/*
 * Reads a bar code prefix record from an imported XML document. The start positions, usage and
 * price multiplier are element values read as ints, while each length is an attribute on its start
 * element, so PRICE_LENGTH sits on PRICE_START. getSuppliers wraps each SUPPLIER element in a
 * BarCodeSupplierData view.
 */
package com.cytelin.v21.dataDistribution.server.dataImport.data;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class BarCodePrefixData extends CDBData
 {
 public String getCrud()
  { return ( getElementValue( "CRUD" ) ); }

 public String getPrefixCode()
  { return ( getElementValue( "PREFIX_CODE" ) ); }

 public int getPrefixStart()
  { return ( getElementValueInt( "PREFIX_START" ) ); }

 public int getUsage()
  { return ( getElementValueInt( "USAGE" ) ); }

 public int getPriceStart()
  { return ( getElementValueInt( "PRICE_START" ) ); }

 public int getSupplierStart()
  { return ( getElementValueInt( "SUPPLIER_START" ) ); }

 public int getAddInfoStart()
  { return ( getElementValueInt( "ADD_INFO_START" ) ); }

 public String getLoyaltyScheme()
  { return ( getElementValue( "LOYALTY_SCHEME" ) ); }

 /**
  * Reads the PRICE_LENGTH attribute of the PRICE_START element rather than a separate element; the
  * SUPPLIER and ADD_INFO lengths follow the same pattern.
  */
 public int getPriceLength()
  { return ( getAttributeValueInt( "PRICE_START", "PRICE_LENGTH" ) ); }

 public int getPriceMultiplier()
  { return ( getElementValueInt( "PRICE_MULTIPLIER" ) ); }

 public int getSupplierLength()
  { return ( getAttributeValueInt( "SUPPLIER_START", "SUPPLIER_LENGTH" ) ); }

 public int getAddInfoLength()
  { return ( getAttributeValueInt( "ADD_INFO_START", "ADD_INFO_LENGTH" ) ); }

 public BarCodeSupplierData[] getSuppliers()
  {
  // Here the array holds the top-level BarCodeSupplierData class rather than an inner class, each
  // entry bound to this document and to one SUPPLIER element by index.
  BarCodeSupplierData[] barCodeSupplierData = new BarCodeSupplierData[getElementCount( "SUPPLIER" )];
  NodeList list = getNodeList( "SUPPLIER" );
  int x;

  for ( x = 0; x < barCodeSupplierData.length; x++ )
   {
   barCodeSupplierData[x] = new BarCodeSupplierData();
   barCodeSupplierData[x].setData( getData() );
   barCodeSupplierData[x].setElement( ( Element ) list.item( x ) );
   }
  return ( barCodeSupplierData );
  }
 }

/*
 * Reads one bar code supplier from an imported XML document, returning the element text for CRUD,
 * CODE, NAME and COMPANY and reading ACCEPTABLE as a boolean.
 */
package com.cytelin.v21.dataDistribution.server.dataImport.data;

public class BarCodeSupplierData extends CDBData
 {
 public String getCrud()
  { return ( getElementValue( "CRUD" ) ); }

 public String getCode()
  { return ( getElementValue( "CODE" ) ); }

 public String getName()
  { return ( getElementValue( "NAME" ) ); }

 public String getCompany()
  { return ( getElementValue( "COMPANY" ) ); }

 public boolean getAcceptable()
  { return ( getElementValueBoolean( "ACCEPTABLE" ) ); }
 }

/*
 * Reads a bank record from an imported XML document. Each getter returns the text of one child
 * element; for example, getAddLine1 reads ADDRESS_LINE_1 and getTelephoneNo reads
 * TELEPHONE_NUMBER.
 */
package com.cytelin.v21.dataDistribution.server.dataImport.data;

public class BankData extends CDBData
 {
 public String getCrud()
  { return ( getElementValue( "CRUD" ) ); }

 public String getCode()
  { return ( getElementValue( "CODE" ) ); }

 public String getName()
  { return ( getElementValue( "NAME" ) ); }

 public String getAddLine1()
  { return ( getElementValue( "ADDRESS_LINE_1" ) ); }

 public String getAddLine2()
  { return ( getElementValue( "ADDRESS_LINE_2" ) ); }

 public String getAddLine3()
  { return ( getElementValue( "ADDRESS_LINE_3" ) ); }

 public String getAddLine4()
  { return ( getElementValue( "ADDRESS_LINE_4" ) ); }

 public String getAddLine5()
  { return ( getElementValue( "ADDRESS_LINE_5" ) ); }

 public String getPostCode()
  { return ( getElementValue( "POST_CODE" ) ); }

 public String getTelephoneNo()
  { return ( getElementValue( "TELEPHONE_NUMBER" ) ); }
 }

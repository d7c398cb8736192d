/*
 * Reads an acquirer record from an imported XML document. Each getter returns the text of one
 * child element, with AUTH_CODE_LENGTH read as an int, and getOrgUnit exposes each ORG_UNIT
 * element as its own OrgUnitData view over the same document.
 */
package com.cytelin.v21.dataDistribution.server.dataImport.data;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class AcquirerData extends CDBData
 {
 public String getCrud()
  { return ( getElementValue( "CRUD" ) ); }

 public String getName()
  { return ( getElementValue( "NAME" ) ); }

 public String getNetworkUserId()
  { return ( getElementValue( "NETWORK_USER_ID" ) ); }

 public String getNetworkUserAddress()
  { return ( getElementValue( "NETWORK_USER_ADDRESS" ) ); }

 public String getPrimaryPhoneNo()
  { return ( getElementValue( "PRIMARY_PHONE_NO" ) ); }

 public String getSecondaryPhoneNo()
  { return ( getElementValue( "SECONDARY_PHONE_NO" ) ); }

 public int getAuthCodeLength()
  { return ( getElementValueInt( "AUTH_CODE_LENGTH" ) ); }

 public OrgUnitData[] getOrgUnit()
  {
  // The array is sized by getElementCount and filled from getNodeList, so both must see the same
  // ORG_UNIT elements; each entry shares this document and is scoped to its own element.
  OrgUnitData[] orgUnitData = new OrgUnitData[getElementCount( "ORG_UNIT" )];
  NodeList list = getNodeList( "ORG_UNIT" );
  int x;

  for ( x = 0; x < orgUnitData.length; x++ )
   {
   orgUnitData[x] = new OrgUnitData();
   orgUnitData[x].setData( getData() );
   orgUnitData[x].setElement( ( Element ) list.item( x ) );
   }
  return ( orgUnitData );
  }


 public class OrgUnitData extends CDBData
  {
  public String getCrud()
  { return ( getElementValue( "CRUD" ) ); }

  public String getCompanyCode()
   { return ( getElementValue( "COMPANY_CODE" ) ); }

  public String getOrguCode()
   { return ( getElementValue( "ORGU_CODE" ) ); }

  public int getMerchantNo()
   { return ( getElementValueInt( "MERCHANT_NO" ) ); }

  public String getManualAuthTel()
   { return ( getElementValue( "MANUAL_AUTH_TEL" ) ); }
  }
 }

/*
 * Reads an activity type record from an imported XML document, returning each child element's
 * text, with ORGANISATION_TYPE and TYPE read as ints. getParameters wraps each PARAMETER element
 * in a ParameterData view.
 */
package com.cytelin.v21.dataDistribution.server.dataImport.data;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ActivityTypeData extends CDBData
 {
 public String getCrud()
  { return ( getElementValue( "CRUD") ); }

 public String getCompany()
  { return ( getElementValue( "COMPANY" ) ); }

 public int getOrganisationType()
  { return ( getElementValueInt( "ORGANISATION_TYPE" ) ); }

 public int getType()
  { return ( getElementValueInt( "TYPE" ) ); }

 public String getCode()
  { return ( getElementValue( "CODE" ) ); }

 public String getName()
  { return ( getElementValue( "NAME" ) ); }

 public String getDescription()
  { return ( getElementValue( "DESCRIPTION" ) ); }

 public String getFunctionUrl()
  { return ( getElementValue( "FUNCTION_URL" ) ); }

 public ParameterData[] getParameters()
  {
  ParameterData[] parameterData = new ParameterData[getElementCount( "PARAMETER" )];
  NodeList list = getNodeList( "PARAMETER" );
  int x;

  for ( x = 0; x < parameterData.length; x++ )
   {
   parameterData[x] = new ParameterData();
   parameterData[x].setData( getData() );
   parameterData[x].setElement( ( Element ) list.item( x ) );
   }
  return ( parameterData );
  }

 /**
  * This class is separate from ActivityData's ParameterData and reads only CRUD and NAME from its
  * PARAMETER element; as an inner class, each instance belongs to the ActivityTypeData that
  * created it.
  */
 public class ParameterData extends CDBData
  {
  public String getCrud()
   { return ( getElementValue( "CRUD" ) ); }

  public String getName()
   { return ( getElementValue( "NAME" ) ); }
  }
 }

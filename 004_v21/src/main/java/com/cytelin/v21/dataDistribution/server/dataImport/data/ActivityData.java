/*
 * Reads an activity record from an imported XML document. Plain getters return the text of one
 * child element, and the paired getters read an attribute on that same element, such as the
 * orgu_type and parent of ORGU_CODE_FROM or the company of DEPARTMENT_TO. PRIORITY and the type
 * attribute of ACTIVITY_TYPE are read as ints, and getParameters wraps each PARAMETER element in a
 * ParameterData view.
 */
package com.cytelin.v21.dataDistribution.server.dataImport.data;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ActivityData extends CDBData
 {
 public String getCrud()
  { return ( getElementValue( "CRUD" ) ); }

 public String getOrguCodeFrom()
  { return ( getElementValue( "ORGU_CODE_FROM" ) ); }

 /**
  * Each attribute getter reads from the same element as the matching plain getter, so both values
  * come from one ORGU_CODE_FROM element.
  */
 public String getOrguCodeFromOrguType()
  { return ( getAttributeValue( "ORGU_CODE_FROM", "orgu_type" ) ); }

 public String getOrguCodeFromParent()
  { return ( getAttributeValue( "ORGU_CODE_FROM", "parent" ) ); }

 public String getOrguCodeTo()
  { return ( getElementValue( "ORGU_CODE_TO" ) ); }

 public String getOrguCodeToOrguType()
  { return ( getAttributeValue( "ORGU_CODE_TO", "orgu_type" ) ); }

 public String getOrguCodeToParent()
  { return ( getAttributeValue( "ORGU_CODE_TO", "parent" ) ); }

 public String getDepartmentFrom()
  { return ( getElementValue( "DEPARTMENT_FROM" ) ); }

 public String getDepartmentFromCompany()
  { return ( getAttributeValue( "DEPARTMENT_FROM", "company" ) ); }

 public String getDepartmentTo()
  { return ( getElementValue( "DEPARTMENT_TO" ) ); }

 public String getDepartmentToCompany()
  { return ( getAttributeValue( "DEPARTMENT_TO", "company" ) ); }

 public String getSystemFrom()
  { return ( getElementValue( "SYSTEM_FROM" ) ); }

 public String getOriginatingReference()
  { return ( getElementValue( "ORGINATING_REFERENCE" ) ); }

 public String getActivityType()
  { return ( getElementValue( "ACTIVITY_TYPE" ) ); }

 public int getActivityTypeConstant()
  { return ( getAttributeValueInt( "ACTIVITY_TYPE", "type" ) ); }

 public String getDescription()
  { return ( getElementValue( "DESCRIPTION" ) ); }

 public String getDesignation()
  { return ( getElementValue( "DESIGNATION" ) ); }

 public String getDesignationCompanyCode()
  { return ( getAttributeValue( "DESIGNATION", "company_code" ) ); }

 public int getPriority()
  { return ( getElementValueInt( "PRIORITY" ) ); }

 /**
  * The dates come back as raw element text, and any parsing is left to the caller.
  */
 public String getRequestedStartDate()
  { return ( getElementValue( "REQUESTED_START_DATE" ) ); }

 public String getTargetFinishDate()
  { return ( getElementValue( "TARGET_FINISH_DATE" ) ); }

 public ParameterData[] getParameters()
  {
  // Builds one ParameterData for each PARAMETER element, each bound to this document and to the
  // element at the same index in the node list.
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
  * As an inner class, each instance belongs to the ActivityData that created it; it reads CRUD,
  * NAME and VALUE from its own PARAMETER element.
  */
 public class ParameterData extends CDBData
  {
  public String getCrud()
   { return ( getElementValue( "CRUD" ) ); }

  public String getName()
   { return ( getElementValue( "NAME" ) ); }

  public String getValue()
   { return ( getElementValue( "VALUE" ) ); }
  }
 }

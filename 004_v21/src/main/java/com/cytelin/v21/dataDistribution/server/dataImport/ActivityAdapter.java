/*
 * Imports an ACTIVITY message. createData wraps the incoming DOM document in an ActivityData, and
 * insert then resolves the target and source org units, product groups, activity type and
 * designation through the shared lookups and caches. insert also builds the description by filling
 * parameter placeholders in the activity type's text, takes the activity number from a per-unit
 * counter, and inserts the activity and its parameter rows. Only after that does it write the
 * counter back incremented. initializeAdapter must run first, because insert and every helper use
 * the data manager and lookups it sets; post, update and delete do nothing.
 */
package com.cytelin.v21.dataDistribution.server.dataImport;

import com.cytelin.v21.dataDistribution.server.common.UpdateFailedException;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ActivityData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ICDBData;
import com.cytelin.v21.dataDistribution.server.util.ValidateXMLDates;
import com.cytelin.v21.iface.IDActivity;
import com.cytelin.v21.iface.IDActivityBoKeyLookup;
import com.cytelin.v21.iface.IDActivityLookup;
import com.cytelin.v21.iface.IDActivityParam;
import com.cytelin.v21.iface.IDActivityParamBoKeyLookup;
import com.cytelin.v21.iface.IDActivityParamLookup;
import com.cytelin.v21.iface.IDActivityType;
import com.cytelin.v21.iface.IDActivityTypeLookup;
import com.cytelin.v21.iface.IDAddress;
import com.cytelin.v21.iface.IDAddressSubType;
import com.cytelin.v21.iface.IDDesignation;
import com.cytelin.v21.iface.IDDesignationLookup;
import com.cytelin.v21.iface.IDOrganisationalUnitTypeLookup;
import com.cytelin.v21.iface.IDSubSystemParamValue;
import com.cytelin.v21.iface.IDSubSystemParamValueLookup;

import java.math.BigDecimal;
import java.util.Vector;

import org.w3c.dom.Document;

import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.factory2.DataManagerFactory;
import uk.co.calvanex.system.iface2.IDataManager;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QField;
import uk.co.calvanex.system.query.QQuery;
import uk.co.calvanex.util.LocalTimestamp;

/**
 * The ACTIVITY Adapter
 *
 */
public class ActivityAdapter extends BaseCoreSchemaAdapter
{
    protected boolean post = false;

    protected IDataManager dataManager;

    protected IDActivity activity = null;
    //address if one is present
    protected IDAddress address = null;
    protected IDAddressSubType addSubType = null;


    /**
     * Lookups fetched once by initializeAdapter and shared by insert and its helpers; they stay
     * null until that call.
     */
    protected IDActivityLookup activityLookup = null;
    protected IDActivityBoKeyLookup activityBoKeyLookup = null;
    protected IDActivityParamLookup activityParamLookup = null;
    protected IDActivityParamBoKeyLookup activityParamBoKeyLookup = null;
    protected IDActivityTypeLookup activityTypeLookup = null;
    protected IDOrganisationalUnitTypeLookup organisationalUnitTypeLookup = null;
    protected IDDesignationLookup designationLookup = null;
    protected IDSubSystemParamValueLookup subSystemParamValueLookup = null;




    /**
     * Returns at once on a second call thanks to the base class flag, so the data manager and
     * lookups are bound only once per adapter instance.
     */
    public void initializeAdapter(IInstanceComponent theInstance) throws VException
    {
        if (initialized) return;
        super.initializeAdapter(theInstance);
        dataManager = DataManagerFactory.findDataManager(theInstance);

        // Retrieve instances of the lookups for common use

        activityLookup = (IDActivityLookup) getLookup("DActivityLookup");
        activityBoKeyLookup = (IDActivityBoKeyLookup) getLookup("DActivityBoKeyLookup");
        activityParamLookup = (IDActivityParamLookup) getLookup("DActivityParamLookup");
        activityParamBoKeyLookup = (IDActivityParamBoKeyLookup) getLookup("DActivityParamBoKeyLookup");
        organisationalUnitTypeLookup = (IDOrganisationalUnitTypeLookup) getLookup("DOrganisationalUnitTypeLookup");
        designationLookup = (IDDesignationLookup) getLookup("DDesignationLookup");
        activityTypeLookup = (IDActivityTypeLookup) getLookup("DActivityTypeLookup");
        subSystemParamValueLookup = (IDSubSystemParamValueLookup) getLookup("DSubSystemParamValueLookup");
    }



    public String getName()
    {
        return "ACTIVITY";
    }



    /**
     * Wraps the parsed message in an ActivityData whose getters insert reads; no lookup or
     * validation happens here.
     */
    public ICDBData createData(Document theDocument)
    {
        ActivityData data = new ActivityData();
        data.setData(theDocument);
        return (data);
    }

    protected void insert(ICDBData theData) throws UpdateFailedException
    {
        ActivityData data = ((ActivityData)theData);

        // One timestamp from the data manager's system data is reused for both the created and
        // modified audit fields, so the two always match on a new record.
        LocalTimestamp now  = dataManager.getRootData().getSystemData().getLocalDateTime();

        //check that the ORGU Records exist
        BigDecimal orguId = getOrguId(data.getOrguCodeTo(),data.getOrguCodeToOrguType(),data.getOrguCodeToParent());

        // The activity number comes from a counter held per org unit as a sub-system parameter
        // value, stored as text.
        String numberName = "NEXT_ACTIVITY_NUMBER";
        //get parameter for Next Activity Number
        IDSubSystemParamValue subSystemParamValue = getSubSystemValue(numberName, orguId);
        // The text is parsed with new Integer, so a non-numeric value throws NumberFormatException
        // rather than UpdateFailedException.
        int number = new Integer(subSystemParamValue.getValue()).intValue();
        // For example a stored value of "41" gives this activity number 41 and writes "42" back at
        // the end of insert. The write-back runs only after the activity and parameter inserts
        // succeed.
        int newNumber = number + 1;
        //check if number exists
        if (activityExists(number,orguId))
        {
            // Stops the insert when an activity already holds this number for the same unit,
            // instead of creating a duplicate.
            throw new UpdateFailedException(this.getAdapterName() + ".insert() "+
                "(cannot insert ACTIVITY record for number: "+number+
                 " OrguId: "+orguId+
                " A record already exists.)");
        }
        // A blank record from the lookup is filled field by field below; the local variable is
        // used here, not the activity field.
        IDActivity activity = activityLookup.fetchEmpty();

        // Get new ID for Activity

        BigDecimal actyId = this.newId("ACTIVITY");

        // The new id also links every parameter row inserted later, so it is kept in actyId.
        activity.setId(actyId);

        //parent

        activity.setParentId(null); //don't know parent od the Activity

        //product Group

        BigDecimal prgpId = getProductGroupId(data.getDepartmentTo(),data.getDepartmentToCompany());
        // The product group is found from the destination department code within the org unit of
        // the given company code.
        activity.setProductGroupId(prgpId);

        //Org ID

        activity.setOrguId(orguId);

        //Audit Fields

        activity.setCreatedDateTime(now);
        activity.setModifiedDateTime(now);
        // The creating and modifying user fields are deliberately left null for imported records.
        activity.setCreatedBy(null);
        activity.setCreatedByAppUserId(null);
        activity.setModifiedBy(null);
        activity.setModifiedByAppUserId(null);

        //Priority

        activity.setPriorityValcId(fetchValidationCode(705, data.getPriority(),null));

        // Status

        activity.setStatusValcId(fetchValidationCode(706, 70601,null));

        //Required Start Date

        String requestedStartDate = data.getRequestedStartDate();

        // An empty string skips the date and leaves the required start unset; a null value here
        // would throw NullPointerException.
        if(requestedStartDate.length() > 0)
        {
             ValidateXMLDates vDate = new ValidateXMLDates();
             boolean validDate = vDate.checkDate(requestedStartDate,true);

             if(!validDate)
             {
                throw new UpdateFailedException(this.getAdapterName()+
                " (cannot insert ACTIVITY - "+requestedStartDate+" Requested Date invalid)");
             }
             //create LocalTimestamp of the date

             //get year
             int year = Integer.parseInt(requestedStartDate.substring(0,4));
             // The value is read as fixed positions: four year digits, two month digits, two day
             // digits. A year of 1999 becomes 99 here, and month digits 01 become 0 below,
             // matching the constructor's zero-based month.
             year=year-1900;//java dates start from 1900 so must be minused off
             //get month do the same as above
             int month = Integer.parseInt(requestedStartDate.substring(4,6));
             month--;//java month starts from 0
             //get day
             int day = Integer.parseInt(requestedStartDate.substring(6,8));
             // The time part is always midnight, as only a day is carried in the message.
             activity.setRequiredStartDateTime(new LocalTimestamp(year,month,day,0,0,0));
        }

        //Target Finish

        String targetFinishDate = data.getTargetFinishDate();

        // Same parsing as the requested start date; an invalid value aborts the whole insert with
        // the same message text.
        if(targetFinishDate.length() > 0)
        {
             ValidateXMLDates vDate = new ValidateXMLDates();
             boolean validDate = vDate.checkDate(targetFinishDate,true);

             if(!validDate)
             {
                throw new UpdateFailedException(this.getAdapterName()+
                " (cannot insert ACTIVITY - "+targetFinishDate+" Requested Date invalid)");
             }
             //create LocalTimestamp of the date

             //get year
             int year = Integer.parseInt(targetFinishDate.substring(0,4));
             year=year-1900;//java dates start from 1900 so must be minused off
             //get month do the same as above
             int month = Integer.parseInt(targetFinishDate.substring(4,6));
             month--;//java month starts from 0
             //get day
             int day = Integer.parseInt(targetFinishDate.substring(6,8));
             activity.setTargetFinishDateTime(new LocalTimestamp(year,month,day,0,0,0));
        }

        //Actual Start

        activity.setActualStartDateTime(null);

        //Actual Finish

        activity.setActualFinishDateTime(null);

        // Number

        activity.setNumber(number);

        //get the Description from the DESCRIPTION Element

        String description = data.getDescription();

        // appendDesc only controls whether the DESCRIPTION text is added after the built
        // description further down.
        boolean appendDesc = false;

        if (data.isElementPresent())
        {
            appendDesc = true;
        }
        else
        {
            appendDesc = false;
        }

        //get code of the Activity Type
        String activityTypeCode = data.getActivityType();
         //fetch the Activity Type BO
        IDActivityType activityType = getActivityType(activityTypeCode,orgUnitCache.getOrguId(data.getOrguCodeToParent()),data.getActivityTypeConstant());
        // The type is searched by code, by the company id of the destination unit's parent, and by
        // the message's type constant; no match aborts the insert.
        if (activityType == null)
        {
            throw new UpdateFailedException(this.getAdapterName()+
                " (cannot insert ACTIVITY - Activity Type "+activityTypeCode+" not found)");
        }
        String activityTypeDescription = activityType.getDesc();


        //get the Parameter Delimiter
        String delimiter = getSubSystemValue("ACTIVITY_TYPE_DESC_PLACEHOLDER",orguId).getValue();

        //get any parameters of the Activity
        ActivityData.ParameterData[] parameterData = data.getParameters();

        // With no parameters desc stays the plain activity type description.
        String desc = activityTypeDescription;


        String passedDescription = activityTypeDescription;

        for (int i=0;i<parameterData.length;i++)
        {
                // Each pass substitutes into the previous result, so all parameters are applied in
                // turn to one string. A parameter whose placeholder is absent leaves it unchanged.
                desc = getDescription(passedDescription,parameterData[i].getName(),delimiter,parameterData[i].getValue());

                passedDescription = desc;
        }

        StringBuffer finalDescription = new StringBuffer();

        finalDescription.append(desc);

        if(appendDesc)
        {
            // A single space separates the built description from the message's own description.
            finalDescription.append(" "+description);
        }
        activity.setDescription(finalDescription.toString());

        // ActivityType

        BigDecimal acctId = activityType.getId();
        activity.setActivityTypeId(acctId);

        //System

        String systemFrom = data.getSystemFrom();

        // System, external reference, source unit, source product group and designation are each
        // set only when isElementPresent returns true at that point; otherwise the field keeps its
        // blank value.
        if (data.isElementPresent())
        {
            activity.setSystem(systemFrom);
        }

        //ExtRef

        String originatingReference = data.getOriginatingReference();

        if (data.isElementPresent())
        {
             activity.setExtRef(originatingReference);
        }

        //OrguId from

        String orguCodeFrom = data.getOrguCodeFrom();

        if (data.isElementPresent())
        {
            // The source unit goes through the same parent and type check as the destination unit,
            // so a mismatch aborts the insert.
            BigDecimal orguIdFrom = getOrguId(orguCodeFrom,data.getOrguCodeFromOrguType(),data.getOrguCodeFromParent());
            activity.setOrguIdFrom(orguIdFrom);
        }

        //pgpId from

        String deptCodeFrom = data.getDepartmentFrom();

        if (data.isElementPresent())
        {

            BigDecimal prgpFromId = this.getProductGroupId(deptCodeFrom,data.getDepartmentFromCompany());
            activity.setProdGroupIdFrom(prgpFromId);
        }

        //Designation

        String designation = data.getDesignation();

        if (data.isElementPresent())
        {
             //get the Orgu Id of the company of the Designation

             BigDecimal desiOrguId = orgUnitCache.getOrguId(data.getDesignationCompanyCode());

             // The designation is matched by code within the company unit; no match throws, so a
             // present designation that is unknown stops the import.
             BigDecimal desiId = getDesignationId(designation,desiOrguId);

             activity.setDesignationId(desiId);

        }

        //insert new record

        try
        {
              // The activity row must exist before its parameter rows, which refer to actyId.
              activityLookup.insert(activity);
        }
        catch (VException ve)
        {
            throw new UpdateFailedException(
                          this.createErrorMessage(this.getAdapterName()+" (cannot insert ACTIVITY record for number: "+number+" OrguId: "+orguId
                                            +" Activity insert failed)",ve));
        }

        // Each insert is followed by saveData on the record just written.
        this.saveData(activity,3);

        //insert the Activity Parameter/s

        if(parameterData != null)
        {
                //loop through the parameters and insert the records
                for(int x=0;x<parameterData.length;x++)
                {
                        //do the insert
                        this.insertActivityParameters(parameterData[x],actyId);
                }
        }

        //get Sub System and update record

        subSystemParamValue.setValue(""+newNumber);

        try
        {
                // Writes the incremented counter, so the next import for this unit gets the
                // following number.
                subSystemParamValueLookup.update(subSystemParamValue);
        }
        catch (VException ve)
        {
            throw new UpdateFailedException(
                          this.createErrorMessage(this.getAdapterName()+" (cannot insert ACTIVITY record for number: "+number+" OrguId: "+orguId
                                            +" Activity insert failed)",ve));
        }

        this.saveData(subSystemParamValue,2);

    }

    /**
     * Inserts one parameter row for an activity, first refusing a name that already exists for
     * that activity id.
     */
    private void insertActivityParameters(ActivityData.ParameterData data,BigDecimal actyId) throws UpdateFailedException
    {

        IDActivityParam param = null;

        //check if the record already exists

        try
        {
            // A non-null result means a row with this activity id and name is already stored,
            // which counts as a duplicate.
            param = getActivityParams(actyId,data.getName());
            if (param != null)
            {
                throw new UpdateFailedException(this.getAdapterName()+" (cannot insert ACTIVITY_PARAM - ACTY_ID: "+actyId+" Name: "+data.getName()+
                                                " record already exists");
            }

        }
        catch(VException ve)
        {
            throw new UpdateFailedException(this.createErrorMessage(getAdapterName()+" (cannot fetch ACTIVITY_PARAM - ACTY_ID: "+actyId+" Name: "+data.getName()+
                                            " Activity Param lookup failed)",ve));
        }

        // A fresh id from newId("ACTIVITY_PARAM") keys the row, while the activity id ties it to
        // its parent.
        param = activityParamLookup.fetchEmpty();

        // Get new ID

        BigDecimal actpId = this.newId("ACTIVITY_PARAM");

        param.setId(actpId);

        //Activity ID

        param.setActivityId(actyId);

        //Name

        param.setName(data.getName());

        //Param value

        param.setParamValue(data.getValue());

        // insert record
        try
        {
            activityParamLookup.insert(param);
        }
        catch(VException ve)
        {
            throw new UpdateFailedException(
                            this.createErrorMessage(getAdapterName() + " (cannot insert ACTIVITY_PARAM - ACTY_ID: "+actyId+" Name: "+data.getName()+
                                                                                        " PurchaseLine insert failed)",ve));
        }

        //save inserted record

        this.saveData(param,3);
    }

    /**
     * Has no body, so a posted message changes nothing through this adapter.
     */
    protected void post(ICDBData theData) throws UpdateFailedException
    {

    }

    /**
     * Has no body; an update message is accepted and ignored.
     */
    protected void update(ICDBData theData) throws UpdateFailedException
    {

    }

    /**
     * Has no body; a delete message is accepted and ignored.
     */
    protected void delete(ICDBData theData) throws UpdateFailedException
    {

    }

    /**
     * Finds a parameter by activity id and name, giving null when none exists and the first row
     * otherwise.
     */
    protected IDActivityParam getActivityParams(BigDecimal actyId,String name) throws UpdateFailedException
    {
        IDActivityParam[] params = null;

        try
        {
            //set a QQuery

            QQuery query = new QQuery();

            //Condition for Activity Id

            QCondition condition1 =
            new QCondition(
            new QField("IDActivityParam", "activityId"),
            0, //equals operator
            actyId); //held in the threshold

            //Condition for Param Name

            QCondition condition2 =
            new QCondition(
            new QField("IDActivityParam", "name"),
            0, //equals operator
            name); //held in the threshold


            // Put the Activity Conditions together with a "and" (operator 8)

            query.setCondition(new QCondition(condition1,8,condition2));

            params = activityParamLookup.fetchQuery(query);

            // An empty result is the normal case for a new activity and means no duplicate.
            if (params.length == 0)
            {
                return null;
            }
        }
        catch(VException ve)
        {
            throw new UpdateFailedException(
                            this.createErrorMessage(getAdapterName() + " (cannot insert ACTIVITY_PARAM - ActivityId: "+actyId+
                                            "  ActivityParam lookup failed)",ve));
        }

        // Should several rows match, only the first is returned.
        return params[0];
    }

    //find orgu using the orguCode, the orgu type and the parent code
    protected BigDecimal getOrguId(String code,String type, String parent) throws UpdateFailedException
    {
        // Both codes must be in the org unit cache, or getOrgUnitId throws before any type lookup.
        BigDecimal orgUnitId = getOrgUnitId(code);

        BigDecimal parentId = getOrgUnitId(parent);

        //get the OrguType Constant

        Integer constant = null;



        try
        {
                // The type code is turned into the constant the descendant search filters on.
                constant = dataCache.getOrguTypeConstant(type);
        }
        catch(VException ve)
        {
            throw new UpdateFailedException(
                            this.createErrorMessage(getAdapterName() + " (cannot fetch ORGU_TYPE - code: "+code+" OrguType lookup failed)",ve));

        }

                //get list of OrgUnits by parent

        Vector children = orgUnitCache.getDescendants(parentId,constant,false);

        // Null and an empty list are treated the same: the parent has no units of that type.
        if (children == null)
        {
            throw new UpdateFailedException(this.getAdapterName()+"(No Child OrgUnit found for Parent OrgUnit - "+parent+")");
        }

        if(children.size() == 0)
        {
            throw new UpdateFailedException(this.getAdapterName()+"(No Child OrgUnit found for Parent OrgUnit - "+parent+")");
        }
        //search the children for the org unit

        for(int x=0;x<children.size();x++)
        {
                BigDecimal id = (BigDecimal)children.get(x);

                if (id.equals(orgUnitId))
                {
                    orgUnitId = id;
                }
        }

        // The unit is accepted only when its id is among the parent's descendants of that type;
        // otherwise the insert fails.
        if(!children.contains(orgUnitId))
        {
            throw new UpdateFailedException(this.getAdapterName()+" (Parent OrgUnit "+parent+" not Parent of OrgUnit "+")");
        }

        // Returns the id found for the code itself once the parent check has passed.
        return orgUnitId;
    }

    /**
     * Turns a code into an id through the cache, throwing instead of returning null when the code
     * is unknown.
     */
    private BigDecimal getOrgUnitId(String orguCode) throws UpdateFailedException
    {
        BigDecimal orgUnitId = orgUnitCache.getOrguId(orguCode);

        if (orgUnitId == null)
        {
             throw new UpdateFailedException(this.getAdapterName()+"Org Unit: "+
                                    orguCode+ " not found in OrgUnitCache");
        }
        return orgUnitId;
    }


    /**
     * The second argument is a company org unit code; it is resolved to an id first and the
     * product group is then searched within that unit.
     */
    protected BigDecimal getProductGroupId(String productGroupCode,String orguCode) throws UpdateFailedException
    {
         BigDecimal orguId = orgUnitCache.getOrguId(orguCode);

         if (orguId == null)
         {
             throw new UpdateFailedException(this.getAdapterName()+"Org Unit: "+
                                    orguCode+ " not found in OrgUnitCache");
         }

         return fetchProductGroupIdByCodeAndOrguId(productGroupCode, orguId);

    }

    /**
     * Returns the id of the first designation with this code in the given org unit; an empty
     * result throws rather than returning null.
     */
    protected BigDecimal getDesignationId(String desi,BigDecimal orguId) throws UpdateFailedException
    {
          IDDesignation[] designation = null;

          QQuery query = new QQuery();

           //desi code put in threshold

           QCondition condition1 =
           new QCondition(
           new QField("IDDesignation", "code"),
           0, //equals operator
           desi); //held in the threshold

           //orgu ID put in threshold

           QCondition condition2 =
                      new QCondition(
                      new QField("IDDesignation", "orguID"),
                      0, //equals operator
                      orguId); //held in the threshold


           //combine with "and" (operator 8)
           query.setCondition(new QCondition(condition1,8,condition2));

           try
           {
              designation= designationLookup.fetchQuery(query);

           }
           catch (VException ve)
           {
                throw new UpdateFailedException(this.createErrorMessage(this.getAdapterName()+
                        " (cannot fetch DESIGNATION of NAME - "+desi+" and ORGU_ID - "+orguId+" Designation lookup failed)",ve));
           }

           if (designation.length == 0)
           {
                throw new UpdateFailedException(this.getAdapterName()+
                        " (cannot fetch DESIGNATION - "+desi+" and ORGU_ID - "+orguId+" no records found)");
           }

           return designation[0].getId();
  }


  /**
   * Unlike the designation lookup, a missing activity type returns null, and the caller decides to
   * fail.
   */
  protected IDActivityType getActivityType(String code,BigDecimal companyId,int constant) throws UpdateFailedException
  {
      IDActivityType[] activityTypes = null;

      QQuery query = new QQuery();

      //code in query

      QCondition condition1 =
          new QCondition(
          new QField("IDActivityType", "code"),
          0, //equals operator
          code); //held in the threshold

      //companyId in query

      QCondition condition2 =
          new QCondition(
          new QField("IDActivityType", "companyId"),
          0, //equals operator
          companyId); //held in the threshold

       //constant in query

       QCondition condition3 =
          new QCondition(
          new QField("IDActivityType", "constant"),
          0, //equals operator
          new Integer(constant)); //held in the threshold

      //combine with "and" (operator 8)
      QCondition condition4 =
      new QCondition(
          condition1,
          8,
          condition2);

      // The three conditions are nested as constant AND (code AND company), so a match must
      // satisfy all three.
      query.setCondition(
              new QCondition(
              condition3,
              8,
              condition4));

              //run Query

      try
      {
          activityTypes = activityTypeLookup.fetchQuery(query);

      }
      catch (VException ve)
      {
          throw new UpdateFailedException(this.createErrorMessage(this.getAdapterName()+
                        ".activityTypeExists() (cannot insert ACTIVITY for CODE - "+code+
                                                                  " CompanyId: "+companyId+" lookup failed)",ve));
      }

      // When several types match, the first returned by the lookup is used.
      if (activityTypes.length == 0)
      {
                //no records found
                return null;
      }
      else
      {
		    return activityTypes[0];
      }

  }

  //get the current description on the ActivityType and Replace the Parameter Name with the value
  protected String getDescription(String oldDesc,String param,String delimiter,String value)throws UpdateFailedException
  {

          // Replaces the first placeholder built as delimiter, name, delimiter with the value.
          // With delimiter "%", name "QTY" and value "5", "Send %QTY% units" becomes "Send 5
          // units".
          StringBuffer newString = new StringBuffer();

          //create the key to be searched for



          String key = delimiter + param + delimiter;




          //search for the key
          int x = oldDesc.indexOf(key);

          if (x > -1)
          {
                  //Param found in old Description replace the key with the value
                  newString.append(oldDesc.substring(0,x));
                  newString.append(value);
                  // Text after the placeholder is kept, so later placeholders remain for the next
                  // parameters to fill.
                  newString.append(oldDesc.substring(x+key.length(),oldDesc.length()));

                  return newString.toString();
          }

          // When the placeholder is absent the input string is returned unchanged.
          return oldDesc;
  }
}

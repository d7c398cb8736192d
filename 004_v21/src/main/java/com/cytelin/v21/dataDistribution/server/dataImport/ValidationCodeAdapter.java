/*
 * Applies imported validation-code records to the VALIDATION_CODE store through the lookups the
 * adapter is configured with. createData wraps each XML document, and insert, update, post and
 * delete apply it. Each of these first turns the type string into a type id by querying validation
 * types on their constant field, and all but insert then find the existing row by code and type id
 * with select. insert and update fill the org unit, constant, description and sequence number the
 * same way, and each change that succeeds is passed to saveData. initializeAdapter must run before
 * any of them, because it fills the lookup fields they use.
 */
package com.cytelin.v21.dataDistribution.server.dataImport;

import com.cytelin.v21.dataDistribution.server.common.UpdateFailedException;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ICDBData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ValidationCodeData;
import com.cytelin.v21.iface.IDOrgUnit;
import com.cytelin.v21.iface.IDOrgUnitBoKeyLookup;
import com.cytelin.v21.iface.IDOrgUnitLookup;
import com.cytelin.v21.iface.IDValidationCode;
import com.cytelin.v21.iface.IDValidationCodeBoKeyLookup;
import com.cytelin.v21.iface.IDValidationCodeLookup;
import com.cytelin.v21.iface.IDValidationType;
import com.cytelin.v21.iface.IDValidationTypeBoKeyLookup;
import com.cytelin.v21.iface.IDValidationTypeLookup;

import java.math.BigDecimal;

import org.w3c.dom.Document;

import uk.co.calvanex.system.base.BeansApplet;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QField;
import uk.co.calvanex.system.query.QQuery;

public class ValidationCodeAdapter extends CDBAdapter
 {
 /**
  * True only while post() is running. It makes update insert a record it cannot find, and makes
  * insert skip its duplicate check because update has just found no match.
  */
 protected boolean post                                          = false;
 /**
  * These lookup fields stay null until initializeAdapter fills them, so every data method depends
  * on that call having run first.
  */
 protected IDValidationCodeLookup validationCodeLookup           = null;
 protected IDValidationCodeBoKeyLookup validationCodeBoKeyLookup = null;
 protected IDValidationTypeLookup validationTypeLookup           = null;
 protected IDValidationTypeBoKeyLookup validationTypeBoKeyLookup = null;
 protected IDOrgUnitLookup orgUnitLookup                         = null;
 protected IDOrgUnitBoKeyLookup orgUnitBoKeyLookup               = null;

 @Override
 public String getName()
 { return ( "VALIDATION_CODE" ); }

 /**
  * <BR><B> Preconditions: </B>
  * <BR>Instance component must be configured with the following lookups:
  * <br>1. DValidationCodeLookup
  * <br>2. DValidationCodeBoKeyLookup
  * <br>3. DValidationTypeLookup
  * <br>4. DValidationTypeBoKeyLookup
  * <br>5. DOrgUnitLookup
  * <br>6. DOrgUnitBoKeyLookup
  * @see CDBAdapter#initializeAdapter
  * @param   instance    the instance component immediately passed to this adapter
  * @exception   VException  if a system error occurred
  */
 @Override
public void initializeAdapter( IInstanceComponent instance ) throws VException
  {
  // Repeated calls return here, so the base initialization and the lookup fetches run once per
  // adapter.
  if ( super.initialized )
   { return; }
  super.initializeAdapter( instance );

  // Each lookup is fetched by its configured name and cast to its interface; a lookup of another
  // type fails the cast with ClassCastException.
  validationCodeLookup = ( IDValidationCodeLookup ) getLookup( "DValidationCodeLookup" );
  validationCodeBoKeyLookup = ( IDValidationCodeBoKeyLookup ) getLookup( "DValidationCodeBoKeyLookup" );
  validationTypeLookup = ( IDValidationTypeLookup ) getLookup( "DValidationTypeLookup" );
  validationTypeBoKeyLookup = ( IDValidationTypeBoKeyLookup ) getLookup( "DValidationTypeBoKeyLookup" );
  orgUnitLookup = ( IDOrgUnitLookup ) getLookup( "DOrgUnitLookup" );
  orgUnitBoKeyLookup = ( IDOrgUnitBoKeyLookup ) getLookup( "DOrgUnitBoKeyLookup" );
  }

 /**
  * @param   doc the XML document
  * @return  an instance of an ICDBData implementation
  */
 @Override
public ICDBData createData( Document doc )
  {
  ValidationCodeData data = new ValidationCodeData();

  data.setData( doc );
  // The named cache is cleared every time a document is wrapped, but only when a cache has been
  // configured.
  if ( super.starCache != null )
   { super.starCache.clearCache( "ValidationCodeCache" ); }
  return ( data );
  }

 @Override
 protected void insert( ICDBData theData ) throws UpdateFailedException
  {
  ValidationCodeData data = ( ValidationCodeData ) theData;
  IDValidationCode validation = null;
  BigDecimal typeId = null;
  BigDecimal valcId = null;
  BigDecimal orguId = null;
  String description = null;
  int displaySequence = 0;

  // A failed type lookup is reported as UpdateFailedException naming the raw type string, before
  // any row is read or written.
  try
   { typeId = getValidationTypeId( data.getType() ); }
  catch ( VException ve )
   { throw new UpdateFailedException( createErrorMessage( getAdapterName() +
        " (cannot fetch VALIDATION_TYPE - " + data.getType() + " Validation type lookup failed)", ve ) ); }

  // In post mode the existence check is skipped, because update called select just before handing
  // the data here and found nothing.
  if ( post == false )
   {
   if ( select( data, typeId ) != null )
    { throw new UpdateFailedException( getAdapterName() + " (cannot insert VALIDATION_CODE - " +
        "Code: " + data.getCode() + " Type: " + typeId + " record already exists)" ); }
   }

  validation = validationCodeLookup.fetchEmpty();

  // The new record gets an id from newId for VALIDATION_CODE, the resolved type id and the
  // incoming code; code and type id are the pair select later searches on.
  valcId = newId( "VALIDATION_CODE" );
  validation.setId( valcId );
  validation.setType( typeId );
  validation.setCode( data.getCode() );

  // fetchOrgUnit throws when COMPANY_CODE matches no org unit, so no record is inserted in that
  // case; the constant is set to 0.
  orguId = fetchOrgUnit( data.getCompanyCode() ).getId();
  validation.setOrgUnit( orguId );
  validation.setConstant( 0 );

  description = data.getDescription();
  // isElementPresent is checked right after each getter and decides whether that value is written;
  // when it is false, the field keeps the value fetchEmpty gave it.
  if ( data.isElementPresent() )
   { validation.setDescription( description ); }

  displaySequence = data.getDisplaySequence();
  if ( data.isElementPresent() )
   { validation.setSequenceNumber( displaySequence ); }

  try
   { validationCodeLookup.insert( validation ); }
  catch ( VException ve )
   { throw new UpdateFailedException( createErrorMessage( getAdapterName() + " (cannot insert VALIDATION_CODE - " +
     "Code: " + data.getCode() + " Type: " + typeId + " Validation Code insert failed)", ve ) ); }

  // saveData runs only after the insert succeeded, because a failed insert throws before reaching
  // it.
  saveData( validation, 3 );
  }

 @Override
 protected void update( ICDBData theData ) throws UpdateFailedException
  {
  ValidationCodeData data = ( ValidationCodeData ) theData;
  IDValidationCode validation = null;
  IDValidationCode origValidation = null;
  BigDecimal typeId = null;
  BigDecimal orguId = null;
  String description = null;
  int displaySequence = 0;

  try
   { typeId = getValidationTypeId( data.getType() ); }
  catch ( VException ve )
   { throw new UpdateFailedException( createErrorMessage( getAdapterName() +
        " (cannot fetch VALIDATION_TYPE - " + data.getType() + " Validation type lookup failed)", ve ) ); }

  validation = select( data, typeId );
  // For a missing record, post mode hands the same data to insert; otherwise the update is
  // rejected.
  if ( validation == null )
   {
   if ( post == true )
    { insert( data ); return; }
   else
    { throw new UpdateFailedException( getAdapterName() + " (cannot update VALIDATION_CODE - " +
        "Code: " + data.getCode() + " Type: " + typeId + " record does not exist)" ); }
   }

  // The copy is taken before any change so the two can be compared; if the changed record equals
  // the copy, the method returns without calling update or saveData.
  origValidation = ( IDValidationCode ) validation.clone();

  orguId = fetchOrgUnit( data.getCompanyCode() ).getId();
  validation.setOrgUnit( orguId );
  // The constant is reset to 0 here as well, so a stored nonzero constant is overwritten and
  // counts as a change.
  validation.setConstant( 0 );

  description = data.getDescription();
  // As in insert, an element reported absent leaves the stored description or sequence number
  // untouched.
  if ( data.isElementPresent() )
   { validation.setDescription( description ); }

  displaySequence = data.getDisplaySequence();
  if ( data.isElementPresent() )
   { validation.setSequenceNumber( displaySequence ); }

  if ( origValidation.equals( validation ) )
   { return; }

  try
   { validationCodeLookup.update( validation ); }
  catch ( VException ve )
   { throw new UpdateFailedException( createErrorMessage( getAdapterName() + " (cannot update VALIDATION_CODE - " +
     "Code: " + data.getCode() + " Type: " + typeId + " Validation Code update failed)", ve ) ); }

  saveData( validation, 2 );
  }

 @Override
 protected void post( ICDBData theData ) throws UpdateFailedException
  {
  // The finally block clears the flag even when update throws, so a later plain update or insert
  // does not run in post mode.
  post = true;
  try
   { update( theData ); }
  finally
   { post = false; }
  }

 @Override
 protected void delete( ICDBData theData ) throws UpdateFailedException
  {
  ValidationCodeData data = ( ValidationCodeData ) theData;
  IDValidationCode validation = null;
  BigDecimal typeId = null;

  try
   { typeId = getValidationTypeId( data.getType() ); }
  catch ( VException ve )
   { throw new UpdateFailedException( createErrorMessage( getAdapterName() +
     " (cannot insert VALIDATION_CODE -  Validation Code insert failed)", ve ) ); }

  validation = select( data, typeId );
  // Delete needs an existing row matched on code and type id; a missing row is an error, not a
  // no-op.
  if ( validation == null )
   { throw new UpdateFailedException( getAdapterName() + " (cannot delete VALIDATION_CODE - " +
      "Code: " + data.getCode() + " Type: " + typeId + " record does not exist)" ); }

  try
   { validationCodeLookup.delete( validation ); }
  catch ( VException ve )
   { throw new UpdateFailedException( createErrorMessage( getAdapterName() + " (cannot delete VALIDATION_CODE - " +
          "Code: " + data.getCode() + " Type: " + typeId + " Validation Code lookup failed)", ve ) ); }

  saveData( validation, 1 );
  }

 public Object fetchEqual( Object[] keys ) throws UpdateFailedException
  {
  return ( null );
  }

 public Object fetchXML1( Object[] keys ) throws UpdateFailedException
  {
  return ( null );
  }

 /**
  * Returns the first record that matches both code and type id, or null when none match; any
  * further matches are ignored. update and delete always use it, and insert uses it outside post
  * mode.
  */
 public IDValidationCode select( ICDBData theData, BigDecimal typeId ) throws UpdateFailedException
  {
  ValidationCodeData data = ( ValidationCodeData ) theData;
  IDValidationCode validations[] = null;

  try
   {
   QQuery query = new QQuery();
   QCondition condition1 = new QCondition( new QField( "IDValidationCode", "code"  ), 0, data.getCode() );
   QCondition condition2 = new QCondition( new QField( "IDValidationCode", "type" ), 0, typeId );
   // The two single-field conditions are joined into one, so the query filters on code and type id
   // together.
   QCondition condition12 = new QCondition( condition1, 8, condition2 );

   query.setCondition( condition12 );
   validations =  validationCodeLookup.fetchQuery( query );
   if ( validations.length == 0 )
    { return ( null ); }

   return ( validations[0] );
   }
  catch ( VException ve )
   { throw new UpdateFailedException( createErrorMessage( getAdapterName() + " (cannot fetch VALIDATION_CODE - " +
          "Code: " + data.getCode() + " Type: " + typeId + " Validation Code lookup failed)", ve ) ); }
  }

 /**
  * Resolves a company code to its org unit through the BoKey lookup and returns the first match.
  * It throws UpdateFailedException when the lookup fails or finds nothing.
  */
 protected IDOrgUnit fetchOrgUnit( String code ) throws UpdateFailedException
  {
  IDOrgUnit orgUnits[] = null;
  try
   {
   orgUnits = orgUnitBoKeyLookup.fetchByCode( code );
   if ( orgUnits.length == 0 )
    {
    throw new UpdateFailedException( getAdapterName() + " (cannot fetch ORG_UNIT of CODE - " +
        code + " record does not exist)" );
    }

   return ( orgUnits[0] );
   }
  catch ( VException ve )
   { throw new UpdateFailedException( createErrorMessage( getAdapterName() + " (cannot fetch ORG_UNIT of CODE - " +
          code + " Org Unit lookup failed)", ve ) ); }
  }

 /**
  * Finds the validation type whose constant field equals the given string and returns its id, or
  * null when no type matches.
  */
 private BigDecimal getValidationTypeId( String type ) throws VException
  {
  IDValidationType validationTypes[] = null;
  try
   {
   QQuery query = new QQuery();
   QCondition condition1 = new QCondition( new QField( "IDValidationType", "constant"  ), 0, type );

   query.setCondition( condition1 );
   validationTypes =  validationTypeLookup.fetchQuery( query );
   }
  catch ( VException ve )
   { throw new UpdateFailedException( createErrorMessage( getAdapterName() + " (cannot fetch VALIDATION_TYPE - " +
          type + " Validation Type lookup failed)", ve ) ); }

  if ( validationTypes.length == 0 )
   { return ( null ); }
  else
   { return ( validationTypes[0].getId() ); }
  }

 @Override
 public long getRevision()
  { return ( determineRevision( "$Revision$" ) ); }
 }

/*
 * Imports credit-provider records from XML documents into the database. Each document is wrapped
 * as CreditData, names a provider by code, and carries org-unit links and credit types. insert
 * creates the provider row with a fresh id, then adds a link for each org unit and a credit type
 * row for each type, all tied to that id. update finds the provider by code, rewrites its name if
 * changed and applies each child entry by its crud letter; delete removes a provider's links and
 * credit types before the provider itself. post reuses update with the post flag set, so a missing
 * provider falls through to insert; the lookups exist only after initializeAdapter.
 */
package com.cytelin.v21.dataDistribution.server.dataImport;

import com.cytelin.v21.dataDistribution.server.common.UpdateFailedException;
import com.cytelin.v21.dataDistribution.server.dataImport.data.CreditData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.CreditOrgUnitData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.CreditTypeData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ICDBData;
import com.cytelin.v21.iface.IDCreditProvider;
import com.cytelin.v21.iface.IDCreditProviderBoKeyLookup;
import com.cytelin.v21.iface.IDCreditProviderLookup;
import com.cytelin.v21.iface.IDCreditType;
import com.cytelin.v21.iface.IDCreditTypeLookup;
import com.cytelin.v21.iface.IDOrganisationalUnitCreditProviderLink;
import com.cytelin.v21.iface.IDOrganisationalUnitCreditProviderLinkLookup;

import java.math.BigDecimal;

import org.w3c.dom.Document;

import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QField;
import uk.co.calvanex.system.query.QQuery;

/**
 * The helpers called here without a receiver, such as newId, saveData, markException,
 * fetchValidationCode and createErrorMessage, and the orgUnitCache field, are inherited.
 */
public class CreditAdapter extends CDBAdapter
{

   /**
    * Set only for the length of post(). While set,
    * insert() skips its duplicate check and update() adds rows it cannot find instead of failing.
    */
   protected boolean post=false;

   /**
    * Provider lookup, used to find providers by code and to insert, update and delete them; it
    * stays null until initializeAdapter has run.
    */
   protected IDCreditProviderLookup                         creditProviderLookup=null;
   protected IDCreditProviderBoKeyLookup                    creditProviderBoKeyLookup=null;
   /**
    * Link lookup, queried by org unit id and provider id when links are removed.
    */
   protected IDOrganisationalUnitCreditProviderLinkLookup   organisationalUnitCreditProviderLinkLookup=null;
   /**
    * Credit type lookup, queried by provider id and type code on update and by provider id alone
    * on delete.
    */
   protected IDCreditTypeLookup                             creditTypeLookup=null;

   public String getName()
   {
      return "CREDIT";
   }

   /**
    * The inherited initialized flag makes a repeated call return at once. Base setup runs first,
    * then the lookups are fetched by name and cast; any import call made before this would reach
    * null lookups.
    */
   public void initializeAdapter(IInstanceComponent instance) throws VException
   {
      if (initialized)
         return;

      super.initializeAdapter(instance);

      creditProviderLookup=(IDCreditProviderLookup)getLookup("DCreditProviderLookup");
      creditProviderBoKeyLookup=(IDCreditProviderBoKeyLookup)getLookup("DCreditProviderBoKeyLookup");
      organisationalUnitCreditProviderLinkLookup=(IDOrganisationalUnitCreditProviderLinkLookup)getLookup("DOrganisationalUnitCreditProviderLinkLookup");
      creditTypeLookup=(IDCreditTypeLookup)getLookup("DCreditTypeLookup");
   }

   /**
    * Wraps the incoming DOM document in a CreditData; reading the provider, org unit and credit
    * type values out of it is left to CreditData's getters.
    */
   public ICDBData createData(Document doc)
   {
      CreditData data=new CreditData();
      data.setData(doc);
      return data;
   }


   /**
    * Creates a provider and all of its children from one document. Outside post mode it first
    * queries by provider code and refuses a duplicate; in post mode update has just found no such
    * provider, so the check is skipped. Every org unit and every credit type in the document is
    * inserted, whatever its crud letter.
    */
   protected void insert(ICDBData theData) throws UpdateFailedException
   {
      CreditData                    data=(CreditData)theData;
      CreditOrgUnitData[]           creditOrgUnits=data.getCreditOrgUnits();
      CreditTypeData[]              creditTypes=data.getCreditTypes();
      String                        providerName;
      String                        providerCode;
      IDCreditProvider              creditProvider;
      BigDecimal                    creditProviderId;

//----------------------------------------------------------------------------

      providerName=data.getProviderName();
      providerCode=data.getProviderCode();


      //Check to see if insert is okay.
      if (!post)
      {
         try
         {
            QQuery              provQuery;

            provQuery=new QQuery();
            // Query on the provider's code field; any result at all means a provider with this
            // code is already stored and the insert is refused.
            provQuery.setCondition(new QCondition(new QField("IDCreditProvider","code"),0,providerCode));
            IDCreditProvider[] creditProviders=creditProviderLookup.fetchQuery(provQuery);
            if (creditProviders.length>0)
            {
               throw new UpdateFailedException(getAdapterName()+" (cannot insert CREDIT_PROVIDER - "+providerCode+" record already exists)");
            }
         }
         catch (VException ve)
         {
            throw new UpdateFailedException(createErrorMessage(getAdapterName()+" (cannot insert CREDIT_PROVIDER - "+providerCode+" Credit Provider lookup failed)",ve));
         }
      }


      //Fetch an empty Credit Provider entity from lookup
      creditProvider=(IDCreditProvider)creditProviderLookup.fetchEmpty();

      // The id is made here, before the insert, because the same value is written into each child
      // link and credit type below.
      creditProviderId=newId("CREDIT_PROVIDER");
      creditProvider.setId(creditProviderId);

      //Set the individual values
      creditProvider.setCode(providerCode);
      creditProvider.setName(providerName);


      try
      {
         creditProviderLookup.insert(creditProvider);
      }
      catch (VException ve)
      {
         throw new UpdateFailedException(createErrorMessage(getAdapterName()+" (cannot insert CREDIT_PROVIDER: "+providerCode+" Credit Provider insert failed)",ve));
      }

      //Save the data
      saveData(creditProvider,3);

      // Each org unit gets its own link row. A failing entry is handed to markException with its
      // index and code instead of ending the method, so one unknown org unit code does not block
      // the entries after it.
      for (int i=0; i<creditOrgUnits.length; i++)
      {
         try
         {
            insertCreditOrgUnit(creditOrgUnits[i],creditProviderId);
         }
         catch (UpdateFailedException up)
         {
            markException(up,creditOrgUnits[i],i,creditOrgUnits[i].getCode());
         }
      }

      // Credit types are read from the document again. Unlike org units, a failure here is not
      // caught, so the first failing type ends the insert after the provider and its links have
      // been inserted.
      creditTypes=data.getCreditTypes();
      for (int i=0; i<creditTypes.length; i++)
      {
         insertCreditType(creditTypes[i],creditProviderId);
      }

   }

   /**
    * Adds one link between a provider and an org unit. The org unit code is turned into an id
    * through the inherited orgUnitCache; an unknown code throws before any entity is built, so no
    * half-filled link is inserted. The link gets its own new id and is passed to saveData with the
    * same code used after the other inserts here.
    */
   protected void insertCreditOrgUnit(CreditOrgUnitData data,BigDecimal creditProviderId) throws UpdateFailedException
   {
      String                              code;

      IDOrganisationalUnitCreditProviderLink orguLink;
      BigDecimal                          orguLinkId;
      BigDecimal                          orguId;

//----------------------------------------------------------------------------

      code=data.getCode();

      orguId=super.orgUnitCache.getOrguId(code);
      if (orguId==null)
      {
         throw new UpdateFailedException(getAdapterName()+" (cannot update OU_CRED_PROV_LINK - "+code+" record does not exist in ORG_UNIT table)");
      }


      //Fetch an empty Org Unit Credit Provider Link entity from lookup
      orguLink=(IDOrganisationalUnitCreditProviderLink)organisationalUnitCreditProviderLinkLookup.fetchEmpty();


      orguLinkId=newId("OU_CRED_PROV_LINK");
      orguLink.setId(orguLinkId);
      orguLink.setCreditProviderId(creditProviderId);
      orguLink.setOrguId(orguId);



      try
      {
         organisationalUnitCreditProviderLinkLookup.insert(orguLink);
      }
      catch (VException ve)
      {
         throw new UpdateFailedException(createErrorMessage(getAdapterName()+" (cannot insert OU_CRED_PROV_LINK of CREDIT_PROVIDER - "+creditProviderId+" Org Unit Credit Provider Link insert failed)",ve));
      }

      //Save the data
      saveData(orguLink,3);

   }


   /**
    * Removes the links between one org unit and one provider. An unknown org unit code, or finding
    * no matching link, throws before anything is deleted. Every match is deleted and passed to
    * saveData in turn; a delete failure stops the loop with the earlier matches already gone.
    */
   protected void deleteCreditOrgUnit(CreditOrgUnitData data,BigDecimal creditProviderId) throws UpdateFailedException
   {
      String                              code;

      IDOrganisationalUnitCreditProviderLink orguLink;
      BigDecimal                          orguId;
      QQuery                              linkQuery;
      IDOrganisationalUnitCreditProviderLink[] orguLinks;
//----------------------------------------------------------------------------

      code=data.getCode();

      orguId=super.orgUnitCache.getOrguId(code);
      if (orguId==null)
      {
         throw new UpdateFailedException(getAdapterName()+" (cannot delete OU_CRED_PROV_LINK - "+code+" record does not exist in ORG_UNIT table)");
      }


      //Create a query to pull up the existing links for this org unit and provider
      linkQuery=new QQuery();
      // The org unit id comes from the cache and the provider id from the caller; these are the
      // two values matched against the link's fields.
      QCondition cond1=new QCondition(new QField("IDOrganisationalUnitCreditProviderLink","orguId"),0,orguId);
      QCondition cond2=new QCondition(new QField("IDOrganisationalUnitCreditProviderLink","creditProviderId"),0,creditProviderId);
      QCondition condition=new QCondition(cond1,8,cond2);
      linkQuery.setCondition(condition);
      orguLinks=null;
      try
      {
         orguLinks=organisationalUnitCreditProviderLinkLookup.fetchQuery(linkQuery);
         if (orguLinks.length==0)
         {
            throw new UpdateFailedException(getAdapterName()+" (cannot delete OU_CRED_PROV_LINK - "+creditProviderId+" record does not exist)");
         }
      }
      catch (VException ve)
      {
         throw new UpdateFailedException(createErrorMessage(getAdapterName()+" (cannot delete OU_CRED_PROV_LINK - "+creditProviderId+" lookup failed)",ve));
      }

      //All of the matching organisationalUnitCreditProviderLink objects will need to be deleted.
      orguLink=orguLinks[0];

      for (int i=0; i<orguLinks.length; i++)
      {


         try
         {
            organisationalUnitCreditProviderLinkLookup.delete(orguLinks[i]);
         }
         catch (VException ve)
         {
            throw new UpdateFailedException(createErrorMessage(getAdapterName()+" (cannot delete OU_CRED_PROV_LINK of CREDIT_PROVIDER - "+creditProviderId+" Org Unit Credit Provider Link delete failed)",ve));
         }
         saveData(orguLinks[i],1);
      }
   }


   /**
    * Creates one credit type under the given provider. The measure from the document is resolved
    * to a validation-code id first, and a null result throws, so no type is inserted without a
    * valc id. The type code becomes the code and the description becomes the name, and the id is
    * made here as for the provider.
    */
   protected void insertCreditType(CreditTypeData data,BigDecimal creditProviderId) throws UpdateFailedException
   {
      String                              description;
      int                                 duration;
      int                                 measure;
      String                              typeCode;

      BigDecimal                          creditTypeId;
      IDCreditType                        creditType;
      BigDecimal                          valcId;
//----------------------------------------------------------------------------

      description=data.getDescription();
      duration=data.getDuration();
      measure=data.getMeasure();
      typeCode=data.getTypeCode();


      valcId=fetchValidationCode(140,measure,null);
      if (valcId==null)
      {
         throw new UpdateFailedException(getAdapterName()+" (cannot update CREDIT_TYPE - "+measure+" record does not exist in VALIDATION_CODE table)");
      }

      //Fetch an empty Credit Type entity from lookup
      creditType=(IDCreditType)creditTypeLookup.fetchEmpty();

      creditTypeId=newId("CREDIT_TYPE");
      creditType.setId(creditTypeId);

      //Set the individual values

      creditType.setCode(typeCode);
      creditType.setCreditProviderId(creditProviderId);
      // The int duration is widened through double into BigDecimal; for example 12 becomes 12.0
      // and then the BigDecimal 12, and every int value survives this exactly.
      creditType.setDuration(new BigDecimal((double)duration));
      creditType.setName(description);
      creditType.setValcId(valcId);

      try
      {
         creditTypeLookup.insert(creditType);
      }
      catch (VException ve)
      {
         throw new UpdateFailedException(createErrorMessage(getAdapterName()+" (cannot insert CREDIT_TYPE for CODE - "+typeCode+" Credit Type insert failed)",ve));
      }

      saveData(creditType,3);
   }


   /**
    * Insert-or-update entry point. It sets the post flag and runs update. The finally block clears
    * the flag even when update throws, so a failed post cannot leave later insert or update calls
    * running in post mode.
    */
   protected void post(ICDBData theData) throws UpdateFailedException
   {
      post=true;
      try
      {
         update(theData);
      }
      finally
      {
         post=false;
      }
   }

   /**
    * Finds the provider by code and applies the document to it. If none exists, post mode sends
    * the whole document to insert and returns; otherwise it throws. Only the first matching
    * provider is used, and its name is the only provider field rewritten, as the code is the
    * search key. Org unit entries are handled first, then credit types.
    */
   protected void update(ICDBData theData) throws UpdateFailedException
   {
      CreditData                    data=(CreditData)theData;
      CreditOrgUnitData[]           creditOrgUnits=data.getCreditOrgUnits();
      CreditTypeData[]              creditTypesData=data.getCreditTypes();
      String                        providerName;
      String                        providerCode;
      IDCreditProvider[]            creditProviders;
      IDCreditProvider              creditProvider;
      QQuery                        provQuery;
//----------------------------------------------------------------------------

      //Get the provider name and code from the document.
      providerName=data.getProviderName();
      providerCode=data.getProviderCode();


      //Attempt to find credit provider using code
      creditProviders=null;
      try
      {
         provQuery=new QQuery();
         provQuery.setCondition(new QCondition(new QField("IDCreditProvider","code"),0,providerCode));
         creditProviders=creditProviderLookup.fetchQuery(provQuery);
         if (creditProviders.length==0)
         {
            if (post)
            {
               insert(theData);
               return;
            }
            throw new UpdateFailedException(getAdapterName()+" (cannot update CREDIT_PROVIDER - "+providerCode+" record does not exist)");
         }         
      }
      catch (VException ve)
      {
         throw new UpdateFailedException(createErrorMessage(getAdapterName()+" (cannot update CREDIT_PROVIDER - "+providerCode+" lookup failed)",ve));
      }

      
      
      //Update the new values.
      creditProvider=creditProviders[0];
      // The clone is taken before the name is set, so the update and saveData below run only when
      // the entity no longer equals its earlier state; a document repeating the stored name writes
      // nothing.
      IDCreditProvider  origCreditProvider=(IDCreditProvider) creditProvider.clone();

      creditProvider.setName(providerName);


      if (!origCreditProvider.equals(creditProvider))
      {
         try
         {
            creditProviderLookup.update(creditProvider);
         }
         catch(VException ve)
         {
            throw new UpdateFailedException(createErrorMessage(getAdapterName()+" (cannot update CREDIT_PROVIDER of NAME - "+providerName+" Credit Provider insert failed)",ve));
         }

         //Save the data
         saveData(creditProvider,2);
      }

      // Org unit entries are dispatched by crud letter: C and P both insert a link, D deletes
      // matching links, and any other letter is passed over. Failures go to markException per
      // entry, as in insert.
      for (int i=0; i<creditOrgUnits.length; i++)
      {

         String crud=creditOrgUnits[i].getCrud();

         //if inserting
         if (crud.equals("C"))
         {
            try
            {
               insertCreditOrgUnit(creditOrgUnits[i],creditProvider.getId());
            }
            catch (UpdateFailedException up)
            {
               markException(up,creditOrgUnits[i],i,creditOrgUnits[i].getCode());
            }
         }
         if (crud.equals("P"))
         {
            try
            {
               insertCreditOrgUnit(creditOrgUnits[i],creditProvider.getId());
            }
            catch (UpdateFailedException up)
            {
               markException(up,creditOrgUnits[i],i,creditOrgUnits[i].getCode());
            }
         }
         //If Deleting
         if (crud.equals("D"))
         {
            try
            {
               deleteCreditOrgUnit(creditOrgUnits[i],creditProvider.getId());
            }
            catch (UpdateFailedException up)
            {
               markException(up,creditOrgUnits[i],i,creditOrgUnits[i].getCode());
            }
         }
      }

      // Each credit type entry keeps its own entryPost copy of the flag, so a P entry gets
      // insert-or-update handling without changing post for the rest of the document.
      for (int i=0; i<creditTypesData.length; i++)
      {

         boolean insert=false;
         boolean entryPost=post;
         String crud=creditTypesData[i].getCrud();
         if (crud.equals("P"))
         {
            // Turns this entry alone into insert-or-update.
            entryPost=true;
         }
         // U entries, and any entry that is marked P or arrives in post mode, are looked up by
         // provider id and type code. When none is found, a post-style entry only sets insert, and
         // the insert itself happens at the end of the loop body; a plain U throws instead.
         if (crud.equals("U")||entryPost)
         {
            //Do data transfer.
            String                        description;
            int                           duration;
            int                           measure;
            String                        typeCode;
            QCondition                    condition;
            QCondition                    code;
            QCondition                    provId;
            QQuery                        creditTypeQuery;
            IDCreditType[]                creditTypes;
            BigDecimal                    valcId;
//----------------------------------------------------------------------------

            //Get the credit type values from the document.
            description=creditTypesData[i].getDescription();
            duration=creditTypesData[i].getDuration();
            measure=creditTypesData[i].getMeasure();
            typeCode=creditTypesData[i].getTypeCode();


            //Attempt to find credit type using provider and type code
            creditTypeQuery=new QQuery();
            provId=new QCondition(new QField("IDCreditType","creditProviderId"),0,creditProvider.getId());
            code=new QCondition(new QField("IDCreditType","code"),0,typeCode);
            // The lookup key is the provider id together with the type code, the two conditions
            // built just above.
            condition=new QCondition(provId,8,code);
            creditTypeQuery.setCondition(condition);

            creditTypes=null;
            try
            {
               creditTypes=creditTypeLookup.fetchQuery(creditTypeQuery);
            }
            catch (VException ve)
            {
               throw new UpdateFailedException(createErrorMessage(getAdapterName()+" (cannot update CREDIT_TYPE - "+typeCode+" lookup failed)",ve));
            }

            if (creditTypes.length==0)
            {
               if (entryPost)
               {
                  insert=true;
               }
               else
               {
                  throw new UpdateFailedException(getAdapterName()+" (cannot update CREDIT_TYPE - "+typeCode+" record does not exist in CREDIT_TYPE table)");
               }
            }
            else
            {

            //Update the new values.
            IDCreditType  creditType=(IDCreditType)creditTypes[0];
            // As with the provider, a clone taken before the setters lets the update and saveData
            // be skipped when nothing changed. The type code is not set again because it is part
            // of the search key.
            IDCreditType  origCreditType=(IDCreditType)creditType.clone();

            // The validation code is checked here only for an existing type; a new type gets its
            // own check inside insertCreditType.
            valcId=fetchValidationCode(140,measure,null);
            if (valcId==null)
            {
               throw new UpdateFailedException(getAdapterName()+" (cannot update CREDIT_TYPE - "+measure+" record does not exist in VALIDATION_CODE table)");
            }

            creditType.setCreditProviderId(creditProvider.getId());
            creditType.setDuration(new BigDecimal((double)duration));
            creditType.setName(description);
            creditType.setValcId(valcId);

            if (!origCreditType.equals(creditType))
            {
               try
               {
                  creditTypeLookup.update(creditType);
               }
               catch(VException ve)
               {
                  throw new UpdateFailedException(createErrorMessage(getAdapterName()+" (cannot update CREDIT_TYPE for CREDIT PROVIDER ID of - "+description+" CREDIT TYPE insert failed)",ve));
               }

               //Save the data
               saveData(creditType,2);
            }
            }
         }
         // A D entry deletes the first type matching provider id and type code, and throws when
         // there is none; further matches are left in place.
         if (crud.equals("D"))
         {
            //Do data transfer.
            String                        description;
            int                           duration;
            int                           measure;
            String                        typeCode;
            QCondition                    condition;
            QCondition                    code;
            QCondition                    provId;
            QQuery                        creditTypeQuery;
            IDCreditType[]                creditTypes;
//----------------------------------------------------------------------------

            //Get the credit type values from the document.
            description=creditTypesData[i].getDescription();
            duration=creditTypesData[i].getDuration();
            measure=creditTypesData[i].getMeasure();
            typeCode=creditTypesData[i].getTypeCode();


            //Attempt to find credit type using provider and type code
            creditTypeQuery=new QQuery();
            provId=new QCondition(new QField("IDCreditType","creditProviderId"),0,creditProvider.getId());
            code=new QCondition(new QField("IDCreditType","code"),0,typeCode);
            condition=new QCondition(provId,8,code);
            creditTypeQuery.setCondition(condition);

            creditTypes=null;
            try
            {
               creditTypes=creditTypeLookup.fetchQuery(creditTypeQuery);
               if (creditTypes.length==0)
               {
                  throw new UpdateFailedException(getAdapterName()+" (cannot delete CREDIT_TYPE - "+typeCode+" record does not exist in CREDIT_TYPE table)");
               }
            }
            catch (VException ve)
            {
               throw new UpdateFailedException(createErrorMessage(getAdapterName()+" (cannot delete CREDIT_TYPE - "+typeCode+" lookup failed)",ve));
            }

            //Delete the credit type.
            IDCreditType  creditType=(IDCreditType)creditTypes[0];

            try
            {
               creditTypeLookup.delete(creditType);
            }
            catch(VException ve)
            {
               throw new UpdateFailedException(createErrorMessage(getAdapterName()+" (cannot delete CREDIT_TYPE - "+typeCode+" Credit Type delete failed)",ve));
            }

            //Save the data
            saveData(creditType,1);


         }

         // Runs for C entries and for entries the lookup above marked for insert, so a P or post
         // entry that was not found is created here, after the lookup.
         if(crud.equals("C")||insert)
         {
            insertCreditType(creditTypesData[i],creditProvider.getId());
         }

      }

   }

   /**
    * Deletes a provider found by code, plus everything that refers to its id. Links go first, then
    * credit types, then the provider row, so no child is left pointing at a deleted provider. The
    * document's child lists are not read: every link and type carrying this provider id is
    * removed. A missing provider throws before anything is deleted.
    */
   protected void delete(ICDBData theData) throws UpdateFailedException
   {
      CreditData                    data=(CreditData)theData;
      String                        providerCode;
      IDCreditProvider[]            creditProviders;
      IDCreditProvider              creditProvider;
      QQuery                        provQuery;
//----------------------------------------------------------------------------

      //Get the provider code from the document.
      providerCode=data.getProviderCode();


      //Attempt to find credit provider using code
      creditProviders=null;
      try
      {
         provQuery=new QQuery();
         provQuery.setCondition(new QCondition(new QField("IDCreditProvider","code"),0,providerCode));
         creditProviders=creditProviderLookup.fetchQuery(provQuery);
         if (creditProviders.length==0)
         {
            throw new UpdateFailedException(getAdapterName()+" (delete  CREDIT_PROVIDER - "+providerCode+" record does not exist)");
         }
      }
      catch (VException ve)
      {
         throw new UpdateFailedException(createErrorMessage(getAdapterName()+" (delete CREDIT_PROVIDER - "+providerCode+" lookup failed)",ve));
      }

      // When several providers share the code, only the first one and its children are deleted.
      creditProvider=creditProviders[0];

      QQuery                              linkQuery;
      IDOrganisationalUnitCreditProviderLink[]  orguLinks;

      //All of the organisationalUnitCreditProviderLink objects linked to this provider will need to be deleted.
      linkQuery=new QQuery();
      linkQuery.setCondition(new QCondition(new QField("IDOrganisationalUnitCreditProviderLink","creditProviderId"),0,creditProvider.getId()));
      orguLinks=null;
      try
      {
         orguLinks=organisationalUnitCreditProviderLinkLookup.fetchQuery(linkQuery);
      }
      catch (VException ve)
      {
         throw new UpdateFailedException(createErrorMessage(getAdapterName()+" (cannot delete OU_CRED_PROV_LINK - "+creditProvider.getId()+" lookup failed)",ve));
      }

      // Each removed link is passed to saveData right after its delete, with the same code used
      // after the other deletes in this file; a failure stops the loop with earlier links already
      // deleted.
      for (int i=0; i<orguLinks.length; i++)
      {
         try
         {
            organisationalUnitCreditProviderLinkLookup.delete(orguLinks[i]);
         }
         catch (VException ve)
         {
            throw new UpdateFailedException(createErrorMessage(getAdapterName()+" (cannot delete OU_CRED_PROV_LINK - "+creditProvider.getId()+" Org Unit Credit Provider Link delete failed",ve));
         }
         saveData(orguLinks[i],1);
      }

      //Delete any linked credit types (Could be more than 1)
      QQuery                              creditTypeQuery;
      IDCreditType[]                      creditTypes;

      //All of the credit types linked to this provider will need to be deleted.
      creditTypeQuery=new QQuery();
      creditTypeQuery.setCondition(new QCondition(new QField("IDCreditType","creditProviderId"),0,creditProvider.getId()));
      creditTypes=null;
      try
      {
         creditTypes=creditTypeLookup.fetchQuery(creditTypeQuery);
      }
      catch (VException ve)
      {
         throw new UpdateFailedException(createErrorMessage(getAdapterName()+" (cannot delete CREDIT_TYPE for CREDIT_PROVIDER_ID - "+creditProvider.getId()+" lookup failed)",ve));
      }

      // Same pattern for credit types: each is deleted and then passed to saveData, and the first
      // failure ends the method.
      for (int i=0; i<creditTypes.length; i++)
      {
         try
         {
            creditTypeLookup.delete(creditTypes[i]);
         }
         catch (VException ve)
         {
            throw new UpdateFailedException(createErrorMessage(getAdapterName()+" (cannot delete CREDIT_TYPE for CREDIT_PROVIDER_ID - "+creditProvider.getId()+" Credit Type delete failed)",ve));
         }
         saveData(creditTypes[i],1);
      }



      // The provider row goes last, once this method has removed the links and credit types that
      // carry its id.
      try
      {
         creditProviderLookup.delete(creditProvider);
      }
      catch(VException ve)
      {
         throw new UpdateFailedException(createErrorMessage(getAdapterName()+" (cannot delete CREDIT_PROVIDER - "+creditProvider.getId()+" Credit Provider delete failed)",ve));
      }

      //Save the data
      saveData(creditProvider,1);
   }

   /**
    * Returns null for any keys and never throws.
    */
   public Object fetchXML1(Object[] keys) throws UpdateFailedException
   {
      return null;
   }

   /**
    * Likewise returns null whatever keys are given.
    */
   public Object fetchEqual(Object[] keys) throws UpdateFailedException
   {
      return null;
   }


}

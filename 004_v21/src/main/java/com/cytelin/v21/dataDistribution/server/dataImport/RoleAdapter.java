/*
 * Imports role records from XML documents into the role store and keeps each role's access-point
 * role links in step with them. createData wraps a document in RoleData. insert, update, delete
 * and post then apply that data through lookup objects, which initializeAdapter must fetch first.
 * post sets the shared postMethod flag for one nested call chain: update then falls back to insert
 * when the role code is missing, and insert skips its duplicate check. Each write is followed by
 * saveData, with 3 after inserts, 2 after updates and 1 after deletes. Link entries are matched to
 * access points by token and handled according to their crud code.
 */
package com.cytelin.v21.dataDistribution.server.dataImport;

import com.cytelin.v21.dataDistribution.server.common.UpdateFailedException;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ICDBData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.RoleApRoleLinkData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.RoleData;
import com.cytelin.v21.iface.IDAccessPoint;
import com.cytelin.v21.iface.IDAccessPointBoKeyLookup;
import com.cytelin.v21.iface.IDAccessPointRoleLink;
import com.cytelin.v21.iface.IDAccessPointRoleLinkBoKeyLookup;
import com.cytelin.v21.iface.IDAccessPointRoleLinkLookup;
import com.cytelin.v21.iface.IDCurrency;
import com.cytelin.v21.iface.IDCurrencyBoKeyLookup;
import com.cytelin.v21.iface.IDRole;
import com.cytelin.v21.iface.IDRoleBoKeyLookup;
import com.cytelin.v21.iface.IDRoleLookup;

import java.math.BigDecimal;
import java.sql.Timestamp;

import org.w3c.dom.Document;

import uk.co.calvanex.system.engine.CurrencyInfo;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface2.ICurrencyManager;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.util.LocalTimestamp;

public class RoleAdapter extends CDBAdapter
{
   /**
    * Each lookup field stays null until initializeAdapter runs, so any insert, update or delete
    * before that would dereference null.
    */
   IDRoleBoKeyLookup                      roleBoKeyLookup = null;
   IDCurrencyBoKeyLookup                  currencyBoKeyLookup = null;
   IDRoleLookup                           roleLookup = null;
   IDAccessPointRoleLinkLookup            accessPointRoleLinkLookup = null;
   IDAccessPointBoKeyLookup               accessPointBoKeyLookup = null;
   IDAccessPointRoleLinkBoKeyLookup       accessPointRoleLinkBoKeyLookup = null;
   protected ICurrencyManager             currencyManager;
   
   public void initializeAdapter(IInstanceComponent instance) throws VException
   {
      // The guard makes repeat calls no-ops, so the lookups are fetched once per adapter instance;
      // super runs before getLookup so the base adapter is ready to resolve names.
      if (initialized)
         return;
      
      super.initializeAdapter(instance);
    
      roleBoKeyLookup                     = (IDRoleBoKeyLookup)                  getLookup("DRoleBoKeyLookup");
      roleLookup                          = (IDRoleLookup)                       getLookup("DRoleLookup");
      currencyBoKeyLookup                 = (IDCurrencyBoKeyLookup)              getLookup("DCurrencyBoKeyLookup");
      accessPointRoleLinkLookup           = (IDAccessPointRoleLinkLookup)        getLookup("DAccessPointRoleLinkLookup");
      accessPointBoKeyLookup              = (IDAccessPointBoKeyLookup)           getLookup("DAccessPointBoKeyLookup");
      accessPointRoleLinkBoKeyLookup      = (IDAccessPointRoleLinkBoKeyLookup)   getLookup("DAccessPointRoleLinkBoKeyLookup");   
   }
   
   /**
    * Public mutable flag shared by insert and update; post sets it and always resets it in a
    * finally block, so it is true only while a post is running.
    */
   public boolean postMethod = false;
   
   public String getName()
   {
      // The fixed name this adapter reports.
      return "ROLE";
   }

   /**
    * Function
    * Create RoleData object.
    */
   public ICDBData createData(Document doc)    
   {
      RoleData data;
      
      // The whole document is handed to RoleData, which does the field extraction; this adapter
      // reads fields only through its getters.
      data = new RoleData();
      data.setData(doc);
      return data;
   }
   /**
    * Function
    * Insert role, will fail if record already exists, the exception is on POST.
    * @throws UpdateFailedException
    */
   protected void insert(ICDBData theData) throws UpdateFailedException
   {
      IDRole            role;
      RoleData          data;
      IDRole[]          roles;
      IDCurrency[]      currencys;
      RoleApRoleLinkData[] apRoleLinkData;
      BigDecimal        roleId;
      
      data = (RoleData)theData;
            
      String code = data.getCode();
      String name = data.getName();
      boolean accountable = data.getAccountable();
      double discountPercent = data.getDiscountPercent();
      
      // When posting, the duplicate check is skipped because update has already found no role with
      // this code before calling insert.
      if (!postMethod)
      {
         try
         {
            // Roles are matched by code only; any result at all, even one, blocks a non-post
            // insert.
            roles = roleBoKeyLookup.fetchByCode(code);
            if (roles.length > 0)
               throw new UpdateFailedException(getAdapterName() + " (cannot insert ROLE - " + code + " record already exists)");
         }
         catch (VException ve)
         {
            throw new UpdateFailedException(getAdapterName() + " (cannot insert ROLE - " + code + " Role lookup failed)");
         }
      }
      
      // The id is drawn before the role is built so the same value can be passed to every link
      // inserted at the end.
      roleId = newId("USER_ROLE");
            
      // build and insert role.
      role = (IDRole)roleLookup.fetchEmpty();
      // A new role takes every value from the incoming data, and absent optional elements become
      // null or 0 rather than leaving fields unset.
      role.setId(roleId);
      role.setCode(code);
      role.setName(name);
      role.setAccountable(accountable);
      role.setCreated(new LocalTimestamp(new Timestamp((new java.util.Date()).getTime())));
      role.setAmended(new LocalTimestamp(new Timestamp((new java.util.Date()).getTime())));
      role.setDiscountPercentage(discountPercent);
      
      // isElementPresent is called straight after each optional getter here and below, so each
      // check stays next to the getter it follows; moving a getter breaks which element the check
      // refers to.
      double refundLimit = data.getRefundLimit();
      if (data.isElementPresent())
         role.setRefundLimit(CurrencyInfo.newCurrency(null, refundLimit));
      else
         role.setRefundLimit(null);
                  
      // set default audit and POS access levels as 0
      role.setAuditLevel(0);
      role.setPosAccessLevel(0);

      // With no legal tender element, the company.legalTenderCode property supplies the code used
      // for the currency lookup.
      String legalTenderCode = data.getLegalTender();
      if (!data.isElementPresent())
         legalTenderCode = getProperty("company.legalTenderCode");

      // An absent loyalty bonus becomes a bonus points limit of 0, not null, unlike the money
      // limits around it.
      int loyaltyBonus = data.getLoyaltyBonus();
      if (data.isElementPresent())
         role.setBonusPointsLimit(loyaltyBonus);
      else
         role.setBonusPointsLimit(0);
      
      double returnLimit = data.getReturnLimit();
      if (data.isElementPresent())
         role.setReturnLimit(CurrencyInfo.newCurrency(null, returnLimit));
      else
         role.setReturnLimit(null);
      
      double discountValue = data.getDiscountValue();
      if (data.isElementPresent())
         role.setDiscountValue(CurrencyInfo.newCurrency(null, discountValue));
      else
         role.setDiscountValue(null);
            
      // get currency based on legalTenderCode
      currencys = null;
      try
      {
         // A lookup error and an empty result both end in UpdateFailedException with the same
         // text, but only the first carries the cause.
         currencys = currencyBoKeyLookup.fetchByCode(legalTenderCode);
      }
      catch (VException ve)
      {
         throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot fetch CURRENCY for LEGAL_TENDER_CODE - " + legalTenderCode + " record does not exist)", ve));
      }
      if (currencys.length == 0)
         throw new UpdateFailedException(getAdapterName() + " (cannot fetch CURRENCY for LEGAL_TENDER_CODE - " + legalTenderCode + " record does not exist)");
      // Only the first currency with the code is used; any further matches are ignored.
      role.setCurrency(currencys[0].getId());
 
      try
      {
         // The role row is written before its links, because each link insert below needs roleId
         // to name it.
         roleLookup.insert(role);
      }
      catch (VException ve)
      {
         throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot insert ROLE - " + code + " Role insert failed)", ve));
      }

      // 3 is the value this class passes to saveData after every insert.
      saveData(role, 3);

      // fetch apRoleLinkData    
      apRoleLinkData = data.getApRoleLinks();
      // A null link array means the role is stored with no links; an empty array does the same.
      if (apRoleLinkData != null)
      {  
         // insert apRoleLinks      
         for (int x=0; x<apRoleLinkData.length; x++)
            insertApRoleLinks(apRoleLinkData[x], roleId);
      }
   }

   /**
    * Adds one access-point link for a role, or hands it to updateApRoleLinks when it already
    * exists and its crud is P; any other crud on an existing link fails.
    */
   private void insertApRoleLinks(RoleApRoleLinkData data, BigDecimal roleId)  throws UpdateFailedException
   {
      IDAccessPointRoleLink accessPointRoleLink;
      BigDecimal            acptId;
     
      // get the AccessPoint Id via Token
      String token = data.getToken();
      // A token with no access point gives a null id, which is then passed on to the link fetch
      // and to the new link as is.
      acptId = getAccessPoint(token);
      
      // get IDAccessPointRoleLink record
      accessPointRoleLink = getApRoleLink(acptId, roleId);
      // if aprole link already exists and crud = 'P' then update
      // if already exists but crud <> 'P' then fail
      // if aprole link not found then insert
      if (accessPointRoleLink != null)
      {  
         // Example: crud P with an existing link updates it in place; crud C with an existing link
         // throws instead.
         if (data.getCrud().equals("P"))
            updateApRoleLinks(data, roleId);
         else
            throw new UpdateFailedException(getAdapterName() + " (cannot insert AP_ROLE_LINKS - "
                                                              + "ROLE_ID: " + roleId + " record already exists");     
         return;
      }

      // if role link does not exists then add
      accessPointRoleLink = (IDAccessPointRoleLink)accessPointRoleLinkLookup.fetchEmpty();
      accessPointRoleLink.setAccessPoint(acptId);
      accessPointRoleLink.setCreate(data.getCreate());
      accessPointRoleLink.setDelete(data.getDelete());
      accessPointRoleLink.setRead(data.getRead());
      accessPointRoleLink.setRole(roleId);
      accessPointRoleLink.setUpdate(data.getUpdate());
        
      try
      {
         accessPointRoleLinkLookup.insert(accessPointRoleLink);
      }
      catch (VException ve)
      {
         throw new UpdateFailedException(createErrorMessage(getAdapterName() 
                                                          + " (cannot insert AP_ROLE_LINKS - RoleId: " + roleId + " AcptId: " + acptId + " AP ROLE LINKS insert failed)", ve));
      }
         
      // Only a link actually inserted here is saved with 3; the update path saves its own result.
      saveData(accessPointRoleLink, 3);
   }

   /**
    * Function
    * Update role, if role does not exist and posting then insert record.
    * @throws UpdateFailedException
    */
   protected void update(ICDBData theData) throws UpdateFailedException
   {
      IDRole            role, origRole;
      RoleData          data;
      IDRole[]          roles;
      IDCurrency[]      currencys;
      RoleApRoleLinkData[] apRoleLinkData;
      BigDecimal        roleId;
      
      data = (RoleData)theData;
      
      // The code read here is both the lookup key and the value written back, so it never changes
      // an existing role.
      String code = data.getCode();
      String name = data.getName();
      boolean accountable = data.getAccountable();
      double discountPercent = data.getDiscountPercent();
      
      roles = null;
      try
      {
         roles = roleBoKeyLookup.fetchByCode(code);
         if (roles.length == 0)
         {
            // Only a post turns a missing role into an insert; a plain update of an unknown code
            // fails.
            if (postMethod)
            {
               insert(theData);
               return;
            }
            else
               throw new UpdateFailedException(getAdapterName() + " (cannot update ROLE - " + code + " record does not exist)");
         }
      }
      catch (VException ve)
      {
         throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot update ROLE - " + code + " Role lookup failed)", ve));
      }
            
      // Clone the role so that changes can be detected before updating.
      origRole = (IDRole)roles[0].clone();
            
      roles[0].setCode(code);
      roles[0].setName(name);
      roles[0].setAccountable(accountable);
      roles[0].setDiscountPercentage(discountPercent);
      
      // Unlike insert, an absent optional element leaves the stored value untouched here instead
      // of clearing it.
      double refundLimit = data.getRefundLimit();
      if (data.isElementPresent())
         roles[0].setRefundLimit(CurrencyInfo.newCurrency(null, refundLimit));

      String legalTenderCode = data.getLegalTender();
      // As in insert, the company property stands in for a missing legal tender code, so the
      // currency is always set again.
      if (!data.isElementPresent())
         legalTenderCode = getProperty("company.legalTenderCode");
      
      // get currency based on legalTenderCode
      currencys = null;
      try
      {
         currencys = currencyBoKeyLookup.fetchByCode(legalTenderCode);
      }
      catch (VException ve)
      {
         throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot fetch CURRENCY for LEGAL_TENDER_CODE - " + legalTenderCode + " record does not exist)", ve));
      }
      if (currencys.length == 0)
         throw new UpdateFailedException(getAdapterName() + " (cannot fetch CURRENCY for LEGAL_TENDER_CODE - " + legalTenderCode + " record does not exist)");
      roles[0].setCurrency(currencys[0].getId());
 
      int loyaltyBonus = data.getLoyaltyBonus();
      if (data.isElementPresent())
         roles[0].setBonusPointsLimit(loyaltyBonus);
      
      double returnLimit = data.getReturnLimit();
      if (data.isElementPresent())
         roles[0].setReturnLimit(CurrencyInfo.newCurrency(null, returnLimit));
      
      double discountValue = data.getDiscountValue();
      if (data.isElementPresent())
         roles[0].setDiscountValue(CurrencyInfo.newCurrency(null, discountValue));
            
      // Equal before and after means nothing is written, Amended keeps its old time and saveData
      // is not called.
      if (!origRole.equals(roles[0]))
      {
         role = roles[0];
         
         role.setAmended(new LocalTimestamp(new Timestamp((new java.util.Date()).getTime())));
         
         // update role
         try
         {
            roleLookup.update(role);
         }
         catch (VException ve)
         {
            throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot update ROLE - " + code + " Role update failed)", ve));
         }

         saveData(role, 2);
      }
      
      // role is done, now process the role links.
      roleId = roles[0].getId();
      
      // fetch apRoleLinkData    
      apRoleLinkData = data.getApRoleLinks();
      if (apRoleLinkData != null)
      {
         // Each entry is dispatched by its crud code: D deletes one link, C or P inserts (P
         // updates an existing link instead), U updates; any other code is skipped.
         for (int x=0; x<apRoleLinkData.length; x++)
         {
            // delete apRoleLinkData that are set for deletion
            if (apRoleLinkData[x].getCrud().equals("D"))
               deleteApRoleLink(apRoleLinkData[x], roleId);
            // insert apRoleLinkData set for creation     
            if (apRoleLinkData[x].getCrud().equals("C") || apRoleLinkData[x].getCrud().equals("P"))
               insertApRoleLinks(apRoleLinkData[x], roleId);
            // update apRoleLinkData set for update     
            if (apRoleLinkData[x].getCrud().equals("U"))
               updateApRoleLinks(apRoleLinkData[x], roleId);
         }
      }
   }
   
   /**
    * Rewrites one existing link from the data and fails when no link joins this access point and
    * role.
    */
   private void updateApRoleLinks(RoleApRoleLinkData data, BigDecimal roleId)  throws UpdateFailedException
   {
      IDAccessPointRoleLink accessPointRoleLink;
      IDAccessPointRoleLink origAccessPointRoleLink;
      BigDecimal            acptId;
      
      // get the AccessPoint Id via Token
      String token = data.getToken();
      acptId = getAccessPoint(token);

      // get IDAccessPointRoleLink record
      accessPointRoleLink = getApRoleLink(acptId, roleId);
      if (accessPointRoleLink == null)
         throw new UpdateFailedException(getAdapterName() + " (cannot update AP_ROLE_LINKS - ACPT_ID: " + acptId
                                                           + " ROLE_ID: " + roleId + " record does not exist)");
      
      // The copy lets the equality check below skip writing a link whose values already match the
      // data.
      origAccessPointRoleLink = (IDAccessPointRoleLink)accessPointRoleLink.clone();
      
      // The access point and role setters write back the same ids the link was fetched by, so only
      // the four flag values can differ.
      accessPointRoleLink.setAccessPoint(acptId);
      accessPointRoleLink.setCreate(data.getCreate());
      accessPointRoleLink.setDelete(data.getDelete());
      accessPointRoleLink.setRead(data.getRead());
      accessPointRoleLink.setRole(roleId);
      accessPointRoleLink.setUpdate(data.getUpdate());

      if (!origAccessPointRoleLink.equals(accessPointRoleLink))
      {      
         // update access point role link
         try
         {
            accessPointRoleLinkLookup.update(accessPointRoleLink);
         }
         catch (VException ve)
         {
            throw new UpdateFailedException(createErrorMessage(getAdapterName() 
                                                             + " (cannot update AP_ROLE_LINKS - " 
                                                             + "ACPT_ID: " + acptId
                                                             + " ROLE_ID: " + roleId
                                                             + " AP Role Link update failed)", ve));
         }
               
         // 2 follows every update in this class, and is only passed when something changed.
         saveData(accessPointRoleLink, 2);
      }
   }
   
   /**
    * Function
    * Delete role.
    * @throws UpdateFailedException
    */
   protected void delete(ICDBData theData) throws UpdateFailedException
   {
      IDRole          role;
      RoleData        data;
      IDRole[]        roles;
      BigDecimal      roleId;
      RoleApRoleLinkData[] apRoleLinkData;
      
      data = (RoleData)theData;
      
      // The 0 placeholder is always replaced or an exception is thrown before roleId is used.
      roleId = new BigDecimal("0");
      roles = null;
      try
      {
         // Like insert and update, delete finds the role by code; with several matches the first
         // one is deleted.
         roles = roleBoKeyLookup.fetchByCode(data.getCode());
         if (roles.length == 0)
            throw new UpdateFailedException(getAdapterName() + " (cannot fetch ROLE - " + data.getCode() + " record doesn't exist)");
         roleId = roles[0].getId();
      }
      catch (VException ve)
      {
         throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot fetch ROLE - " + data.getCode() + " Role lookup failed)", ve));
      }

      // fetch apRoleLinkData    
      apRoleLinkData = data.getApRoleLinks();
      // delete apRoleLinkData      
      if (apRoleLinkData != null)
      {
         // For each entry, deleteApRoleLinks removes every link fetched by role id and does not
         // use the entry's own fields to choose them.
         for (int x=0; x<apRoleLinkData.length; x++)
            deleteApRoleLinks(apRoleLinkData[x], roleId);
      }
      
      // Links are removed before the role, and with a null link array none are removed here.
      role = null;
      try
      {
         // The role is fetched again by id, so the object deleted and then passed to saveData is
         // the stored one, not the first lookup result.
         role = (IDRole)roleLookup.fetchEqual(roleId);
         roleLookup.delete(role);
         // role has been deleted but we still need it for the saveData.
      }
      catch (VException ve)
      {
         throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot delete ROLE: " + data.getCode() + " Role delete failed)", ve));
      }

      // 1 follows every delete in this class; the role object is still in memory after its row is
      // removed.
      saveData(role, 1);
   }

   /**
    * The data argument is not read; every link whose role is roleId is deleted one by one, each
    * followed by saveData with 1.
    */
   private void deleteApRoleLinks(RoleApRoleLinkData data, BigDecimal roleId)  throws UpdateFailedException
   {
      IDAccessPointRoleLink[] apRoleLink;
      
      // If the role has no links the loop does nothing; a failure on any link stops the loop,
      // leaving the links already deleted gone.
      apRoleLink = getApRoleLinks(roleId);
      
      for (int x=0; x<apRoleLink.length; x++)
      {      
         // delete access point role link
         try
         {
            accessPointRoleLinkLookup.delete(apRoleLink[x]);
         }
         catch (VException ve)
         {
            throw new UpdateFailedException(createErrorMessage(getAdapterName() 
                                                             + " (cannot delete AP_ROLE_LINKS - " 
                                                             + "ROLE: " + roleId
                                                             + " Ap Role Link delete failed)", ve));
         }
      
         saveData(apRoleLink[x], 1);
      }
   }
   
   
   /**
    * Removes the single link joining the token's access point to the role, and fails if that link
    * does not exist.
    */
   private void deleteApRoleLink(RoleApRoleLinkData data, BigDecimal roleId)  throws UpdateFailedException
   {
      IDAccessPointRoleLink apRoleLink;
      BigDecimal            acptId;
      
      // get the AccessPoint Id via Token
      String token = data.getToken();
      acptId = getAccessPoint(token);
      
      apRoleLink = getApRoleLink(acptId, roleId);
      if (apRoleLink == null)
         throw new UpdateFailedException(getAdapterName() + " (cannot delete AP_ROLE_LINKS - ACPT_ID: " + acptId
                                                           + " ROLE_ID: " + roleId + " record does not exist)");
      
      // delete access point role link
      try
      {
         accessPointRoleLinkLookup.delete(apRoleLink);
      }
      catch (VException ve)
      {
         throw new UpdateFailedException(createErrorMessage(getAdapterName() 
                                                          + " (cannot delete AP_ROLE_LINKS - " 
                                                          + "ROLE: " + roleId
                                                          + " Ap Role Link delete failed)", ve));
      }
   
      // Saved with 1, matching the other delete paths.
      saveData(apRoleLink, 1);
   }
   
   /**
    * Resolves a token to an access point id, returning null when nothing matches and the first id
    * when several do; only a lookup error throws.
    */
   protected BigDecimal getAccessPoint(String token)  throws UpdateFailedException
   {
      IDAccessPoint[] accessPoint;
     
      accessPoint = null;
      try
      {
         accessPoint = accessPointBoKeyLookup.fetchByToken(token); 
      }
      catch (VException ve)
      {
         throw new UpdateFailedException(createErrorMessage(getAdapterName() 
                                                          + " (cannoth fetch ACCESS_POINT of TOKEN - " + token
                                                          + " Access Point lookup failed)", ve));
      }
    
      if (accessPoint.length == 0)
         return null;
      else
         return accessPoint[0].getId();
   }
   
   /**
    * Returns the fetchByRole result as it comes; the only error raised is the wrapped lookup
    * failure.
    */
   protected IDAccessPointRoleLink[] getApRoleLinks(BigDecimal roleId)  throws UpdateFailedException
   {
      IDAccessPointRoleLink[] apRoleLinks;
       
      apRoleLinks = null;
      try
      {
         apRoleLinks = accessPointRoleLinkBoKeyLookup.fetchByRole(roleId);
      }
      catch (VException ve)
      {
         throw new UpdateFailedException(createErrorMessage(getAdapterName() 
                                                          + " (cannoth fetch AP_ROLE_LINKS of ROLE - " + roleId
                                                          + " Ap Role Link lookup failed)", ve));
      }
      
      return apRoleLinks;
   }
      
   /**
    * Callers read a null result as no link for this access point and role pair.
    */
   protected IDAccessPointRoleLink getApRoleLink(BigDecimal acptId, BigDecimal roleId)  throws UpdateFailedException
   {
      IDAccessPointRoleLink accessPointRoleLink;
      
      accessPointRoleLink = null;
      try
      {
         accessPointRoleLink = accessPointRoleLinkLookup.fetchEqual(acptId, roleId);
      }
      catch (VException ve)
      {
         throw new UpdateFailedException(createErrorMessage(getAdapterName() 
                                                          + " (cannot fetch AP_ROLE_LINKS - " 
                                                          + "ACPT_ID: " + acptId 
                                                          + " ROLE_ID: " + roleId  
                                                          + " AP Role Link fetch failed)", ve));
      }
      
      return accessPointRoleLink;
   }
      
   protected void post(ICDBData theData) throws UpdateFailedException
   {
      // The flag is set before update and cleared in finally, so an exception from update cannot
      // leave later calls in post mode.
      postMethod = true;
      try
      {
         update(theData);
      }
      finally
      {
         postMethod = false;
      }
   }

   public Object fetchEqual(Object[] keys) throws UpdateFailedException
   {
      // Always returns null whatever keys are given.
      return null;
   }

   public Object fetchXML1(Object[] keys) throws UpdateFailedException
   {
      // Always returns null whatever keys are given.
      return null;
   }
}

package com.cytelin.v21.dataDistribution.server.dataImport;

import com.cytelin.v21.dataDistribution.server.common.IOrgUnitCache;
import com.cytelin.v21.dataDistribution.server.common.UpdateFailedException;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ICDBData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ProdGroupStructureData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ProdGroupStructureData.ProdGroupStructureLevel;
import com.cytelin.v21.iface.IDPanelGroup;
import com.cytelin.v21.iface.IDProdGroupStructure;
import com.cytelin.v21.iface.IDProductGroup;
import com.cytelin.v21.iface.IDProductGroupStructureLink;
import com.cytelin.v21.iface.IDProductGroupType;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Comparator;

import org.w3c.dom.Document;

import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QField;
import uk.co.calvanex.system.query.QQuery;
import uk.co.calvanex.system.util.DateString;
import uk.co.calvanex.util.LocalDate;

public class ProductGroupStructureAdapter extends BaseProductAdapter
{

   //cache will look for the named orgunit   
   private IOrgUnitCache cache = null;
   /**
    * Set true only by post() and reset by createData, so each new document starts in non-posting
    * mode. While true, a missing structure or level is inserted instead of rejected, and
    * insertStructure leaves type creation to the CRUD loop in updateStructure.
    */
   private boolean posting = false;
   /**
    * Filled once in initializeAdapter. Every structure link this adapter creates points here, and
    * delete only removes a link whose product group equals it.
    */
   private BigDecimal prodGroupSystemRoot = null;

   /**
    * @return The name of the adapter
    */
   public String getName()
   {
      return "PRODUCT_GROUP_STRUCTURE";
   }

   /**
    * Initialize the adapter
    * @param instance to which the Adapter can refer for shared services
    */
   public void initializeAdapter(IInstanceComponent instance) throws VException
   {
      // Repeat calls return at once, so the lookups and the system root query run only once.
      if (initialized)
         return;
      super.initializeAdapter(instance);
      cache = (IOrgUnitCache)getLookup("OrgUnitCache");

      // This throws unless exactly one product group belongs to the system client, which makes
      // initialisation fail.
      getSystemClientProductGroupId();
   }

   /**
    * createData builds a wrapper to the incoming XML.
    * @param doc XML which the Data accesses for its details
    * @return Data instance of the correct type to access the incoming XML
    */
   public ICDBData createData(Document doc)
   {
      posting = false;
      ProdGroupStructureData data = new ProdGroupStructureData();
      data.setData(doc);
      return (data);
   }

   /**
    * Inserting Product Group Structures
    */
   protected void insert(ICDBData theData)
      throws UpdateFailedException
   {
     insertStructure(theData);
   }


   /**
    * Checks that the levels are correct in the passed structure
    * checks there are a correct number of levels
    * checks that the parent levels are correct
    * This doesn't check that new hierachy is correct regarding existing structure
    * all this means that the incoming XML must be consistent within itself
    * @param data containing the structure
    * @return the levels
    * @throws UpdateFailedException if any of the checks fail
    */
   protected ProdGroupStructureData.ProdGroupStructureLevel[] checkLevels(ProdGroupStructureData data)
      throws UpdateFailedException
   {
      ProdGroupStructureData.ProdGroupStructureLevel[] level = data.getProdGroupStructureLevel() ;
      int count = level.length;

      if (count > data.getMaximumLevels())
      {
         throw new UpdateFailedException(getAdapterName() +
            " (Incorrect number of levels specified: "+
            "Max="+data.getMaximumLevels()+
            " XML has "+count+" levels");
      }
      checkAnalysis(data.getStructureType(),data.getMaximumLevels());

      // Levels are numbered upwards to a top of 6, so the XML's lowest allowed level is 6 minus
      // its level count. For example, 3 levels gives lowestLevel 3, and level 3 must then have
      // parent 0. Only the level numbered exactly lowestLevel is held to parent 0.
      int lowestLevel = 6 - count;

      for (int x =0; x <count; x++)
      {
         int levelNo = level[x].getLevelNumber();
         int parent = level[x].getParentLevel();
         if (levelNo == lowestLevel && parent != 0)
         {
            throw new UpdateFailedException(getAdapterName() +
                             " (Lowest Level allowed is "+lowestLevel+
                             ". Level "+levelNo+
                             " has parent of "+parent);
         }
         // A parent must be the level directly above or 0. For example, level 5 may have parent 4
         // or 0, and parent 3 is rejected. Parent 0 is accepted at any level.
         if (parent != levelNo -1 && parent !=0)
         {
            throw new UpdateFailedException(getAdapterName() +
                             " (Level "+levelNo+" has an invalid parent."+parent+
                             " it should be "+(levelNo -1));
         }


      }
      return level;
   }

   /**
    * If this is a merchandising structure check that the company can only have one a live structure
    * @param data to create the structure from
    * @return orgunitId of the company in question
    */
   protected BigDecimal checkMerchandising(ProdGroupStructureData data)
      throws UpdateFailedException
   {
      // The company check runs first, so a non-company code is rejected even for structures that
      // are not merchandising.
      BigDecimal orgu = getOrguCode(data.getCompanyCode());
      // structure type 1 is merchandising
      if (data.getStructureType()==1
             && data.isStructureLive())
      {
         //find all the existing ones for this company to check that only 1 is
         //live
         IDProdGroupStructure[] structures = getStructures(orgu,data.getStructureType());
         // Any live structure of the same company and type blocks the insert, whatever its dates.
         // The check is only made when the incoming structure is live.
         for(int x=0;x <structures.length;x++)
         {
            if (structures[x].getLive())
            {
               throw new UpdateFailedException(getAdapterName() +
                  " (Can't add new Live Merchandising Structure, "+
                  structures[x].getName()+" is live");
            }
         }
      }
      return orgu;
   }

   /**
    *
    * @param orgu of the company
    * @param data to create the structure from
    * @return the created stucture which may also set its location.
    */
   protected IDProdGroupStructure createStructure(BigDecimal orgu, ProdGroupStructureData data)
      throws UpdateFailedException
   {
      IDProdGroupStructure structure = prodGroupStructureLookup.fetchEmpty();
      BigDecimal id = newId("PRODGP_STRUCTURE");

      structure.setId(id);

      structure.setName(data.getStructureName());

      structure.setDescription(data.getDescription());

      structure.setLive(data.isStructureLive());

      structure.setFromDate(data.getFromDate());

      LocalDate to = data.getToDate();
      // isElementPresent is read straight after getToDate and relies on that order. If the element
      // is absent, the structure gets a far-future to-date instead.
      if (data.isElementPresent())
         structure.setToDate(to);
      else
         structure.setToDate(DateString.parseLocalDate("99991230"));

      structure.setOrgUnit(orgu);

      structure.setMaxLevels(data.getMaximumLevels());
      structure.setConstant(data.getStructureType());
      // The result is discarded. The call is there so that the following isElementPresent tests
      // the location element; without a location, locnId stays null.
      data.getLocation();
      BigDecimal locnId = null;
      if (data.isElementPresent())
      {
         locnId = fetchLocation(data, orgu);
         structure.setLocationId(locnId);
      }
      try
      {
         prodGroupStructureLookup.insert(structure);
         // Inserts are saved with 3 and updates with 2, throughout this class.
         this.saveData(structure,3);
      }
      catch (VException ve)
      {
         throw new UpdateFailedException(createErrorMessage(getAdapterName() +
                       "Failed to insert PRODGP_STRUCTURE - "+id+
                       " Prodgp Structure insert failed)",ve));
      }
      return (structure);
   }

   /**
    * insert a Product Group Structure this will fail if the record exists
    * @param theData containing the data to be inserted
    * @throws UpdateFailedException if there is a problem
    */
   protected IDProdGroupStructure insertStructure(ICDBData theData)
      throws UpdateFailedException
   {
      ProdGroupStructureData data = (ProdGroupStructureData) theData;
      ProdGroupStructureLevel[] level = checkLevels(data);
      int count = level.length;
      BigDecimal orgu = checkMerchandising(data);
      // The structure must exist first, because the panels use its location id and the link uses
      // its id.
      IDProdGroupStructure structure = createStructure(orgu,data);
      //create any initial panels required by the type
      createPanelData(data,structure.getLocationId());

      //create the prod-prod structure link
      IDProductGroupStructureLink link = productGroupStructureLinkLookup.fetchEmpty();
      link.setId(newId("PRODGP_STR_LINK"));
      link.setProductGroup(prodGroupSystemRoot);
      link.setProductGroupStructure(structure.getId());
      insertProdGroupStructureLink(link);


      // only add the types if post otherwise types will follow in own post
      if (posting)
         return structure;
      try
      {
         // createType needs the parent level's type already on file. The levels must therefore
         // come in the XML parent before child, or the insert fails part way.
         for(int x=0;x<count;x++)
         {
            createType(level[x],structure.getId());
         }
      }
      catch (VException ve)
      {
         throw new UpdateFailedException(createErrorMessage(getAdapterName() +
                             " (cannot insert PROD_GROUP_TYPE - "+structure.getId()+
                             " Prod Group Type insert failed ",ve));
      }
      return null;
   }

   /**
    * Updates the structure
    */
   protected void update(ICDBData theData)
      throws UpdateFailedException
   {
      updateStructure(theData);
   }

   /**
    * update a Product Group Structure; when posting, the record is inserted if none currently
    * @param theData containing the data to be inserted
    * @throws UpdateFailedException if there is a problem
    */
   protected void updateStructure(ICDBData theData)
      throws UpdateFailedException
   {
      ProdGroupStructureData data = (ProdGroupStructureData) theData;
      ProdGroupStructureLevel[] level = checkLevels(data);
      BigDecimal orgu = getOrguCode(data.getCompanyCode());
      IDProdGroupStructure structure = fetchProdGroupStructure(data, orgu);
      if (structure == null)
      {
         if (!posting)
            throw new UpdateFailedException(getAdapterName() +
                             " (cannot fetch PRODGP_STRUCTURE - "+data.getStructureName()+","+
                             data.getFromDate()+","+data.getStructureType()+","+orgu+
                             " Prodgp Structure lookup failed)");
         structure = insertStructure(theData);
      }
      // The copy lets an unchanged structure skip both the update and the saveData call.
      IDProdGroupStructure original = (IDProdGroupStructure)structure.clone();

      String desc = data.getDescription();
      if (data.isElementPresent())
      {
         structure.setDescription(desc);
      }

      LocalDate to = data.getToDate();
      if (data.isElementPresent())
         structure.setToDate(to);

      // The maximum level count is always overwritten. Name, from date, live flag, type and
      // location are never changed by an update.
      structure.setMaxLevels(data.getMaximumLevels());

      try
      {
         if (!original.equals(structure))
         {
            prodGroupStructureLookup.update(structure);
            this.saveData(structure,2);
         }
      }
      catch (VException ve)
      {
         throw new UpdateFailedException(createErrorMessage(getAdapterName() +
                             " (cannot update PRODGP_STRUCTURE - "+data.getStructureName()+" Prodgp Structure insert failed)",ve));
      }

      for(int x=0;x<level.length;x++)
      {
         // 'P' and 'U' are handled the same way. Any other code is ignored without error.
         switch (level[x].getCRUD())
         {
            case 'C':
               createType(level[x],structure.getId());
               break;
            case 'D':
               deleteType(level[x],structure.getId());
               break;
            case 'P':
               updateType(level[x],structure.getId());
               break;
            case 'U':
               updateType(level[x],structure.getId());
               break;
         }

      }
      // checkLevels only counted the levels in the XML. This recount covers every type on file for
      // the structure after the CRUD changes, so existing levels count towards the maximum too.
      int actual = 0;
      try
      {
         actual = countGroupType(structure.getId());
      }
      catch (VException ve)
      {
         throw new UpdateFailedException(createErrorMessage(getAdapterName() +
            " (Failed to count number of Types ",ve));
      }
      if (actual >  data.getMaximumLevels())
      {
         throw new UpdateFailedException(getAdapterName() +
            " (Incorrect number of levels specified: "+
            "Max="+data.getMaximumLevels()+" updates would mean "+actual+
            " levels exist");
      }

   }

   /**
    * delete Product Group Structure.
    * The levels are deleted from the highest level number downwards.
    *
    * @param theData containing the Structure to be deleted
    */
   protected void delete(ICDBData theData)
      throws UpdateFailedException
   {
      ProdGroupStructureData data = (ProdGroupStructureData)theData;
      ProdGroupStructureLevel[] level = data.getProdGroupStructureLevel();
      BigDecimal orgu = getOrguCode(data.getCompanyCode());
      IDProdGroupStructure structure = fetchProdGroupStructure(data, orgu);
      if (structure == null)
         throw new UpdateFailedException(getAdapterName() +
                          " (cannot fetch PRODGP_STRUCTURE - "+data.getStructureName()+","+
                          data.getFromDate()+","+data.getStructureType()+","+orgu+
                          " Prodgp Structure lookup failed)");

      if (log.isLogTraceEnabled())
         log.logTrace("deleting structure: " + structure.getName());

      //sort the product group structures, order descending by level number to delete lowest levels first
      Comparator c = new Comparator()
                     {
                        public int compare(Object o1, Object o2) {
                           ProdGroupStructureLevel c1 = (ProdGroupStructureLevel) o1;
                           ProdGroupStructureLevel c2 = (ProdGroupStructureLevel) o2;
                           if (c1.getLevelNumber() < c2.getLevelNumber())
                              return 1;
                           else if (c1.getLevelNumber() == c2.getLevelNumber())
                              return 0;
                           else
                              return -1;
                        }
                     };
      Arrays.sort(level, c);

      for(int x = 0; x < level.length; x++)
      {
         // deleteType throws if a level is missing or still used by a link, which stops the
         // structure delete.
         deleteType(level[x], structure.getId());
      }

      IDProductGroupStructureLink[] links = fetchProdGroupStructureLinks(structure.getId());

      // there should only be a single Product Group Structure link which should be with the System Root only
      if(links.length > 1)
      {
         throw new UpdateFailedException(getAdapterName() +
                          " (Can't fetch PRODGP_STR_LINK - "+data.getStructureName()+
                          " It has Product Groups attached");
      }
      else if(links.length == 1)
      {
         // delete the link to the System ROot
         deleteSystemRoot(links[0]);
      }

      // deletePanels logs its own failures and does not rethrow them, so panel problems never
      // block the structure delete.
      deletePanels(data, orgu);

      deleteProdGroupStructure(structure,data);
   }

   /**
    * Used to Insert or Update the Structure
    * @param theData data to be posted to the system
    * @throws UpdateFailedException if there is a problem
    */
   protected void post(ICDBData theData)
      throws UpdateFailedException
   {
      posting = true;
      updateStructure(theData);
   }

   /**
    * Update an existing PRODUCT_GROUP_TYPE.
    *
    * @param level The structure level data
    * @param id The product group structure id
    * @throws  UpdateFailedException if the update fails
    */
   private void updateType(ProdGroupStructureLevel level, BigDecimal id)
      throws UpdateFailedException
   {
      try
      {
         BigDecimal parentId = null;
         // When not posting, a missing level is an error. When posting, it is created and then
         // updated below.
         IDProductGroupType type = fetchProductGroupType(level.getLevelNumber(), id);
         if (type == null)
         {
            if (!posting)
               throw new UpdateFailedException(getAdapterName() +
                                      " (LEVEL " + level + " does not exist, can't update");
            type = createType(level, id);
         }
         IDProductGroupType original = (IDProductGroupType)type.clone();
         if (level.getParentLevel() != 0)
         {
             IDProductGroupType parent = fetchProductGroupType(level.getParentLevel(), id);
             if (parent == null)
                throw new UpdateFailedException(getAdapterName() +
                             " No parent on file for PRODUCT_GROUP_TYPE - "+id+
                             " check order of Structure Levels.");
             parentId = parent.getId();
         }
         // A parent level of 0 sets the parent to null, clearing any parent already on the type.
         type.setParentGroupType(parentId);

         String name = level.getLevelName();
         // Name and description each keep their stored value when their element is absent.
         if (level.isElementPresent())
         {
            type.setLevelName(name);
         }

         String desc = level.getDescription();
         if (level.isElementPresent())
         {
            type.setLevelDescription(desc);
         }
         if (!original.equals(type))
         {
            productGroupTypeLookup.update(type);
            saveData(type,2);
         }
      }
      catch(VException e)
      {
         throw new UpdateFailedException(getAdapterName() +
                                " cannot update PROD_GROUP_TYPE - "+id+
                                " Prod Group Type update failed ");
      }
   }

   /**
    * Insert a new PRODUCT_GROUP_TYPE, linked to the type of its parent level if it has one
    *
    * @param level The structure level data
    * @param id The product group structure id
    * @throws  UpdateFailedException if the insert fails
    * @return the inserted product group type
    */
   private IDProductGroupType createType(ProdGroupStructureLevel level, BigDecimal id)
      throws UpdateFailedException
   {
      try
      {
         BigDecimal parentId = null;
         IDProductGroupType type = null;
         // Parent level 0 marks a top type with a null parent. Otherwise the parent type must
         // already exist under the same structure.
         if (level.getParentLevel() != 0)
         {
            type = fetchProductGroupType(level.getParentLevel(), id);
            if (type == null)
            {
                throw new UpdateFailedException(getAdapterName() +
                             " No parent on file for PRODUCT_GROUP_TYPE - "+id+
                             " check order of Structure Levels.");
            }
            parentId = type.getId();
         }
         type = productGroupTypeLookup.fetchEmpty();
         type.setId(newId("PROD_GROUP_TYPE"));
         type.setGroupStructureLink(id);
         type.setParentGroupType(parentId);
         type.setLevel(level.getLevelNumber());
         type.setLevelName(level.getLevelName());
         type.setLevelDescription(level.getDescription());
         productGroupTypeLookup.insert(type);
         saveData(type,3);
         return type;
      }
      catch(VException e)
      {
         throw new UpdateFailedException(getAdapterName() +
                             " cannot insert PROD_GROUP_TYPE - "+id+
                             " Prod Group Type insert failed ");
      }
   }

   /**
    * Delete a PRODUCT_GROUP_TYPE if it is not in use.
    *
    * @param level The ProdGroupStructure level data
    * @param id The product group structure id
    * @throws  UpdateFailedException if there is a problem ie. the PRODUCT_GROUP_TYPE cannot be deleted
    */
   private void deleteType(ProdGroupStructureLevel level, BigDecimal id)
      throws UpdateFailedException
   {
      if (log.isLogTraceEnabled())
         log.logTrace("deleting ProdGroupStructureLevel: " + level.getLevelName() + " structure id: " + id);
      IDProductGroupType type = fetchProductGroupType(level.getLevelNumber(), id);
      if (type == null)
         throw new UpdateFailedException(getAdapterName() +
                             " (LEVEL " + level.getLevelName() + " does not exist, can't delete");

      if (log.isLogTraceEnabled())
         log.logTrace("GroupType record id: " + type.getId() + " name: " + type.getLevelName());


      IDProductGroupStructureLink[] links = fetchProdGroupStructureLinksByType(type.getId());

      // Any structure link that uses this type blocks its deletion.
      if(links.length != 0)
      {
         throw new UpdateFailedException(getAdapterName() +
                             " (LEVEL " + level.getLevelName() + " is in use, can't delete");
      }

      deleteProductGroupType(type);
   }

   /**
    * PRODUCT_GROUP_STRUCTURE_LINK is attached to the SYSTEM_ROOT product group.
    * This method Looks up the id of the System Root in PRODUCT_GROUP, it must exist.
    *
    * @throws VException if the query results in anything other than 1 record
    */
   private void getSystemClientProductGroupId() throws VException
   {
      QQuery query = new QQuery();
      QCondition condition1 = new QCondition(new QField("IDProductGroup", "orgUnit"), 0, getSystemClient());

      query.setCondition(condition1);
      IDProductGroup[] prodGroup = productGroupLookup.fetchQuery(query);
      // Zero matches and several matches are both errors, with the count put in the message.
      if(prodGroup.length == 1)
      {
        this.prodGroupSystemRoot  = prodGroup[0].getId();
      }
      else
      {
          throw new VException(getAdapterName() +
                             "Couldn't get a System Root Product Group Id " + prodGroup.length + " records returned");
      }
   }

   /**
    * Used to check that the link being deleted is between the product group structure link and the Systme Root
    * via the product group link
    *
    * @param link product group structure link to be deleted
    * @throws UpdateFailedException if the link is not to System Root
    */
    public void deleteSystemRoot(IDProductGroupStructureLink link) throws UpdateFailedException
    {
        // BigDecimal.equals also compares scale, so the ids must match in scale as well as value.
        if(link.getProductGroup().equals(prodGroupSystemRoot))
        {
            deleteProdGroupStructureLink(link);
        }
        else
        {
            throw new UpdateFailedException(getAdapterName() +
                            " (The only link in Product Group Structure Link is not SYSTEM ROOT " + link.getId());
        }
    }

   /**
    * Looks up the OrgUnit code.
    * @param code is the name of the item exisiting in orgunit
    * @return orgUnit id for "code", which must be a company
    * @throws UpdateFailedException if cannot fetch the orgunit
    */
    private BigDecimal getOrguCode(String code) throws UpdateFailedException
    {
      // The id comes from the inherited orgUnitCache and the type from this adapter's own cache. A
      // null type or a type other than 1 is rejected.
      BigDecimal orgUnitId = orgUnitCache.getOrguId(code);
      if (orgUnitId == null)
         throw new UpdateFailedException(getAdapterName() +
             " (cannot fetch COMPANY - "+code+
             " record does not exist");
      Integer type = cache.getOrguType(orgUnitId);
      if (type == null || type.intValue() != 1)
         throw new UpdateFailedException(getAdapterName() +
             " (OrgUnit "+code+" is not a Company ");
      return orgUnitId;
   }

   /**
    * Fetch the Product Group Structures for this type and company
    * @param orgunit of the company
    * @param type of product group structure we are interested
    * @return array of the structures for the company of the given type, can be empty
    * @throws UpdateFailedException if there is a problem
    */
    private IDProdGroupStructure[] getStructures(BigDecimal orgunit,int type)
       throws UpdateFailedException
    {
       QQuery query = new QQuery();
       QCondition condition1 = new QCondition(
               new QField("IDProdGroupStructure", "constant"),
               0,
               new Integer(type)
               );
       QCondition condition2 = new QCondition(
               new QField("IDProdGroupStructure", "orgUnit"),
               0,
               orgunit
               );
       query.setCondition(new QCondition(condition1, 8,
                                  condition2));
       IDProdGroupStructure[] structures = null;
       try
       {
          structures = prodGroupStructureLookup.fetchQuery(query);
       }
       catch (VException ve)
       {
          throw new UpdateFailedException(createErrorMessage(getAdapterName() +
                          " (cannot fetch PRODGP_STRUCTURE -  "+orgunit+
                          ", type "+type+
                          " Prodgp Structure lookup failed)",ve));
       }
       return structures;

    }

    /**
     * Count the number of Types for this structure id
     * @param id of the structure
     * @return number of types found
     * @throws VException if a problem
     */
    private int countGroupType(BigDecimal id)
       throws VException
    {
      QQuery query = new QQuery();

      QCondition condition1 = new QCondition(
              new QField("IDProductGroupType", "groupStructureLink"),
              0,
              id
              );
      query.setCondition(condition1);
      IDProductGroupType[] types = productGroupTypeLookup.fetchQuery(query);
      // This counts every type record linked to the structure, whatever its level.
      return types.length;

    }

   /**
    * Triggers the Top Seller and Product Selection deletion based on type and name.
    * The location is only looked up if it is present.
    * @param data to create the panel data from
    * @param orgunit that the structure is for
    */
   private void deletePanels(ProdGroupStructureData data, BigDecimal orgunit)
      throws UpdateFailedException
   {
     try
      {
         data.getLocation();
         BigDecimal locnId = null;
         if (data.isElementPresent())
            locnId = fetchLocation(data,orgunit);

         // The structure types and panel group names mirror createPanelData. Type 19 uses the
         // structure name; type 4 uses the PS menu and items names. Other types have no panels.
         switch (data.getStructureType())
         {
            case 19:
              deletePanelData(locnId,data.getStructureName(),TopSellersPanelName);
              break;
            case 4:
               deletePanelData(locnId,getPSMenuPGName(data.getStructureName()),TopPanelName);
               deletePanelGroup(fetchPanelGroup(locnId,getPSItemsPGName(data.getStructureName())));
               break;
         }
      }
      catch (UpdateFailedException e)
      {
         // The error is logged and not rethrown, so the caller carries on.
         log.logError("",e);

      }
   }

   protected void deletePanelData(BigDecimal locnId, String groupName, String panelName)
       throws UpdateFailedException
   {
      try
      {
         // The panel is removed before its group. If fetching the group fails, both steps are
         // skipped and only logged.
         IDPanelGroup panelGroupMenu = fetchPanelGroup(locnId,groupName);
         // delete the named panel in the panel group
         deletePanel(fetchPanel(panelGroupMenu.getPanelGroupId(),panelName));
         // delete the panel group
         deletePanelGroup(panelGroupMenu);
      }
      catch(UpdateFailedException e)
      {
         log.logError("",e);
      }
   }

   /**
    * Create the panels for a top sellers structure
    * @param data to create the panel data from
    * @param locnID is the actual location (Branch/Dept) to insert into
    */
   protected void createBestSellersPanelData(ProdGroupStructureData data, BigDecimal locnID)
      throws UpdateFailedException
   {
      String structName = data.getStructureName();
      // The group is named after the structure, which is the name deletePanels uses for type 19.
      IDPanelGroup pg = createNewPanelGroup(locnID,structName);
      createPanel(pg.getPanelGroupId(), TopSellersPanelName);
   }

   /**
    * Create the panels for an image selection structure
    * @param data to create the panel data from used to get the structure Name
    * @param locnID located to insert into.
    * @throws UpdateFailedException if there is a problem
    */
   protected void createImageSelectionPanelData(ProdGroupStructureData data, BigDecimal locnID)
      throws UpdateFailedException
   {
         // create panel group for the "Top" level of the menu
         IDPanelGroup panelGroupMenu = createNewPanelGroup(locnID,getPSMenuPGName(data.getStructureName()));
         // Create a panel called "Top" in the panel group
         createPanel(panelGroupMenu.getPanelGroupId(), TopPanelName);
         // create panel group for the items inside the folders
         createNewPanelGroup(locnID,getPSItemsPGName(data.getStructureName()));
   }

   /**
    * dispatches the correct handler for the panel data
    * @param data to be used to create the panel
    * @param locnID is the actual location (Branch/Dept) to insert into
    * @throws UpdateFailedException
    */
   protected void createPanelData(ProdGroupStructureData data, BigDecimal locnID)
      throws UpdateFailedException
   {
      // structure type 4 is image selection, 19 is top sellers
      switch (data.getStructureType())
      {
         // Type 4 creates two panel groups: a menu group holding the Top panel, and an empty items
         // group.
         case 4:
            createImageSelectionPanelData(data,locnID);
            break;
         case 19:
            createBestSellersPanelData(data,locnID);
            break;
      }
   }

}

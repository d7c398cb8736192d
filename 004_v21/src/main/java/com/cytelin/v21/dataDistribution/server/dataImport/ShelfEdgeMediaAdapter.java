/*
 * Turns imported XML documents into SEL_MEDIA records and applies insert, update, post and delete
 * requests to them, matching each record by media name together with the template id found from
 * the template name. Every request first resolves the template id, then queries SEL_MEDIA through
 * select, then writes through selMediaLookup and records the change with saveData. The post flag
 * is shared between methods: post sets it around update, so a missing record is inserted rather
 * than rejected. initializeAdapter must run first, because the lookup fields stay null until it
 * does.
 */
package com.cytelin.v21.dataDistribution.server.dataImport;

import com.cytelin.v21.dataDistribution.server.common.UpdateFailedException;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ICDBData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ShelfEdgeMediaData;
import com.cytelin.v21.iface.IDSelMedia;
import com.cytelin.v21.iface.IDSelMediaBoKeyLookup;
import com.cytelin.v21.iface.IDSelMediaLookup;
import com.cytelin.v21.iface.IDSelTemplate;
import com.cytelin.v21.iface.IDSelTemplateBoKeyLookup;
import com.cytelin.v21.iface.IDSelTemplateLookup;

import java.math.BigDecimal;
import java.sql.Timestamp;

import org.w3c.dom.Document;

import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QField;
import uk.co.calvanex.system.query.QQuery;
import uk.co.calvanex.util.LocalTimestamp;

public class ShelfEdgeMediaAdapter
   extends CDBAdapter
{
   /**
    * True only while post is running; update then inserts a missing record, and insert skips its
    * own existing-record check.
    */
   protected boolean post = false;
   /**
    * Assigned once in initializeAdapter and used by select and every write method.
    */
   protected IDSelMediaLookup         selMediaLookup;
   protected IDSelMediaBoKeyLookup    selMediaBoKeyLookup;
   protected IDSelTemplateLookup      selTemplateLookup;
   protected IDSelTemplateBoKeyLookup selTemplateBoKeyLookup;

   public String getName()
   //Return the name used to identify the adapter
   {
      return "SHELF_EDGE_MEDIA";
   }

   public void initializeAdapter(IInstanceComponent instance)
      throws VException
   {
      // A repeated call returns at once, so the lookups are fetched only on the first
      // initialization.
      if (super.initialized) return;
      super.initializeAdapter(instance);

      // Each lookup is found by its registered name and cast to the interface this adapter needs.
      this.selMediaLookup = (IDSelMediaLookup)getLookup("DSelMediaLookup");
      this.selMediaBoKeyLookup = (IDSelMediaBoKeyLookup)getLookup("DSelMediaBoKeyLookup");
      this.selTemplateLookup = (IDSelTemplateLookup)getLookup("DSelTemplateLookup");
      this.selTemplateBoKeyLookup = (IDSelTemplateBoKeyLookup)getLookup("DSelTemplateBoKeyLookup");
   }

   public ICDBData createData(Document doc)
   {
      ShelfEdgeMediaData shelfEdgeMediaData = new ShelfEdgeMediaData();
      shelfEdgeMediaData.setData(doc);
      return shelfEdgeMediaData;
   }

   protected void insert(ICDBData theData)
      throws UpdateFailedException
   //Called for an insert request
   {
      ShelfEdgeMediaData shelfEdgeMediaData = (ShelfEdgeMediaData)theData;
      BigDecimal templateId = null;
   
      try
      {
         // getTemplateId returns null when no template has this name, and that null is used both
         // in the duplicate check and in setTemplate.
         templateId = getTemplateId(shelfEdgeMediaData.getTemplateName());
      }
      catch (VException ve)
      {
         throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot fetch SEL_TEMPLATE - " + shelfEdgeMediaData.getTemplateName() + " Sel Template lookup failed)", ve));
      }

      // During post this check is skipped, because insert is only reached from update after select
      // has already found no record.
      if (!post && select(shelfEdgeMediaData, templateId) != null)
         throw new UpdateFailedException(getAdapterName() + " (cannot insert SEL_MEDIA - Name: " + shelfEdgeMediaData.getMediaName() + " TemplateId: " + templateId + " record already exists)");
   
      IDSelMedia selMedia = selMediaLookup.fetchEmpty();
      // The new row gets a fresh SEL_MEDIA id rather than one taken from the document.
      BigDecimal selmId = newId("SEL_MEDIA");
      selMedia.setId(selmId);

      selMedia.setName(shelfEdgeMediaData.getMediaName());
      selMedia.setCanPrint(shelfEdgeMediaData.getCanPrint());
      selMedia.setMustOrderOnPrint(shelfEdgeMediaData.getMustOrder());
      // Created and modified come from two separate clock reads, so they can differ by a few
      // milliseconds.
      selMedia.setCreated(new LocalTimestamp(new Timestamp(new java.util.Date().getTime())));
      selMedia.setModified(new LocalTimestamp(new Timestamp(new java.util.Date().getTime())));
      selMedia.setTemplate(templateId);

      String description = shelfEdgeMediaData.getDescription();
      // If the description element is absent, the description is not set and the value from
      // fetchEmpty is kept.
      if (shelfEdgeMediaData.isElementPresent())
         selMedia.setDescription(description);

      try
      {
         selMediaLookup.insert(selMedia);
         
      }
      catch(VException ve)
      {
         throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot insert SEL_MEDIA - Name: " + shelfEdgeMediaData.getMediaName() + " TemplateId: " + templateId + " Sel Media insert failed)", ve));
      }
   
      // The second argument differs by operation: 3 for insert, 2 for update and 1 for delete.
      saveData(selMedia, 3);
   }

   protected void update(ICDBData theData)
      throws UpdateFailedException
   //Called for an update request
   {
      ShelfEdgeMediaData shelfEdgeMediaData = (ShelfEdgeMediaData)theData;
      BigDecimal templateId = null;
   
      try
      {
         templateId = getTemplateId(shelfEdgeMediaData.getTemplateName());
      }
      catch (VException ve)
      {
         throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot fetch SEL_TEMPLATE - " + shelfEdgeMediaData.getTemplateName() + " Sel Template lookup failed)", ve));
      }

      // The lookup key is the same pair that insert stores, namely the media name and the resolved
      // template id.
      IDSelMedia selMedia = select(shelfEdgeMediaData, templateId);
      if (selMedia == null)
      {
         // On post a missing record is created by calling insert with the same data, while the
         // post flag is still true.
         if (post)
            insert(shelfEdgeMediaData);
         else
            throw new UpdateFailedException(getAdapterName() + " (cannot update SEL_MEDIA - Name: " + shelfEdgeMediaData.getMediaName() + " TemplateId: " + templateId + " record does not exist)");
         // Returning here keeps the change-detection steps below from running on the record that
         // was just inserted.
         return;
      }

      // The copy is taken before any setter runs, so equals can tell whether the request changed
      // anything; name and template are never changed here because they form the lookup key.
      IDSelMedia origMedia = (IDSelMedia)selMedia.clone();
   
      selMedia.setCanPrint(shelfEdgeMediaData.getCanPrint());
      selMedia.setMustOrderOnPrint(shelfEdgeMediaData.getMustOrder());
      String description = shelfEdgeMediaData.getDescription();
      if (shelfEdgeMediaData.isElementPresent())
         selMedia.setDescription(description);

      // For example, if canPrint and mustOrder match the stored values and the description element
      // is absent, the copies are equal, so no write, no new modified time and no saveData take
      // place.
      if (!origMedia.equals(selMedia))
      {
         selMedia.setModified(new LocalTimestamp(new Timestamp(new java.util.Date().getTime())));

         try
         {
//ONLY CALL THIS IF NECESSARY ********************************************************
            selMediaLookup.update(selMedia);
         }
         catch(VException ve)
         {
            throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot update SEL_MEDIA - Name: " + shelfEdgeMediaData.getMediaName() + " TemplateId: " + templateId + " Sel Media update failed)", ve));
         }
   
         saveData(selMedia, 2);
      }
   }

   protected void post(ICDBData theData)
      throws UpdateFailedException
   //Called for a post (insert/update) request
   {
      // The flag is set before update so that both update and any insert it calls see post mode.
      post = true;
      try
      {
         update(theData);
      }
      finally
      {
         // Resetting in finally stops a failed post from leaving the adapter in post mode for
         // later requests.
         post = false;
      }
   }

   protected void delete(ICDBData theData)
      throws UpdateFailedException
   //Called for a delete request
   {
      ShelfEdgeMediaData shelfEdgeMediaData = (ShelfEdgeMediaData)theData;
      BigDecimal templateId = null;
   
      try
      {
         templateId = getTemplateId(shelfEdgeMediaData.getTemplateName());
      }
      catch (VException ve)
      {
         throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot fetch SEL_TEMPLATE - " + shelfEdgeMediaData.getTemplateName() + " Sel Template lookup failed)", ve));
      }

      IDSelMedia media = select(shelfEdgeMediaData, templateId);
      if (media == null)
         throw new UpdateFailedException(getAdapterName() + " (cannot delete SEL_MEDIA - Name: " + shelfEdgeMediaData.getMediaName() + " TemplateId: " + templateId + " record does not exist)");
   
      try
      {
         selMediaLookup.delete(media);
      }
      catch(VException ve)
      {
         throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot delete SEL_MEDIA - Name: " + shelfEdgeMediaData.getMediaName() + " TemplateId: " + templateId + " Sel Media lookup failed)", ve));
      }
   
      saveData(media, 1);
   }

   /**
    * Always returns null.
    */
   public Object fetchEqual(Object[] keys)
      throws UpdateFailedException
   //Not supported by this adapter
   {
      return null;
   }

   /**
    * Always returns null.
    */
   public Object fetchXML1(Object[] keys)
      throws UpdateFailedException
   //Not supported by this adapter
   {
      return null;
   }

   public IDSelMedia select(ICDBData theData, BigDecimal templateId)
      throws UpdateFailedException
   {
      ShelfEdgeMediaData shelfEdgeMediaData = (ShelfEdgeMediaData)theData;
      try
      {
         QQuery query = new QQuery();
         // The name and template conditions are joined into a single condition, so a match needs
         // both.
         QCondition condition1 = new QCondition(new QField("IDSelMedia", "name"), 0, shelfEdgeMediaData.getMediaName());
         QCondition condition2 = new QCondition(new QField("IDSelMedia", "template"), 0, templateId);
         QCondition condition3 = new QCondition(condition1, 8, condition2);
         query.setCondition(condition3);
   
         IDSelMedia[] medias = selMediaLookup.fetchQuery(query);
         // If no row matches, null is returned, which the callers treat as "record does not
         // exist"; if several rows match, only the first is used.
         if (medias.length == 0)
            return null;

         return medias[0];
      }
      catch(VException ve)
      {
         throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot fetch SEL_MEDIA - Name: " + shelfEdgeMediaData.getMediaName() + " TemplateId: " + templateId + " Sel Media lookup failed)", ve));
      }
   }

   private BigDecimal getTemplateId (String name)
      throws VException
   {
      IDSelTemplate[] template = null;

      try
      {
         // A lookup failure is rethrown as UpdateFailedException with the template name in its
         // message.
         template = selTemplateBoKeyLookup.fetchByName(name);
      }
      catch(VException ve)
      {
         throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot fetch SEL_TEMPLATE - " + name + " Sel Template lookup failed)", ve));
      }
      // An unknown template name gives null rather than an error; if several templates share the
      // name, the first one's id is used.
      if (template.length == 0)
         return null;

      return template[0].getId();
   }

   public long getRevision() {
      // The revision is worked out from the source-control keyword string.
      return determineRevision("$Revision$");
   }
}

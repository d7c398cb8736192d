/*
 * Turns product group change requests into outbound level and analysis records.
 * processChangeRequest checks the request for one of four data types in a fixed order, loads the
 * group's id, code and org unit into the shared save fields, and posts the group for each of its
 * structure links whose structure passes checkForValidStructure. Posts go to the group's org unit
 * and to descendant org units that have an org-unit link to the group. processPhase3 then sends
 * deletes and posts for the request's structure link rows by action. initializeMonitor must run
 * first, because every lookup field starts null.
 */
package com.cytelin.v21.dataDistribution.server.monitor;

import com.cytelin.v21.codegen.server.DGeogRegionProdGroupLinkData;
import com.cytelin.v21.codegen.server.DOrgUnitProdGroupLinkData;
import com.cytelin.v21.codegen.server.DProdGroupProdValCodeLinkData;
import com.cytelin.v21.codegen.server.DProductGroupData;
import com.cytelin.v21.codegen.server.DProductGroupStructureLinkData;
import com.cytelin.v21.iface.IDOrgUnitProdGroupLink;
import com.cytelin.v21.iface.IDOrgUnitProdGroupLinkLookup;
import com.cytelin.v21.iface.IDProdGroupStructure;
import com.cytelin.v21.iface.IDProdGroupStructureLookup;
import com.cytelin.v21.iface.IDProductGroup;
import com.cytelin.v21.iface.IDProductGroupLookup;
import com.cytelin.v21.iface.IDProductGroupStructureLink;
import com.cytelin.v21.iface.IDProductGroupStructureLinkLookup;
import com.cytelin.v21.iface.IDProductGroupType;
import com.cytelin.v21.iface.IDProductGroupTypeLookup;

import java.math.BigDecimal;
import java.util.Enumeration;
import java.util.Vector;

import uk.co.calvanex.beanstore.posbase.IAnalysis1;
import uk.co.calvanex.beanstore.posbase.IAnalysis1Lookup;
import uk.co.calvanex.beanstore.posbase.IAnalysis2;
import uk.co.calvanex.beanstore.posbase.IAnalysis2Lookup;
import uk.co.calvanex.beanstore.posbase.IAnalysis3;
import uk.co.calvanex.beanstore.posbase.IAnalysis3Lookup;
import uk.co.calvanex.beanstore.posbase.IAnalysis4;
import uk.co.calvanex.beanstore.posbase.IAnalysis4Lookup;
import uk.co.calvanex.beanstore.posbase.IAnalysis5;
import uk.co.calvanex.beanstore.posbase.IAnalysis5Lookup;
import uk.co.calvanex.beanstore.posbase.IAnalysis6;
import uk.co.calvanex.beanstore.posbase.IAnalysis6Lookup;
import uk.co.calvanex.beanstore.posbase.ILevel1;
import uk.co.calvanex.beanstore.posbase.ILevel1Lookup;
import uk.co.calvanex.beanstore.posbase.ILevel2;
import uk.co.calvanex.beanstore.posbase.ILevel2Lookup;
import uk.co.calvanex.beanstore.posbase.ILevel3;
import uk.co.calvanex.beanstore.posbase.ILevel3Lookup;
import uk.co.calvanex.beanstore.posbase.ILevel4;
import uk.co.calvanex.beanstore.posbase.ILevel4Lookup;
import uk.co.calvanex.beanstore.posbase.ILevel5;
import uk.co.calvanex.beanstore.posbase.ILevel5Lookup;
import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.IChangeRequest;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QField;
import uk.co.calvanex.system.query.QQuery;

/** 
* This monitor supports the following changes:<BR>
* -----------------------------------------<BR>
* <UL>
* <LI>DProductGroupStructureLink
* <LI>DProductGroup
* <LI>DProdGroupProdValCodeLink
* <LI>DGeogRegionProdGroupLink
* <LI>DOrgUnitProdGroupLink
* </UL>
*/
public class ProductGroupMonitor
    extends ChangeMonitor
{

    // Data objects
    // ------------
    ILevel1Lookup      level1Lookup = null;
    ILevel2Lookup      level2Lookup = null;  
    ILevel3Lookup      level3Lookup = null;
    ILevel4Lookup      level4Lookup = null;
    ILevel5Lookup      level5Lookup = null;  

    /**
     * Scratch slots shared by outputXML2Post and outputXML2Delete. Every branch overwrites its
     * slot before reading it, so a value means nothing once the call that set it has returned.
     */
    ILevel1                  level1 = null;
    ILevel2                  level2 = null;
    ILevel3                  level3 = null;
    ILevel4                  level4 = null;
    ILevel5                  level5 = null;
    
    /**
     * Each analysis lookup pairs with one constant in the output methods: Analysis1Lookup with
     * 999991, and so on up to Analysis6Lookup with 999996.
     */
    IAnalysis1Lookup   analysis1Lookup = null;
    IAnalysis2Lookup   analysis2Lookup = null;  
    IAnalysis3Lookup   analysis3Lookup = null;
    IAnalysis4Lookup   analysis4Lookup = null;
    IAnalysis5Lookup   analysis5Lookup = null;  
    IAnalysis6Lookup   analysis6Lookup = null;
    
    IAnalysis1                  analysis1 = null;
    IAnalysis2                  analysis2 = null;
    IAnalysis3                  analysis3 = null;
    IAnalysis4                  analysis4 = null;
    IAnalysis5                  analysis5 = null;  
    IAnalysis6                  analysis6 = null;
    
    /**
     * Lookups for product groups, structure links, structures, group types and org-unit links. The
     * queries and fetchEqual calls below use these, and initializeMonitor fills them all.
     */
    IDProductGroupLookup       productGroupLookup          = null;
    IDProductGroupStructureLinkLookup productGroupStructureLinkLookup = null;
    IDProdGroupStructureLookup prodGroupStructureLookup = null;
    IDProductGroupTypeLookup   productGroupTypeLookup = null;
    IDOrgUnitProdGroupLinkLookup orgUnitProdGroupLinkLookup = null;
    
    /**
     * Working state shared across methods. Each handler and phase-3 step overwrites these before
     * use, so a later call replaces what an earlier one set. processPhase3 therefore runs after
     * the group posts that read them.
     */
    BigDecimal         savePgrpId = null;
    BigDecimal         saveOrguId = null;
    String             savePgrpCode = "";

    Vector orguVector = new Vector();

    /** 
    * Initialize the monitor.
    */
    protected void initializeMonitor() throws VException
    {
    	// Lookups

        level1Lookup = (ILevel1Lookup)getLookup( "Level1Lookup" );
        level2Lookup = (ILevel2Lookup)getLookup( "Level2Lookup" );
        level3Lookup = (ILevel3Lookup)getLookup( "Level3Lookup" );
        level4Lookup = (ILevel4Lookup)getLookup( "Level4Lookup" );
        level5Lookup = (ILevel5Lookup)getLookup( "Level5Lookup" );

        analysis1Lookup = (IAnalysis1Lookup)getLookup( "Analysis1Lookup" );
        analysis2Lookup = (IAnalysis2Lookup)getLookup( "Analysis2Lookup" );
        analysis3Lookup = (IAnalysis3Lookup)getLookup( "Analysis3Lookup" );
        analysis4Lookup = (IAnalysis4Lookup)getLookup( "Analysis4Lookup" );
        analysis5Lookup = (IAnalysis5Lookup)getLookup( "Analysis5Lookup" );
        analysis6Lookup = (IAnalysis6Lookup)getLookup( "Analysis6Lookup" );

        // Each name must resolve to an object of the cast type, or the cast throws
        // ClassCastException. Lookups used later are null until this method has run.
        productGroupLookup          = (IDProductGroupLookup)getLookup               ( "DProductGroupLookup" );
    	
    	productGroupStructureLinkLookup = (IDProductGroupStructureLinkLookup)getLookup( "DProductGroupStructureLinkLookup" );
    	
    	prodGroupStructureLookup = (IDProdGroupStructureLookup)getLookup( "DProdGroupStructureLookup" );
    	
      	productGroupTypeLookup = (IDProductGroupTypeLookup)getLookup( "DProductGroupTypeLookup" );
    	
      	orgUnitProdGroupLinkLookup = (IDOrgUnitProdGroupLinkLookup)getLookup( "DOrgUnitProdGroupLinkLookup" );
    	
    }	

	
	
    /** 
    * Processes a change request: posts the changed product group for each
    * live structure it belongs to, then processes the structure link changes.
    * @param request IChangeRequest
    * @exception VException
    * @exception PosException 
    */
    protected void processChangeRequest(IChangeRequest request) 
        throws PosException, VException
    {   
        // The same changes array feeds the type checks below and, at the end, processPhase3. A
        // single request can therefore cause both group posts and structure link output.
        Object[] data = request.getChanges();

        // DProductGroupData

        DProductGroupData productGroupData = null;

            // The types are tried in a fixed order: product group, value-code link, region link,
            // org-unit link. The first one found decides the branch, and the later types in the
            // same request are not examined.
            productGroupData =
                (DProductGroupData)checkForDataType( data, DProductGroupData.class );

            // A non-null result means the request carries a product group row, so the link types
            // below are not checked.
            if (productGroupData != null)
            {

                // Deleted product group: only the structure link changes are processed.
                if (productGroupData._action == 1)
                {
                    // The structure-link loop below is skipped, so no posts are made for a product
                    // group whose row has action 1.
                    processPhase3(data);
		      return;
                }
		else
		{
			// An added or changed group row carries its own code and org unit, so no fetch is
			// needed here.
			savePgrpId  = productGroupData.id;
              	savePgrpCode  = productGroupData.code;
			saveOrguId = productGroupData.orgUnit;
        	}	  
            }
	     else
	    {

            // DProdGroupProdValCodeLinkData 

            DProdGroupProdValCodeLinkData prodGroupProdValCodeLinkData = null;

                // A value-code link row holds only the group id, so the code and owning org unit
                // come from a fetch of that group.
                prodGroupProdValCodeLinkData =
                    (DProdGroupProdValCodeLinkData)checkForDataType( data, DProdGroupProdValCodeLinkData.class );

                if (prodGroupProdValCodeLinkData != null)
                {
			// have to retrieve the product group to get org unit.

           		savePgrpId  = prodGroupProdValCodeLinkData.productGroup;

			IDProductGroup productGroup = null;

			// fetchProductGroup reads the first row of the query result and returns it as the
			// group.
			productGroup = fetchProductGroup(savePgrpId);

			saveOrguId = productGroup.getOrgUnit();
			savePgrpCode  = productGroup.getCode();

            }
	     else
	    {

            // DGeogRegionProdGroupLinkData 

            DGeogRegionProdGroupLinkData geogRegionProdGroupLinkData = null;

                // This handles a region link row the same way: fetch the group by id to get its
                // code and org unit.
                geogRegionProdGroupLinkData =
                    (DGeogRegionProdGroupLinkData)checkForDataType( data, DGeogRegionProdGroupLinkData.class );

                if (geogRegionProdGroupLinkData != null)
                {
			// have to retrieve the product group to get org unit.

           		savePgrpId  = geogRegionProdGroupLinkData.productGroup;

			IDProductGroup productGroup = null;

			productGroup = fetchProductGroup(savePgrpId);

			saveOrguId = productGroup.getOrgUnit();
			savePgrpCode  = productGroup.getCode();
            }
	     else
	    {

            // DOrgUnitProdGroupLinkData 

            DOrgUnitProdGroupLinkData orgUnitProdGroupLinkData = null;

                // An org-unit link row supplies both the group id and the org unit.
                orgUnitProdGroupLinkData =
                    (DOrgUnitProdGroupLinkData)checkForDataType( data, DOrgUnitProdGroupLinkData.class );

                if (orgUnitProdGroupLinkData != null)
                {
			// fetch the product group to get the code.

			savePgrpId = orgUnitProdGroupLinkData.prodGroupId;

			IDProductGroup productGroup = null;

			productGroup = fetchProductGroup(savePgrpId);

			// The org unit comes from the link row, not from the group. For example, group 12
			// owned by unit 100 and linked to unit 205 gives saveOrguId 205, so the post and the
			// descendant search both start at 205.
			saveOrguId = orgUnitProdGroupLinkData.orgUnitId;
			savePgrpCode  = productGroup.getCode();

		}
		else
		{
		    // Only structure link changes are left to process.
	        processPhase3(data);
		    return;
		}
    		}
		}		
		}


	// Now we need to run through all product group structure links for this product group.

        IDProductGroupStructureLink[] productGroupStructureLinks = null;
    
        // Build a query for the structure links of this product group.	  
        QQuery query = new QQuery();
        // Selects every structure link whose child field holds savePgrpId, meaning the structures
        // where this group sits as a child.
        QCondition condition1 = new QCondition(new QField("IDProductGroupStructureLink", "child"), 0, savePgrpId);          // Prod Group Id  
        query.setCondition(condition1);
        
        // If no links come back, the loop does nothing and only processPhase3 runs.
        productGroupStructureLinks = productGroupStructureLinkLookup.fetchQuery(query); 

	  // Each link is checked and posted on its own. A group under three accepted structures is
	  // posted three times, each time with that link's group type.
	  for (int x=0; x< productGroupStructureLinks.length; x++)
	  {
		
		// Now check for live condition...
		int strConstant = checkForValidStructure(productGroupStructureLinks[x].getProductGroupStructure());
			
		// A 0 from checkForValidStructure means the structure is not live or its constant is not
		// in the accepted list.
		if (strConstant == 0)
			continue;

	          // This first post goes to the org unit that the branch above chose.
	          outputXML2Post(productGroupStructureLinks[x].getProductGroupType(), savePgrpCode, strConstant, saveOrguId);
 

		// Also post to every descendant org unit that is linked to this product group.

		Vector descVector = super.orgUnitCache.getDescendants(saveOrguId, null, false); 
	
            // The descendants and the org-unit links are fetched again for each structure link,
            // because both sit inside the loop.
            IDOrgUnitProdGroupLink[] links = null;
    
        	  // Build a query for the org unit links of this product group.	
	        QQuery querya = new QQuery();
        	  QCondition condition1a = new QCondition(new QField("IDOrgUnitProdGroupLink", "prodGroupId"), 0, savePgrpId);	
        	  querya.setCondition(condition1a);

        	  try
        	  {
        		links = orgUnitProdGroupLinkLookup.fetchQuery(querya); 
        		if (links.length > 0)
        		{

				// Only links whose org unit is among the descendants are posted. For example, with
				// descendants {101, 102} and links to 102 and 300, only 102 gets a post. The same
				// org unit linked twice is posted twice.
				for (int i=0; i<links.length; i++)
				{

	  					// A new enumeration is made for each link, so every link is compared
	  					// against the full descendant list.
	  					Enumeration e = descVector.elements();

					while (e.hasMoreElements())
        		  		{
					  	BigDecimal t = (BigDecimal)e.nextElement();

		        			// The comparison uses BigDecimal.equals, which also compares scale, so
		        			// 5 and 5.0 do not match.
		        			if (links[i].getOrgUnitId().equals(t))
		        			{
        	          			outputXML2Post(productGroupStructureLinks[x].getProductGroupType(), savePgrpCode, strConstant, links[i].getOrgUnitId());
		        			}
		        		}
		        	  }
		  	  }
        	  }
        	  catch (VException ve)
        	  {
		    // The failure is rethrown as a new VException whose text contains the original
		    // message.
		    throw new VException ("ProductGroupMonitor, Failed to read ant ORGU_PRGP_LINKS. Error:" + ve.getMessage());
        	  }
	  }

        // Runs after the group posts. Its handlers overwrite saveOrguId and savePgrpCode.
        processPhase3(data);
	  
        return;
    }

    
    /**
     * CheckForValidStructure
     */
    private int checkForValidStructure ( BigDecimal pstrId ) throws PosException, VException 
    {
        IDProdGroupStructure prodGroupStructure = null;

        // Looks up the structure by id; the live flag and the constant come from that record.
        prodGroupStructure = (IDProdGroupStructure)prodGroupStructureLookup.fetchEqual(pstrId);
	 
	 // Only process for live structures.
	 if (prodGroupStructure.getLive() == false)
		return 0;
        
	 // Only process for constants in list.	
	 int strConstant = prodGroupStructure.getConstant();

	 
	 // Accepted constants are 1, 8 and 9, which use the level branch of the output methods, and
	 // 999991 to 999996, which use the analysis branches. Any other value returns 0. For example,
	 // a live structure with constant 9 returns 9, and one with constant 7 returns 0.
	 if ((strConstant == 1) || (strConstant == 999991) || (strConstant == 999992) ||
         (strConstant == 999993) || (strConstant == 999994) || (strConstant == 999995) ||
	     (strConstant == 999996) || (strConstant == 9) || (strConstant == 8))
        {
          // The constant is returned as-is so the output methods can choose a branch without
          // fetching the structure again. 0 doubles as the skip marker.
          return strConstant;
        }
	 else
	 {
	 	return 0;
	 }	

    }

   /**
    * Posts one record, identified by the group code, to one org unit. The record family comes from
    * strConstant and, for constants 1, 8 and 9, from the level of the group type.
    */
   private void outputXML2Post(BigDecimal prodGroupType, String savePgrpCode, int strConstant, BigDecimal orguId) throws PosException, VException
   {
        
	  // When setMapping returns false for this org unit, nothing is emitted.
	  if (setMapping(orguId) == false)
		return;
		
	 // For constants 1, 8 and 9, the record type comes from the group type's level, not from the
	 // constant.
	 if ((strConstant == 1) || (strConstant == 9) || (strConstant == 8))
	 {
      IDProductGroupType productGroupType = null;

      // The group type is fetched by the type id the caller passed in, which is the structure
      // link's type.
      productGroupType = (IDProductGroupType)productGroupTypeLookup.fetchEqual(prodGroupType);
        
      // Levels 1 to 5 each emit and return. For any other level the code falls through to the
      // analysis checks, and none of them match 1, 8 or 9, so nothing is emitted. For example,
      // constant 8 with level 3 posts a Level3 record, while constant 8 with level 6 posts
      // nothing.
      if (productGroupType.getLevel() == 1)
      {
        // Post record
        level1 = (ILevel1)level1Lookup.fetchEqual(savePgrpCode);
        // fetchEqual is keyed by the group code. When no record is found, logNoData records the
        // code and record kind, and nothing is posted.
        if (level1 == null)
        {
          logNoData(savePgrpCode, "LEVEL1");
        }
        else
        {          
          // Post output passes 4 as the last argument to emitXML2, while delete output passes 1.
          emitXML2(level1, orguId, 4); 
        }       
        return;
      }
      else if (productGroupType.getLevel() == 2)
      {
        // Post record
        level2 = (ILevel2)level2Lookup.fetchEqual(savePgrpCode);    
        
        if (level2 == null)
        {
          logNoData(savePgrpCode, "LEVEL2");
        }
        else
        {          
          emitXML2(level2, orguId, 4);
        }       
        return;
      }
      else if (productGroupType.getLevel() == 3)
      {
        // Post record
        level3 = (ILevel3)level3Lookup.fetchEqual(savePgrpCode);    
        
        if (level3 == null)
        {
          logNoData(savePgrpCode, "LEVEL3");
        }
        else
        {          
          emitXML2(level3, orguId, 4);
        }       
        return;
      }
      else if (productGroupType.getLevel() == 4)
      {
        // Post record
        level4 = (ILevel4)level4Lookup.fetchEqual(savePgrpCode);    
        
        if (level4 == null)
        {
          logNoData(savePgrpCode, "LEVEL4");
        }
        else
        {          
          emitXML2(level4, orguId, 4);
        }       
        return;
      }
	 else if (productGroupType.getLevel() == 5)
      {
        // Post record
        level5 = (ILevel5)level5Lookup.fetchEqual(savePgrpCode);    
        
        if (level5 == null)
        {
          logNoData(savePgrpCode, "LEVEL5");
        }
        else
        {          
          emitXML2(level5, orguId, 4);
        }       
        return;
      }
	}
     
	 // Each analysis constant maps to exactly one analysis lookup. For example, 999993 fetches
	 // from analysis3Lookup by the group code.
	 if (strConstant == 999991)
	 {
        // Post record
        analysis1 = (IAnalysis1)analysis1Lookup.fetchEqual(savePgrpCode);    
        
        if (analysis1 == null)
        {
          logNoData(savePgrpCode, "ANALYSIS1");
        }
        else
        {          
          emitXML2(analysis1, orguId, 4);
        }       
        return;
	 }
	 else if (strConstant == 999992)
	 {
        // Post record
        analysis2 = (IAnalysis2)analysis2Lookup.fetchEqual(savePgrpCode);    
        
        if (analysis2 == null)
        {
          logNoData(savePgrpCode, "ANALYSIS2");
        }
        else
        {          
          emitXML2(analysis2, orguId, 4);
        }       
        return;
	 }
	 else if (strConstant == 999993)
	 {
        // Post record
        analysis3 = (IAnalysis3)analysis3Lookup.fetchEqual(savePgrpCode);    
        
        if (analysis3 == null)
        {
          logNoData(savePgrpCode, "ANALYSIS3");
        }
        else
        {          
          emitXML2(analysis3, orguId, 4);
        }       
        return;
	 }
	 else if (strConstant == 999994)
	 {
        // Post record
        analysis4 = (IAnalysis4)analysis4Lookup.fetchEqual(savePgrpCode);    
        
        if (analysis4 == null)
        {
          logNoData(savePgrpCode, "ANALYSIS4");
        }
        else
        {          
          emitXML2(analysis4, orguId, 4);
        }       
        return;
	 }
	 else if (strConstant == 999995)
	 {
        // Post record
        analysis5 = (IAnalysis5)analysis5Lookup.fetchEqual(savePgrpCode);    
        
        if (analysis5 == null)
        {
          logNoData(savePgrpCode, "ANALYSIS5");
        }
        else
        {          
          emitXML2(analysis5, orguId, 4);
        }       
        return;
	 }
	 else if (strConstant == 999996)
	 {
        // Post record
        analysis6 = (IAnalysis6)analysis6Lookup.fetchEqual(savePgrpCode);    
        
        if (analysis6 == null)
        {
          logNoData(savePgrpCode, "ANALYSIS6");
        }
        else
        {          
          emitXML2(analysis6, orguId, 4);
        }       
        return;
	 }
	  
   }

    /** 
    * Processes the product group structure link changes of a request
    * whose structure is live and of interest.
    * @param data Object[]
    * @exception VException 
    */
    private void processPhase3(Object[] data) 
        throws PosException, VException
    {
        // Collects every structure link row in the request, not just the first one.
        DProductGroupStructureLinkData[] productGroupStructureLinkDatas = null;

        productGroupStructureLinkDatas =
            (DProductGroupStructureLinkData[])checkForDataTypes( data, DProductGroupStructureLinkData.class );

	  // Each row is handled on its own, using its own structure.
	  for (int x=0; x< productGroupStructureLinkDatas.length; x++)
	  {
		
		// Now check for live condition...
		int strConstant = checkForValidStructure(productGroupStructureLinkDatas[x].productGroupStructure);
			
		// Rows under structures that are not live, or whose constant is not accepted, produce no
		// output at all, whatever their action.
		if (strConstant == 0)
			continue;

			// Delete
        	  if ( productGroupStructureLinkDatas[x]._action == 1 )
        	  {
            		// Action 1 is a delete, 3 an insert and 2 an update. A row has one action, so
            		// at most one handler runs, and any other action value is ignored.
            		processPhase3Deletes(productGroupStructureLinkDatas[x], strConstant);
        	  }

			// Insert
        	  if ( productGroupStructureLinkDatas[x]._action == 3 )
        	  {
            		// Inserts also reach descendant org units that are linked to the group.
            		processPhase3Inserts(productGroupStructureLinkDatas[x], strConstant);
        	  }

			// Update
        	  if ( productGroupStructureLinkDatas[x]._action == 2 )
        	  {
            		// Updates compare the old and new child and type to decide between a delete, a
            		// post, both, or nothing.
            		processPhase3Updates(productGroupStructureLinkDatas[x], strConstant);
        	  }
       }
        
    }

    /** 
    * Sends a delete for the child product group of a deleted structure link.
    * @param pgrpStrLinkData DProductGroupStructureLinkData
    * @param strConstant int
    * @exception VException 
    */
    private void processPhase3Deletes(
            DProductGroupStructureLinkData pgrpStrLinkData, int strConstant )
        throws PosException, VException
    {

	   // Without a child group there is no code to delete, so nothing is sent.
	   if (pgrpStrLinkData.child == null)
		return;

	  // We have to fetch the prod group to get the org unit and codes!
	  // Could be either product val lookups or a product level depending on
	  // product group type and structure id.

	  IDProductGroup productGroup = null;

 	  // The group is fetched to get its code and owning org unit, which the link row does not
 	  // carry.
 	  productGroup = fetchProductGroup(pgrpStrLinkData.child); 

	  saveOrguId = productGroup.getOrgUnit();
	  savePgrpCode  = productGroup.getCode();

        // The delete goes only to the group's own org unit; linked descendant org units are not
        // addressed here, unlike in the insert handler.
        outputXML2Delete(pgrpStrLinkData.productGroupType, savePgrpCode, strConstant, saveOrguId);
 

    }

    /** 
    * Posts the child product group of an inserted structure link.
    * @param pgrpStrLinkData DProductGroupStructureLinkData
    * @param strConstant int
    * @exception VException 
    */
    private void processPhase3Inserts(
            DProductGroupStructureLinkData pgrpStrLinkData, int strConstant )
        throws PosException, VException
    {

	   if (pgrpStrLinkData.child == null)
		return;

	  // We have to fetch the prod group to get the org unit and codes!
	  // Could be either product val lookups or a product level depending on
	  // product group type and structure id.

	  IDProductGroup productGroup = null;

 	  // Fetches the child group for its code and org unit, as in the delete handler.
 	  productGroup = fetchProductGroup(pgrpStrLinkData.child); 

	  saveOrguId = productGroup.getOrgUnit();
	  savePgrpCode  = productGroup.getCode();

        // Posts to the owning org unit first, then to each linked descendant below.
        outputXML2Post(pgrpStrLinkData.productGroupType, savePgrpCode, strConstant, saveOrguId);
 

		// Also post to every descendant org unit that is linked to this product group.

		Vector descVector = super.orgUnitCache.getDescendants(saveOrguId, null, false); 
	
        IDOrgUnitProdGroupLink[] links = null;
    
	  // Build a query for the org unit links of this product group.	
        QQuery querya = new QQuery();
	  // The query matches org-unit links by the link row's child group id.
	  QCondition condition1a = new QCondition(new QField("IDOrgUnitProdGroupLink", "prodGroupId"), 0, pgrpStrLinkData.child);	
	  querya.setCondition(condition1a);
	
	  try
	  {
		links = orgUnitProdGroupLinkLookup.fetchQuery(querya); 
		if (links.length > 0)
		{


			// For each link, the whole descendant list is scanned, and every match triggers a
			// post.
			for (int i=0; i<links.length; i++)
			{

	  			Enumeration e = descVector.elements();

				while (e.hasMoreElements())
        		  	{
		        		// nextElement is called exactly once per pass of the while loop, so no
		        		// element is skipped.
		        		if (links[i].getOrgUnitId().equals(e.nextElement()))
		        		{
                  				outputXML2Post(pgrpStrLinkData.productGroupType, savePgrpCode, strConstant, links[i].getOrgUnitId());
		        		}
		        	  }
		  	  }
		  }
	  }
	  catch (VException ve)
	  {
		throw new VException ("ProductGroupMonitor, Failed to read ant ORGU_PRGP_LINKS. Error:" + ve.getMessage());
	  }

    }

    /** 
    * Sends the deletes and posts needed for an updated structure link.
    * @param pgrpStrLinkData DProductGroupStructureLinkData
    * @param strConstant int
    * @exception VException 
    */
    private void processPhase3Updates(
            DProductGroupStructureLinkData pgrpStrLinkData, int strConstant )
        throws PosException, VException
    {
	   // We have to fetch the prod group to get the org unit and codes!
	   // Could be either product val lookups or a product level depending on
	   // product group type and structure id.

	   IDProductGroup productGroup = null;

	   // An update that clears both the old and new child has no group to delete or post.
	   if ((pgrpStrLinkData.old_child == null) && (pgrpStrLinkData.child == null))
		// Change of interest, but no product groups.
		return;

	   // if the old product group is same as the new product group we don't have to send any 
	   // delete instructions.
	   
	   if ((pgrpStrLinkData.old_child != null) && (pgrpStrLinkData.child != null))
	   {
		   // compareTo ignores scale, so an old child of 5 and a new child of 5.00 count as the
		   // same group here.
		   if (pgrpStrLinkData.old_child.compareTo(pgrpStrLinkData.child) == 0)
		   {

			   // No deletes; only post when the prodGroupType is unchanged.

			   if (pgrpStrLinkData.old_productGroupType.compareTo(pgrpStrLinkData.productGroupType) == 0)
			   { 
				  // Same group with an unchanged type: the group is reposted to its org unit and
				  // to its linked descendant org units, exactly as for an insert.
				  productGroup = fetchProductGroup(pgrpStrLinkData.child); 

				  saveOrguId = productGroup.getOrgUnit();
				  savePgrpCode  = productGroup.getCode();
                		  outputXML2Post(pgrpStrLinkData.productGroupType, savePgrpCode, strConstant, saveOrguId);

				  // Also post to every descendant org unit that is linked to this product group.

				Vector descVector = super.orgUnitCache.getDescendants(saveOrguId, null, false); 
	
            	IDOrgUnitProdGroupLink[] links = null;
    
        	  	  // Build a query for the org unit links of this product group.	
	        	  QQuery querya = new QQuery();
        		  QCondition condition1a = new QCondition(new QField("IDOrgUnitProdGroupLink", "prodGroupId"), 0, pgrpStrLinkData.child);	
        		  querya.setCondition(condition1a);

        		  try
        		  {
        			links = orgUnitProdGroupLinkLookup.fetchQuery(querya); 
        			if (links.length > 0)
        			{

						for (int i=0; i<links.length; i++)
						{

	  						Enumeration e = descVector.elements();

							while (e.hasMoreElements())
        		  			{
		        				if (links[i].getOrgUnitId().equals(e.nextElement()))
		        				{
                  					outputXML2Post(pgrpStrLinkData.productGroupType, savePgrpCode, strConstant, links[i].getOrgUnitId());
			        		}
			        	  }
			  	  }
			  }
	  		  }
	  	  	  catch (VException ve)
	  	  	  {
			throw new VException ("ProductGroupMonitor, Failed to read ant ORGU_PRGP_LINKS. Error:" + ve.getMessage());
	  	  }
			   }

			   // Same group but with a changed type returns here without sending anything, because
			   // the post above only runs when the type is unchanged.
			   return;
	   		 }
		   }

	   // Here old_child is null and child is set, so this is a new child and is handled like an
	   // insert. Both-null was already rejected above.
	   if (pgrpStrLinkData.old_child == null)
	   {
		  productGroup = fetchProductGroup(pgrpStrLinkData.child); 

		  saveOrguId = productGroup.getOrgUnit();
		  savePgrpCode  = productGroup.getCode();
                outputXML2Post(pgrpStrLinkData.productGroupType, savePgrpCode, strConstant, saveOrguId);
 
		    // Also post to every descendant org unit that is linked to this product group.

		Vector descVector = super.orgUnitCache.getDescendants(saveOrguId, null, false); 
	
            IDOrgUnitProdGroupLink[] links = null;
    
        	  // Build a query for the org unit links of this product group.	
	        QQuery querya = new QQuery();
        	  QCondition condition1a = new QCondition(new QField("IDOrgUnitProdGroupLink", "prodGroupId"), 0, pgrpStrLinkData.child);	
        	  querya.setCondition(condition1a);

        	  try
        	  {
        		links = orgUnitProdGroupLinkLookup.fetchQuery(querya); 
        		if (links.length > 0)
        		{

					for (int i=0; i<links.length; i++)
					{

	  					Enumeration e = descVector.elements();

						while (e.hasMoreElements())
        		  		{
		        			if (links[i].getOrgUnitId().equals(e.nextElement()))
		        			{
                  				outputXML2Post(pgrpStrLinkData.productGroupType, savePgrpCode, strConstant, links[i].getOrgUnitId());
			        		}
			        	}
			  	}
			  }
	  	  }
	  	  catch (VException ve)
	  	  {
			throw new VException ("ProductGroupMonitor, Failed to read ant ORGU_PRGP_LINKS. Error:" + ve.getMessage());
	  	  }
		  return;
	   }


	   // Here the old child is set and the new child is null, so only a delete of the old group is
	   // sent.
	   if (pgrpStrLinkData.child == null)
	   {
	 	  productGroup = fetchProductGroup(pgrpStrLinkData.old_child); 
	 	  saveOrguId = productGroup.getOrgUnit();
		  savePgrpCode  = productGroup.getCode();

                // This delete uses the row's new productGroupType, so the level record chosen
                // follows the new type.
                outputXML2Delete(pgrpStrLinkData.productGroupType, savePgrpCode, strConstant, saveOrguId);
		  return;
	   }

	   // Else both are full and both product groups are different. Post old delete and new post....

	   // Delete the old product group.
	 	productGroup = fetchProductGroup(pgrpStrLinkData.old_child); 
 		saveOrguId = productGroup.getOrgUnit();
		savePgrpCode  = productGroup.getCode();

              // The old group is deleted under its old type, so the level record matches the one
              // originally posted.
              outputXML2Delete(pgrpStrLinkData.old_productGroupType, savePgrpCode, strConstant, saveOrguId);

	   // Post the new product group.

	  productGroup = fetchProductGroup(pgrpStrLinkData.child); 

	  saveOrguId = productGroup.getOrgUnit();
	  savePgrpCode  = productGroup.getCode();

        // The save fields now hold group 7's code and org unit, replacing group 5's values set
        // just above.
        outputXML2Post(pgrpStrLinkData.productGroupType, savePgrpCode, strConstant, saveOrguId);
 
		     // Also post to every descendant org unit that is linked to this product group.

		Vector descVector = super.orgUnitCache.getDescendants(saveOrguId, null, false); 
	
            IDOrgUnitProdGroupLink[] links = null;
    
        	  // Build a query for the org unit links of this product group.	
	        QQuery querya = new QQuery();
        	  // Descendant posts look up org-unit links for the new child only; links of the old
        	  // child get no delete here.
        	  QCondition condition1a = new QCondition(new QField("IDOrgUnitProdGroupLink", "prodGroupId"), 0, pgrpStrLinkData.child);	
        	  querya.setCondition(condition1a);

        	  try
        	  {
        		links = orgUnitProdGroupLinkLookup.fetchQuery(querya); 
        		if (links.length > 0)
        		{

				for (int i=0; i<links.length; i++)
				{

	  				Enumeration e = descVector.elements();

					while (e.hasMoreElements())
        		  		{
	        				if (links[i].getOrgUnitId().equals(e.nextElement()))
	        				{
                  				outputXML2Post(pgrpStrLinkData.productGroupType, savePgrpCode, strConstant, links[i].getOrgUnitId());
		        		}
		        	  }
		  	  }
		  }
	  	  }
	  	  catch (VException ve)
	  	  {
		throw new VException ("ProductGroupMonitor, Failed to read ant ORGU_PRGP_LINKS. Error:" + ve.getMessage());
	  	  }

		  return;

    }


    /**
     * Every caller reads the org unit or code from the returned group.
     */
    private IDProductGroup fetchProductGroup(BigDecimal prodGroupId) throws PosException, VException
    {
        IDProductGroup productGroups[] = null;
        // Build a query.
        QQuery query = new QQuery();
        QCondition condition = new QCondition(new QField("IDProductGroup", "id"), 0, prodGroupId);          // Prod Group Id  
        query.setCondition(condition);
    
        // Fetch the product group with this id  
        productGroups = productGroupLookup.fetchQuery(query); 
	 // Only the first row of the result is returned.
	 return productGroups[0];
    }



   /**
    * Sends a delete record keyed by the group code. The record family is chosen by the same
    * constant and level rules as in outputXML2Post.
    */
   private void outputXML2Delete(BigDecimal prodGroupType, String savePgrpCode, int strConstant, BigDecimal orguId) throws PosException, VException
   {
        
	 // Unlike outputXML2Post, no setMapping check is made before emitting.
	 if ((strConstant == 1) || (strConstant == 9) || (strConstant == 8))
	 {
      IDProductGroupType productGroupType = null;

      // The group type is fetched by the type id the caller passed in, as in the post path.
      productGroupType = (IDProductGroupType)productGroupTypeLookup.fetchEqual(prodGroupType);
        
      if (productGroupType.getLevel() == 1)
      {
        // Delete record
	 level1 = (ILevel1)level1Lookup.fetchEmpty();
	 // An empty record is created and only its key is set from the group code. The delete
	 // therefore needs no existing record with that code.
	 level1.setLevel1ID(savePgrpCode);

        if (level1 == null)
        {
          logNoData(savePgrpCode, "LEVEL1");
        }
        else
        {          
          // Delete output passes 1 to emitXML2, where post output passes 4.
          emitXML2(level1, orguId, 1); 
        }       
        return;
      }
      else if (productGroupType.getLevel() == 2)
      {
        // Delete record
        level2 = (ILevel2)level2Lookup.fetchEmpty();    
        level2.setLevel2ID(savePgrpCode);

        if (level2 == null)
        {
          logNoData(savePgrpCode, "LEVEL2");
        }
        else
        {          
          emitXML2(level2, orguId, 1);
        }       
        return;
      }
      else if (productGroupType.getLevel() == 3)
      {
        // Delete record
        level3 = (ILevel3)level3Lookup.fetchEmpty();    
        level3.setLevel3ID(savePgrpCode);

        if (level3 == null)
        {
          logNoData(savePgrpCode, "LEVEL3");
        }
        else
        {          
          emitXML2(level3, orguId, 1);
        }       
        return;
      }
      else if (productGroupType.getLevel() == 4)
      {
        // Delete record
        level4 = (ILevel4)level4Lookup.fetchEmpty();    
        level4.setLevel4ID(savePgrpCode);

        if (level4 == null)
        {
          logNoData(savePgrpCode, "LEVEL4");
        }
        else
        {          
          emitXML2(level4, orguId, 1);
        }       
        return;
      }
	 else if (productGroupType.getLevel() == 5)
      {
        // Delete record
        level5 = (ILevel5)level5Lookup.fetchEmpty();    
        level5.setLevel5ID(savePgrpCode);

        if (level5 == null)
        {
          logNoData(savePgrpCode, "LEVEL5");
        }
        else
        {          
          emitXML2(level5, orguId, 1);
        }       
        return;
      }
	}
     
	 // For analysis records the key is set with setAnalysisCode, the same way for each of the six
	 // analysis types.
	 if (strConstant == 999991)
	 {
        // Delete record
        analysis1 = (IAnalysis1)analysis1Lookup.fetchEmpty();    
        // Only the analysis code is set on the empty record before it is emitted.
        analysis1.setAnalysisCode(savePgrpCode);
        
        if (analysis1 == null)
        {
          logNoData(savePgrpCode, "ANALYSIS1");
        }
        else
        {          
          emitXML2(analysis1, orguId, 1);
        }       
        return;
	 }
	 else if (strConstant == 999992)
	 {
        // Delete record
        analysis2 = (IAnalysis2)analysis2Lookup.fetchEmpty();    
        analysis2.setAnalysisCode(savePgrpCode);
        
        if (analysis2 == null)
        {
          logNoData(savePgrpCode, "ANALYSIS2");
        }
        else
        {          
          emitXML2(analysis2, orguId, 1);
        }       
        return;
	 }
	 else if (strConstant == 999993)
	 {
        // Delete record
        analysis3 = (IAnalysis3)analysis3Lookup.fetchEmpty();    
        analysis3.setAnalysisCode(savePgrpCode);
        
        if (analysis3 == null)
        {
          logNoData(savePgrpCode, "ANALYSIS3");
        }
        else
        {          
          emitXML2(analysis3, orguId, 1);
        }       
        return;
	 }
	 else if (strConstant == 999994)
	 {
        // Delete record
        analysis4 = (IAnalysis4)analysis4Lookup.fetchEmpty();    
        analysis4.setAnalysisCode(savePgrpCode);
        
        if (analysis4 == null)
        {
          logNoData(savePgrpCode, "ANALYSIS4");
        }
        else
        {          
          emitXML2(analysis4, orguId, 1);
        }       
        return;
	 }
	 else if (strConstant == 999995)
	 {
        // Delete record
        analysis5 = (IAnalysis5)analysis5Lookup.fetchEmpty();    
        analysis5.setAnalysisCode(savePgrpCode);
        
        if (analysis5 == null)
        {
          logNoData(savePgrpCode, "ANALYSIS5");
        }
        else
        {          
          emitXML2(analysis5, orguId, 1);
        }       
        return;
	 }
	 else if (strConstant == 999996)
	 {
        // Delete record
        analysis6 = (IAnalysis6)analysis6Lookup.fetchEmpty();    
        analysis6.setAnalysisCode(savePgrpCode);
        
        if (analysis6 == null)
        {
          logNoData(savePgrpCode, "ANALYSIS6");
        }
        else
        {          
          emitXML2(analysis6, orguId, 1);
        }       
        return;
	 }
	  
   }
}

/*
 * Lists the links of one level of a product group structure and handles the reorder and reset
 * buttons before the inherited find processing runs. The level is chosen by session keys:
 * PRODUCT_GROUP_STRUCTURE_PSTR_ID gives the structure, and PRODUCT_GROUP_STRUCTURE_CHILD_PGRP_ID
 * gives the parent group, or null for the top level. process first checks the tab bar, then scans
 * the selection checkboxes. The move buttons need exactly one selected line, and move down changes
 * display sequences. Reset all sets every sequence back to 0. getRecordBlock keeps search and
 * selection in session and tracks the level's group type in session under PRODUCT_GROUP_TYPE_DTO.
 */
package com.cytelin.v21.star.maintenance.application.productgroupstructure;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupStructureLinkServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupTypeServiceHome;
import com.cytelin.v21.star.persistence.product.ProductGroupStructureLinkDTO;
import com.cytelin.v21.star.persistence.product.ProductGroupTypeDTO;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class StructureFindCtrl extends BaseFindCtrl {
    
    /* (non-Javadoc)
     * @see com.cytelin.v21.star.framework.application.BaseFindCtrl#process(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
     */
    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
            throws Throwable {
        
        ProductGroupStructureView view = (ProductGroupStructureView) form;
        ActionErrors errors = new ActionErrors();
        try{
            // A tab bar forward takes priority over all buttons. Any exception from that lookup is
            // swallowed, and normal processing continues.
            ActionForward tabbar = forwardFromTabBar(mapping, request);
            if (tabbar != null) return tabbar;
        } catch (Throwable throwable) {}
        
        // seq: -1 when no line is selected, -2 when more than one line is selected
        String[] sequence = view.getSequence();
        long seq = -1L;
        PrimaryKey selectedKey = null;
        // seq receives the index of the first non-null entry and selectedKey its value. For
        // example, {null, "k7", null} gives seq 1 and key k7, while {"a", "b"} gives -2.
        for (int i = 0; i < sequence.length; i++) {
            if (sequence[i] != null) {
                if (seq == -1L) {
                    seq = i;
                    selectedKey = new SimplePrimaryKey(sequence[i]);
                } else {
                    seq = -2L;
                }
            }
            // Every entry is cleared, so the page comes back with no line ticked, whatever the
            // outcome.
            sequence[i] = null;
        }
        view.setSequence(sequence);
        if (view.isTopButtonPressed() ||
                view.isMoveUpButtonPressed() ||
                view.isMoveDownButtonPressed() ||
                view.isBottomButtonPressed()) {
            if (seq == -1L) {
                errors.add("exception", new ActionError("errors.lineNotSelected"));
                saveErrors(request, errors);
                return mapping.getInputForward();
            }
            if (seq == -2L) {
                errors.add("exception", new ActionError("errors.lineAlreadySelected"));
                saveErrors(request, errors);
                return mapping.getInputForward();
            }
            // The whole level is reloaded without the search filter, so sequences are renumbered
            // across all its links, not just the shown block.
            Collection records = loadCurrentStructure(request);
            Iterator iterator = null;
            ProductGroupStructureLinkDTO productGroupStructureLinkDTO;
            // Only the first record's display sequence is checked. A 0 there means the level is
            // unordered, so every link is numbered 1, 2 and so on while moving.
            boolean checkResequence = true;
            boolean resequence = false;
            int displaySequence = 0;
            iterator = records.iterator();
            while (iterator.hasNext()) {
                productGroupStructureLinkDTO = (ProductGroupStructureLinkDTO) iterator.next();
                if (checkResequence) {
                    checkResequence = false;
                    if (productGroupStructureLinkDTO.getDisplaySequence() == 0) {
                        resequence = true;
                    }
                }
                // The inner next() consumes the following record, so records are taken two at a
                // time as a current and next pair.
                if (view.isMoveDownButtonPressed()) {
                    ProductGroupStructureLinkDTO nextProductGroupStructureLinkDTO = null;
                    if (iterator.hasNext()) {
                        nextProductGroupStructureLinkDTO = (ProductGroupStructureLinkDTO) iterator.next();
                        // Example with sequences all 0 and A selected among A, B, C: the pair A, B
                        // gives B 1 and A 2, then C alone gets 3. Without renumbering, the pair's
                        // existing values are swapped.
                        if (productGroupStructureLinkDTO.getPrimaryKey().getStringRepresentation().compareTo(selectedKey.getStringRepresentation()) == 0) {
                            if (resequence) {
                                displaySequence ++;
                                nextProductGroupStructureLinkDTO.setDisplaySequence(displaySequence);
                                displaySequence ++;
                                productGroupStructureLinkDTO.setDisplaySequence(displaySequence);
                            } else {
                                int dSeq = nextProductGroupStructureLinkDTO.getDisplaySequence();
                                nextProductGroupStructureLinkDTO.setDisplaySequence(productGroupStructureLinkDTO.getDisplaySequence());
                                productGroupStructureLinkDTO.setDisplaySequence(dSeq);
                            }
                        } else {
                            if (resequence) {
                                displaySequence ++;
                                productGroupStructureLinkDTO.setDisplaySequence(displaySequence);
                            }
                        }
                    } else {
                        // The last record with no partner still gets the next number when the
                        // level is being renumbered.
                        if (resequence) {
                            displaySequence ++;
                            productGroupStructureLinkDTO.setDisplaySequence(displaySequence);
                        }
                    }
                }
            }
            // Only records whose display sequence changed are saved.
            iterator = records.iterator();
            while (iterator.hasNext()) {
                productGroupStructureLinkDTO = (ProductGroupStructureLinkDTO) iterator.next();
                if (productGroupStructureLinkDTO.isModified()) {
                    ProductGroupStructureLinkServiceHome.create().save(productGroupStructureLinkDTO);
                }
            }
        }
        
        if (view.isResetAllButtonPressed()) {
            // Reset all refuses any selection, one line or several, with the "already selected"
            // error.
            if (seq != -1L) {
                errors.add("exception", new ActionError("errors.lineAlreadySelected"));
                saveErrors(request, errors);
                return mapping.getInputForward();
            }
            Collection records = loadCurrentStructure(request);
            Iterator iterator = null;
            ProductGroupStructureLinkDTO productGroupStructureLinkDTO;
            iterator = records.iterator();
            while (iterator.hasNext()) {
                productGroupStructureLinkDTO = (ProductGroupStructureLinkDTO) iterator.next();
                // Setting 0 marks the level as unordered, so the next move down renumbers it from
                // 1 through the first-record check.
                productGroupStructureLinkDTO.setDisplaySequence(0);
                ProductGroupStructureLinkServiceHome.create().save(productGroupStructureLinkDTO);
            }
        }
        // The inherited find processing runs after the changes are saved, so the list is built
        // from the stored order.
        return super.process(mapping, form, request, response);
    }
    
    /**
     * Searches the links of the current structure level by the search and selection values,
     * which are kept in session between requests, and sets the product group type of the level on the view.
     *
     * @param form The find view
     * @param request The current request
     * @param startRecord The starting record value to search on
     * @param blockSize The size of the record block to retrieve
     * @return RecordBlock
     * @throws BOException
     * @throws RemoteException
     */
    public RecordBlock getRecordBlock(BaseFindView form, HttpServletRequest request, int startRecord, int blockSize) throws BOException, RemoteException {
        ProductGroupStructureView view = (ProductGroupStructureView) form;
        
        // A null search takes both values from session. A submitted search replaces the stored
        // search and selection.
        if (view.getSearch() == null) {
            view.setSearch((String) SessionObject.retrieve("search", request));
            view.setSelection((String) SessionObject.retrieve("selection", request));
        } else {
            SessionObject.store("search", view.getSearch(), request);
            SessionObject.store("selection", view.getSelection(), request);
        }

        String search = view.getSearch();
        String selectionString = view.getSelection();
        // A missing or empty selection becomes 1. Any other non-numeric value makes parseInt throw
        // NumberFormatException.
        if (selectionString == null || selectionString.equals("")) selectionString = "1";
        int selection = Integer.parseInt(selectionString);
        
        String pstr = (String) SessionObject.retrieve("PRODUCT_GROUP_STRUCTURE_PSTR_ID", request);
        String parent = (String) SessionObject.retrieve("PRODUCT_GROUP_STRUCTURE_CHILD_PGRP_ID", request);

        RecordBlock records = RecordBlock.EMPTY_BLOCK;
        // With no parent key, the search covers links without a parent in the structure. Search
        // and selection are each passed twice.
        if (parent==null) {
            records = ProductGroupStructureLinkServiceHome.create().searchByStructureParentNull(new SimplePrimaryKey(pstr), search, selection, search, selection, startRecord, blockSize);
        } else {
            records = ProductGroupStructureLinkServiceHome.create().searchByStructureAndParent(new SimplePrimaryKey(pstr), new SimplePrimaryKey(parent), search, selection, search, selection, startRecord, blockSize);
        }
        ProductGroupTypeDTO productGroupTypeDTO = null;
        // The level's group type is taken from the first returned link and stored in session for
        // later empty results.
        if (records.getSize() != 0) {
        	Iterator iterator = records.getRecords().iterator();
        	ProductGroupStructureLinkDTO productGroupStructureLinkDTO = (ProductGroupStructureLinkDTO) iterator.next();
        	PrimaryKey productGroupType = productGroupStructureLinkDTO.getProductGroupType();
        	productGroupTypeDTO = ProductGroupTypeServiceHome.create().findByPrimaryKey(productGroupType);
        	SessionObject.store("PRODUCT_GROUP_TYPE_DTO", productGroupTypeDTO, request);
        } else {
	        // With no results, the stored type is replaced by the type found with the stored type
	        // as its parent.
	        productGroupTypeDTO = (ProductGroupTypeDTO) SessionObject.retrieve("PRODUCT_GROUP_TYPE_DTO", request);
	        if (productGroupTypeDTO != null) {
	        	productGroupTypeDTO = ProductGroupTypeServiceHome.create().findByParent(productGroupTypeDTO.getPrimaryKey());
	        	SessionObject.store("PRODUCT_GROUP_TYPE_DTO", productGroupTypeDTO, request);
	        } else {
	        	// With no stored type either, the key is removed and the view shows no group type.
	        	SessionObject.remove("PRODUCT_GROUP_TYPE_DTO", request);
	        }
        }
        if (productGroupTypeDTO != null) {
        	view.setProductGroupType(productGroupTypeDTO.getLevelName());
        } else {
        	view.setProductGroupType(null);
        }
        if ( log.isDebugEnabled()) {
        	log.debug("searchByName=" + search + " selection=" + selection + " records=" + records.getSize());
        }
        return records;
    }

    /**
     * Names the session key PRODUCT_GROUP_STRUCTURE_DTO, the key from which
     * ProductGroupsByLevelFindDisplayCtrl reads the structure DTO.
     */
    protected String getStoreDtoKey() {
        return "PRODUCT_GROUP_STRUCTURE_DTO";
    }
    
    /**
     * Picks the level exactly as getRecordBlock does, by structure and by parent or no parent. It
     * fetches every link of the level from record 1 with block size -1, without the search filter.
     */
    private Collection loadCurrentStructure(HttpServletRequest request) throws BOException, RemoteException {

        String pstr = (String) SessionObject.retrieve("PRODUCT_GROUP_STRUCTURE_PSTR_ID", request);
        String parent = (String) SessionObject.retrieve("PRODUCT_GROUP_STRUCTURE_CHILD_PGRP_ID", request);

        Collection records = null;
        if (parent==null) {
            records = ProductGroupStructureLinkServiceHome.create().fetchByStructureParentNull(
                    new SimplePrimaryKey(pstr), 1, -1).getRecords();
        } else {
            records = ProductGroupStructureLinkServiceHome.create().fetchByStructureAndParent(
                    new SimplePrimaryKey(pstr), new SimplePrimaryKey(parent), 1, -1).getRecords();
        }
        return records;
    }
    
}

/*
 * Reacts to a sale-line message by recording the sold line's product group, with its parent and
 * grandparent, as rows of level-code columns. processMessageImpl resolves the group from the
 * line's level 5 id and reads the group's hierarchy level from its product group type. It stops
 * unless the level is 3, 4 or 5 and no row yet holds the group in the column that matches that
 * level. It then saves a row placing the group and its ancestors in Lvl3 down to Lvl1, along with
 * an update value. That value is nonzero only when a single existing row lacks the lower level.
 * For levels 4 and 5 it also saves a row under a fixed sales structure in Lvl4 and Lvl5, again
 * only if no such row exists. Every lookup or persistence failure is logged and rethrown as the
 * framework BOException.
 */
package com.cytelin.v21.star.domain.serveractivity;

import com.cytelin.v21.star.domain.product.DWProductGroup;
import com.cytelin.v21.star.domain.product.DWProductGroupHome;
import com.cytelin.v21.star.domain.product.IDWProductGroup;
import com.cytelin.v21.star.domain.product.IPrivateProductGroupBE;
import com.cytelin.v21.star.domain.product.IProductGroupBE;
import com.cytelin.v21.star.domain.product.ProductGroupManagerHome;
import com.cytelin.v21.star.domain.product.ProductGroupStructureHome;
import com.cytelin.v21.star.domain.product.ProductGroupTypeHome;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.product.DWProductGroupDAOHome;
import com.cytelin.v21.star.persistence.product.ProductGroupStructureDTO;
import com.cytelin.v21.star.persistence.product.ProductGroupTypeDTO;
import com.cytelin.v21.star.persistence.serveractivity.PosSaleLineDTO;

import java.rmi.RemoteException;
import java.util.List;

/**
 * Handles only messages that pass the base class check against getMessageType, so
 * processMessageImpl never sees a null message or a message of another type.
 */
public class DWProductGroupListener extends BaseServerActivityListener{
    /** 
	* Update value used when the parent record has no level 2 code yet.
	*/
    public final int UPDATE_ONLY_LEVEL_2 = 2;
    
    /** 
	* Update value used when the parent record has no level 1 code yet.
	*/
    public final int UPDATE_ONLY_LEVEL_1 = 1;
    
    /** 
	* Update value used when the grandparent record has no level 2 code yet.
	*/
    public final int UPDATE_BOTH_LEVELS = 3;
    /**
	 * @see BaseServerActivityListener#getMessageType()
	 */
	@Override
	protected String getMessageType() {
		// canProcessMessage compares this value ignoring case, so a message typed dwproductgroup
		// is accepted too.
		return IServerActivityListener.TYPE_DW_PRODUCT_GROUP;
	}

    /**
     * @see BaseServerActivityListener#processMessageImpl(ITransactionContext, IServerActivityMessage)
     */
    protected void processMessageImpl(ITransactionContext inContext, IServerActivityMessage inMessage)
            throws BOException, RemoteException {

        // Working references are filled step by step below: tempBE is the sold group, tempParentBE
        // its parent and tmpTempParentBE its grandparent.
        IProductGroupBE tempBE = null;
        IPrivateProductGroupBE tempParentBE = null;
        IPrivateProductGroupBE tmpTempParentBE = null;
        IDWProductGroup tempDWProductGroup = null;
        ProductGroupStructureDTO tempPGSDTO = null;
        ProductGroupTypeDTO tempPGTDTO = null;
        PrimaryKey tempProdGrpPK = null;
        // This is the hierarchy level of the sold group, read from its product group type; only 3,
        // 4 and 5 lead to any writes.
        int tempLevel = 0;

        // The helper wraps the message so that the sale line and the store can be read from it.
        PosSaleHelper saleHelper = new PosSaleHelper(inContext, inMessage);
        if (log.isDebugEnabled()) {
            // The line is fetched here only for debug output; a failure is logged and the same
            // exception is rethrown unchanged.
            try {
                log.debug("Product sale found for " + saleHelper.toString());
                log.debug("Sale line= " + saleHelper.getLine());
            } catch (BOException e) {
                log.error("Error in product sale", e);
                throw e;
            } catch (RemoteException e) {
                log.error("Error in product sale", e);
                throw e;
            }
        }

        PosSaleLineDTO saleLine = saleHelper.getLine();
        // Without a line or a level 5 id there is no group to look up, and the else branch at the
        // end only logs.
        if (saleLine != null && saleLine.getLevel5Id() != null) {
            if (log.isDebugEnabled()) {
                log.debug("Level 5 id is  " + saleLine.getLevel5Id());
            }
            try {
                // The level 5 id is looked up as a group code, and that group's entity is loaded
                // for the helper's store. A jack BOException from either call is logged, naming
                // the key if the code lookup got that far, and is rethrown with its original
                // error.
                tempProdGrpPK = ProductGroupManagerHome.create().findByCode(inContext, saleLine.getLevel5Id()).getPrimaryKey();
                tempBE = ProductGroupManagerHome.create().fetchBE(tempProdGrpPK, saleHelper.getStore(), 1);
            } catch (com.itellium.jack.bo.BOException e) {
                log.error("Product Grioup BE is not found for "
                        + (tempProdGrpPK == null ? saleLine.getLevel5Id() : tempProdGrpPK.getStringRepresentation()));
                throw new BOException(e.getMessage(),e.getOriginalError());
            }
            // The parent is used without a null check below, and level 5 also uses the parent's
            // parent, so the group must have those ancestors.
            tempParentBE = (IPrivateProductGroupBE) tempBE.getParentGroup();

            try {
                // The structure is fetched by constant 1. For levels 4 and 5, its key and name
                // become the StructureType and StructureName of the first saved row.
                tempPGSDTO = ProductGroupStructureHome.create().fetchByConstant(1);
            } catch (com.itellium.jack.bo.BOException e) {
                log.error("Context Structure is not found ");
                throw new BOException(e.getMessage(),e.getOriginalError());
            }
            
            try {
                // The type comes from the parent. If the parent has no structure link, the type is
                // the one in this structure with no parent type. Otherwise it is the type whose
                // parent is the parent's type.
                if (tempParentBE.getStructureLinkDTO() == null) {
                    tempPGTDTO = ProductGroupTypeHome.create().fetchByStructureAndParentNull(tempPGSDTO.getPrimaryKey());
                } else {
                    tempPGTDTO = ProductGroupTypeHome.create().findByParent(tempParentBE.getStructureLinkDTO().getProductGroupType());
                }
            } catch (com.itellium.jack.bo.BOException e) {
                log.error("Product group type DTO is not found ");
                throw new BOException(e.getMessage(),e.getOriginalError());
            }
            // Example: a level 5 group takes case 5 below and is probed at Lvl1, while a level 2
            // group hits default and the message is dropped without writing.
            tempLevel = tempPGTDTO.getLevel();
            if (log.isDebugEnabled()) {
                log.debug("This group Level is " + tempLevel);
            }
            // This probe holds only the column for this level (5 to Lvl1, 4 to Lvl2, 3 to Lvl3)
            // and is used to test whether the group is already stored.
            tempDWProductGroup = DWProductGroupHome.create();
            switch (tempLevel) {
            case 5:
                tempDWProductGroup.setLvl1Code(tempBE.getGroupCode());
                tempDWProductGroup.setLvl1Name(tempBE.getGroupName());
                break;
            case 4:
                tempDWProductGroup.setLvl2Code(tempBE.getGroupCode());
                tempDWProductGroup.setLvl2Name(tempBE.getGroupName());
                break;
            case 3:
                tempDWProductGroup.setLvl3Code(tempBE.getGroupCode());
                tempDWProductGroup.setLvl3Name(tempBE.getGroupName());
                break;
            default:
                return;
            }

            try {
                // Any match means the group is already recorded, so the method returns before
                // either row is written, the sales structure row included.
                RecordBlock tempRecBlock = DWProductGroupDAOHome.create().searchByLevel(inContext, tempDWProductGroup);
                if (tempRecBlock.getSize() > 0) {
                    if (log.isDebugEnabled()) {
                        log.debug("DW Product Group record is already present. So returning ");
                    }
                    return;
                }
            } catch (PersistenceException e) {
                log.error("Couldnt fetch DWProduct Group records");
                throw new BOException(e.getMessage(),e.getOriginalError());
            }
            
            IDWProductGroup tmpDWProductGroup = null;

            // A level 3 group gets a row of its own with only Lvl3 filled, saved with update value
            // 0, and the method ends here. Its StructureType comes from the type's structure id
            // rather than the structure key used for levels 4 and 5.
            if (tempLevel == 3) {
                if (log.isDebugEnabled()) {
                    log.debug("This group level is 3 ");
                }
                tmpDWProductGroup = DWProductGroupHome.create();
                tmpDWProductGroup.setStructureType(new Integer(tempPGTDTO.getStructureId().getStringRepresentation()));
                tmpDWProductGroup.setStructureName(tempPGSDTO.getName());
                tmpDWProductGroup.setLvl3Code(tempBE.getGroupCode());
                tmpDWProductGroup.setLvl3Name(tempBE.getGroupName());
                try {
                    DWProductGroupDAOHome.create().save(inContext, tmpDWProductGroup, 0);
                } catch (PersistenceException e) {
                    log.error("Couldnt save DWProduct Group records");
                    throw new BOException(e.getMessage(),e.getOriginalError());
                }
                return;
            }

            // A fresh probe is needed because the earlier one held the group itself. tmpIntVal
            // stays 0 unless one matching row lacks the lower level.
            tempDWProductGroup = DWProductGroupHome.create();
            int tmpIntVal = 0;
            RecordBlock tmpDWProductGroupList = RecordBlock.EMPTY_BLOCK;

            if (tempLevel == 4) {
                if (log.isDebugEnabled()) {
                    log.debug("This group level is 4 ");
                }

                // This looks for rows already holding the parent at Lvl3. If exactly one exists
                // and its Lvl2 is empty, the value becomes 2.
                tempDWProductGroup.setLvl3Code(tempParentBE.getProductGroupDTO().getCode());
                tempDWProductGroup.setLvl3Name(tempParentBE.getProductGroupDTO().getName());
                try {
                    tmpDWProductGroupList = DWProductGroupDAOHome.create().searchByLevel(inContext, tempDWProductGroup);
                } catch (PersistenceException e) {
                    log.error("Couldnt fetch DWProduct Group records");
                    throw new BOException(e.getMessage(),e.getOriginalError());
                }

                // Zero or several matches leave tmpIntVal at 0; only a single row is inspected.
                if (tmpDWProductGroupList.getTotalSize() == 1) {
                    tmpDWProductGroup = (DWProductGroup) (DWProductGroup)((List)tmpDWProductGroupList.getRecords()).get(0);
                    if (tmpDWProductGroup.getLvl2Code() == null || tmpDWProductGroup.getLvl2Code().length() == 0) {
                        if (log.isDebugEnabled()) {
                            log.debug("Update value will be 2 ");
                        }
                        tmpIntVal = UPDATE_ONLY_LEVEL_2;
                    }
                }
            }

            if (tempLevel == 5) {
                // This first looks for the parent at Lvl2; a single row with an empty Lvl1 gives
                // the value 1.
                tempDWProductGroup.setLvl2Code(tempParentBE.getProductGroupDTO().getCode());
                tempDWProductGroup.setLvl2Name(tempParentBE.getProductGroupDTO().getName());
                try {
                    tmpDWProductGroupList = DWProductGroupDAOHome.create().searchByLevel(inContext, tempDWProductGroup);
                } catch (PersistenceException e) {
                    log.error("Couldnt fetch DWProduct Group records");
                    throw new BOException(e.getMessage(),e.getOriginalError());
                }
                if (tmpDWProductGroupList.getTotalSize() == 1) {
                    tmpDWProductGroup = (DWProductGroup) (DWProductGroup)((List)tmpDWProductGroupList.getRecords()).get(0);
                    if (tmpDWProductGroup.getLvl1Code() == null || tmpDWProductGroup.getLvl1Code().length() == 0) {
                        if (log.isDebugEnabled()) {
                            log.debug("Update value will be 1 ");
                        }
                        tmpIntVal = UPDATE_ONLY_LEVEL_1;
                    }
                } else {
                    // When there is not exactly one parent row, this looks for a single
                    // grandparent row at Lvl3 whose Lvl2 is empty. Such a row gives the value 3,
                    // because both lower levels are missing.
                    tmpTempParentBE = (IPrivateProductGroupBE) tempParentBE.getParentGroup();
                    // Lvl2 is cleared so this search no longer carries the parent, only the
                    // grandparent at Lvl3.
                    tempDWProductGroup.setLvl3Code(tmpTempParentBE.getProductGroupDTO().getCode());
                    tempDWProductGroup.setLvl3Name(tmpTempParentBE.getProductGroupDTO().getName());
                    tempDWProductGroup.setLvl2Code(null);
                    tempDWProductGroup.setLvl2Name(null);
                    try {
                        tmpDWProductGroupList = DWProductGroupDAOHome.create().searchByLevel(inContext, tempDWProductGroup);
                    } catch (PersistenceException e) {
                        log.error("Couldnt fetch DWProduct Group records");
                        throw new BOException(e.getMessage(),e.getOriginalError());
                    }
                    // Example: grandparent G stored as G with empty Lvl2 and Lvl1 and no row for
                    // parent P gives 3; if a row G/P already exists, the first search matches it
                    // instead.
                    if (tmpDWProductGroupList.getTotalSize() == 1) {
                        tmpDWProductGroup = (DWProductGroup) (DWProductGroup)((List)tmpDWProductGroupList.getRecords()).get(0);
                        if (tmpDWProductGroup.getLvl2Code() == null || tmpDWProductGroup.getLvl2Code().length() == 0) {
                            if (log.isDebugEnabled()) {
                                log.debug("Update value will be 3 ");
                            }
                            tmpIntVal = UPDATE_BOTH_LEVELS;
                        }
                    }
                }
            }

            // The row to save is always built fresh from the entities, never from a row returned
            // by the searches.
            tmpDWProductGroup = DWProductGroupHome.create();
            // The structure key's string form is parsed as an Integer, so it must be a decimal
            // number or a NumberFormatException is thrown.
            tmpDWProductGroup.setStructureType(new Integer(tempPGSDTO.getPrimaryKey().getStringRepresentation()));
            tmpDWProductGroup.setStructureName(tempPGSDTO.getName());

            // For a level 5 group, values 0, 1 and 3 place grandparent, parent and group at Lvl3,
            // Lvl2 and Lvl1. A level 4 group always uses the value 2 layout, placing parent and
            // group at Lvl3 and Lvl2. tmpIntVal only takes 0 to 3, so exactly one branch runs.
            switch (tempLevel == 4 ? UPDATE_ONLY_LEVEL_2 : tmpIntVal) {
            case 0:
            case UPDATE_ONLY_LEVEL_1:
            case UPDATE_BOTH_LEVELS:
                // This is the level 5 layout. The grandparent is read again here because the
                // search branch that set it may not have run.
                tmpTempParentBE = (IPrivateProductGroupBE) tempParentBE.getParentGroup();
                tmpDWProductGroup.setLvl3Code(tmpTempParentBE.getProductGroupDTO().getCode());
                tmpDWProductGroup.setLvl3Name(tmpTempParentBE.getProductGroupDTO().getName());

                tmpDWProductGroup.setLvl2Code(tempParentBE.getProductGroupDTO().getCode());
                tmpDWProductGroup.setLvl2Name(tempParentBE.getProductGroupDTO().getName());

                tmpDWProductGroup.setLvl1Code(tempBE.getGroupCode());
                tmpDWProductGroup.setLvl1Name(tempBE.getGroupName());
                break;
            // This is the level 4 layout. A level 4 group always uses it, even when tmpIntVal is
            // still 0.
            case UPDATE_ONLY_LEVEL_2:
                tmpDWProductGroup.setLvl3Code(tempParentBE.getProductGroupDTO().getCode());
                tmpDWProductGroup.setLvl3Name(tempParentBE.getProductGroupDTO().getName());

                tmpDWProductGroup.setLvl2Code(tempBE.getGroupCode());
                tmpDWProductGroup.setLvl2Name(tempBE.getGroupName());
                break;
            }

            try {
                if (log.isDebugEnabled()) {
                    log.debug("Update value is " + tmpIntVal);
                }
                // The save receives tmpIntVal as found, not the layout chosen above, so a level 4
                // group with no gap row is saved with 0.
                DWProductGroupDAOHome.create().save(inContext, tmpDWProductGroup, tmpIntVal);
            } catch (PersistenceException e) {
                log.error("Couldnt save DWProduct Group records");
                throw new BOException(e.getMessage(),e.getOriginalError());
            }

           // A second row is built under the fixed Department Profitability structure, type 2,
           // with SALES at Lvl3. Level 4 adds the parent at Lvl4, and level 5 adds the grandparent
           // at Lvl4 and the group at Lvl5.
           IDWProductGroup tmpDWProductGroup2 = null;

            tmpDWProductGroup2 = DWProductGroupHome.create();
            tmpDWProductGroup2.setStructureType(2);
            tmpDWProductGroup2.setStructureName("Department Profitability");
            tmpDWProductGroup2.setLvl3Code("SALES");
            tmpDWProductGroup2.setLvl3Name("Sales");
            if (tempLevel == 3) {
                tmpDWProductGroup2.setLvl4Code(tempBE.getGroupCode());
                tmpDWProductGroup2.setLvl4Name(tempBE.getGroupName());
                try {
                    DWProductGroupDAOHome.create().saveSalesStructure(inContext, tmpDWProductGroup2, true);
                } catch (PersistenceException e) {
                    log.error("Couldnt save DWProduct Group records");
                    throw new BOException(e.getMessage(),e.getOriginalError());
                }
                return;
            }

            // The probe, tmpIntVal and the result block are reset before the sales structure
            // searches.
            tempDWProductGroup = DWProductGroupHome.create();
            tmpIntVal = 0;
            tmpDWProductGroupList = RecordBlock.EMPTY_BLOCK;

            if (tempLevel == 4) {
                if (log.isDebugEnabled()) {
                    log.debug("This group level is 4 ");
                }

                // A level 4 group records only its parent, at Lvl4. If any sales row already holds
                // that parent, the method returns; otherwise the row is saved with flag true.
                tempDWProductGroup.setLvl4Code(tempParentBE.getProductGroupDTO().getCode());
                tempDWProductGroup.setLvl4Name(tempParentBE.getProductGroupDTO().getName());

                try {
                    tmpDWProductGroupList = DWProductGroupDAOHome.create().searchSalesRecord(inContext, tempDWProductGroup);
                } catch (PersistenceException e) {
                    log.error("Couldnt fetch DWProduct Group records");
                    throw new BOException(e.getMessage(),e.getOriginalError());
                }
                tmpDWProductGroup2.setLvl4Code(tempParentBE.getProductGroupDTO().getCode());
                tmpDWProductGroup2.setLvl4Name(tempParentBE.getProductGroupDTO().getName());
                if (tmpDWProductGroupList.getTotalSize() > 0) {
                    return;
                }

                tmpDWProductGroup2.setLvl4Code(tempParentBE.getProductGroupDTO().getCode());
                tmpDWProductGroup2.setLvl4Name(tempParentBE.getProductGroupDTO().getName());

                try {
                    DWProductGroupDAOHome.create().saveSalesStructure(inContext, tmpDWProductGroup2, true);
                } catch (PersistenceException e) {
                    log.error("Couldnt save DWProduct Group records");
                    throw new BOException(e.getMessage(),e.getOriginalError());
                }
                return;
            }

            if (tempLevel == 5) {
                // A sales row already holding the group at Lvl5 means nothing more needs writing.
                tempDWProductGroup.setLvl5Code(tempBE.getGroupCode());
                tempDWProductGroup.setLvl5Name(tempBE.getGroupName());

                try {
                    tmpDWProductGroupList = DWProductGroupDAOHome.create().searchSalesRecord(inContext, tempDWProductGroup);
                } catch (PersistenceException e) {
                    log.error("Couldnt fetch DWProduct Group records");
                    throw new BOException(e.getMessage(),e.getOriginalError());
                }

                if (tmpDWProductGroupList.getTotalSize() > 0) {
                    return;
                }

                // Next it looks for rows holding the grandparent at Lvl4, with Lvl5 cleared so the
                // probe no longer carries the group.
                tmpTempParentBE = (IPrivateProductGroupBE) tempParentBE.getParentGroup();
                tempDWProductGroup.setLvl4Code(tmpTempParentBE.getProductGroupDTO().getCode());
                tempDWProductGroup.setLvl4Name(tmpTempParentBE.getProductGroupDTO().getName());

                tempDWProductGroup.setLvl5Code(null);
                tempDWProductGroup.setLvl5Name(null);
                try {
                    tmpDWProductGroupList = DWProductGroupDAOHome.create().searchSalesRecord(inContext, tempDWProductGroup);
                } catch (PersistenceException e) {
                    log.error("Couldnt fetch DWProduct Group records");
                    throw new BOException(e.getMessage(),e.getOriginalError());
                }
                tmpDWProductGroup2.setLvl4Code(tmpTempParentBE.getProductGroupDTO().getCode());
                tmpDWProductGroup2.setLvl4Name(tmpTempParentBE.getProductGroupDTO().getName());
                tmpDWProductGroup2.setLvl5Code(tempBE.getGroupCode());
                tmpDWProductGroup2.setLvl5Name(tempBE.getGroupName());
                // Exactly one grandparent row with an empty Lvl5 is saved with flag false. A
                // filled Lvl5, no row or several rows are saved with true. Example: an existing
                // row G with no Lvl5 gives false, while an existing row G/X gives true for a new
                // sibling Y.
                if (tmpDWProductGroupList.getTotalSize() == 1) {
                    tmpDWProductGroup = (DWProductGroup) (DWProductGroup)((List)tmpDWProductGroupList.getRecords()).get(0);
                    if (tmpDWProductGroup.getLvl5Code() == null || tmpDWProductGroup.getLvl5Code().length() == 0) {
                        try {
                            DWProductGroupDAOHome.create().saveSalesStructure(inContext, tmpDWProductGroup2, false);
                        } catch (PersistenceException e) {
                            log.error("Couldnt save DWProduct Group records");
                            throw new BOException(e.getMessage(),e.getOriginalError());
                        }
                    } else {
                        try {
                            DWProductGroupDAOHome.create().saveSalesStructure(inContext, tmpDWProductGroup2, true);
                        } catch (PersistenceException e) {
                            log.error("Couldnt save DWProduct Group records");
                            throw new BOException(e.getMessage(),e.getOriginalError());
                        }
                    }
                } else {
                    try {
                        DWProductGroupDAOHome.create().saveSalesStructure(inContext, tmpDWProductGroup2, true);
                    } catch (PersistenceException e) {
                        log.error("Couldnt save DWProduct Group records");
                        throw new BOException(e.getMessage(),e.getOriginalError());
                    }
                }
            }
        } else {
            // No sale line or no level 5 id: nothing is written, and only debug output records the
            // message.
            if (log.isDebugEnabled()) {
                log.debug("Sale Line not found " + saleHelper.toString());
            }
        }
    }
}

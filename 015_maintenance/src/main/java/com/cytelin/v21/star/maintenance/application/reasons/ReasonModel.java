package com.cytelin.v21.star.maintenance.application.reasons;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.maintenance.service.reasons.ReasonServiceHome;
import com.cytelin.v21.star.maintenance.service.reasons.ReasonTypeServiceHome;
import com.cytelin.v21.star.maintenance.service.reasons.SubReasonServiceHome;
import com.cytelin.v21.star.persistence.reasons.ReasonDTO;
import com.cytelin.v21.star.persistence.reasons.ReasonTypeDTO;
import com.cytelin.v21.star.persistence.reasons.SubReasonDTO;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * This class is a implementation for managing ReasonType, Reason and SubReason 
 */
public class ReasonModel {

	/**
	 * Reason Type object
	 */
	private ReasonTypeDTO reasonType;
	/**
	 * Reason object
	 */
	private ReasonDTO reason;
	/**
	 * SubReason object
	 */
	private SubReasonDTO subReason;
	/**
	 * Reason collection
	 */
	private Collection reasonsCollection;
	
	/**
	 * Constructor of the ReasonModel
	 * @param reasonType - ReasonTypeDTO
	 */
	public ReasonModel(ReasonTypeDTO reasonType) {
		// Both collections start null and are created on the first add.
		this.reasonType = reasonType;
	}
	
	/**
	 * Returns the reason Type object
	 * @return ReasonTypeDTO
	 */
	public ReasonTypeDTO getReasonType() {
		return reasonType;
	}

	/**
	 * Sets the reason Type object
	 * @param reasonType - ReasonTypeDTO
	 */
	public void setReasonType(ReasonTypeDTO reasonType) {
		this.reasonType = reasonType;
	}

	/**
	 * Add Reason object into the Reason collection
	 * @param reason - ReasonDTO
	 */
	public void addReason(ReasonDTO reason) {
		if (getReasonsCollection() == null) {
			setReasonsCollection(new ArrayList());
		}
		// Removing and then adding keeps one entry per equal reason, holds the latest object, and
		// moves it to the end.
		if (getReasonsCollection().contains(reason)) {
			getReasonsCollection().remove(reason);
		}
		getReasonsCollection().add(reason);
	}
	
	/**
	 * Delete Reason object from the Reason collection and the db,
	 * unless dependencies are found for it
	 * @param reason - ReasonDTO
	 */
	public void deleteReason(ReasonDTO reason) throws BOException, RemoteException {
		boolean dependenciesFound = false;
		
		// With no collection, nothing is deleted: no dependency check and no db call.
		if (getReasonsCollection() == null) {
			return;
		}

        // The check runs before removal, so a thrown BOException leaves the collection and db
        // untouched.
        dependenciesFound = ReasonServiceHome.create().checkForDependencies(reason);
        if(dependenciesFound) {
        	throw new BOException("errors.invalidDependenciesFound");
        }
        // The entry leaves the collection before the db delete, so it is already gone if that
        // delete throws.
        getReasonsCollection().remove(reason);
        
        
        ReasonServiceHome.create().delete(reason);
    }
	

	/**
	 * Returns the Reason collection 
	 * @return Collection - Reason collection
	 */
	public Collection getReasonsCollection() {
		return reasonsCollection;
	}

	/**
	 * Sets the Reason collection 
	 * @param reasonsCollection - Reason collection
	 */
	public void setReasonsCollection(Collection reasonsCollection) {
		this.reasonsCollection = reasonsCollection;
	}
	
	/**
	 * Sub Reason collection
	 */
	private Collection subReasonsCollection;
	
	/**
	 * Add Sub Reason object into the Sub Reason collection
	 * @param subReason - SubReasonDTO
	 */
	public void addSubReason(SubReasonDTO subReason) {
		if (getSubReasonsCollection() == null) {
			setSubReasonsCollection(new ArrayList());
		}
		if (getSubReasonsCollection().contains(subReason)) {
			getSubReasonsCollection().remove(subReason);
		}
		getSubReasonsCollection().add(subReason);
	}
	/**
	 * Deletes Sub Reason object from the Sub Reason collection and the db
	 * @param reason - SubReasonDTO
	 */
	public void deleteSubReason(SubReasonDTO reason) throws BOException, RemoteException {
		// Sub reasons are deleted without any dependency check; a null collection skips
		// everything.
		if (getSubReasonsCollection() == null) {
			return;
		}

        getSubReasonsCollection().remove(reason);
        SubReasonServiceHome.create().delete(reason);
    }
	/**
	 * Deletes the reason type, unless reasons still belong to it
	 * @param reason - ReasonTypeDTO
	 */
	public void deleteReasonType(ReasonTypeDTO reason) throws BOException, RemoteException {
	      // Any reason found for this type blocks the delete.
	      if(ReasonServiceHome.create().fetchByReasonType(reason.getPrimaryKey(), 1, -1).getSize() > 0) {
				throw new BOException("errors.reasonsFoundForReasonType");
	      }

	      ReasonTypeServiceHome.create().delete(reason);
	    }


	/**
	 * Returns the Sub Reason collection 
	 * @return Collection - Sub Reason
	 */
	public Collection getSubReasonsCollection() {
		return subReasonsCollection;
	}

	/**
	 * Sets the Sub Reason collection 
	 * @param subReasonsCollection - Sub Reason collection
	 */
	public void setSubReasonsCollection(Collection subReasonsCollection) {
		this.subReasonsCollection = subReasonsCollection;
	}

	/**
	 * Returns Reason object
	 * @return ReasonDTO
	 */
	public ReasonDTO getReason() {
		return reason;
	}

	/**
	 * Sets Reason object
	 * @param reason - ReasonDTO
	 */
	public void setReason(ReasonDTO reason) {
		this.reason = reason;
	}

	/**
	 * Returns Sub Reason object
	 * @return SubReasonDTO
	 */
	public SubReasonDTO getSubReason() {
		return subReason;
	}

	/**
	 * Sets Sub Reason object
	 * @param subReason - SubReasonDTO
	 */
	public void setSubReason(SubReasonDTO subReason) {
		this.subReason = subReason;
	}

	/**
	 * Saves all collection into the db.
	 */
	public void saveModel() throws BOException, RemoteException {
		// The reason type is saved before its reasons, and also when it is flagged as deleted.
		if ((reasonType != null) && (reasonType.isModified() || reasonType.isDeleted() || reasonType.isNew())) {
			ReasonTypeServiceHome.create().save(reasonType);
		}
		//Reason collection
		if (getReasonsCollection() != null && getReasonsCollection().size() > 0) {
			ReasonDTO reason = null;
			for (Iterator reasonsIterator = getReasonsCollection().iterator(); reasonsIterator.hasNext(); ) {
				reason = (ReasonDTO) reasonsIterator.next();
				// Null entries and unchanged reasons are skipped.
				if (reason != null && (reason.isNew() || reason.isModified())) {
					ReasonServiceHome.create().save(reason);
				}
			}
		}
		
		//SubReason collection
		if (getSubReasonsCollection() != null && getSubReasonsCollection().size() > 0) {
			SubReasonDTO reason = null;
			for (Iterator subReasonsIterator = getSubReasonsCollection().iterator(); subReasonsIterator.hasNext(); ) {
				reason = (SubReasonDTO) subReasonsIterator.next();
				if (reason != null && (reason.isNew() || reason.isModified())) {
					SubReasonServiceHome.create().save(reason);
				}
			}
		}
		// Only the current selections are cleared; both collections stay in the model.
		setSubReason(null);
		setReason(null);	
	}

}

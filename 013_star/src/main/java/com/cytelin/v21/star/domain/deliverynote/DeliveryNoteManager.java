package com.cytelin.v21.star.domain.deliverynote;

import com.itellium.jack.bo.ActivityImpl;
import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.applicationsubsystemparameter.ApplicationSubsystemParameterHome;
import com.cytelin.v21.star.domain.applicationsubsystemparameter.IApplicationSubsystemParameter;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.domain.patterns.ITransactionPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionContextPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionPattern;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.UpdateException;
import com.cytelin.v21.star.framework.persistence.databaseids.DatabaseIdGeneratorFactory;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.applicationsubsystemparameter.ApplicationSubsystemParameterDAOHome;
import com.cytelin.v21.star.persistence.applicationsubsystemparameter.ApplicationSubsystemParameterDTO;
import com.cytelin.v21.star.persistence.applicationsubsystemparameter.IApplicationSubsystemParameterDAO;
import com.cytelin.v21.star.persistence.deliverynote.DeliveryNoteDAOHome;
import com.cytelin.v21.star.persistence.deliverynote.DeliveryNoteLineDAOHome;
import com.cytelin.v21.star.persistence.deliverynote.DeliveryNoteLinePurchaseOrderLineLinkDAOHome;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Date;

/**
 * Manager for delivery notes, their lines and the links between delivery note lines and purchase
 * order lines. Each public lookup opens and closes its own transaction; only
 * save(ITransactionContext, IDeliveryNote) runs inside a transaction the caller owns.
 */
public class DeliveryNoteManager extends ActivityImpl implements IDeliveryNoteManager {

	/**
	 * Joins the type prefix to the padded number, as in "GRN-000041" or "MAN-000042".
	 */
	private static final String SEPARATOR_CHARACTER = "-";

	/**
	 * Constructor.
	 * @throws BOException
	 */
	public DeliveryNoteManager() throws BOException {
	}

	/**
	 * @see com.cytelin.v21.star.domain.deliverynote.IDeliveryNoteManager#save(com.cytelin.v21.star.framework.persistence.util.ITransactionContext, com.cytelin.v21.star.domain.deliverynote.IDeliveryNote)
	 */
	public void save(ITransactionContext transactionContext, IDeliveryNote deliveryNote) throws BOException, RemoteException {

		// Set the Delivery Note Header Created Date to now.
		//
		deliveryNote.setCreatedDate(new Date(System.currentTimeMillis()));

		// Mark the Delivery Note as modified.
		//
		deliveryNote.setModified();

		try {
			// Only a new note draws a value from the DELIVERY_NOTE_NUM sequence, and each call
			// draws a new one. A note that is already stored does not advance the sequence.
			if (deliveryNote.isNew()){
				getNextDeliveryNoteNumber("MAN");
			}

			// This overload never commits or rolls back. The caller that passed the transaction
			// context decides whether the save is kept.
			DeliveryNoteDAOHome.create().save(transactionContext, deliveryNote);
		} catch (PersistenceException e) {
			throw new BOException("Persistence Exception while trying to save Delivery note method ", e);
		}
	}

	/**
	 * @see com.cytelin.v21.star.domain.deliverynote.IDeliveryNoteManager#save(com.cytelin.v21.star.domain.deliverynote.IDeliveryNote)
	 */
	public void save(IDeliveryNote deliveryNote) throws BOException, RemoteException {

		// Stays null until TransactionContextHome.create succeeds, so the finally block knows
		// whether there is anything to roll back.
		ITransactionContext transactionContext = null;
		try {
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(getClass().getName());

			// Delegates to the overload above, so the created date, the modified flag and the
			// sequence draw all happen inside this transaction.
			save(transactionContext, deliveryNote);

			// Commit is the last step in the try block. A failure in any earlier step skips it and
			// leaves the work to the rollback in finally.
			transactionContext.commit();
		} catch (PersistenceException pe) {
			throw new BOException("Persistence Exception while trying to save Delivery note method ", pe);
		} finally {
			try {
				if (transactionContext != null) {
					// The finally block runs on every exit, so rollback is called after a
					// successful commit as well as after a failure.
					transactionContext.rollback();
				}
			} catch (PersistenceException te) {
				// An exception thrown from a finally block replaces any exception already on its
				// way out of the try block.
				throw new BOException("Transaction Exception while trying to rollback savePurchaseOrder method ", te);
			}
		}
	}

	/**
	 * Method to fetch the Delivery Notes with the specified delivery note number
	 *
	 * @param deliveryNoteNumber
	 * @return RecordBlock containing the Delivery Note details
	 * @throws BOException
	 * @throws RemoteException
	 */
    public RecordBlock findByDeliveryNoteNumber(String deliveryNoteNumber) throws BOException, RemoteException {
    	RecordBlock block = null;
    	ITransactionContext transactionContext = null;

        try {
        	transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(getClass().getName());

            // Returns the DAO's RecordBlock unchanged, and null only if the DAO returns null.
            block = DeliveryNoteDAOHome.create().findByDeliveryNoteNumber(deliveryNoteNumber);
        	transactionContext.commit();
        } catch (PersistenceException pe) {
        		throw new BOException("Persistence Exception while trying to save Purchase Order method ", pe);
        	} finally {
        	try {
			if (transactionContext != null)
				transactionContext.rollback();
			} catch (PersistenceException te) {
				throw new BOException("Transaction Exception while trying to rollback savePurchaseOrder method ", te);
			}
    	}
    	return block;
    }

    /**
     * @see com.cytelin.v21.star.domain.deliverynote.IDeliveryNoteManager#findByPrimaryKey(java.lang.String)
     */
    public IDeliveryNote findByPrimaryKey(String deliveryNoteID) throws BOException, RemoteException {
    	SingleRecordBlock block = null;
    	ITransactionContext transactionContext = null;

        try {
        	transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(getClass().getName());

           	block = DeliveryNoteDAOHome.create().findByPrimaryKey(deliveryNoteID);
        	transactionContext.commit();
        } catch (PersistenceException pe) {
    		throw new BOException("Persistence Exception", pe);
    	} finally {
        	try {
    			if (transactionContext != null)
    				transactionContext.rollback();
			} catch (PersistenceException te) {
				throw new BOException("Transaction Exception while trying to rollback savePurchaseOrder method ", te);
			}
    	}
    	// The cast requires the DAO's single record to implement IDeliveryNote; any other type
    	// throws ClassCastException.
    	return (IDeliveryNote) block.getRecord();
    }

	/**
	 * This method is used to fetch a list of Delivery Notes that have the specified status and have been delivered
	 * between the specified dates.
	 *
	 * @param  status    The status to be present on the delivery note.
	 * @param  dateFrom  The date that the returned delivery notes must have been delivered from.
	 * @param  dateTo    The date that the returned delivery notes must have been delivered up to.
	 * @return A RecordBlock containing the delivery notes that match the criteria.
	 */
	public RecordBlock fetchByStatusAndDates(final PrimaryKey status, final Date dateFrom, final Date dateTo) throws BOException, RemoteException {

		// The parameters are final so this anonymous class can capture them. TransactionPattern
		// supplies the context passed to invoke.
		ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
			public Object invoke(ITransactionContext transactionContext) throws com.cytelin.v21.star.framework.persistence.PersistenceException {
				RecordBlock results = DeliveryNoteDAOHome.create().getDeliveryNotesByStatusAndDates(status, dateFrom, dateTo);
				return results;
			}
		};
		// Invoke the transaction pattern and get the results.
		//
		RecordBlock block = (RecordBlock)TransactionPattern.invokeTransactionPattern(txnBody);
		return block;
	}

	/**
	 * @see com.cytelin.v21.star.domain.deliverynote.IDeliveryNoteManager#findByPrimaryKey(com.cytelin.v21.star.framework.persistence.PrimaryKey)
	 */
	public IDeliveryNote findByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException {
		// Uses the string form of the key. A null primaryKey throws NullPointerException here.
		return (findByPrimaryKey(primaryKey.getStringRepresentation()));
	}

	/**
	 * This method is used to fetch a list of Delivery Notes for a specific supplier and store which fall withing the specified delivery date range.
	 * If the supplier code provided is null or blank this method will return all Delivery Notes for the store falling within the specified date range.
	 *
	 * @param  searchType        The search type.
	 * @param  supplier          The supplier to return Delivery Notes for. If this parameter is null or blank, all Delivery Notes will be returned.
	 * @param  deliveryDateFrom  The lowest delivery date of the delivery notes to be returned by the search.
	 * @param  deliveryDateTo    The highest delivery date of the delivery notes to be returned by the search.
	 * @param  store             The store to return Delivery Notes for.
	 * @return                   A RecordBlock containing the delivery notes that match the criteria.
	 */
	public RecordBlock fetchByFullSupplierStoreAndDates(final int searchType, final String supplier, final Date deliveryDateFrom, final Date deliveryDateTo, final IOrganisationalUnitBE store) throws BOException, RemoteException {

		ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
			public Object invoke(ITransactionContext transactionContext) throws com.cytelin.v21.star.framework.persistence.PersistenceException {
				// A null, empty or whitespace-only supplier drops the supplier filter, and
				// searchType is then not used.
				if (supplier == null || supplier.trim().length() == 0) {
					RecordBlock results = DeliveryNoteDAOHome.create().fetchByDatesAndStore(deliveryDateFrom, deliveryDateTo, store);
					return results;
				} else {
					RecordBlock results = DeliveryNoteDAOHome.create().fetchBySupplierDatesAndStore(searchType, supplier, deliveryDateFrom, deliveryDateTo, store);
					return results;
				}
			}
		};
		// Invoke the transaction pattern and get the results.
		//
		RecordBlock block = (RecordBlock)TransactionPattern.invokeTransactionPattern(txnBody);
		return block;
	}

    	/**
	 * This method is used to fetch a list of Delivery Notes for a specific supplier which fall withing the specified delivery date range.
	 * If the supplier code provided is null or blank this method will return all Delivery Notes falling within the specified date range.
	 *
	 * @param  searchType        		The search type.
	 * @param  supplier         		The supplier to return Delivery Notes for. If this parameter is null or blank, all Delivery Notes will be returned.
	 * @param  deliveryDateFrom  		The lowest delivery date of the delivery notes to be returned by the search.
	 * @param  deliveryDateTo    		The highest delivery date of the delivery notes to be returned by the search.
	 * @return                   		A RecordBlock containing the delivery notes that match the criteria.
	 */
	public RecordBlock fetchByFullSupplierAndDates(final int searchType, final String supplier, final Date deliveryDateFrom, final Date deliveryDateTo) throws BOException, RemoteException {

		ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
			public Object invoke(ITransactionContext transactionContext) throws com.cytelin.v21.star.framework.persistence.PersistenceException {
				// Same rule as the store variant: a blank supplier means every delivery note in
				// the date range, and searchType is ignored.
				if (supplier == null || supplier.trim().length() == 0) {
					RecordBlock results = DeliveryNoteDAOHome.create().fetchByDates(deliveryDateFrom, deliveryDateTo);
					return results;
				} else {
					RecordBlock results = DeliveryNoteDAOHome.create().fetchBySupplierAndDates(searchType, supplier, deliveryDateFrom, deliveryDateTo);
					return results;
				}
			}
		};
		// Invoke the transaction pattern and get the results.
		//
		RecordBlock block = (RecordBlock)TransactionPattern.invokeTransactionPattern(txnBody);
		return block;
	}

	/**
     * @see com.cytelin.v21.star.domain.deliverynote.IDeliveryNoteManager#findPOLLinkByDeliveryNoteLineKey(com.cytelin.v21.star.framework.persistence.PrimaryKey)
	 * @param deliliveryNoteLineKey	 The primary key of delivery note line
	 * @return The IDeliveryNoteLinePurchaseOrderLineLink representing the mapping between a Delivery Note Line and a PO Line for the specified delivery note line
     */
    public IDeliveryNoteLinePurchaseOrderLineLink findPOLLinkByDeliveryNoteLineKey(PrimaryKey deliliveryNoteLineKey) throws BOException, RemoteException {
    	SingleRecordBlock block = null;
    	ITransactionContext transactionContext = null;

        try {
        	transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(getClass().getName());

           	block = DeliveryNoteLinePurchaseOrderLineLinkDAOHome.create().findByDeliveryNoteLineId(deliliveryNoteLineKey);

        	transactionContext.commit();
        } catch (PersistenceException pe) {
    		throw new BOException("Persistence Exception", pe);
    	} finally {
        	try {
    			if (transactionContext != null)
    				transactionContext.rollback();
			} catch (PersistenceException te) {
				throw new BOException("Transaction Exception while trying to rollback savePurchaseOrder method ", te);
			}
    	}
    	// The link is read from the block that the DAO looked up by delivery note line id.
    	return (IDeliveryNoteLinePurchaseOrderLineLink) block.getRecord();
    }

    /**
     * @see com.cytelin.v21.star.domain.deliverynote.IDeliveryNoteManager#findPOLLinkByPurchaseOrderLineKey(com.cytelin.v21.star.framework.persistence.PrimaryKey)
	 * @param purchaseOrderLineKey	 The primary key of purchase order line
	 * @return The IDeliveryNoteLinePurchaseOrderLineLink representing the mapping between a Delivery Note Line and a PO Line for the specified purchase order line
     */
    public IDeliveryNoteLinePurchaseOrderLineLink findPOLLinkByPurchaseOrderLineKey(PrimaryKey purchaseOrderLineKey) throws BOException, RemoteException {
    	SingleRecordBlock block = null;
    	ITransactionContext transactionContext = null;

        try {
        	transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(getClass().getName());

           	block = DeliveryNoteLinePurchaseOrderLineLinkDAOHome.create().findByPurchaseOrderLineId(purchaseOrderLineKey);

        	transactionContext.commit();
        } catch (PersistenceException pe) {
    		throw new BOException("Persistence Exception", pe);
    	} finally {
        	try {
    			if (transactionContext != null)
    				transactionContext.rollback();
			} catch (PersistenceException te) {
				throw new BOException("Transaction Exception while trying to rollback savePurchaseOrder method ", te);
			}
    	}
    	return (IDeliveryNoteLinePurchaseOrderLineLink) block.getRecord();
    }

    /**
     * @see com.cytelin.v21.star.domain.deliverynote.IDeliveryNoteManager#findPOLLinkByPrimaryKey(com.cytelin.v21.star.framework.persistence.PrimaryKey)
	 * @param primaryKey	 The primary key of the link
	 * @return The IDeliveryNoteLinePurchaseOrderLineLink representing the mapping between a Delivery Note Line and a PO Line for the specified primary key
     */
    public IDeliveryNoteLinePurchaseOrderLineLink findPOLLinkByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException {
    	SingleRecordBlock block = null;
    	ITransactionContext transactionContext = null;

        try {
        	transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(getClass().getName());

           	block = DeliveryNoteLinePurchaseOrderLineLinkDAOHome.create().findByPrimaryKey(primaryKey);

        	transactionContext.commit();
        } catch (PersistenceException pe) {
    		throw new BOException("Persistence Exception", pe);
    	} finally {
        	try {
    			if (transactionContext != null)
    				transactionContext.rollback();
			} catch (PersistenceException te) {
				throw new BOException("Transaction Exception while trying to rollback savePurchaseOrder method ", te);
			}
    	}
    	return (IDeliveryNoteLinePurchaseOrderLineLink) block.getRecord();
    }

    /**
     * @see com.cytelin.v21.star.domain.deliverynote.IDeliveryNoteManager#fetchDeliveryNoteLineByPrimaryKey(com.cytelin.v21.star.framework.persistence.PrimaryKey)
	 * @param primaryKey	 The primary key of delivery note line
	 * @return The IDeliveryNoteLine for the specified primary key
     */
    public IDeliveryNoteLine fetchDeliveryNoteLineByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException {
    	SingleRecordBlock block = null;
    	ITransactionContext transactionContext = null;

        try {
        	transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(getClass().getName());

           	block = DeliveryNoteLineDAOHome.create().findByPrimaryKey(primaryKey);

        	transactionContext.commit();
        } catch (PersistenceException pe) {
    		throw new BOException("Persistence Exception", pe);
    	} finally {
        	try {
    			if (transactionContext != null)
    				transactionContext.rollback();
			} catch (PersistenceException te) {
				throw new BOException("Transaction Exception while trying to rollback savePurchaseOrder method ", te);
			}
    	}
    	return (IDeliveryNoteLine) block.getRecord();
    }

    /**
     * @see com.cytelin.v21.star.domain.deliverynote.IDeliveryNoteManager#getNextGRNNumber(com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE)
     *  @param storeBE			The store organisational unit
     * @return The String representing the next GRN number
     */
    public String getNextGRNNumber(IOrganisationalUnitBE storeBE)  throws BOException, RemoteException , PersistenceException {
        ITransactionContext transactionContext = null;
        IApplicationSubsystemParameterDAO dao = null;
        String number = null;
        try {
             // The parameter read, its increment and its update all share this one transaction.
             transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(getClass().getName());
            dao = ApplicationSubsystemParameterDAOHome.create();
            IApplicationSubsystemParameter subSysParams = ApplicationSubsystemParameterHome.create();
            // Loops until a value is both read and written back. There is no retry limit; it
            // repeats for as long as update throws UpdateException.
            while (number == null){
            	// The counter is held per store as the INVENTORY parameter
            	// NEXT_DELIVERY_NOTE_GOODS_IN_NUMBER.
            	ApplicationSubsystemParameterDTO dto = subSysParams.fetchByName(storeBE, "INVENTORY", "NEXT_DELIVERY_NOTE_GOODS_IN_NUMBER");
                if (dto != null) {
                    number = dto.getValue();
                }

    	        if ( number == null ) {
    	            // A missing parameter ends the method with an exception instead of looping.
    	            throw new BOException("EDN system parameters not set up for store "+storeBE.getCode());
    	        }

                // The value that was read becomes the returned number, and the stored value moves
                // on by one. For example, stored "41" returns "GRN-000041" and stores "42". A
                // non-numeric value throws NumberFormatException. At Integer.MAX_VALUE the
                // increment wraps to a negative number.
                int nextNumber = Integer.parseInt(number) + 1;
                dto.setValue(""+nextNumber);
                try {
                	dao.update(transactionContext,dto);
                } catch (UpdateException pe) {
                	number = null;  // resetting number to null makes the loop fetch and try again
                }

            }
            // Commits only after an update has succeeded, so the returned number matches the one
            // that was advanced.
            transactionContext.commit();
        } catch (PersistenceConfigException ce) {
             throw new BOException("Could not get an instance of ApplicationSubsystemParameterDAO",ce);
        } finally {
            try {
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            } catch (com.itellium.jack.services.technic.persistence.PersistenceException pe) {
                // This exception carries only the message of the rollback failure, not the
                // exception itself.
                throw new BOException("Unable to generate next Goods In number: "+pe.getMessage());
            }
        }

        // Left-pad the number with zeros to six digits.
        String num = number.trim();
        // Stays empty for numbers of six or more digits, so "1234567" becomes "GRN-1234567".
        String prefix = new String();
        if (number != null && num.length() < 6) {
            // Since the length is below six, the default case is reached only for five digits.
            switch (num.length()) {
            case 1: prefix = "00000"; break;
            case 2: prefix = "0000";  break;
            case 3: prefix = "000";   break;
            case 4: prefix = "00";    break;
            default: prefix = "0";    break;
            }
        }
        StringBuffer sb = new StringBuffer("GRN");
        sb.append(SEPARATOR_CHARACTER);
        sb.append(prefix);
        sb.append(num);
        return sb.toString();
    }


	/**
	 * Generates the next delivery note number from a database id sequence, independent of any store.
	 */
	public String getNextDeliveryNoteNumber(String type)  throws  PersistenceException {

	    // The name of the sequence passed to the id generator.
	    String TABLE_NAME = "DELIVERY_NOTE_NUM";
		String num = null;
		String prefix = "";
		BigDecimal deliveryNoteNumber = null;

		try {

			 // Any exception from creating the generator or fetching the id is wrapped in a
			 // PersistenceException.
			 deliveryNoteNumber = DatabaseIdGeneratorFactory.getInstance().createInstance().getUniqueId(TABLE_NAME);

        } catch (Exception e) {
            throw new PersistenceException("Exception obtaining database id", e);
        }

	    // Left-pad the number with zeros to six digits.
	    if (deliveryNoteNumber != null) {
            // For example, id 42 gives "000042", 12345 gives "012345", and 1234567 keeps its seven
            // digits without a prefix.
            num = deliveryNoteNumber.toString().trim();
             if (num.length() < 6) {
                   switch (num.length()) {
                   case 1: prefix = "00000"; break;
                   case 2: prefix = "0000";  break;
                   case 3: prefix = "000";   break;
                   case 4: prefix = "00";    break;
                   default: prefix = "0";    break;
                   }
               }
       }

	   // The type given by the caller comes first, as in "MAN-000042" from save().
	   StringBuffer sb = new StringBuffer(type);
	   sb.append(SEPARATOR_CHARACTER);
	   sb.append(prefix);
	   sb.append(num);
	   return sb.toString();
	}


	/**
     * Fetches the lines of the specified delivery note.
     */
    public RecordBlock fetchLinesForDeliveryNote(PrimaryKey deliveryNoteId) throws BOException, RemoteException {
    	RecordBlock block = null;
    	ITransactionContext transactionContext = null;

        try {
        	transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(getClass().getName());

            // Returns every line the DAO finds for the note, with no paging.
            block = DeliveryNoteLineDAOHome.create().findByDeliveryNote(deliveryNoteId);

        	transactionContext.commit();
        } catch (PersistenceException pe) {
        		throw new BOException("Persistence Exception", pe);
        	} finally {
        	try {
			if (transactionContext != null)
				transactionContext.rollback();
			} catch (PersistenceException te) {
				throw new BOException("Transaction Exception while trying to rollback fetchLinesForDeliveryNote method ", te);
			}
    	}
    	return block;
    }


    /**
     * Fetches the delivery note with the specified primary key without its supplier.
     */
    public IDeliveryNote fetchByPrimaryKeyNoSupplier(PrimaryKey deliveryNoteId) throws BOException, RemoteException {
    	SingleRecordBlock block = null;
    	ITransactionContext transactionContext = null;

        try {
        	transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(getClass().getName());

           	// Uses a DAO lookup separate from findByPrimaryKey, so the result can differ from
           	// findByPrimaryKey for the same key.
           	block = DeliveryNoteDAOHome.create().findByPrimaryKeyNoSupplier(deliveryNoteId);
        	transactionContext.commit();
        } catch (PersistenceException pe) {
    		throw new BOException("Persistence Exception", pe);
    	} finally {
        	try {
    			if (transactionContext != null)
    				transactionContext.rollback();
			} catch (PersistenceException te) {
				throw new BOException("Transaction Exception while trying to rollback fetchByPrimaryKeyNoSupplier method ", te);
			}
    	}
    	return (IDeliveryNote) block.getRecord();
    }
}

/*
 * Applies BANK records from the import data to the bank table and to the single address row each
 * bank owns. createData wraps an XML document in BankData, and insert, update, post and delete
 * each read the bank code from it. The lookup helpers share state through fields: bankExists
 * stores the matched bank in bank, and getAddress stores the matched address in address (or null),
 * and update and delete read those fields right after calling them. post sets a flag so that
 * update inserts a missing bank instead of failing. initializeAdapter must run first, because
 * every lookup field is null until then. saveData is passed 3 after each insert, 2 after each
 * update and 1 after each delete.
 */
package com.cytelin.v21.dataDistribution.server.dataImport;

import com.cytelin.v21.codegen.db.IDAddressLookup;
import com.cytelin.v21.codegen.db.IDAddressSubTypeLookup;
import com.cytelin.v21.codegen.db.IDBankLookup;
import com.cytelin.v21.dataDistribution.server.common.UpdateFailedException;
import com.cytelin.v21.dataDistribution.server.dataImport.data.BankData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ICDBData;
import com.cytelin.v21.iface.IDAddress;
import com.cytelin.v21.iface.IDAddressSubType;
import com.cytelin.v21.iface.IDAddressSubTypeConstantIndexLookup;
import com.cytelin.v21.iface.IDAddressType;
import com.cytelin.v21.iface.IDAddressTypeConstantIndexLookup;
import com.cytelin.v21.iface.IDBank;

import java.math.BigDecimal;

import org.w3c.dom.Document;

import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QField;
import uk.co.calvanex.system.query.QQuery;

/**
 * Class to handle the processing of BANK information
 * in the global V21 import data
 */

public class BankAdapter extends CDBAdapter {

    /**
     * True only while post() is running. update checks it to decide whether a bank code with no
     * record is inserted or rejected.
     */
    protected boolean post = false;

    /**
     * Holds the first bank found by the last successful bankExists call. A failed match leaves it
     * unchanged, so it must only be read after bankExists returns true.
     */
    protected IDBank bank = null;
    /**
     * Holds the first matching row from the last getAddress call, or null when that call found
     * none. update and delete clone, update or delete this object.
     */
    protected IDAddress address = null;
    protected IDAddressSubType addSubType = null;

    /**
     * Assigned once in initializeAdapter and null before it, so any insert, update or delete
     * called earlier fails when it uses them.
     */
    protected IDBankLookup bankLookup = null;
    protected IDAddressLookup addressLookup = null;
    protected IDAddressSubTypeLookup addSubTypeLookup = null;
	/**
	 * These two lookups turn a numeric constant into address sub type and type rows. Only the id
	 * of the first returned row is used.
	 */
	protected IDAddressSubTypeConstantIndexLookup addressSubTypeConstantLookup = null;
	protected IDAddressTypeConstantIndexLookup addressTypeConstantLookup = null;

    //--------------------------------------------------------------------------
    // INITIALIZE ADAPTER
    //--------------------------------------------------------------------------
    /** Initialize the outstanding elements */

    public void initializeAdapter(IInstanceComponent instance) throws VException {

        // The guard is checked before the super call, so repeated calls return at once and the
        // lookups are fetched only on the first call.
        if (super.initialized) {
            return;
        }

        super.initializeAdapter(instance);

        // Each lookup is found by name and cast to its interface. If the name returns an object of
        // another type, the cast throws ClassCastException.
        bankLookup = (IDBankLookup) getLookup("DBankLookup");
        addressLookup = (IDAddressLookup) getLookup("DAddressLookup");
        addSubTypeLookup = (IDAddressSubTypeLookup) getLookup("DAddressSubTypeLookup");
        addressSubTypeConstantLookup = (IDAddressSubTypeConstantIndexLookup) getLookup("DAddressSubTypeConstantIndexLookup");
		addressTypeConstantLookup = (IDAddressTypeConstantIndexLookup) getLookup("DAddressTypeConstantIndexLookup");
    }

    //--------------------------------------------------------------------------
    // COMMON METHODS
    //--------------------------------------------------------------------------

    /** Return the name of the entity used to process BANK information */

    public String getName() {
        // Entity name the import framework uses to route BANK elements to this adapter.
        return "BANK";
    }

    /** Create the data for XML document */

    public ICDBData createData(Document doc) {

        // A fresh BankData is built for every document, so no parsed values carry over from one
        // record to the next.
        BankData data = new BankData();
        data.setData(doc);

        return data;
    }

    /** Insert a Bank into the IDBank table */

    protected void insert(ICDBData theData) throws UpdateFailedException {

        BankData		data = (BankData) theData;
        String			code;
        IDBank			bank;
        BigDecimal		bankId;
        IDAddress		address;
        BigDecimal		id;
        String			add1;
        String			add2;
        String			add3;
        String			add4;
        String			add5;
        String			postCode;
        String			telNo;
        boolean anyAddLines = false;

        // The bank code is the key for all lookups. Insert, update and delete all match the
        // existing record on this value.
        code = data.getCode();

        // Duplicate codes are rejected here. The bank found by the check is kept in the field but
        // is not used by insert.
        if (bankExists(code, "Insert")) {

            throw new UpdateFailedException(
                getAdapterName()
                    + ".insert() (cannot insert BANK record for code - "
                    + code
                    + ", A record already exists with that code)"
            );
        }

        // Create a new bank record
        //
        bank = bankLookup.fetchEmpty();

        // The local variables bank and address shadow the fields, so insert leaves the state set
        // by bankExists and getAddress unchanged. The new bank id is kept so it can become the
        // owner of the address row.
        bankId = newId("BANK");
        bank.setId(bankId);

        bank.setCode(code);
        bank.setName(data.getName());

        try {
            bankLookup.insert(bank);

        } catch (VException ve) {

            throw new UpdateFailedException(
                createErrorMessage(
                    getAdapterName()
                        + " (cannot insert BANK record for CODE - "
                        + code
                        + ", Bank insert failed)",
                    ve
                )
            );
        }

        // Reached only when the insert succeeded, because a failed insert throws before this line.
        saveData(bank, 3);

        // Insert associated Address record for the Bank
        //
        address = addressLookup.fetchEmpty();

        // isElementPresent reports on the getter called just before it, so each getter and its
        // check must stay paired and in this order. Only present elements are copied. For example,
        // if only the post code is present, the address gets only a postal code and anyAddLines
        // becomes true.
        add1 = data.getAddLine1();
        if (data.isElementPresent()) {
            address.setLine1(add1);
            anyAddLines = true;
        }

        add2 = data.getAddLine2();
        if (data.isElementPresent()) {
            address.setLine2(add2);
            anyAddLines = true;
        }

        add3 = data.getAddLine3();
        if (data.isElementPresent()) {
            address.setLine3(add3);
            anyAddLines = true;
        }

        add4 = data.getAddLine4();
        if (data.isElementPresent()) {
            address.setLine4(add4);
            anyAddLines = true;
        }

        add5 = data.getAddLine5();
        if (data.isElementPresent()) {
            address.setLine5(add5);
            anyAddLines = true;
        }

        postCode = data.getPostCode();
        if (data.isElementPresent()) {
            address.setPostalCode(postCode);
            anyAddLines = true;
        }

        telNo = data.getTelephoneNo();
        if (data.isElementPresent()) {
            address.setTelephone(telNo);
            anyAddLines = true;
        }

        // When none of the seven elements is present, no address row is created and the bank is
        // left without one.
        if (anyAddLines) {

            // Create address related to Bank record
            //
            id = newId("ADDRESS");

            address.setId(id);
            address.setOwner(bankId);
            // The new row is owned by the bank just inserted and is marked as preferred.
            address.setPreferred(true);

			//
			// get the address sub type id (ADDS_POSTAL)
			//

			IDAddressSubType[] subTypes = null;

			try {

				// fetchByConstant returns an array and only its first element is used, so this
				// constant must map to at least one sub type row.
				subTypes = addressSubTypeConstantLookup.fetchByConstant(3);

			} catch (VException ve) {

				throw new UpdateFailedException(
					createErrorMessage(
						getAdapterName()
							+ " Cannot insert ADDRESS. Could not get the Address Sub Type Id for constant ADDS_POSTAL. ERROR:",
						ve
					)
				);
			}

			address.setSubType(subTypes[0].getId());

			//
			// get the address type id (ADDT_BANK)
			//

			IDAddressType[] types = null;

			try {

				types = addressTypeConstantLookup.fetchByConstant(5);

			} catch (VException ve) {

				throw new UpdateFailedException(
					createErrorMessage(
						getAdapterName()
							+ " Cannot insert ADDRESS. Could not get the Address Type Id for constant ADDT_BANK. ERROR:",
						ve
					)
				);
			}

			address.setType(types[0].getId());

			// Contact fields that the import data never carries are cleared explicitly.
			// monthsAtAddress is set to Integer.MIN_VALUE.
			address.setEmail(null);
            address.setMobile(null);
            address.setPager(null);
            address.setTelex(null);
            address.setFax(null);
            address.setUrl(null);
            address.setMonthsAtAddress(Integer.MIN_VALUE);
            address.setExDirectory (false);

            try {

                addressLookup.insert(address);

            } catch (VException ve) {

                throw new UpdateFailedException(
                    createErrorMessage(
                        getAdapterName()
                            + " cannot insert ADDRESS, Adress insert failed, ERROR:",
                        ve
                    )
                );
            }

            saveData(address, 3);
        }
    }

    /** Insert/update a bank into the IDBank table */

    protected void post(ICDBData theData) throws UpdateFailedException {

        // The finally block resets the flag even when update throws, so later plain update calls
        // are never treated as posts.
        post = true;
        try {
            update(theData);
        } finally {
            post = false;
        }
    }

    /** Update the details of a bank in the IDBank table */

    protected void update(ICDBData theData) throws UpdateFailedException {

        BankData		data = (BankData) theData;
        String			code;
        BigDecimal		bankId;
        IDBank			bankSave;
        String			name;

        IDAddress		addressSave;
        BigDecimal		id;
        String			add1;
        String			add2;
        String			add3;
        String			add4;
        String			add5;
        String			postCode;
        String			telNo;
        boolean			anyAddLines = false;
        boolean			addressExsits = false;

        code = data.getCode();

        // With the post flag set, a code that is not found is sent to insert, which runs
        // bankExists again. Without the flag, the update is rejected.
        if (!bankExists(code, "Update")) {

            if (post) {
            
                insert(data);
                return;
            }
            
            throw new UpdateFailedException(getAdapterName()
                                            + ".update() (cannot update BANK record for code - "
                                            + code
                                            + ", A record does not exist with that code)");
            
        }

        // Update the bank record
        //
        bankId = bank.getId();

        // Only the name can change. Comparing the clone with the original skips the database write
        // and saveData when the imported name is the same as the stored one.
        bankSave = (IDBank) bank.clone();
        name = data.getName();
        bankSave.setName(name);

        if (!bank.equals(bankSave)) {
            try {
                bankLookup.update(bankSave);

            } catch (VException ve) {

                throw new UpdateFailedException(
                    createErrorMessage(
                        getAdapterName()
                            + " (cannot update BANK record for CODE - "
                            + code
                            + ", Bank update failed)",
                        ve
                    )
                );
            }

			saveData(bankSave, 2);
        }
        //
        // Bank updated


        // Update the bank address record
        //
        add1 = data.getAddLine1();
        // In update these checks only record whether any element was present. The values are kept
        // whatever the result, for use further down.
        if (data.isElementPresent()) {
            anyAddLines = true;
		}

        add2 = data.getAddLine2();
        if (data.isElementPresent()) {
            anyAddLines = true;
		}

        add3 = data.getAddLine3();
        if (data.isElementPresent()) {
            anyAddLines = true;
		}

        add4 = data.getAddLine4();
        if (data.isElementPresent()) {
            anyAddLines = true;
		}

        add5 = data.getAddLine5();
        if (data.isElementPresent()) {
            anyAddLines = true;
		}

        postCode = data.getPostCode();
        if (data.isElementPresent()) {
            anyAddLines = true;
		}

        telNo = data.getTelephoneNo();
        if (data.isElementPresent()) {
            anyAddLines = true;
		}

        // Loads the bank's current address into the address field. The action string appears only
        // in the error message.
        addressExsits = getAddress(bankId, "DELETE");

		// Four cases follow from (address exists, any element present): (no, yes) inserts a row,
		// (yes, yes) updates it, (yes, no) deletes it, and (no, no) does nothing.
		if (!addressExsits && anyAddLines)
		{
			address = addressLookup.fetchEmpty();

			id = newId("ADDRESS");

			address.setId(id);
			address.setOwner(bankId);
			address.setPreferred(true);
			// Unlike insert, all seven values are copied whether or not their element was present,
			// so absent elements get whatever their getter returned.
			address.setLine1(add1);
			address.setLine2(add2);
			address.setLine3(add3);
			address.setLine4(add4);
			address.setLine5(add5);
			address.setPostalCode(postCode);
			address.setTelephone(telNo);

			//
			// get the address sub type id (ADDS_POSTAL); the first record is used
			//

			IDAddressSubType[] subTypes = null;

			try {

				subTypes = addressSubTypeConstantLookup.fetchByConstant(3);

			} catch (VException ve) {

				throw new UpdateFailedException(
					createErrorMessage(
						getAdapterName()
							+ " Cannot insert ADDRESS. Could not get the Address Sub Type Id for constant ADDS_POSTAL. ERROR:",
						ve
					)
				);
			}

			address.setSubType(subTypes[0].getId());

			//
			// get the address type id (ADDT_BANK)
			//

			IDAddressType[] types = null;

			try {

				types = addressTypeConstantLookup.fetchByConstant(5);

			} catch (VException ve) {

				throw new UpdateFailedException(
					createErrorMessage(
						getAdapterName()
							+ " Cannot insert ADDRESS. Could not get the Address Type Id for constant ADDT_BANK. ERROR:",
						ve
					)
				);
			}

			address.setType(types[0].getId());

			address.setEmail(null);
            address.setMobile(null);
            address.setPager(null);
            address.setTelex(null);
            address.setFax(null);
            address.setUrl(null);
            address.setMonthsAtAddress(Integer.MIN_VALUE);
            address.setExDirectory (false);

            try {

                addressLookup.insert(address);

            } catch (VException ve) {

                throw new UpdateFailedException(
                    createErrorMessage(
                        getAdapterName()
                            + " cannot insert ADDRESS, Adress insert in update failed, ERROR:",
                        ve
                    )
                );
            }

            saveData(address, 3);
		}

        if (addressExsits && anyAddLines)
		{
			// Works on a clone of the stored row so that the equals check below can detect whether
			// anything changed.
			addressSave = (IDAddress) address.clone();

			// Both branches store the imported value, so a null line clears that line on the
			// stored address rather than keeping the old one.
			if (add1 != null) {
				addressSave.setLine1(add1);
			} else {
				addressSave.setLine1(null);
			}

			if (add2 != null) {
				addressSave.setLine2(add2);
			} else {
				addressSave.setLine2(null);
			}

			if (add3 != null) {
				addressSave.setLine3(add3);
			} else {
				addressSave.setLine3(null);
			}

			if (add4 != null) {
				addressSave.setLine4(add4);
			} else {
				addressSave.setLine4(null);
			}

			if (add5 != null) {
				addressSave.setLine5(add5);
			} else {
				addressSave.setLine5(null);
			}

			if (postCode != null) {
				addressSave.setPostalCode(postCode);
			} else {
				addressSave.setPostalCode(null);
			}

			if (telNo != null) {
				addressSave.setTelephone(telNo);
			} else {
				addressSave.setTelephone(null);
			}

			// The database update and saveData happen only when at least one of the seven values
			// differs from the stored row.
			if (!addressSave.equals(address)) {
				try {
					addressLookup.update(addressSave);

				} catch (VException ve) {

					throw new UpdateFailedException(
						createErrorMessage(
							getAdapterName()
								+ " (cannot update ADDRESS record for owner id - "
								+ bankId
								+ ", Address update failed)",
							ve
						)
					);
				}

				saveData(addressSave, 2);
			}
        }

        // An existing address with no address elements in the import is removed, so the bank's
        // address mirrors the import.
        if (addressExsits && !anyAddLines) {

            try {

                addressLookup.delete(address);

            } catch (VException ve) {

                throw new UpdateFailedException(
                    createErrorMessage(
                        getAdapterName()
                            + " (cannot delete ADDRESS record for owner id - "
                            + bankId
                            + ", Address delete failed)",
                        ve
                    )
                );
            }

            saveData(address, 1);

        }
    }

    //--------------------------------------------------------------------------
    // DELETE A BANK RECORD FROM THE SYSTEM
    //--------------------------------------------------------------------------

    /** Delete the details of a bank */

    protected void delete(ICDBData theData) throws UpdateFailedException {

        BankData		data = (BankData) theData;
        String			code;
        BigDecimal 		bankId;

        code = data.getCode();

        if (!bankExists(code, "Delete")) {
            throw new UpdateFailedException(getAdapterName()
                                            + ".delete() (cannot delete BANK record for code - "
                                            + code
                                            + ", A record does not exist with that code)");
        }

        // The id is read before the delete, because it is needed afterwards to find the bank's
        // address.
        bankId = bank.getId();

        try {

            // The bank is deleted before its address. If the address delete then fails, the bank
            // delete has already been issued.
            bankLookup.delete(bank);

        } catch (VException ve) {

            throw new UpdateFailedException(createErrorMessage(
                                                    getAdapterName()
                                                    + " (cannot delete BANK record for CODE - "
                                                    + code
                                                    + ", Bank delete failed)", ve));
        }
		// Recorded right after the bank delete, before the address is looked up.
		saveData(bank, 1);

        // delete the bank address record
        //

        if (getAddress(bankId, "DELETE")) {

            // getAddress only returns true after setting address to a fetched row, so this check
            // passes whenever that call succeeded.
            if (address != null) {

                try {

                    addressLookup.delete(address);

                } catch (VException ve) {

                    throw new UpdateFailedException(
                        createErrorMessage(
                            getAdapterName()
                                + " (cannot delete ADDRESS record for owner id - "
                                + bankId
                                + ", Address delete failed)",
                            ve
                        )
                    );
                }

                saveData(address, 1);
            }
        }
    }

    //-----------------------------------------------------------------------
    // UTILITIES
    //-----------------------------------------------------------------------

    /** Check if a bank exists for a given code */

    protected boolean bankExists(String code, String action) throws UpdateFailedException {

        IDBank[] banks;

        // The query filters IDBank rows on the code field with the single condition below.
        QQuery query = new QQuery();
        QCondition condition1 = new QCondition(new QField("IDBank", "code"), 0, code);
        query.setCondition(condition1);

        try {

            banks = bankLookup.fetchQuery(query);

            if (banks.length > 0) {
                // Only the first match is kept, so if several rows share a code, the others are
                // ignored. Callers read this field after a true result.
                bank = banks[0];
                return true;
            }

        } catch (VException ve) {
            throw new UpdateFailedException(createErrorMessage(
                                                    getAdapterName()
                                                    + ".bankExists() (cannot "
                                                    + action
                                                    + " BANK for CODE - "
                                                    + code
                                                    + ", lookup failed)", ve));
        }
        // Reached when no row matches. The bank field still holds whatever an earlier call stored.
        return false;
    }

    /** Check if an address exists for a given owner */

	protected boolean getAddress(BigDecimal id, String action) throws UpdateFailedException {

        IDAddress[] addresses;

		//
		// get the address type id for bank (ADDT_BANK)
		//

		IDAddressType[] types = null;

		try {

			// The bank address type id is resolved on every call, and only the first returned type
			// row is used.
			types = addressTypeConstantLookup.fetchByConstant(5);

		} catch (VException ve) {

			throw new UpdateFailedException(
				createErrorMessage(
					getAdapterName()
						+ " Cannot get ADDRESS. Could not get the Address Type Id for constant ADDT_BANK. ERROR:",
					ve
				)
			);
		}

		QQuery query = new QQuery();
        QCondition condition1 = new QCondition(new QField("IDAddress", "owner"), 0, id);
        QCondition condition2 = new QCondition(new QField("IDAddress", "type"), 0, types[0].getId());
		// Combines the owner condition and the type condition, so only the address of that type
		// owned by this bank is fetched.
		query.setCondition(new QCondition(condition1, 8, condition2));

        try {

            addresses = addressLookup.fetchQuery(query);

            if (addresses.length > 0) {
                // The first matching address becomes the shared row that update and delete work
                // on.
                address = addresses[0];
                return true;
            }

        } catch (VException ve) {
            throw new UpdateFailedException(createErrorMessage(
                                                    getAdapterName()
                                                    + ".getAddress() (cannot "
                                                    + action
                                                    + " ADDRESS for owner id - "
                                                    + id
                                                    + ", lookup failed)", ve));
        }

        // Cleared so that callers never act on an address left over from an earlier bank.
        address = null;
        return false;
    }

}

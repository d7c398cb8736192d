/*
 * Applies person records read from an XML document to the person table and to two kinds of child
 * link: person-designation links, and person-org-unit links built from company entries and from
 * outlet entries. insert, update and delete are the entry points, and post runs update with the
 * post flag set so that a missing person falls through to insert. update first handles each child
 * entry by its action code ('C' or 'P' insert, 'U' update, 'D' delete), then copies the person's
 * own fields and writes them only if something changed. The empNo field holds the employee number
 * of the record in hand and appears in the helpers' error messages, so each entry point sets it
 * before calling them. Lookup failures are rethrown as UpdateFailedException, and each write is
 * passed to saveData with 3 after an insert, 2 after an update and 1 after a delete.
 */
package com.cytelin.v21.dataDistribution.server.dataImport;

import com.cytelin.v21.dataDistribution.server.common.UpdateFailedException;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ICDBData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.PersonCompanyData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.PersonData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.PersonDesignationData;
import com.cytelin.v21.iface.IDDesignation;
import com.cytelin.v21.iface.IDDesignationLookup;
import com.cytelin.v21.iface.IDOrgUnitBoKeyLookup;
import com.cytelin.v21.iface.IDOrgUnitLookup;
import com.cytelin.v21.iface.IDPerson;
import com.cytelin.v21.iface.IDPersonBoKeyLookup;
import com.cytelin.v21.iface.IDPersonDesigLink;
import com.cytelin.v21.iface.IDPersonDesigLinkLookup;
import com.cytelin.v21.iface.IDPersonLookup;
import com.cytelin.v21.iface.IDPersonOrgUnitLink;
import com.cytelin.v21.iface.IDPersonOrgUnitLinkLookup;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Date;

import org.w3c.dom.Document;

import uk.co.calvanex.system.base.BeansApplet;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QField;
import uk.co.calvanex.system.query.QQuery;
import uk.co.calvanex.util.LocalDate;
import uk.co.calvanex.util.LocalTimestamp;

public class PersonAdapter extends BaseCoreSchemaAdapter {
	/**
	 * True only while post() is running. While it is set, insert skips its duplicate-person check
	 * and update inserts a missing person instead of failing.
	 */
	protected boolean post = false;
	/**
	 * Person lookup for DB access to person
	 */
	protected IDPersonLookup personLookup = null;

	/**
	 * Person lookup for key
	 */
	protected IDPersonBoKeyLookup personBoKeyLookup = null;

	/**
	 * Person Designation link lookup for DB access to person - designation mappings
	 */
	protected IDPersonDesigLinkLookup personDesigLinkLookup = null;

	/**
	 * Designation lookup for DP access to designation name
	 */
	protected IDDesignationLookup designationLookup = null;

	/**
	 * Org Unit lookup for DP access to orgUnit
	 */
	protected IDOrgUnitLookup orgUnitLookup = null;

	/**
	 * Org Unit BO lookup for DP access to orgUnit id
	 */
	protected IDOrgUnitBoKeyLookup orgUnitBoKeyLookup;

	/**
	 * Person Org Unit link lookup for DB access to person - orgUnit
	 * mappings
	 */
	protected IDPersonOrgUnitLinkLookup personOrgUnitLinkLookup;
	
	/**
	 * Employee number of the record being processed. insert, update and delete write it first, and
	 * every link helper reads it for its error text. It is shared instance state, not a parameter.
	 */
	protected String empNo = null;

	/**
	 * Fixed name by which this adapter identifies itself.
	 */
	public String getName() {
		return "PERSON";
	}

	public void initializeAdapter(IInstanceComponent instance)
			throws VException {
		// test whether initialization already completed.
		if (initialized)
			return;
		// The base initialization runs before any lookup is fetched, because getLookup belongs to
		// the base class. Each lookup is cast to its interface here, so a lookup registered under
		// one of these names with the wrong type fails at once with a ClassCastException rather
		// than partway through an import.
		super.initializeAdapter(instance);
		personLookup = (IDPersonLookup) getLookup("DPersonLookup");
		personBoKeyLookup = (IDPersonBoKeyLookup) getLookup("DPersonBoKeyLookup");
		personDesigLinkLookup = (IDPersonDesigLinkLookup) getLookup("DPersonDesigLinkLookup");
		designationLookup = (IDDesignationLookup) getLookup("DDesignationLookup");
		orgUnitLookup = (IDOrgUnitLookup) getLookup("DOrgUnitLookup");
		orgUnitBoKeyLookup = (IDOrgUnitBoKeyLookup) getLookup("DOrgUnitBoKeyLookup");
		personOrgUnitLinkLookup = (IDPersonOrgUnitLinkLookup) getLookup("DPersonOrgUnitLinkLookup");
	}

	/**
	 * The insert, update and delete methods cast their argument back to PersonData, so the data
	 * they receive must be built by this method.
	 */
	public ICDBData createData(Document doc) {
		PersonData data = new PersonData();
		data.setData(doc);
		return data;
	}

	/**
	 * Insert a Person record. This may also create any subordinate records.
	 */

	protected void insert(ICDBData theData) throws UpdateFailedException {

		PersonData data = (PersonData) theData;
		// Any of the three child arrays may be null, which means there are no children of that
		// kind; each loop below checks for null before iterating.
		PersonDesignationData[] personDesignationData = data.getDesignation();
		PersonCompanyData[] personCompanyData = data.getCompany();
		PersonData.PersonOutletData[] personOutletData = data.getOutlet();
		
		// Set before any helper runs, because each helper puts this number into its failure
		// messages.
		empNo = data.getEmployeeNo();

		// Unless posting, the employee must not already exist
		if (!post) {
			IDPerson person = null;

			try {
				// getPerson returns null when no person has this employee code, so a non-null
				// result here means a duplicate.
				person = getPerson(data);
			} catch (VException ve) {
				throw new UpdateFailedException(
						createErrorMessage(getAdapterName()
								+ " (cannot insert PERSON - " + empNo + " Person lookup failed)",
								ve));
			}
			if (person != null) {
				throw new UpdateFailedException(getAdapterName()
						+ " (cannot insert PERSON - " + empNo
						+ " record already exists)");
			}
		}
		// The new key is taken before the row is built. It also becomes the person id for every
		// child link inserted below.
		BigDecimal persId = newId("PERSON");

		IDPerson person = personLookup.fetchEmpty();
		person.setId(persId);
		// Amended and created both get the current time, read as two separate Date values.
		person.setAmended(new LocalTimestamp(new Timestamp((new Date())
				.getTime())));
		person.setCreated(new LocalTimestamp(new Timestamp((new Date())
				.getTime())));
		LocalDate dob = data.getDob();
		// Each optional field is read through its getter, and isElementPresent is checked straight
		// after it. So dob, start date, leaving date and social security number are set only when
		// that check passes. Keep each getter next to its check when reordering.
		if (data.isElementPresent()) {
			person.setDob(dob);
		}
		// Every person inserted here is flagged as an employee, with the employee number as the
		// employee code.
		person.setEmployee(true);
		person.setEmployeeCode(data.getEmployeeNo());
		person.setForename(data.getForename());
		person.setInitials(data.getInitials());
		LocalDate startDate = data.getStartDate();
		if (data.isElementPresent()){
			person.setJoiningDate(startDate);
		}
		person.setKnownAs(data.getKnownAs());
		LocalDate leavingDate = data.getLeavingDate();
		if (data.isElementPresent()){
			person.setLeavingDate(leavingDate);
		}
		person.setSurname(data.getSurname());
		person.setTitle(data.getTitle());
		String ssn = data.getSocialSecurityNumber();
		if (data.isElementPresent()){
			person.setTertiaryId(ssn);
		}
		try {
			personLookup.insert(person);
		} catch (VException ve) {
			throw new UpdateFailedException(
					createErrorMessage(getAdapterName()
							+ " (cannot insert PERSON: " + empNo
							+ " Person lookup failed)", ve));
		}
		// Saved only after the person row insert succeeds. The child links are inserted
		// afterwards, under persId.
		saveData(person, 3);

		// In this path children are inserted whatever their action code. The insert helpers turn a
		// 'P' entry into an update only when its link already exists, and throw for any other code
		// in that case.
		if (personDesignationData != null) {
			for (int x = 0; x < personDesignationData.length; x++) {
				insertDesignationLinks(personDesignationData[x], persId);
			}
		}

		if (personCompanyData != null) {
			for (int x = 0; x < personCompanyData.length; x++) {
				insertCompanyLinks(personCompanyData[x], persId);
			}
		}

		if (personOutletData != null) {
			for (int x = 0; x < personOutletData.length; x++) {
				insertOutletLinks(personOutletData[x], persId);
			}
		}

	}

	/**
	 * Resolves the designation by name within the entry's company, then links it to the person. An
	 * existing link is an error unless the entry's code is 'P'. For example, a 'P' entry whose
	 * link already exists goes to updateDesignationLinks and returns without inserting, while a
	 * 'C' entry in the same state throws.
	 */
	private void insertDesignationLinks(PersonDesignationData data,
			BigDecimal persId) throws UpdateFailedException {

		IDPersonDesigLink desiLink = null;
		// getDesignationId() has it's own error handling

		BigDecimal desiId = null;

		try {
			desiId = getDesignationId(data);
		} catch (VException ve) {
			throw new UpdateFailedException(
					createErrorMessage(getAdapterName()
							+ " (cannot fetch DESIGNATION - "
							+ data.getName() + " Designation lookup failed)",
							ve));
		}

		// getPersonDesiLink() has it's own error handling
		try {
			desiLink = getPersonDesiLink(persId, desiId);
		} catch (VException ve) {
			throw new UpdateFailedException(
					createErrorMessage(
							getAdapterName()
									+ " (cannot fetch PERS_DESIG_LINK - Designation: "
									+ desiId + " Person: " + empNo +" Pers Desig Link lookup failed)",
							ve));
		}

		if (desiLink != null) {
			// Post will call insert.
			// The record will not exist if there is a post but will exist if
			// there is action code 'P'
			if (data.getCrud().equals("P")) {
				updateDesignationLinks(data, persId);
				return;
			}
			throw new UpdateFailedException(
					getAdapterName()
							+ " (cannot insert PERS_DESIG_LINK - Designation: "
							+ desiId + " Person: " + empNo
							+ " record already exists)");
		}

		// Reached only when no link exists yet for this person and designation.
		desiLink = personDesigLinkLookup.fetchEmpty();

		// Chuck everything from the XML on the DO
		desiLink.setPersonId(persId);
		// The designation id is stored in the link's id field. getPersonDesiLink matches on that
		// same field, so the two must stay consistent.
		desiLink.setId(desiId);
		// The primary flag is the only value copied from the entry onto a new designation link.
		desiLink.setPrimary(data.getPrimary());

		try {
			personDesigLinkLookup.insert(desiLink);
		} catch (VException ve) {
			throw new UpdateFailedException(
					createErrorMessage(
							getAdapterName()
									+ " (cannot insert PERS_DESIG_LINK - Designation: "
									+ desiId + " Person: " + empNo +" Pers Desig Link lookup failed)",
							ve));
		}
		saveData(desiLink, 3);
	}
	
	/**
	 * Links the person to the company org unit named by the entry's company code. The code is
	 * resolved through orgUnitCache, and an unknown code throws before any database lookup. If a
	 * link to that org unit already exists, a 'P' entry updates it and any other code throws.
	 */
	private void insertCompanyLinks(PersonCompanyData data,
			BigDecimal persId) throws UpdateFailedException {

		IDPersonOrgUnitLink orgLink = null;

		
		BigDecimal orguId = orgUnitCache.getOrguId(data
				.getCompanyCode());
		
		if(orguId == null) throw new UpdateFailedException(
				getAdapterName() + " (cannot insert PERSON_ORGU_LINK for Person: " + empNo
				+	" - Company: " + data.getCompanyCode()
				+ " not found)"
				);
         
        try {
        	// The lookup matches both org unit and person. Company and outlet entries share this
        	// link table, so either kind of entry that names the same org unit finds the same row.
        	orgLink = getPersonOrguLink(persId,orguId);
        }
        catch (VException ve) {
            throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot fetch PERSON_ORGU_LINK - OrgUnit: " + orguId + " Person: " + empNo + " Pers Desig Link lookup failed)", ve));
        }
		
		if(orgLink != null){
			// Post will call insert.
			// The record will not exist if there is a post but will exist if
			// there is action code 'P'

            if (data.getCrud().equals("P")) {
                updateCompanyLinks (data, persId);
                return;
            }
            else {
                throw new UpdateFailedException(getAdapterName() + " (cannot fetch PERSON_ORGU_LINK - OrgUnit: " + orguId + " Person: " + empNo + "  Org Unit lookup failed)");
            }				
		}
		
		IDPersonOrgUnitLink orguLink = personOrgUnitLinkLookup.fetchEmpty();

		orguLink.setOrgUnitId(orguId);
		orguLink.setPersonId(persId);
		orguLink.setSalesPersonCode(data.getSalesPersonCode());
		// The default department is resolved against the company's own org unit id, and only when
		// the element is present. Unlike the update path, an empty code is not turned into null
		// here.
		String defaultDepartment = data.getDefaultDepartment();
		if (data.isElementPresent()) {
			orguLink
					.setDefaultDept(fetchProductGroupIdByCodeAndOrguId(
							defaultDepartment, orguId));
		}

		try {
			personOrgUnitLinkLookup.insert(orguLink);
		} catch (VException ve) {
			throw new UpdateFailedException(
					createErrorMessage(
							getAdapterName()
									+ " (cannot insert PERSON_ORGU_LINK for Person: "
									+ empNo +" Pers Orgu Link lookup failed)",
							ve));
		}

		saveData(orguLink, 3);

	}
	
	/**
	 * Links the person to an outlet org unit after checking that the outlet lies under the company
	 * named in the same entry. Both codes must resolve through orgUnitCache. The link is keyed by
	 * the outlet's id, but its default department is resolved against the company id.
	 */
	private void insertOutletLinks(PersonData.PersonOutletData data,
			BigDecimal persId) throws UpdateFailedException {

		IDPersonOrgUnitLink orgLink = null;

		
		BigDecimal orguId = orgUnitCache.getOrguId(data
				.getOutletCode());
		
		if(orguId == null) throw new UpdateFailedException(
				getAdapterName() + " (cannot insert PERSON_ORGU_LINK for Person: " + empNo
				+	" - Outlet: " + data.getOutletCode()
				+ " not found)"
				);
		
		// The company code is resolved only so it can be checked as the outlet's ancestor and used
		// for the default department lookup. The link itself never stores it.
		BigDecimal compId = orgUnitCache.getOrguId(data
				.getCompany());
         
		if(compId == null) throw new UpdateFailedException(
				getAdapterName() + " (cannot insert PERSON_ORGU_LINK for Person: " + empNo
				+	" - Company: " + data.getCompany()
				+ " not found)"
				);

//      Check that this is a child of that company.		
		if (!orgUnitCache.isAncestor(orguId,compId)) {
    	   throw new UpdateFailedException(getAdapterName() + " (cannot insert PERSON_ORGU_LINK for Person " + empNo + " - OrgUnit: " + data.getOutletCode() + " is not child of Company: " + data.getCompany() + ")");
    	   
       }

    	
        try {
        	// The existence check is by outlet id and person, the same query that company entries
        	// use.
        	orgLink = getPersonOrguLink(persId,orguId);
        }
        catch (VException ve) {
            throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot fetch PERSON_ORGU_LINK - OrgUnit: " + orguId + " Person: " + empNo + " Pers Orgu Link lookup failed)", ve));
        }
		
		if(orgLink != null){
			// Post will call insert.
			// The record will not exist if there is a post but will exist if
			// there is action code 'P'

            if (data.getCrud().equals("P")) {
                updateOutletLinks (data, persId);
                return;
            }
            else {
                throw new UpdateFailedException(getAdapterName() + " (cannot fetch PERSON_ORGU_LINK - OrgUnit: " + orguId + " Person: " + empNo + "  Org Unit lookup failed)");
            }				
		}
		
		IDPersonOrgUnitLink orguLink = personOrgUnitLinkLookup.fetchEmpty();

		orguLink.setOrgUnitId(orguId);
		orguLink.setPersonId(persId);
		orguLink.setSalesPersonCode(data.getSalesPersonCode());
		String defaultDepartment = data.getDefaultDepartment();
		// The department code is looked up under compId, not orguId, so it must be a code known to
		// the company rather than to the outlet.
		if (data.isElementPresent()) {
			orguLink
					.setDefaultDept(fetchProductGroupIdByCodeAndOrguId(
							defaultDepartment, compId));
		}

		try {
			personOrgUnitLinkLookup.insert(orguLink);
		} catch (VException ve) {
			throw new UpdateFailedException(
					createErrorMessage(
							getAdapterName()
									+ " (cannot insert PERSON_ORGU_LINK for Person: "
									+ empNo +" Pers Orgu Link lookup failed)",
							ve));
		}

		saveData(orguLink, 3);

	}

    /**
     * Post action for the adapter, an attempt will be made to update the
     * data and if no data exists then insert will be called.
     *
     * @param theData
     * @throws UpdateFailedException
     */
    protected void post(ICDBData theData) throws UpdateFailedException {
        // insert reads this flag when update falls through to it, so the flag must be set before
        // update is called.
        post = true;
        // update() falls back to insert() when the person is missing. post is cleared when
        // update() finishes, whether it returns normally or throws.
        try {
            update(theData);
        } finally {
            post = false;
        }
    }

	/**
	 * Update a Person record. This may also create, update or delete any
	 * subordinate records according to the transaction code.
	 */
	protected void update(ICDBData theData) throws UpdateFailedException {

		PersonData data = (PersonData) theData;
		PersonDesignationData[] personDesignationData = data.getDesignation();
		PersonCompanyData[] personCompanyData = data.getCompany();
		PersonData.PersonOutletData[] personOutletData = data.getOutlet();

		// Set here as well, because update can run without insert and the child helpers need it
		// for their messages.
		empNo = data.getEmployeeNo();

		IDPerson person = null;
		// getPerson() has it's own error handling
		BigDecimal persId = null;

		try {
			// The person is found by employee number, not by id. The number therefore identifies
			// the record on both update and post.
			person = getPerson(data);
		} catch (VException ve) {
			throw new UpdateFailedException(
					createErrorMessage(getAdapterName()
							+ " (cannot fetch PERSON - " + data.getEmployeeNo()
							+ " Person lookup failed)", ve));
		}

        // A missing person is inserted only under post. insert then skips its duplicate check
        // because post is still true, and its own loops add the children, so this method returns
        // without running the loops below.
        if (person == null) {
            if (post) {
                insert(data);
                return;
            }
            else {
                throw new UpdateFailedException(getAdapterName() + " (cannot update PERSON = " + data.getEmployeeNo() + " record does not exist)");
            }
        }

        persId = person.getId();

		// Children are handled before the person's own fields. Each entry is dispatched on its
		// action code: 'C' and 'P' insert, 'D' deletes and 'U' updates. Any other code leaves the
		// entry untouched.
		if (personDesignationData != null) {
			for (int x = 0; x < personDesignationData.length; x++) {
				if (personDesignationData[x].getCrud().equals("C") ||
					personDesignationData[x].getCrud().equals("P")) {
					insertDesignationLinks(personDesignationData[x], persId);
				}
				if (personDesignationData[x].getCrud().equals("D")) {
					deleteDesignationLinks(personDesignationData[x], persId);
				}
				if (personDesignationData[x].getCrud().equals("U")) {
					updateDesignationLinks(personDesignationData[x], persId);
				}
			}
		}

		if (personCompanyData != null) {
			for (int x = 0; x < personCompanyData.length; x++) {
				if (personCompanyData[x].getCrud().equals("C") ||
					personCompanyData[x].getCrud().equals("P")) {
					insertCompanyLinks(personCompanyData[x], persId);
				}
				if (personCompanyData[x].getCrud().equals("D")) {
					deleteCompanyLinks(personCompanyData[x], persId);
				}
				if (personCompanyData[x].getCrud().equals("U")) {
					updateCompanyLinks(personCompanyData[x], persId);
				}
			}
		}

		if (personOutletData != null) {
			for (int x = 0; x < personOutletData.length; x++) {
				if (personOutletData[x].getCrud().equals("C") ||
					personOutletData[x].getCrud().equals("P")) {
					insertOutletLinks(personOutletData[x], persId);
				}
				if (personOutletData[x].getCrud().equals("D")) {
					deleteOutletLinks(personOutletData[x], persId);
				}
				if (personOutletData[x].getCrud().equals("U")) {
					updateOutletLinks(personOutletData[x], persId);
				}
			}
		}

		// This copy, taken before any setter runs, is the baseline for the change check below.
		// Unlike insert, the employee flag and employee code are not touched, since the person was
		// found by that code.
		IDPerson origPerson = (IDPerson) person.clone();

		LocalDate dob = data.getDob();
		// Same getter-then-isElementPresent pairing as in insert. An absent optional element
		// leaves the stored value unchanged rather than clearing it.
		if (data.isElementPresent()){
			person.setDob(dob);
		}
		person.setForename(data.getForename());
		person.setInitials(data.getInitials());
		LocalDate startDate = data.getStartDate();
		if (data.isElementPresent()){
			person.setJoiningDate(startDate);
		}
		person.setKnownAs(data.getKnownAs());
		LocalDate leavingDate = data.getLeavingDate();
		if (data.isElementPresent()){
			person.setLeavingDate(leavingDate);
		}
		person.setSurname(data.getSurname());
		person.setTitle(data.getTitle());
		String ssn = data.getSocialSecurityNumber();
		if (data.isElementPresent()){
			person.setTertiaryId(ssn);
		}

		// only update if anything has changed
		if (!origPerson.equals(person)) {
			// Amended is set after the comparison, so the timestamp alone never counts as a
			// change. A person whose fields are unchanged is neither written nor saved.
			person.setAmended(new LocalTimestamp(new Timestamp((new Date())
					.getTime())));
			try {
				personLookup.update(person);
			} catch (VException ve) {
				throw new UpdateFailedException(
						createErrorMessage(getAdapterName()
								+ " (cannot update PERSON - "
								+ data.getEmployeeNo() + " Person lookup failed)",
								ve));
			}
			saveData(person, 2);
		}

	}

	/**
	 * Only the primary flag can change on an existing designation link, and a missing link is an
	 * error rather than an insert. For example, if the stored primary flag already equals the one
	 * sent, the clone equals the link and nothing is written or saved.
	 */
	private void updateDesignationLinks(PersonDesignationData data, BigDecimal persId) throws UpdateFailedException {
		IDPersonDesigLink desiLink = null;
		// getDesignationId() has it's own error handling

		BigDecimal desiId = null;

		try {
			desiId = getDesignationId(data);
		} catch (VException ve) {
			throw new UpdateFailedException(
					createErrorMessage(getAdapterName()
							+ " (cannot fetch DESIGNATION - "
							+ data.getName() + " Designation lookup failed)",
							ve));
		}

		// getPersonDesiLink() has it's own error handling
		try {
			desiLink = getPersonDesiLink(persId, desiId);
		} catch (VException ve) {
			throw new UpdateFailedException(
					createErrorMessage(
							getAdapterName()
									+ " (cannot fetch PERS_DESIG_LINK - Designation: "
									+ desiId + " Person: " + empNo +" Pers Desig Link lookup failed)",
							ve));
		}
		if (desiLink == null) {
			throw new UpdateFailedException(getAdapterName() + " (cannot update PERS_DESIG_LINK - Designation: " + desiId + " Person: " + empNo + " link does not exist)");
		}
		
		// The clone is taken before the setter so that equals can tell whether the primary flag
		// actually changed.
		IDPersonDesigLink origDesiLink = (IDPersonDesigLink) desiLink.clone();

		// Chuck everything from the DP and update
		desiLink.setPrimary(data.getPrimary());
		
		if (!origDesiLink.equals(desiLink)) {
			try {
				personDesigLinkLookup.update(desiLink);
			} catch (VException ve) {
				throw new UpdateFailedException(
						createErrorMessage(
								getAdapterName()
										+ " (cannot update PERS_DESIG_LINK - Designation: "
										+ desiId + " Person: " + empNo +" Pers Desig Link update failed)",
								ve));
			}
			saveData(desiLink, 2);
		}
		
		
	}

	/**
	 * Updates the sales person code and default department on the person's link to a company org
	 * unit. Both the company code and the link must already exist, and the link is written only
	 * when one of these values differs from what is stored.
	 */
	private void updateCompanyLinks(PersonCompanyData data, BigDecimal persId) throws UpdateFailedException {
		
		IDPersonOrgUnitLink orguLink = null;

		BigDecimal orguId = orgUnitCache.getOrguId(data
				.getCompanyCode());
		
		if (orguId == null) throw new UpdateFailedException(getAdapterName() + " (cannot update PERSON_ORGU_LINK for Person: " + empNo + " - Company: " + data.getCompanyCode() + " not found)");

		try {
			orguLink = getPersonOrguLink(persId, orguId);
		} catch (VException ve) {
			throw new UpdateFailedException(
					createErrorMessage(getAdapterName()
							+ " (cannot fetch PERSON_ORGU_LINK - OrgUnit: "
							+ orguId + " Person: " + empNo + " Person Orgu Link lookup failed)",
							ve));
		}

		if (orguLink == null) {
			throw new UpdateFailedException(getAdapterName() + " (cannot update PERSON_ORGU_LINK for Person: " + empNo + " - Company: " + data.getCompanyCode() + " link does not exist)");
		}

		IDPersonOrgUnitLink origOrguLink = (IDPersonOrgUnitLink) orguLink
				.clone();

		// Chuck everything from the DP and update
		orguLink.setSalesPersonCode(data.getSalesPersonCode());
		String defaultDepartment = data.getDefaultDepartment();
		if (data.isElementPresent()) {
			// With the element present, an empty code clears the department to null, and a
			// non-empty code is resolved under the company org unit. For example, an empty element
			// sets null, while an absent element leaves the stored department as it is.
			if (defaultDepartment.length() == 0) {
				orguLink.setDefaultDept(null);
			} else {
				orguLink.setDefaultDept(fetchProductGroupIdByCodeAndOrguId(
						defaultDepartment, orguId));
			}
		}

		// only update if anything has changed
		if (!origOrguLink.equals(orguLink)) {
			try {
				personOrgUnitLinkLookup.update(orguLink);
			} catch (VException ve) {
				throw new UpdateFailedException(createErrorMessage(
						getAdapterName()
								+ " (cannot update PERSON_ORGU_LINK - OrgUnit: "
								+ orguId + " Person: " + empNo + " Person Orgu Link update failed)",
						ve));
			}

			saveData(orguLink, 2);
		}
		
	}

	/**
	 * Same change-only update as updateCompanyLinks, but for an outlet. The outlet must resolve
	 * and lie under the entry's company before its link is fetched.
	 */
	private void updateOutletLinks(PersonData.PersonOutletData data, BigDecimal persId) throws UpdateFailedException {
		IDPersonOrgUnitLink orguLink = null;

		BigDecimal orguId = orgUnitCache.getOrguId(data
				.getOutletCode());
		
		if (orguId == null) throw new UpdateFailedException(getAdapterName() + " (cannot update PERSON_ORGU_LINK for Person: " + empNo + " - Outlet: " + data.getOutletCode() + " not found)");

		BigDecimal compId = orgUnitCache.getOrguId(data
				.getCompany());
 
		if(compId == null) throw new UpdateFailedException(
				getAdapterName() + " (cannot update PERSON_ORGU_LINK for Person " + empNo
				+	" - Company: " + data.getCompany()
				+ " not found)"
				);

//		Check that this is a child of the company.
		if (!orgUnitCache.isAncestor(orguId, compId)) {
			   throw new UpdateFailedException(getAdapterName() + " (cannot update PERSON_ORGU_LINK for Person: " + empNo + " - OrgUnit: " + data.getOutletCode() + " is not child of Company: " + data.getCompany() + ")");
		   }
		
		try {
			orguLink = getPersonOrguLink(persId, orguId);
		} catch (VException ve) {
			throw new UpdateFailedException(
					createErrorMessage(getAdapterName()
							+ " (cannot fetch PERSON_ORGU_LINK - OrgUnit: "
							+ orguId + " Person: " + empNo + " Person Orgu Link lookup failed)",
							ve));
		}

		if (orguLink == null) {
			throw new UpdateFailedException(getAdapterName() + " (cannot update PERSON_ORGU_LINK for Person: " + empNo + " - Outlet: " + data.getOutletCode() + " link does not exist)");
		}

		IDPersonOrgUnitLink origOrguLink = (IDPersonOrgUnitLink) orguLink
				.clone();

		// Chuck everything from the DP and update
		orguLink.setSalesPersonCode(data.getSalesPersonCode());
		String defaultDepartment = data.getDefaultDepartment();
		if (data.isElementPresent()) {
			if (defaultDepartment.length() == 0) {
				orguLink.setDefaultDept(null);
			} else {
				// As on insert, the department code is resolved against the company id rather than
				// the outlet id.
				orguLink.setDefaultDept(fetchProductGroupIdByCodeAndOrguId(
						defaultDepartment, compId));
			}
		}

		// only update if anything has changed
		if (!origOrguLink.equals(orguLink)) {
			try {
				personOrgUnitLinkLookup.update(orguLink);
			} catch (VException ve) {
				throw new UpdateFailedException(createErrorMessage(
						getAdapterName()
								+ " (cannot update PERSON_ORGU_LINK - OrgUnit: "
								+ orguId + " Person: " + empNo + " Person Orgu Link update failed)",
						ve));
			}

			saveData(orguLink, 2);
		}
	}	
	
	/**
	 * Removes every designation link and every org-unit link of the person, then the person row
	 * itself. The entry's child arrays are never read, so all links go regardless of which ones
	 * the document lists.
	 */
	protected void delete(ICDBData theData) throws UpdateFailedException {
		PersonData data = (PersonData) theData;
		
		empNo = data.getEmployeeNo();

		IDPerson person = null;
		// getPerson() has it's own error handling
		BigDecimal persId = null;

		try {
			person = getPerson(data);
		} catch (VException ve) {
			throw new UpdateFailedException(
					createErrorMessage(getAdapterName()
							+ " (cannot delete PERSON - " + data.getEmployeeNo()
							+ " Person lookup failed)", ve));
		}

        if (person == null)  {
           throw new UpdateFailedException(getAdapterName() + " (cannot delete PERSON - " + data.getEmployeeNo() + " no record found)");
        }

        persId = person.getId();
		
		// The links are deleted before the person, so no link row is left pointing at a person
		// that has already been removed.
		deleteAllDesignationLinks(persId);
		
		deleteAllOrguLinks(persId);
		
		try {
			// saveData runs only if the delete returns normally, because both calls sit in the
			// same try.
			personLookup.delete(person);
			saveData(person, 1);
		} catch (VException ve) {
			throw new UpdateFailedException(createErrorMessage(getAdapterName()
					+ " (cannot delete PERSON - " + data.getEmployeeNo()
					+ " Person delete failed)", ve));
		}

	}

	/**
	 * Deletes the one link between the person and the designation named in the entry. The
	 * designation must resolve within its company, and a missing link throws rather than being
	 * ignored.
	 */
	private void deleteDesignationLinks(PersonDesignationData data, BigDecimal persId) throws UpdateFailedException {
	
		IDPersonDesigLink desiLink = null;
		// getDesignationId() has it's own error handling

		BigDecimal desiId = null;

		try {
			desiId = getDesignationId(data);
		} catch (VException ve) {
			throw new UpdateFailedException(
					createErrorMessage(getAdapterName()
							+ " (cannot fetch DESIGNATION - "
							+ data.getName() + " Designation lookup failed)",
							ve));
		}

		// getPersonDesiLink() has it's own error handling
		try {
			desiLink = getPersonDesiLink(persId, desiId);
		} catch (VException ve) {
			throw new UpdateFailedException(
					createErrorMessage(
							getAdapterName()
									+ " (cannot fetch PERS_DESIG_LINK - Designation: "
									+ desiId + " Person: " + empNo +" Pers Desig Link lookup failed)",
							ve));
		}
		if (desiLink == null) {
			throw new UpdateFailedException(getAdapterName() + " (cannot delete PERS_DESIG_LINK - Designation: " + desiId + " Person: " + empNo + " link does not exist)");
		}
		
		try {
			personDesigLinkLookup.delete(desiLink);
			saveData(desiLink, 1);
		} catch (VException ve) {
			throw new UpdateFailedException(createErrorMessage(getAdapterName()
					+ " (cannot delete PERS_DESIG_LINK - Designation: "
					+ desiId + " Person: " + empNo + " Pers Desig Link delete failed)", ve));
		}
	}

	/**
	 * Deletes each designation link found for the person, saving each one right after its delete.
	 * The first failure stops the loop, and links not yet reached stay in place.
	 */
	private void deleteAllDesignationLinks(BigDecimal persId) throws UpdateFailedException {
	
		IDPersonDesigLink[] desiLink = null;

		try {
			desiLink = getAllPersonDesiLink(persId);
			if (desiLink.length > 0) {
				for (int x = 0; x < desiLink.length; x++) {
					personDesigLinkLookup.delete(desiLink[x]);
					saveData (desiLink[x],1);
				}
			}
		} catch (VException ve) {
			throw new UpdateFailedException(createErrorMessage(getAdapterName()
					+ " (cannot delete PERS_DESIG_LINK - Person: " + empNo + " Pers Desig Link delete failed)", ve));
		}
	}
	
	/**
	 * Deletes the person's link to the company named by the entry's code. Both the org unit and
	 * the link must exist, or it throws.
	 */
	private void deleteCompanyLinks(PersonCompanyData data, BigDecimal persId) throws UpdateFailedException {
	
		IDPersonOrgUnitLink orguLink = null;

		BigDecimal orguId = orgUnitCache.getOrguId(data
				.getCompanyCode());
		
		if (orguId == null) throw new UpdateFailedException(getAdapterName() + " (cannot delete PERSON_ORGU_LINK for Person: " + empNo + " - Company: " + data.getCompanyCode() + " not found)");

		try {
			orguLink = getPersonOrguLink(persId, orguId);
		} catch (VException ve) {
			throw new UpdateFailedException(
					createErrorMessage(getAdapterName()
							+ " (cannot fetch PERSON_ORGU_LINK - Company: "
							+ data.getCompanyCode() + " Person: " + empNo + " Person Orgu Link lookup failed)",
							ve));
		}
		if (orguLink == null)  {
	           throw new UpdateFailedException(getAdapterName() + " (cannot delete PERSON_ORGU_LINK for Person: " + empNo + " - Company: " + data.getCompanyCode() + " link does not exist)");
	    }
		
		try {
			personOrgUnitLinkLookup.delete(orguLink);
			saveData(orguLink, 1);
		} catch (VException ve) {
			throw new UpdateFailedException(createErrorMessage(getAdapterName()
					+ " (cannot delete PERSON_ORGU_LINK - OrgUnit: "
					+ orguId + " Person: " + empNo + " Person Orgu Link delete failed)", ve));
		}
		
	}
	
	/**
	 * The outlet must still lie under the named company for its link to be deleted. An entry whose
	 * company does not match the outlet blocks the delete.
	 */
	private void deleteOutletLinks(PersonData.PersonOutletData data, BigDecimal persId) throws UpdateFailedException {
		IDPersonOrgUnitLink orguLink = null;

		BigDecimal orguId = orgUnitCache.getOrguId(data
				.getOutletCode());
		
		if (orguId == null) throw new UpdateFailedException(getAdapterName() + " (cannot delete PERSON_ORGU_LINK for Person: " + empNo + " - Outlet: " + data.getOutletCode() + " not found)");
		
		BigDecimal compId = orgUnitCache.getOrguId(data
				.getCompany());

		if(compId == null) throw new UpdateFailedException(
				getAdapterName() + " (cannot delete PERSON_ORGU_LINK for Person: " + empNo
				+	" - Company: " + data.getCompany()
				+ " not found)"
				);

//		Check that this is a child of the company.
		if (!orgUnitCache.isAncestor(orguId,compId)) {
			   throw new UpdateFailedException(getAdapterName() + " (cannot delete PERSON_ORGU_LINK for Person: " + empNo + " - OrgUnit: " + data.getOutletCode() + " is not child of Company: " + data.getCompany() + ")");
		   }
		
		try {
			orguLink = getPersonOrguLink(persId, orguId);
		} catch (VException ve) {
			throw new UpdateFailedException(
					createErrorMessage(getAdapterName()
							+ " (cannot fetch PERSON_ORGU_LINK - OrgUnit: "
							+ data.getOutletCode() + " Person: " + empNo + " Person Orgu Link lookup failed)",
							ve));
		}
		if (orguLink == null)  {
	           throw new UpdateFailedException(getAdapterName() + " (cannot delete PERSON_ORGU_LINK for Person: " + empNo + " - Outlet: " + data.getOutletCode() + " link does not exist)");
	    }
		
		try {
			personOrgUnitLinkLookup.delete(orguLink);
			saveData(orguLink, 1);
		} catch (VException ve) {
			throw new UpdateFailedException(createErrorMessage(getAdapterName()
					+ " (cannot delete PERSON_ORGU_LINK - OrgUnit: "
					+ data.getOutletCode() + " Person: " + empNo + " Person Orgu Link delete failed)", ve));
		}
	}
	
/**
 * Matches on person id only, so company and outlet links are all removed alike. As with
 * designation links, each is saved after its delete, and the first failure stops the loop.
 */
private void deleteAllOrguLinks(BigDecimal persId) throws UpdateFailedException {
	
		IDPersonOrgUnitLink[] orguLink = null;

		try {
			orguLink = getAllPersonOrguLink(persId);
			if (orguLink.length > 0) {
				for (int x = 0; x < orguLink.length; x++) {
					personOrgUnitLinkLookup.delete(orguLink[x]);
					saveData (orguLink[x],1);
				}
			}
		} catch (VException ve) {
			throw new UpdateFailedException(createErrorMessage(getAdapterName()
					+ " (cannot delete PERS_DESIG_LINK - Person: " + empNo + " Pers Desig Link delete failed)", ve));
		}
	}

	/**
	 * Designation names are unique here only within a company. The entry's company code is
	 * resolved to an org unit id, and the query matches both the name and that id. An unknown
	 * company or no matching row throws.
	 */
	private BigDecimal getDesignationId(PersonDesignationData data)
			throws VException {

		IDDesignation[] designation = null;

		BigDecimal company = orgUnitCache.getOrguId(data
				.getCompany());
		
		if(company == null) throw new UpdateFailedException(
				getAdapterName() + " (cannot action PERS_DESI_LINK for Person: " + empNo
				+	" - Company: " + data.getCompany()
				+ " not found)"
				);

		try {
			QQuery query = new QQuery();
			// Each field test uses operator code 0, and the two tests are joined with code 8. The
			// link lookups below use the same pairing.
			QCondition condition1 = new QCondition(new QField("IDDesignation",
					"name"), 0, data.getName());
			QCondition condition2 = new QCondition(new QField("IDDesignation",
					"orguID"), 0, (company));

			QCondition condition = new QCondition(condition1,
					8, condition2);

			query.setCondition(condition);
			designation = designationLookup.fetchQuery(query);
		} catch (VException ve) {
			throw new UpdateFailedException(createErrorMessage(getAdapterName()
					+ " (cannot fetch DESIGNATION - Name: " + data.getName()
					+ " OrgUnit: " + company + " Designation lookup failed)", ve));
		}
		// only the first designation is used
		if (designation.length == 0) {
			throw new UpdateFailedException(getAdapterName()
					+ " (cannot fetch DESIGNATION - Name: " + data.getName()
					+ " OrgUnit: " + company + " no records found)");
		}
		return designation[0].getId();
	}

	/**
	 * Returns the first link matching both org unit and person, or null when there is none.
	 * Callers decide whether null is an error: insert proceeds, while update and delete throw.
	 */
	private IDPersonOrgUnitLink getPersonOrguLink(BigDecimal persId,
			BigDecimal orguId) throws VException {

		IDPersonOrgUnitLink[] orguLink = null;

		try {
			QQuery query = new QQuery();
			QCondition condition1 = new QCondition(new QField(
					"IDPersonOrgUnitLink", "orgUnitId"), 0,
					orguId);
			QCondition condition2 = new QCondition(new QField(
					"IDPersonOrgUnitLink", "personId"), 0,
					persId);

			QCondition condition = new QCondition(condition1,
					8, condition2);

			query.setCondition(condition);
			orguLink = personOrgUnitLinkLookup.fetchQuery(query);
		} catch (VException ve) {
			throw new UpdateFailedException(createErrorMessage(getAdapterName()
					+ " (cannot fetch PERSON_ORGU_LINK - OrgUnit: " + orguId + " Person: " + empNo +" Person Orgu Link lookup failed)", ve));
		}
		if (orguLink.length == 0) {
			return null;
		}

		return orguLink[0];
	}
	
	/**
	 * Returns every org-unit link of the person, company and outlet alike, because only personId
	 * is matched.
	 */
	private IDPersonOrgUnitLink [] getAllPersonOrguLink(BigDecimal persId) throws VException {
		
		IDPersonOrgUnitLink[] orguLink = null;

		try {
			QQuery query = new QQuery();
			QCondition condition1 = new QCondition(new QField(
					"IDPersonOrgUnitLink", "personId"), 0,
					persId);

			query.setCondition(condition1);
			orguLink = personOrgUnitLinkLookup.fetchQuery(query);
		} catch (VException ve) {
			throw new UpdateFailedException(createErrorMessage(getAdapterName()
					+ " (cannot fetch PERSON_ORGU_LINK - Person: " + empNo + " Person Orgu Link lookup failed)", ve));
		}
		if (orguLink == null) {
			return null;
		}

		return orguLink;
		
	}

	/**
	 * The designation id is matched against the link's id field together with the person id. The
	 * first match is returned, or null when nothing matches.
	 */
	private IDPersonDesigLink getPersonDesiLink(BigDecimal persId,
			BigDecimal desiId) throws VException {

		IDPersonDesigLink[] desiLink = null;

		try {
			QQuery query = new QQuery();
			QCondition condition1 = new QCondition(new QField(
					"IDPersonDesigLink", "id"), 0, desiId);
			QCondition condition2 = new QCondition(new QField(
					"IDPersonDesigLink", "personId"), 0,
					persId);

			QCondition condition = new QCondition(condition1,
					8, condition2);

			query.setCondition(condition);
			desiLink = personDesigLinkLookup.fetchQuery(query);
		} catch (VException ve) {
			throw new UpdateFailedException(
					createErrorMessage(getAdapterName()
							+ " (cannot fetch PERS_DESIG_LINK - Designation: "
							+ desiId + " Person: " + empNo + " Pers Desig Link lookup failed)",
							ve));
		}
		if (desiLink.length == 0) {
			return null;
		}

		return desiLink[0];
	}

	/**
	 * Returns all designation links of the person, used by delete to clear them before the person
	 * row goes.
	 */
	private IDPersonDesigLink[] getAllPersonDesiLink(BigDecimal persId)
			throws VException {

		IDPersonDesigLink[] desiLink = null;

		try {
			QQuery query = new QQuery();
			QCondition condition1 = new QCondition(new QField(
					"IDPersonDesigLink", "personId"), 0,
					persId);

			query.setCondition(condition1);
			desiLink = personDesigLinkLookup.fetchQuery(query);
		} catch (VException ve) {
			throw new UpdateFailedException(
					createErrorMessage(getAdapterName()
							+ " (cannot fetch PERS_DESIG_LINK - Person: "
							+ empNo + " Pers Desig Link lookup failed)", ve));
		}
		if (desiLink == null) {
			return null;
		}

		return desiLink;
	}

	/**
	 * Looks up by employee code through the key lookup. The first match is used, and an empty
	 * result gives null, which insert treats as clear to proceed, update as a reason to insert
	 * under post, and delete as an error.
	 */
	private IDPerson getPerson(PersonData data) throws VException {

		IDPerson[] person = null;

        try {
            person = personBoKeyLookup.fetchByEmployeeCode(data.getEmployeeNo());
        }
        catch (VException ve) {
            throw new UpdateFailedException(createErrorMessage(getAdapterName() + " ((cannot fetch PERSON - " + data.getEmployeeNo() + " Person lookup failed)", ve));
        }

        if (person.length == 0) {
            return null;
        } else {
            return person[0];
        }
	}

	/**
	 * Not supported by this adapter.
	 * 
	 * @param keys ordered array of keys
	 * @return always null
	 */
	public Object fetchEqual(Object[] keys) throws UpdateFailedException {
		return null;
	}

	/**
	 * Not supported by this adapter.
	 * 
	 * @param keys ordered array of keys
	 * @return always null
	 */
	public Object fetchXML1(Object[] keys) throws UpdateFailedException {
		return null;
	}

	/**
	 * Get the revision.
	 * 
	 * @return the revision.
	 */
	public long getRevision() {
		// The revision number is worked out by the base-class helper from this literal marker
		// string.
		return determineRevision("$Revision$");
	}

}

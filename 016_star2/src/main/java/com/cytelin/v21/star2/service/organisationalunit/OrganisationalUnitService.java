/*
 * Mostly forwards calls to an IOrganisationalUnitManager set through setOrgUnitManager. Before
 * update and updateOrgUnitsByGroup reach the manager, updateHeaderAndFooter joins a unit's
 * separate receipt lines into the single header and footer strings. startTrade and stopTrade flip
 * a store's open flag and save through update only when the flag changes. New store group fields
 * and addresses come from the ObjectFactory singleton.
 */
package com.cytelin.v21.star2.service.organisationalunit;

import com.cytelin.v21.star2.domain.address.IAddress;
import com.cytelin.v21.star2.domain.organisationalunit.ICompany;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnitManager;
import com.cytelin.v21.star2.domain.organisationalunit.IStore;
import com.cytelin.v21.star2.domain.organisationalunit.IStoreGroupFields;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitPI;

import java.util.Collection;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class OrganisationalUnitService implements IOrganisationalUnitService {
    private IOrganisationalUnitManager orgUnitManager;

    public void setOrgUnitManager(IOrganisationalUnitManager orgUnitManager) {
        this.orgUnitManager = orgUnitManager;
    }

    public IOrganisationalUnit getById(String orgCode) {
        return orgUnitManager.get(orgCode);
    }

    public IOrganisationalUnit getByCode(String code) {
        return orgUnitManager.getByCode(code);
    }

    public Collection getStoresByCodes(Collection stores) {
        return orgUnitManager.getStoresByCodes(stores);
    }

    public Collection searchByCodeOrName(int searchType, String query) {
        return orgUnitManager.searchByCodeOrName(searchType, query);
    }


    public void updateOrgUnitsByGroup(IOrganisationalUnit orgUnitGroupFields, Collection orgUnitsCollection) {

        // The group fields are rebuilt first, so the manager receives the joined footer text along
        // with the separate lines.
        orgUnitGroupFields = updateHeaderAndFooter(orgUnitGroupFields);
        orgUnitManager.updateOrgUnitsByGroup(orgUnitGroupFields, orgUnitsCollection);
    }

    public IStoreGroupFields createStoreGroupFields() {
        IStoreGroupFields storeGroupFields = (IStoreGroupFields)ObjectFactory.getInstance().getInstance(IStoreGroupFields.class);

        return storeGroupFields;
    }


    public void startTrade(IOrganisationalUnit orgu) {
        // Units that are not IStore are ignored without error. A store that is already open is not
        // saved again, so repeated calls write nothing.
        if (orgu instanceof IStore) {
            IStore store = (IStore)orgu;
            if (!store.isOpen()) {
                store.setOpen(true);
                update(store);
            }
        }
    }

    public void stopTrade(IOrganisationalUnit orgu) {
        if (orgu instanceof IStore) {
            IStore store = (IStore)orgu;
            // Mirrors startTrade: only an open store is closed and saved, and non-store units are
            // ignored.
            if (store.isOpen()) {
                store.setOpen(false);
                update(store);
            }
        }
    }

	public Collection getAllOrganisations() {
		return orgUnitManager.getAllOrganisations();
	}

	public PrimaryKey getGeographicalRegionID(PrimaryKey geoRegionId) {
		return orgUnitManager.getGeographicalRegionID(geoRegionId);
	}

	public void update(IOrganisationalUnit orgu) {
        // Header and footer are rebuilt before saving. The cast throws ClassCastException for
        // units that do not implement IOrganisationalUnitPI.
        orgu = updateHeaderAndFooter(orgu);
		orgUnitManager.save((IOrganisationalUnitPI) orgu);		
	}

	public void updateAirport(IOrganisationalUnit orgu) {
		// Airports go straight to the manager without the header and footer rebuild that update
		// performs.
		orgUnitManager.saveAirport(orgu);
	}

	public void deleteAirport(IOrganisationalUnit orgu) {
		orgUnitManager.deleteAirport(orgu);
	}

    // Private methods


    private IOrganisationalUnit updateHeaderAndFooter(IOrganisationalUnit orgUnit) {

        // IStore is tested first, so an object that is both a store and group fields takes this
        // branch. Any other type is returned untouched.
        if (orgUnit instanceof IStore) {
            IStore store = (IStore)orgUnit;
            String receiptFooter = "";
            String receiptHeader = "";
            // One length drives both header and footer, and null lines are skipped. For example,
            // length 3 with footer lines "A", null and "C" gives "A\nC\n". Length 0 sets both to
            // "", replacing any earlier text.
            for (int i = 0; i < store.getReceiptLinesLength(); i++) {
                if (store.getReceiptFooterLine(i) != null ) {
                    receiptFooter += (store.getReceiptFooterLine(i) + "\n");
                }
                if (store.getReceiptHeaderLine(i) != null ) {
                    receiptHeader += (store.getReceiptHeaderLine(i) + "\n");
                }
            }
            store.setReceiptFooter(receiptFooter);
            store.setReceiptHeader(receiptHeader);
            orgUnit = store;
        } else if (orgUnit instanceof IStoreGroupFields) {
            IStoreGroupFields store = (IStoreGroupFields)orgUnit;
            String receiptFooter = "";
            receiptFooter += (StringUtils.defaultString(store.getReceiptFooterLine1()) + "\n");
            receiptFooter += (StringUtils.defaultString(store.getReceiptFooterLine2()) + "\n");
            receiptFooter += (StringUtils.defaultString(store.getReceiptFooterLine3()) + "\n");
            receiptFooter += (StringUtils.defaultString(store.getReceiptFooterLine4()) + "\n");
            receiptFooter += (StringUtils.defaultString(store.getReceiptFooterLine5()) + "\n");
            receiptFooter += (StringUtils.defaultString(store.getReceiptFooterLine6()) + "\n");
            store.setReceiptFooter(receiptFooter);
            orgUnit = store;
        }
        return orgUnit;

    }

	public Collection<IOrganisationalUnit> findByCode(String string, int startsWith) {
		return orgUnitManager.findByCode(string, startsWith);
	}

	public IAddress createAddress() {
		IAddress address = (IAddress) ObjectFactory.getInstance().getInstance(IAddress.class);
		address.setAddressType(3);
		address.setAddressSubType(3);
		return address;
	}

	public List<IOrganisationalUnit> getConcessions(ICompany organisation) {
		return orgUnitManager.getConcessions(organisation);
	}

	public List<IOrganisationalUnit> getZones() {
		return orgUnitManager.getZones();
	}
	
	public List<IOrganisationalUnit> getZones(Integer searchType, String searchTerm) {
		return orgUnitManager.getZones(searchType, searchTerm);
	}
}

/*
 * Reads suppliers through one SQL-map statement, Supplier.getSupplier, via the inherited
 * queryForObject and queryForList. Each method builds a fresh parameter map with its own keys from
 * code, primaryKey, codeSearch, typeSearch and orguKey, so which filters apply depends on the keys
 * present. The fetch methods cast the single result to ISupplierPI. The find methods first pass
 * the code through the inherited processSearchString with the caller's search mode.
 */
package com.cytelin.v21.star2.persistence.supplier;

import com.cytelin.v21.star2.inf.dao.BaseFactoryAwareSqlMapClientDao;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.inf.util.StringUtils;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitPI;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SupplierDbDAO extends BaseFactoryAwareSqlMapClientDao implements ISupplierDAO {
    /**
     * Prefix joined to statement ids, so every call here targets Supplier.getSupplier.
     */
    private static final String NAMESPACE = "Supplier.";

    public ISupplierPI fetchBySupplierCode(String supplierCode, IOrganisationalUnitPI store) {
        // These asserts hold only with assertions enabled; otherwise a null store fails on
        // getPrimaryKey below.
        assert supplierCode != null;
        assert store != null : "We need to provide a store to lookup a supplier";
        assert store.getPrimaryKey() != null : "We use the stores primary key when looking up the supplier code";

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("code", supplierCode);
        params.put("orguKey", store.getPrimaryKey());

        return (ISupplierPI) super.queryForObject(NAMESPACE + "getSupplier", params);
    }

    public ISupplierPI fetchByPrimaryKey(PrimaryKey key, IOrganisationalUnitPI orgUnit) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("primaryKey", key);
        // No null check here, unlike findByCode, so a null orgUnit throws NullPointerException.
        params.put("orguKey", orgUnit.getPrimaryKey());

        return (ISupplierPI) super.queryForObject(NAMESPACE + "getSupplier", params);
    }

    public List findByCode(String searchString, IOrganisationalUnitPI orgUnit, int searchMode) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("codeSearch", processSearchString(searchMode, searchString));
        // With no orgUnit, the orguKey entry is left out of the map entirely rather than mapped to
        // null.
        if (orgUnit != null) {
            params.put("orguKey", orgUnit.getPrimaryKey());
        }

        return (List) super.queryForList(NAMESPACE + "getSupplier", params);
    }


    public List<ISupplierPI> findByTypeAndCode(String supplierCode, String supplierType, IOrganisationalUnitPI store, int searchMode) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("orguKey", store.getPrimaryKey());
        params.put("codeSearch", processSearchString(searchMode, supplierCode));
        // Null and empty type strings both become null, so "" and null are passed the same way.
        params.put("typeSearch", StringUtils.isNullOrEmpty(supplierType) ? null : supplierType);

        return (List<ISupplierPI>) super.queryForList(NAMESPACE + "getSupplier", params);
    }

}

/*
 * A product group that loads its per-organisational-unit properties from the DAO on first use,
 * then resolves decimal settings by walking two chains: org units and parent groups.
 * initialiseProperties goes from the given or selected org unit up to its company and records each
 * unit and its property row. The overall getters try the recorded units in order. The per-unit
 * getters fall back to the parent group, which is fetched once through IProductGroupManager and
 * cached. getOrguIndex relies on the recorded units and properties lining up by position.
 */
package com.cytelin.v21.star2.domain.productgroup;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitPI;
import com.cytelin.v21.star2.persistence.productgroup.IProductGroupDAO;
import com.cytelin.v21.star2.persistence.productgroup.IProductGroupOrganisationalPropertyPI;
import com.cytelin.v21.star2.persistence.productgroup.ProductGroupDTO;

import java.util.Iterator;

/**
 * Implementation class for ProductGroup related business logic.
 * 
 */
public class ProductGroup extends ProductGroupDTO implements IProductGroup {

    private IProductGroup parentGroup;

    /**
     * Becomes true after the first org-unit walk. Later calls to initialiseProperties then do
     * nothing, even when given a different org unit, so the first walk's data is reused.
     */
    private boolean propertiesInitialised = false;

    private IProductGroupDAO productGroupDao;

    public void setProductGroupDao(IProductGroupDAO productGroupDao) {
        this.productGroupDao = productGroupDao;
    }

    private void initialiseProperties() {
        initialiseProperties((IOrganisationalUnit) getSelectedOrganisationalUnit());
    }

    private void initialiseProperties(IOrganisationalUnit orgUnit) {
        if (!this.propertiesInitialised) {
            IOrganisationalUnitPI orgUnitPI = null;
            // With no org unit given, the walk starts from the selected one.
            if (orgUnit == null) {
                orgUnitPI = (IOrganisationalUnitPI) getSelectedOrganisationalUnit();
            } else {
                orgUnitPI = (IOrganisationalUnitPI) orgUnit;
            }
            IProductGroupOrganisationalPropertyPI property = null;
            boolean companyLoaded = false;
            // Runs at least once. It stops after handling the unit whose key equals its company's
            // key, so store, region, company records three units in that order.
            do {
                property = this.productGroupDao.getProductGroupOrganisationalProperties(getPrimaryKey(), orgUnitPI.getPrimaryKey());
                setOrguStructure((IOrganisationalUnit) orgUnitPI);
                if (property != null) {
                    setOrguProperty(property);
                } else {
                    // A missing row still gets an empty property object, so every recorded unit
                    // has a property at the same position.
                    ObjectFactory factory = ObjectFactory.getInstance();
                    setOrguProperty((IProductGroupOrganisationalPropertyPI) factory
                            .getInstance(IProductGroupOrganisationalPropertyPI.class));
                } // end if ... else
                // The company check runs before moving to the parent, so the company itself is
                // recorded and the loop ends there.
                if (orgUnitPI.getPrimaryKey().equals(orgUnitPI.getCompanyPI().getPrimaryKey())) {
                    companyLoaded = true;
                }
                orgUnitPI = orgUnitPI.getParentOrgUnit();
            } while (!companyLoaded);
            this.propertiesInitialised = true;
        } // end if
    } // end method

    public IProductGroup getParentGroup() {
        // With no parent id this returns null. The lookup is retried on each call because nothing
        // is cached.
        if ((this.parentGroup == null) && (getParentGroupId() != null)) {
            ObjectFactory factory = ObjectFactory.getInstance();
            IProductGroupManager manager = (IProductGroupManager) factory.getInstance(IProductGroupManager.class);
            this.parentGroup = manager.getByPrimaryKey(getParentGroupId().getStringRepresentation(),
                    (IOrganisationalUnit) getSelectedOrganisationalUnit(), getStructure());
        }
        return this.parentGroup;
    }

    /**
     * Returns the first non-null margin across the recorded units. It is flagged inherited when
     * found past the first unit; for example, a value found only at the company level is marked
     * inherited.
     */
    public ProductGroupDecimalNumberAttribute getNotionalMargin() {
        initialiseProperties();
        Iterator it = getOrguStructure().iterator();
        boolean isInherited = false;
        while (it.hasNext()) {
            IOrganisationalUnit orgUnit = (IOrganisationalUnit) it.next();
            ProductGroupDecimalNumberAttribute att = getNotionalMargin(orgUnit);
            if (att.getAttribute() != null) {
                if (isInherited) {
                    att.setInherited(true);
                }
                return att;
            }
            isInherited = true;
        } // end while        
        return new ProductGroupDecimalNumberAttribute(false, null);
    }

    public ProductGroupDecimalNumberAttribute getNotionalMargin(IOrganisationalUnit orgUnit) {
        // Loads properties from the selected org unit, not the one passed in, so the argument only
        // picks the position to read.
        initialiseProperties();
        int orgIndex = getOrguIndex(orgUnit);
        ProductGroupDecimalNumberAttribute att = null;
        IProductGroupOrganisationalPropertyPI property = (IProductGroupOrganisationalPropertyPI) getOrguProperties().get(orgIndex);
        att = new ProductGroupDecimalNumberAttribute(false, property.getNotionalMargin());
        // inherit from the parent group if this group has no value for the org unit
        if ((att.getAttribute() == null) && (getParentGroup() != null)) {
            // Recurses up the parent chain until some group has a value or no parent remains, then
            // marks the result inherited.
            att = getParentGroup().getNotionalMargin(orgUnit);
            att.setInherited(true);
        } // end if
        return att;
    }

    public ProductGroupDecimalNumberAttribute getStockCountTolerance() {
        initialiseProperties();
        Iterator it = getOrguStructure().iterator();
        boolean isInherited = false;
        while (it.hasNext()) {
            IOrganisationalUnit orgUnit = (IOrganisationalUnit) it.next();
            ProductGroupDecimalNumberAttribute att = getStockCountTolerance(orgUnit);
            if (att.getAttribute() != null) {
                if (isInherited) {
                    att.setInherited(true);
                }
                return att;
            }
            isInherited = true;
        } // end while        
        return new ProductGroupDecimalNumberAttribute(false, null);
    }

    public ProductGroupDecimalNumberAttribute getStockCountTolerance(IOrganisationalUnit orgUnit) {
        // Unlike the margin lookup, this loads properties starting from the passed org unit when
        // they are not yet loaded.
        initialiseProperties(orgUnit);
        int orgIndex = getOrguIndex(orgUnit);
        ProductGroupDecimalNumberAttribute att = null;
        IProductGroupOrganisationalPropertyPI property = (IProductGroupOrganisationalPropertyPI) getOrguProperties().get(orgIndex);
        att = new ProductGroupDecimalNumberAttribute(false, property.getStockCountTolerance());
        // inherit from the parent group if this group has no value for the org unit
        if ((att.getAttribute() == null) && (getParentGroup() != null)) {
            att = getParentGroup().getStockCountTolerance(orgUnit);
            att.setInherited(true);
        } // end if
        return att;
    }

    private int getOrguIndex(IOrganisationalUnit orgUnit) {
        int orgIndex = getOrguStructure().indexOf(orgUnit);
        if (orgIndex > -1) {
            return orgIndex;
        } // end if
        // An org unit not found in the walk uses the company's position. The company is always the
        // last unit the walk records.
        return getOrguStructure().indexOf(orgUnit.getCompany());
    }

    @Override
    public String toString() {
        return getCode();
    }

} // end class

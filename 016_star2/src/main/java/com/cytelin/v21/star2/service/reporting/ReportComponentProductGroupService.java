/*
 * Works out product-group hierarchy levels for report components. Level options are built from the
 * product group types of structure 1 for a company. getLevel with a range picks the department
 * level when no range is given. Otherwise it reads the structure level of the group named by the
 * range end, or by the start when the end is blank, and maps that level to its single product
 * group type. The overloaded getLevel returns the raw structure level of one group. The three
 * managers are injected through setters and start null, so all must be set before any call.
 */
package com.cytelin.v21.star2.service.reporting;

import com.cytelin.v21.star2.domain.organisationalunit.ICompany;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnitManager;
import com.cytelin.v21.star2.domain.productgroup.IProductGroup;
import com.cytelin.v21.star2.domain.productgroup.IProductGroupManager;
import com.cytelin.v21.star2.domain.productgrouptype.IProductGroupType;
import com.cytelin.v21.star2.domain.productgrouptype.IProductGroupTypeManager;
import com.cytelin.v21.star2.domain.productgrouptype.ProductGroupStructureConstant;
import com.cytelin.v21.star2.domain.productgrouptype.ProductGroupTypeConstant;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ReportComponentProductGroupService implements IReportComponentProductGroupService {

    private IProductGroupTypeManager productGroupTypeManager;
    private IOrganisationalUnitManager orguManager;
    private IProductGroupManager productGroupManager;
    
    private IOrganisationalUnit findOrgu(String code) {
        return orguManager.getByCode(code);
    }

    /**
     * A null collection from the manager yields an empty list. Otherwise there is one option per
     * type, in the collection's order.
     */
    public List<ProductGroupLevel> getLevelOptions(ICompany company) {
        Collection<IProductGroupType> levels = productGroupTypeManager.fetchByStructure(1, company);
        ArrayList<ProductGroupLevel> value = new ArrayList<IReportComponentProductGroupService.ProductGroupLevel>();
        if (levels != null) {
            for (IProductGroupType level : levels) {
                int levelNumber = level.getLevel();
                String levelName = level.getLevelName();
                value.add(new ProductGroupLevel(levelNumber, levelName));
            }
        }
        return value;
    }

    public ProductGroupLevel getLevel(String orguCode, String productGroupFrom, String productGroupTo) {
        IOrganisationalUnit orgu = findOrgu(orguCode);
        IProductGroupType type;
        if(noRangeIsProvided(productGroupFrom, productGroupTo)){
            type = getDepartmentLevel();
        } else {
            // The end code is preferred: from "A" with to "" uses "A", while from "A" with to "B"
            // uses "B".
            String code = isEmpty(productGroupTo) ? productGroupFrom : productGroupTo;
            IProductGroup group = productGroupManager.getByCode(code, orgu);
            int levelNumber = group.getStructureLevel();
            type = getTypeForLevel(levelNumber);
        }
        return new ProductGroupLevel(type.getLevel(), type.getLevelName());
    }

    /*
     * fetchByStructureAndLevel returns a collection; fail early unless it holds exactly one type.
     */
    private IProductGroupType getTypeForLevel(int levelNumber) {
        // The cast assumes the manager returns a List. Any other Collection type raises a
        // ClassCastException before the size check.
        @SuppressWarnings("unchecked")
        List<IProductGroupType> types = (List<IProductGroupType>) productGroupTypeManager.fetchByStructureAndLevel(1, levelNumber);
        if(notExactlyOneType(types)){
            throw new IllegalArgumentException("Expected only one type: "+ types+" for level "+levelNumber);
        }
        return types.get(0);
    }

    private boolean notExactlyOneType(Collection<IProductGroupType> types) {
        return types == null || types.size() != 1;
    }

    /**
     * Only both ends being blank (null or whitespace) counts as no range; one non-blank end is
     * enough to look up a group.
     */
    private boolean noRangeIsProvided(String productGroupFrom, String productGroupTo) {
        return isEmpty(productGroupFrom) && (isEmpty(productGroupTo));
    }

    private IProductGroupType getDepartmentLevel() {
        return productGroupTypeManager.getLevelForStructureAndType(ProductGroupStructureConstant.MERCHANDISING, ProductGroupTypeConstant.DEPARTMENT);
    }

    private boolean isEmpty(String string) {
        return string == null || string.trim().length() == 0;
    }

    public void setProductGroupTypeManager(IProductGroupTypeManager productGroupTypeManager) {
        this.productGroupTypeManager = productGroupTypeManager;
    }

    public void setOrguManager(IOrganisationalUnitManager orguManager) {
        this.orguManager = orguManager;
    }

    public void setProductGroupManager(IProductGroupManager productGroupManager) {
        this.productGroupManager = productGroupManager;
    }

    /**
     * Unlike the three-argument getLevel, this throws IllegalArgumentException for an unknown code
     * and returns the level number, autoboxed, without mapping it to a type.
     */
    public Integer getLevel(String id, String orguCode) {
        IOrganisationalUnit orgu = findOrgu(orguCode);
        IProductGroup group = productGroupManager.getByCode(id, orgu);
        if (group == null) {
            throw new IllegalArgumentException("Unknown product group : "+id);
        }
        Integer levelNumber = group.getStructureLevel();
        return levelNumber;
    }

}

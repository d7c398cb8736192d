/*
 * Form for an organisational unit type: key, name, constant and the DTO of the record. The DTO and
 * the string fields are set independently, so nothing here keeps name or constant in step with the
 * DTO.
 */
package com.cytelin.v21.star.maintenance.application.organisationalunittype;

import com.cytelin.v21.star.framework.application.BaseValidatorView;
import com.cytelin.v21.star.persistence.organisationalunittype.OrganisationalUnitTypeDTO;

/**
 * Form bean of the OrgUnitType screens: the properties its actions and pages read and set.
 */
public class OrgUnitTypeView extends BaseValidatorView {

    private String primaryKey;

    /**
     * Held by reference as set; changes made through getOrganisationalUnitTypeDTO affect this same
     * object.
     */
    private OrganisationalUnitTypeDTO organisationalUnitTypeDTO;

    /**
     * The constant is kept as a string, exactly as set.
     */
    private String constant;

    private String name;

    public String getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(String primaryKey) {
        this.primaryKey = primaryKey;
    }

    public OrganisationalUnitTypeDTO getOrganisationalUnitTypeDTO() {
        return organisationalUnitTypeDTO;
    }

    public void setOrganisationalUnitTypeDTO(OrganisationalUnitTypeDTO organisationalUnitTypeDTO) {
        this.organisationalUnitTypeDTO = organisationalUnitTypeDTO;
    }

    public String getConstant() {
        return constant;
    }

    public void setConstant(String constant) {
        this.constant = constant;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

/*
 * Holds the optician form: name, type, licence, a five-line address with postcode and telephone,
 * and the person key that selects the record. clearOrPopulateView reads that key first, so the key
 * must be set before the call. When the key is present, the method looks up the optician through
 * OpticianManagerHome, copies its fields and address into the form, and records the optician in a
 * session-scoped map. When the key is blank, the method empties the form instead.
 */
package com.cytelin.v21.star.maintenance.application.optician;

import com.cytelin.v21.star.domain.optician.IOptician;
import com.cytelin.v21.star.domain.optician.OpticianManagerHome;
import com.cytelin.v21.star.framework.application.BaseValidatorView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.persistence.address.AddressDTO;
import java.util.HashMap;
import javax.servlet.http.HttpServletRequest;

/**
 * Form bean of the OpticianDetail screens: the properties its actions and pages read and set.
 */
public class OpticianDetailView extends BaseValidatorView {

    /**
     * clearOrPopulateView derives this flag from personPrimaryKey, so any value set through
     * setNewUser is overwritten on the next call.
     */
    private boolean newUser;

    private String surname;

    private String line1;

    private String personPrimaryKey;

    /**
     * The address object as loaded, kept alongside the copied lines; it is null for a new optician
     * or for one with no address.
     */
    private AddressDTO addressDTO;

    private String forename;

    /**
     * Set to "1" for a loaded optician whose isEmployee is TRUE and to "2" otherwise; other values
     * come only through the setter.
     */
    private String opticianType;

    private String empLicense;

    private String line2;

    private String line3;

    private String line4;

    private String line5;

    private String postcode;

    private String telephone;

    public boolean isNewUser() {
        return newUser;
    }

    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public String getLine1() {
        return line1;
    }

    public void setLine1(String line1) {
        this.line1 = line1;
    }

    public String getPersonPrimaryKey() {
        return personPrimaryKey;
    }

    public void setPersonPrimaryKey(String personPrimaryKey) {
        this.personPrimaryKey = personPrimaryKey;
    }

    public AddressDTO getAddressDTO() {
        return addressDTO;
    }

    public void setAddressDTO(AddressDTO addressDTO) {
        this.addressDTO = addressDTO;
    }

    public String getForename() {
        return forename;
    }

    public void setForename(String forename) {
        this.forename = forename;
    }

    public String getOpticianType() {
        return opticianType;
    }

    public void setOpticianType(String opticianType) {
        this.opticianType = opticianType;
    }

    public String getEmpLicense() {
        return empLicense;
    }

    public void setEmpLicense(String empLicense) {
        this.empLicense = empLicense;
    }

    public String getLine2() {
        return line2;
    }

    public void setLine2(String line2) {
        this.line2 = line2;
    }

    public String getLine3() {
        return line3;
    }

    public void setLine3(String line3) {
        this.line3 = line3;
    }

    public String getLine4() {
        return line4;
    }

    public void setLine4(String line4) {
        this.line4 = line4;
    }

    public String getLine5() {
        return line5;
    }

    public void setLine5(String line5) {
        this.line5 = line5;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    /**
     * Without a person key the form is cleared for a new person; with one the optician and its
     * preferred address are loaded into the form, and the optician is kept under "OPTICIAN_DTO" in
     * the session map that OpticianHelper saves it from.
     */
    public void clearOrPopulateView(HttpServletRequest request) throws Exception {
        // A key of only whitespace counts as none; for example, " " trims to length 0, so newUser
        // is true and no lookup is made.
        newUser = personPrimaryKey == null || personPrimaryKey.trim().length() == 0;
        if (!newUser) {
            // Any failure of the lookup propagates out of this method, leaving the form fields
            // unchanged.
            IOptician optician = OpticianManagerHome.create().getByPrimarykey(personPrimaryKey);
            // An existing session map is reused so its other entries survive. Only when none
            // exists is a new one created and stored, and it is the same object that the put below
            // then fills.
            HashMap opticianMap = (HashMap) SessionObject.retrieve("OPTICIAN_MAINTENANCE_HASHMAP", request);
            if (opticianMap == null) {
                opticianMap = new HashMap();
                SessionObject.store("OPTICIAN_MAINTENANCE_HASHMAP", opticianMap, request);
            }
            opticianMap.put("OPTICIAN_DTO", optician);
            surname = optician.getSurname();
            forename = optician.getForename();
            // Boolean.TRUE.equals treats null and FALSE alike, giving "2", and never unboxes a
            // null.
            opticianType = Boolean.TRUE.equals(optician.getIsEmployee()) ? "1" : "2";
            empLicense = optician.getEmpLicence();
            addressDTO = optician.getAddress();
            if (addressDTO != null) {
                line1 = addressDTO.getLine1();
                line2 = addressDTO.getLine2();
                line3 = addressDTO.getLine3();
                line4 = addressDTO.getLine4();
                line5 = addressDTO.getLine5();
                postcode = addressDTO.getPostalCode();
                telephone = addressDTO.getTelephone();
            } else {
                // With no address, the lines are cleared so that values from an earlier optician
                // do not remain in the form.
                line1 = null;
                line2 = null;
                line3 = null;
                line4 = null;
                line5 = null;
                postcode = null;
                telephone = null;
            }
        } else {
            // For a new optician every form field is cleared; personPrimaryKey and the session map
            // are left as they are.
            surname = null;
            line1 = null;
            addressDTO = null;
            forename = null;
            opticianType = null;
            empLicense = null;
            line2 = null;
            line3 = null;
            line4 = null;
            line5 = null;
            postcode = null;
            telephone = null;
        }
    }
}

/*
 * Bundles one PersonDTO with five collections of related records, each starting as an empty
 * Vector. The persisted flag and the action are not kept here but delegated to the wrapped
 * PersonDTO. The getters fall back to false and 0 when no person is set, while setPersisted and
 * setAction dereference it directly.
 */
package com.cytelin.v21.star.persistence.person;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.Vector;

public class PersonData extends PersistenceEntityImpl implements Serializable {
    private PersonDTO person;
    /**
     * The collection setters replace these references outright, so the object may share a caller's
     * collection or hold null, which toString then prints as null.
     */
    private Collection addresses = new Vector();
    private Collection cards = new Vector();
    private Collection designations = new Vector();
    private Collection salesPersons = new Vector();
    private Collection users = new Vector();


    public PersonData() throws BOException {
    }

    public PersonDTO getPerson() {
        return person;
    }

    public void setPerson(PersonDTO person) {
        this.person = person;
    }

    public Collection getAddresses() {
        return addresses;
    }

    public void setAddresses(Collection addresses) {
        this.addresses = addresses;
    }

    public Collection getCards() {
        return cards;
    }

    public void setCards(Collection cards) {
        this.cards = cards;
    }

    public Collection getDesignations() {
        return designations;
    }

    public void setDesignations(Collection designations) {
        this.designations = designations;
    }

    public Collection getSalesPersons() {
        return salesPersons;
    }

    public void setSalesPersons(Collection salesPersons) {
        this.salesPersons = salesPersons;
    }

    public Collection getUsers() {
        return users;
    }

    public void setUsers(Collection users) {
        this.users = users;
    }

    public boolean isPersisted() {
        PersonDTO person = getPerson();
        return person == null ? false : person.isPersisted();
    }

    /**
     * Throws NullPointerException if setPerson has not been called, unlike isPersisted, which
     * returns false in that case.
     */
    public void setPersisted() {
        getPerson().setPersisted();
    }

    public int getAction() {
        PersonDTO person = getPerson();
        return person == null ? 0 : person.getAction();
    }

    public void setAction(int action) {
        // Also throws NullPointerException when no person is set, whereas getAction returns 0.
        getPerson().setAction(action);
    }

    /**
     * Appends the wrapped DTO through its own toString, so the output nests all of its current and
     * old values.
     */
    public String toString() {
        StringBuffer s = new StringBuffer("PersonData");
        s.append(" persisted=").append(isPersisted());
        s.append(" dtoAction=").append(getAction());
        s.append(" personDTO=").append(getPerson());
        s.append(" addresses=").append(getAddresses());
        s.append(" cards=").append(getCards());
        s.append(" designations=").append(getDesignations());
        s.append(" salesPersons=").append(getSalesPersons());
        s.append(" users=").append(getUsers());
        return s.toString();
    }


    // The lock count is not kept on this aggregate
    public void setLCount(BigDecimal lcount){
    }

    /**
     * Always returns null, whatever was passed to setLCount.
     */
    public BigDecimal getLCount(){
        return null;
    }

}

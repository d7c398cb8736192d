/*
 * Sends a table of OLA data as a request that is also a response, and serialises it by writing the
 * table after the base class fields. readExternal must read in the same order that writeExternal
 * writes.
 */
package com.cytelin.v21.beanstore.cardpayment.secure.noniccolaframework;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Hashtable;

import uk.co.calvanex.system.common.GeneralRequest;
import uk.co.calvanex.system.common.GeneralResponse;

public class OLARequest extends GeneralRequest implements GeneralResponse, Externalizable {
    
    private Hashtable olaData = null;
    /**
     * alive and healthCheckText are not written by writeExternal, so they arrive with their
     * defaults after deserialisation.
     */
    public boolean alive = false;
    public String healthCheckText = null;
    
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        super.readExternal(in);
        // If the stream holds anything other than a Hashtable or null, this cast throws
        // ClassCastException.
        olaData = (Hashtable)in.readObject();
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        super.writeExternal(out);
        out.writeObject(olaData);
    }

    public Hashtable getOlaData() {
        return olaData;
    }

    public void setOlaData(Hashtable olaData) {
        this.olaData = olaData;
    }

}

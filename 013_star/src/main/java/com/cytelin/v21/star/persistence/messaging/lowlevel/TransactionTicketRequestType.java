/*
 * Models a transaction ticket request as a raw List of TICKETREQUEST entries. Each entry holds
 * store, SKU and geographic codes, ticket type, size, class and request time as Strings, plus a
 * BigInteger quantity.
 */
package com.cytelin.v21.star.persistence.messaging.lowlevel;

import java.math.BigInteger;
import java.util.List;

public interface TransactionTicketRequestType {


    List getTICKETREQUEST();

    interface TICKETREQUESTType {


        String getCLASS();

        void setCLASS(String value);

        String getSIZE();

        void setSIZE(String value);

        String getTICKETTYPE();

        void setTICKETTYPE(String value);

        String getREQUESTDATETIME();

        void setREQUESTDATETIME(String value);

        String getSTORECODE();

        void setSTORECODE(String value);

        /**
         * Quantity is the only numeric field; the request time is a String, like the rest.
         */
        BigInteger getQUANTITY();

        void setQUANTITY(BigInteger value);

        String getGEORCODE();

        void setGEORCODE(String value);

        String getSKUCODE();

        void setSKUCODE(String value);

    }

}

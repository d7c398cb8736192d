/*
 * Presents an IStore's fields as strings for a form and writes edits back to the store. Each
 * property keeps its own String field: once a setter has filled it, the getter returns it; until
 * then the getter reads the store, giving "" for a null value or null for an absent message line.
 * Each setter both caches the text and converts it onto the store, so the store is updated at
 * once. Two-line messages are kept on the store as one string joined by "\n", which getLine splits
 * again.
 */
package com.cytelin.v21.star2.application.maintenance.displayer;

import com.cytelin.v21.star2.application.common.util.Dates;
import com.cytelin.v21.star2.domain.organisationalunit.IStore;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Serializable;
import java.io.StringReader;
import java.math.BigDecimal;
import java.util.Date;

public class StoreDisplayer implements Serializable{

    /**
     * Required: the getters and setters dereference it without a null check.
     */
    private IStore store;
    /**
     * Text exactly as last set; null until a setter runs, which makes the getter fall back to the
     * store.
     */
    private String openDate;
    private String closeDate;
    private String name;
    private String address1;
    private String passwordExpiryDays;
    private String autoSecureTime;
    private String marqueeLine1;
    private String marqueeLine2;
    private String transactionInProgressMessageLine1;
    private String transactionInProgressMessageLine2;
    private String betweenTransactionMessageLine1;
    private String betweenTransactionMessageLine2;
    private String secureModeMessageLine1;
    private String secureModeMessageLine2;
    private String receiptFooterLine1;

    public StoreDisplayer(IStore store) {
        this.store = store;
    }

    /**
     * The store that was set in the constructor and is used by the other methods.
     *
     * @return An IStore
     */
    public IStore getStore() {
        return store;
    }

    /**
     * After setOpenDate has run, returns the text as typed rather than reformatting the stored
     * date.
     */
    public String getOpenDate() {
        if (openDate != null) {
            return openDate;
        }
        if (getStore().getOpenDate() == null) {
            return "";
        }
        return Dates.displayDateOnly(store.getOpenDate());
    }

    public void setOpenDate(String openDate) {
        // The text is cached before parsing, so if the parse throws, the getter returns the new
        // text while the store keeps its old date.
        this.openDate = openDate;
        // Wraps the parsed result's milliseconds in a java.util.Date. As in setCloseDate, null or
        // blank text clears the date.
        if (openDate == null || openDate.trim().equals("")) {
            store.setOpenDate(null);
        } else {
            store.setOpenDate(new Date(Dates.parseDateOnly(openDate).getTime()));
        }
    }

    public String getCloseDate() {
        if (closeDate != null) {
            return closeDate;
        }
        if (getStore().getCloseDate() == null) {
            return "";
        }
        return Dates.displayDateOnly(store.getCloseDate());
    }

    public void setCloseDate(String closeDate) {
        this.closeDate = closeDate;
        if (closeDate == null || closeDate.trim().equals("") ) {
            store.setCloseDate(null);
        } else {   
            store.setCloseDate( new Date(Dates.parseDateOnly(closeDate).getTime()) );
        }
    }

    public String getName() {
        if (name != null) {
            return name;
        }
        if (getStore().getName() == null) {
            return "";
        }
        return store.getName();
    }

    public void setName(String name) {
        this.name = name;
        store.setName(name);
    }
    
    /**
     * Needs getAddressPI() to be non-null; only the first address line is read or written through
     * this property.
     */
    public String getAddress1() {
        if (address1 != null) {
            return address1;
        }
        if (getStore().getAddressPI().getAddress1()== null) {
            return "";
        }
        return store.getAddressPI().getAddress1();
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
        store.getAddressPI().setAddress1(address1);
    }

    public String getReceiptFooterLine1() {
        if (receiptFooterLine1 != null) {
            return receiptFooterLine1;
        }
        if (getStore().getReceiptFooterLine1() == null) {
            return "";
        }
        return getStore().getReceiptFooterLine1();
    }

    public void setReceiptFooterLine1(String receiptFooterLine1) {
        this.receiptFooterLine1 = receiptFooterLine1;
        store.setReceiptFooterLine1(receiptFooterLine1);
    }
    
    public String getAutoSecureTime() {
        if (autoSecureTime != null) {
            return autoSecureTime;
        }
        if (getStore().getAutoSecureTime() == null) {
            return "";
        }
        return getStore().getAutoSecureTime().toString();
    }

    /**
     * Needs a non-null argument, since trim is called on it. Blank text clears the time, and
     * anything else must parse as a BigDecimal, such as "15" or "2.5"; otherwise
     * NumberFormatException is thrown after the field has already been updated.
     */
    public void setAutoSecureTime(String autoSecureTime) {
        this.autoSecureTime = autoSecureTime;
        if (autoSecureTime.trim().equals("")) {
            store.setAutoSecureTime(null);
        } else {
            store.setAutoSecureTime(new BigDecimal(autoSecureTime));
        }
    }

    public String getPasswordExpiryDays() {
        if (passwordExpiryDays != null) {
            return passwordExpiryDays;
        }
        if (getStore().getPasswordExpiryDays() == null) {
            return "";
        }
        return getStore().getPasswordExpiryDays().toString();
    }

    /**
     * Same handling as setAutoSecureTime: blank text clears the value, and any other text becomes
     * a BigDecimal.
     */
    public void setPasswordExpiryDays(String passwordExpiryDays) {
        this.passwordExpiryDays = passwordExpiryDays;
        if (passwordExpiryDays.trim().equals("")) {
            store.setPasswordExpiryDays(null);
        } else {
            store.setPasswordExpiryDays( new BigDecimal(passwordExpiryDays) );
        }
    }

    /**
     * Returns null, not "", when the store has no marquee or the marquee has no first line.
     */
    public String getMarqueeLine1() {
        if (marqueeLine1 == null) {
            return getLine(1, getStore().getMarquee());
        }
        return marqueeLine1;
    }

    /**
     * Reads the store's current second line before overwriting, so it survives. With marquee
     * "A\nB", setting "X" stores "X\nB"; with no second line it stores "X\n".
     */
    public void setMarqueeLine1(String marqueeLine1) {
        this.marqueeLine1 = marqueeLine1;
        String line2 = getLine(2, getStore().getMarquee());
        getStore().setMarquee(marqueeLine1 + "\n" + (line2 == null ? "" : line2));
    }

    public String getMarqueeLine2() {
        if (marqueeLine2 == null) {
            return getLine(2, getStore().getMarquee());
        }
        return marqueeLine2;
    }

    /**
     * Rebuilds the text from the store's current first line plus the new second line; with "A\nB",
     * setting "Y" stores "A\nY".
     */
    public void setMarqueeLine2(String marqueeLine2) {
        this.marqueeLine2 = marqueeLine2;
        getStore().setMarquee(getLine(1, getStore().getMarquee()) + "\n" + marqueeLine2);
    }

    public String getBetweenTransactionMessageLine1() {
        if (betweenTransactionMessageLine1 == null) {
            return getLine(1, getStore().getBetweenTransactionMessage());
        }
        return betweenTransactionMessageLine1;
    }

    /**
     * The three message pairs follow the same read-then-rebuild pattern as the marquee, each on
     * its own store property.
     */
    public void setBetweenTransactionMessageLine1(String betweenTransactionMessageLine1) {
        this.betweenTransactionMessageLine1 = betweenTransactionMessageLine1;
        String line2 = getLine(2, getStore().getBetweenTransactionMessage());
        getStore().setBetweenTransactionMessage(betweenTransactionMessageLine1 + "\n" + (line2 == null ? "" : line2));

    }

    public String getBetweenTransactionMessageLine2() {
        if (betweenTransactionMessageLine2 == null) {
            return getLine(2, getStore().getBetweenTransactionMessage());
        }
        return betweenTransactionMessageLine2;
    }

    public void setBetweenTransactionMessageLine2(String betweenTransactionMessageLine2) {
        this.betweenTransactionMessageLine2 = betweenTransactionMessageLine2;
        getStore().setBetweenTransactionMessage(getLine(1, getStore().getBetweenTransactionMessage()) + "\n" + betweenTransactionMessageLine2);
    }

    public String getSecureModeMessageLine1() {
        if (secureModeMessageLine1 == null) {
            return getLine(1, getStore().getSecureModeMessage());
        }
        return secureModeMessageLine1;
    }

    public void setSecureModeMessageLine1(String secureModeMessageLine1) {
        this.secureModeMessageLine1 = secureModeMessageLine1;
        String line2 = getLine(2, getStore().getSecureModeMessage());
        getStore().setSecureModeMessage(secureModeMessageLine1 + "\n" + (line2 == null ? "" : line2));
    }

    public String getSecureModeMessageLine2() {
        if (secureModeMessageLine2 == null) {
            return getLine(2, getStore().getSecureModeMessage());
        }
        return secureModeMessageLine2;
    }

    public void setSecureModeMessageLine2(String secureModeMessageLine2) {
        this.secureModeMessageLine2 = secureModeMessageLine2;
        getStore().setSecureModeMessage(getLine(1, getStore().getSecureModeMessage()) + "\n" + secureModeMessageLine2);
    }


    public String getTransactionInProgressMessageLine1() {
        if (transactionInProgressMessageLine1 == null) {
            return getLine(1, getStore().getTransactionInProgressMessage());
        }
        return transactionInProgressMessageLine1;
    }

    public void setTransactionInProgressMessageLine1(String transactionInProgressMessageLine1) {
        this.transactionInProgressMessageLine1 = transactionInProgressMessageLine1;
        String line2 = getLine(2, getStore().getTransactionInProgressMessage());
        getStore().setTransactionInProgressMessage(transactionInProgressMessageLine1 + "\n" + (line2 == null ? "" : line2));
    }

    public String getTransactionInProgressMessageLine2() {
        if (transactionInProgressMessageLine2 == null) {
            return getLine(2, getStore().getTransactionInProgressMessage());
        }
        return transactionInProgressMessageLine2;
    }

    public void setTransactionInProgressMessageLine2(String transactionInProgressMessageLine2) {
        this.transactionInProgressMessageLine2 = transactionInProgressMessageLine2;
        getStore().setTransactionInProgressMessage(getLine(1, getStore().getTransactionInProgressMessage()) + "\n" + transactionInProgressMessageLine2);
    }

    // Returns the given 1-based line of the text, or null if there is no such line.
     private String getLine(int lineNo, String text) {
        // BufferedReader ends a line at \n, \r or \r\n. For lineNo 2 and "Hello\nWorld", the first
        // pass reads "Hello" and moves lineCount to 1, and the second pass stores "World" and sets
        // lineCount to 2, which ends the loop. A lineNo of 0 or less never enters the loop and
        // gives null.
        String textLine = null;
        if (text != null) {
            StringReader stringReader = new StringReader(text);
            int lineCount = 0;
            try {
                BufferedReader bufferedReader = new BufferedReader(stringReader);
                String line = bufferedReader.readLine();
                while (line != null && lineCount < lineNo) {
                    if (lineCount == lineNo - 1) {
                        textLine = line;
                        lineCount = lineNo;
                    } else {
                      lineCount++;
                      line = bufferedReader.readLine();
                    }
                }
            } catch (IOException ioe) {
                return null;
            }
        }
        return textLine;
    }
}

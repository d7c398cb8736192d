/*
 * Turns a logon reply into a UserDTO and, as a side effect, sets the device clock from the
 * server's time. It only proceeds when the document has an authenticationResponse element, and
 * reads status, serverTime, username, password and orguCode with the inherited getNodeValue
 * lookup. The clock update happens before the user fields are read. A bad time string is logged
 * and the logon still completes.
 */
package com.cytelin.v21.star.hhtclient.service.logon;

import com.cytelin.v21.hht.util.BSumTime;
import com.cytelin.v21.hht.util.SysCtrl;
import com.cytelin.v21.star.hhtclient.framework.http.xml.XMLResponseDigester;
import com.cytelin.v21.star.hhtclient.persistence.IDTO;
import com.cytelin.v21.star.hhtclient.persistence.user.UserDTO;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

/**
 * <p>Digests a logon response XML document into a UserDTO.
 *
 *
 */
public class LogonResponseDigester extends XMLResponseDigester {
    /** Logger */
    private static final Logger log = Logger.getLogger(LogonResponseDigester.class);

    /**
     * @see XMLResponseDigester#digestResponse(Document)
    */
    public IDTO digestResponse(Document doc) {
        // Built before the checks; it is dropped when the method returns null.
        UserDTO userDTO = new UserDTO();

        // A null document, or one with no authenticationResponse element, ends in null, not in an
        // empty DTO.
        if (doc != null && doc.getElementsByTagName("authenticationResponse").item(0) != null) {
            log.info("found an authenticationResponse tag");
            String status = getNodeValue(doc, "status");

            // Get and apply server date and time
            String serverTimeString = getNodeValue(doc, "serverTime");
            // With no serverTime the device clock is left untouched.
            if(serverTimeString != null) {
                SimpleDateFormat df = new BSumTime().getDateFormatter();
                // applyPattern replaces whatever pattern the formatter from BSumTime had; this one
                // matches the output of java.util.Date.toString.
                df.applyPattern("EEE MMM dd HH:mm:ss zzz yyyy");
                try {
                    Date serverTime = df.parse(serverTimeString);
                    // Re-renders the parsed instant as 14 digits: two each for day and month, four
                    // for the year, then two each for hour, minute and second, in the default time
                    // zone.
                    SimpleDateFormat outf = new SimpleDateFormat("ddMMyyyyHHmmss");
                    SysCtrl.setDateTime(outf.format(serverTime));
                    log.info("updated device time: " + serverTime);
                }
                catch(ParseException pe) {
                    // Only parsing is guarded, so a failed parse skips the clock update but the
                    // user details are still returned.
                    log.error("Caught: ", pe);
                }

            }

            if (status != null && status.length() > 0) {
                // A non-numeric status throws NumberFormatException, which is not caught here.
                userDTO.setStatus(Integer.parseInt(status));

            } else {
                // No status returned: default to 1
                userDTO.setStatus(1);
            }
            userDTO.setUsername(getNodeValue(doc, "username"));
            userDTO.setPassword(getNodeValue(doc, "password"));
            userDTO.setOrguCode(getNodeValue(doc, "orguCode"));
            return userDTO;
        }
        return null;
    }
}

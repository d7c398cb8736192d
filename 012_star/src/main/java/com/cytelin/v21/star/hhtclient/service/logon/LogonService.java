package com.cytelin.v21.star.hhtclient.service.logon;

import com.cytelin.v21.hht.HHTProperties;
import com.cytelin.v21.star.hhtclient.framework.http.IRequestRenderer;
import com.cytelin.v21.star.hhtclient.framework.http.RequestRendererFactory;
import com.cytelin.v21.star.hhtclient.persistence.user.UserDTO;
import com.cytelin.v21.star.hhtclient.service.AbstractService;

import java.io.InputStream;
import java.util.Hashtable;

import org.apache.log4j.Logger;

/**
 * <p>The logon service which calls the Logon SCSService.
 *
 *
 */
public class LogonService extends AbstractService implements ILogonService {
    /** Logger */
    private static final Logger log = Logger.getLogger(LogonService.class);

    /**
     * <p>Protected constructor.
     */
    protected LogonService() {
    }

    /**
     * Contacts the server to translate username and password into a UserDTO object
     *
     * @param username The username to log on
     * @param password The password to log on
     * @return UserDTO The user details
     */
    public UserDTO logon(String username, String password) throws Exception {
        // Convert the arguments into Hashtable
        Hashtable parameters = new Hashtable(2);
        // The key names come from properties; Hashtable rejects null keys and values, so a missing
        // property or a null username or password throws NullPointerException.
        parameters.put(HHTProperties.getProperty("logon.tag.username"), username);
        parameters.put(HHTProperties.getProperty("logon.tag.password"), password);

        String baseUrl = HHTProperties.getProperty("serverBaseUrl");
        // The service name is appended directly, so any separator between the two must already be
        // in one of the property values.
        String serviceUrl = baseUrl + HHTProperties.getProperty("logon.serviceName");

        // Render the request
        IRequestRenderer requestRenderer = RequestRendererFactory.createFormRequestRenderer();
        String requestBody = requestRenderer.createRequestBody(parameters);

        // Send request
        try {
            // The form-rendered body is posted, so the password stays out of the URL.
            InputStream responseStream = sendPostRequest(serviceUrl, requestBody);
            return (UserDTO) parseResponse(new LogonResponseDigester(), responseStream);

        } catch (Exception e) {
            // The exception is logged and then rethrown unchanged, so callers still see the
            // failure.
            log.error("An error occured communicating with the server:", e);
            throw e;
        }
    }
}

/*
 * Turns a set of stored report keys into display descriptions for a cash-office audit. Given an
 * organisational unit code and a key map, it resolves the unit and its company. A per-call Builder
 * then looks up each key kind present (till, reason type, reason and session event type) through
 * injected managers and collects the descriptions by key kind. A missing entity or a null
 * description becomes an empty string, so each key present yields exactly one entry. An empty key
 * map returns an empty immutable map without any lookups.
 */
package com.cytelin.v21.star2.service.reporting;

import com.cytelin.v21.star2.domain.device.IDevice;
import com.cytelin.v21.star2.domain.device.IDeviceManager;
import com.cytelin.v21.star2.domain.monetarysession.event.ISessionEventType;
import com.cytelin.v21.star2.domain.organisationalunit.ICompany;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnitManager;
import com.cytelin.v21.star2.domain.reason.IReason;
import com.cytelin.v21.star2.domain.reason.IReasonManager;
import com.cytelin.v21.star2.domain.reason.IReasonType;
import com.cytelin.v21.star2.domain.reason.IReasonTypeManager;
import com.cytelin.v21.star2.domain.sessionevent.ISessionEventManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class
        CashOfficeAuditService
        implements ICashOfficeAuditService
{

    public Map<KeyType, String> getDescriptionsGivenKeys( String orguCode, CashofficeKeyMap keys )
    {
        // These asserts run only when the JVM has assertions enabled. Without them, a null key map
        // fails with NullPointerException at notEmpty.
        assert ( orguCode != null );
        assert ( keys != null );

        Map<KeyType, String> descriptions;
        if ( keys.notEmpty() )
        {
            IOrganisationalUnit orgu = orguManager.getByCode( orguCode );
            ICompany company = orguManager.getCompany( orgu );

            // A new Builder is made for each call, so its result map never mixes descriptions from
            // separate requests.
            Builder builder = new Builder();
            builder.setKeys( keys );
            builder.setOrgu( orgu );
            builder.setCompany( company );
            descriptions = builder.buildListOfNamesForKeys();
        }
        else
        {
            // This map is immutable, so callers must not add to the result they get in this
            // branch.
            descriptions = Collections.emptyMap();
        }
        return descriptions;
    }

    class Builder
    {
        private CashofficeKeyMap keys;
        private final HashMap<KeyType, String> result = new HashMap<KeyType, String>();

        private IOrganisationalUnit orgu;
        private ICompany company;

        public void setKeys( CashofficeKeyMap keys )
        {
            this.keys = keys;
        }

        public void setCompany( ICompany company )
        {
            this.company = company;
        }

        public void setOrgu( IOrganisationalUnit orgu )
        {
            this.orgu = orgu;
        }

        private HashMap<KeyType, String> buildListOfNamesForKeys()
        {
            // Each step adds an entry only when its key kind is present. reason reads the
            // reason-type key from the input map, not from the result, so the order of these calls
            // does not change the output.
            till();
            reasonType();
            reason();
            sessionEventTypes();

            return result;
        }

        private void till()
        {
            if ( keys.containsKeyOfType( KeyType.TILL ) )
            {
                String key = keys.get( KeyType.TILL );
                // Tills are found by short description within the organisational unit, not within
                // the company.
                IDevice device = deviceManager.getByShortDesc( key, orgu );
                put( KeyType.TILL, device != null? device.getName(): "" );
            }
        }

        private void reasonType()
        {
            if ( keys.containsKeyOfType( KeyType.REASON_TYPE ) )
            {
                String key = keys.get( KeyType.REASON_TYPE );
                IReasonType type = reasonTypeManager.findReasonTypeByType( key );
                put( KeyType.REASON_TYPE, type != null? type.getDescription(): "" );
            }
        }

        private void reason()
        {
            if ( keys.containsKeyOfType( KeyType.REASON ) )
            {
                String reasonKey = keys.get( KeyType.REASON );
                // When no reason-type key was given, this is null and is passed to the manager as
                // is.
                String reasonTypeKey = keys.get( KeyType.REASON_TYPE );
                IReason reason = reasonManager.findByCodeWithinCompany( reasonKey, reasonTypeKey, company );
                put( KeyType.REASON, reason != null ? reason.getDescription() : "" );
            }
        }

        private void sessionEventTypes()
        {
            if ( keys.containsKeyOfType( KeyType.SESSION_EVENT_TYPE ) )
            {
                String key = keys.get( KeyType.SESSION_EVENT_TYPE );
                ISessionEventType type = sessionEventManager.getSessionEventType( key );
                put( KeyType.SESSION_EVENT_TYPE, type != null? type.getName(): "" );
            }
        }

        /**
         * A null value is replaced with an empty string, so every stored description is non-null.
         */
        private void put( KeyType keyType, String value )
        {
            result.put( keyType, value != null? value: "" );
        }
    }

    public void setDeviceManager(IDeviceManager deviceManager) {
        this.deviceManager = deviceManager;
    }

    public void setOrguManager(IOrganisationalUnitManager orguManager) {
        this.orguManager = orguManager;
    }

    public void setReasonManager(IReasonManager reasonManager) {
        this.reasonManager = reasonManager;
    }

    public void setReasonTypeManager(IReasonTypeManager reasonTypeManager) {
        this.reasonTypeManager = reasonTypeManager;
    }

    public void setSessionEventManager(ISessionEventManager sessionEventManager) {
        this.sessionEventManager = sessionEventManager;
    }

    /**
     * Each manager is set by its setter. orguManager is always needed, while the builder uses the
     * other managers only for the key kinds that appear.
     */
    private IOrganisationalUnitManager orguManager;
    private IDeviceManager deviceManager;
    private IReasonManager reasonManager;
    private IReasonTypeManager reasonTypeManager;
    private ISessionEventManager sessionEventManager;
}

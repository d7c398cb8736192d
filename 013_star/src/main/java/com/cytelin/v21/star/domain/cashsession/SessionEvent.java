/*
 * Concrete session event that maps the one-letter event type from SessionEventBase to a display
 * name. All other event behaviour comes from the base class.
 */
package com.cytelin.v21.star.domain.cashsession;

public class SessionEvent extends SessionEventBase implements ISessionEvent
{
    /**
     * Cached display name, filled on first call of getEventTypeName.
     */
    private String eventTypeName;

    /**
     * Method getEventTypeName
     *
     * @return String
     */
    public String getEventTypeName()
    {
        // Computed once and cached, so a later change to the event type does not alter the name
        // already returned. Letters are matched case-sensitively with equals.
        if (eventTypeName == null)
        {
            if (getEventType().equals("A"))
            {
                eventTypeName = "Auto Reconcile";
            }
            else if (getEventType().equals("B"))
            {
                eventTypeName = "Banking";
            }
            else if (getEventType().equals("D"))
            {
                eventTypeName = "Declaration";
            }
            else if (getEventType().equals("X"))
            {
                eventTypeName = "Excluded Float";
            }
            else if (getEventType().equals("F"))
            {
                eventTypeName = "Float";
            }
            else if (getEventType().equals("H"))
            {
                eventTypeName = "Head Office";
            }
            else if (getEventType().equals("I"))
            {
                eventTypeName = "Paid In";
            }
            else if (getEventType().equals("P"))
            {
                eventTypeName = "Pickup";
            }
            else if (getEventType().equals("R"))
            {
                eventTypeName = "Reconciled";
            }
            else if (getEventType().equals("S"))
            {
                eventTypeName = "Sundry";
            }
            else if (getEventType().equals("T"))
            {
                eventTypeName = "Transactions";
            }
            else if (getEventType().equals("W"))
            {
                eventTypeName = "Waiting Collection";
            }
            else if (getEventType().equals("L"))
            {
                eventTypeName = "Pickup Pending";
            }
            else if (getEventType().equals("C"))
            {
                eventTypeName = "Cancelled";
            }
            else if (getEventType().equals("E"))
            {
                eventTypeName = "Ended";
            }
            else
            {
                // An unlisted type shows its raw value followed by a marker; for example, type "Q"
                // gives "Q=????".
                eventTypeName = getEventType() + "=????";
            }
        }

        return eventTypeName;
    }
}

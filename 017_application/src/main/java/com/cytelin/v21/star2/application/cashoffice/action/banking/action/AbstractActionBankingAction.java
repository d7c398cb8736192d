/*
 * Supplies the action banking screen's model, a holder for the session event displayers kept under
 * AB_SESSION_EVENTS_DISPLAYERS. Each time the collection is set, the model flags every displayer
 * whose event falls on a different day of the year from the one before it, and
 * ActionBankingWrapper uses that flag to insert a spacer row. getModel builds the model lazily
 * from the session store, once per action instance.
 */
package com.cytelin.v21.star2.application.cashoffice.action.banking.action;

import com.opensymphony.xwork2.ModelDriven;
import com.cytelin.v21.star2.application.common.action.display.SessionEventDisplayer;

import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Base action class for the Action Banking screen
 */
public abstract class AbstractActionBankingAction extends BaseActionBankingAction implements ModelDriven<AbstractActionBankingAction.Model> {

    private Model model;

    public static class Model {
        private Collection<SessionEventDisplayer> sessionEvents;

        public Model(Collection<SessionEventDisplayer> sessionEvents){
            setSessionEvents(sessionEvents);
        }

        public Collection<SessionEventDisplayer> getSessionEvents() {
            return sessionEvents;
        }

        /**
         * Recomputing the flags on every set keeps them in step with whatever collection is
         * current.
         */
        public void setSessionEvents(Collection<SessionEventDisplayer> sessionEvents) {
            this.sessionEvents = sessionEvents;
            processStartOfWeeks();
        }

        /**
         * Traverses the sessionEvents collection and sets the flag in each time the day changes in the collection.
         */
        private void processStartOfWeeks(){
            if (sessionEvents != null){
                int currentDay = -1;
                boolean firstTime = true;
                for( SessionEventDisplayer displayer: sessionEvents ){
                    Date eventDate = displayer.getSessionEvent().getEventDate();
                    if (firstTime){
                        firstTime = false;
                        currentDay = getDayOfTheYear(eventDate);
                        displayer.setNewDay(false);
                    } else if ( currentDay != getDayOfTheYear(eventDate)){
                        displayer.setNewDay(true);
                        currentDay = getDayOfTheYear(eventDate);
                    } else {
                        displayer.setNewDay(false);
                    }
                }
            }
        }

        /**
         * Uses a GregorianCalendar in the default time zone, so the day boundary follows the
         * server's zone.
         */
        private int getDayOfTheYear(Date date){
            Calendar calendar = new GregorianCalendar();
            calendar.setTime(date);
            return calendar.get(Calendar.DAY_OF_YEAR);
        }


    }

    /**
     * Cached after the first call; if the store holds nothing, the model wraps a null collection
     * and no flags are set.
     */
    public Model getModel(){
        if(model == null){
            Collection<SessionEventDisplayer> sessionEvents = (Collection<SessionEventDisplayer>) getSessionStore().retrieve("AB_SESSION_EVENTS_DISPLAYERS", getScope());
            model = new Model(sessionEvents);
        }

        return model;

    }



}

package com.cytelin.v21.star.framework.common.util.ant.listeners;

import org.apache.tools.ant.BuildEvent;
import org.apache.tools.ant.BuildListener;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.Target;

/**
 * This class is used to record some details about all build runs.
 *
 * This class is used by implementing it's abstract <code>logFinish</code>
 * method to do whatever persistent storage is required.
 *
 * To use it simply add it to the ant command line using the <code>-listener</code>
 * arg. E.g.
 *
 * ant build compile -listener com.cytelin.v21.star.framework.common.util.ant.listeners.JDBCEndBuildListener
 */
public abstract class EndBuildListener implements BuildListener
{
    /**
     * Timing starts when the listener is constructed, not at buildStarted, so totalTime covers
     * everything since creation.
     */
    protected EndBuildListener ( )
    {
        this.startTime = System.currentTimeMillis ( );
    }
    /**
     * The target reported as the last one run, or the one that caused the
     * build to fail.
     */
    private Target lastTarget = null;

    /**
     * A flag to indicate that <code>logFinish(...)</code> was run. Used to ensure
     * that if this listener gets notified twice for a <code>buildFinished</code>
     * event that it only logs the first.
     */
    private boolean finishCalled = false;

    /**
     * The time this listener was created, used to calculate the
     * <code>totalTime</code> param to the <code>logFinish(...)</code> method.
     */
    long startTime = 0;

    /**
     * Nothing is done here; the start time was already taken in the constructor.
     */
    public void buildStarted ( BuildEvent event )
    {
        // no action required
    }

    /**
     * Passes the details of the finished build onto a call to the abstract
     * <code>logFinish</code> method. <code>finishCalled</code> is set before
     * <code>logFinish</code> is run.
     */
    public void buildFinished ( BuildEvent event )
    {
        // do nothing if we've been notified of a finish twice
        if ( !finishCalled )
        {
            // Set before logFinish runs, so a second notification is ignored even if logFinish
            // throws.
            finishCalled = true;

            Throwable exception = event.getException ( );
            // Success is judged only by the event carrying no exception.
            boolean succeeded = ( exception == null );
            String failureMessage = null;
            String targetRan = null;
            String failureTarget = null;
            // Created at 1,000 ms and finished at 91,000 ms gives a totalTime of 90,000 ms.
            long totalTime = System.currentTimeMillis ( ) - startTime;

            // if we have an exception, store the failure message
            if ( exception != null )
            {
                // getMessage may return null, so reason can be null even for a failed build.
                failureMessage = exception.getMessage ( );
            }

            // Only one of targetRan and failureTarget is ever set, depending on success. Both stay
            // null while lastTarget is null.
            if ( lastTarget != null )
            {
                // set the appropriate state depending on success/failure
                if ( succeeded )
                {
                    targetRan = lastTarget.getName ( );
                }
                else
                {
                    failureTarget = lastTarget.getName ( );
                }
            }
            // Called at most once per listener instance.
            logFinish ( event.getProject ( ), succeeded, targetRan, failureTarget, failureMessage, totalTime );
        }
    }

    /**
     * Handle the <code>targetStarted</code> event. The default implementation
     * records the target as the last one run.
     *
     * @param event An event with any relevant extra information. Will not be
     *              <code>null</code>.
     */
    public void targetStarted ( BuildEvent event )
    {
        // remember the target so it can be reported when the build finishes
        lastTarget = event.getTarget ( );
    }

    /**
     * Handle the <code>targetFinished</code> event. The default implementation
     * takes no action.
     *
     * @param event An event with any relevant extra information. Will not be
     *              <code>null</code>.
     */
    public void targetFinished ( BuildEvent event )
    {
        // there is currently no action for this event
    }

    /**
     * Handle the <code>taskStarted</code> event. The default implementation
     * takes no action.
     *
     * @param event An event with any relevant extra information. Will not be
     *              <code>null</code>.
     */
    public void taskStarted ( BuildEvent event )
    {
        // there is currently no action for this event
    }

    /**
     * Handle the <code>taskFinished</code> event. The default implementation
     * takes no action.
     *
     * @param event An event with any relevant extra information. Will not be
     *              <code>null</code>.
     */
    public void taskFinished ( BuildEvent event )
    {
        // there is currently no action for this event
    }

    /**
     * Handle the <code>messageLogged</code> event. The default implementation
     * takes no action.
     *
     * @param event An event with any relevant extra information. Will not be
     *              <code>null</code>.
     */
    public void messageLogged ( BuildEvent event )
    {
        // there is currently no action for this event
    }

    /**
     * Method to actually perform the build finished handling.
     * @param project This may be used to log additional info.
     * @param successful This indicates whether the build was successful.
     * @param lastSuccessfulTarget The last target ran by a successful build,
     *              or <code>null</code> if not known or the build failed.
     * @param failedTarget The target a failed build stopped on, or
     *              <code>null</code> if not known or the build succeeded.
     * @param reason The message of the exception that made the build fail,
     *               or <code>null</code> if the build was successful.
     * @param totalTime The total time the build took, in millis.
     */
    protected abstract void logFinish ( Project project, boolean successful, String lastSuccessfulTarget, String failedTarget, String reason, long totalTime );
}

package com.cytelin.v21.star2.application.common.action.reports;

import com.opensymphony.xwork2.ModelDriven;
import com.cytelin.v21.star2.application.common.model.component.Componentised;
import com.cytelin.v21.star2.application.common.model.component.WebComponentCollection;
import com.cytelin.v21.star2.application.common.model.component.WebComponentContext;

import java.util.Hashtable;

/**
 * This class offers a basis for an action + component-based report creation.
 * The component-based action + report defines the following methods:
 * <OL>
 * <LI> executeFirstTime: initialises the web components of the model.
 * <LI> executeProcess: stores the model on the session, executes the components and runs the report
 * with the values collected by the components.
 * <LI> executeRetrieve: retrieves the model from the session.
 * </OL>
 */
public class GenericReportAction
  extends BaseReportAction
  implements
  ModelDriven
  {
    private static final String SESSION_KEY_FOR_THE_MODEL = "model";
    /**
     * Built once per action. validate and initialiseWebComponents build fresh contexts, but
     * executeTheComponents and runTheReport share this one, so values collected during execution
     * are the ones sent to the report.
     */
    private final WebComponentContext componentContext = WebComponentContext.build(this);
    private Model model = new Model();

    public String executeFirstTime()
    {
      initialiseWebComponents();
      return "success";
    }

    private void initialiseWebComponents()
    {
      model.components.intialise(WebComponentContext.build(this));
    }

    public void validate()
    {
      model.validate(WebComponentContext.build(this));
    }

    /**
     * The model goes on the session before the components run, so executeRetrieve can fetch it.
     * This always returns "htmlreport"; whatever runReport returns is not used, and failures
     * surface only as action errors.
     */
    public String executeProcess()
    {
      storeTheModel();
      executeTheComponents();
      runTheReport();
      return "htmlreport";
    }

    private void runTheReport()
    {
      Hashtable<String, Object> parameters = new Hashtable<String, Object>();
      parameters.putAll(componentContext.getValues());
      runReport(parameters);
    }

    private void storeTheModel()
    {
      storeSessionValue(SESSION_KEY_FOR_THE_MODEL, model);
    }

    private void executeTheComponents()
    {
      model.components.execute(componentContext);
    }

    public String executeRetrieve()
    {
      retrieveModelFromSession();
      return "success";
    }

    private void retrieveModelFromSession()
    {
      // Replaces the whole model with the instance stored under the same key by executeProcess.
      model = (Model)retrieveSessionValue(SESSION_KEY_FOR_THE_MODEL);
    }

    public Model getModel()
    {
      return model;
    }

    /**
     * This class defines the model for this component-based report infrastructure.
     */
    public class Model
      implements
      Componentised
      {
        private final WebComponentCollection components = new WebComponentCollection();

        public void validate(WebComponentContext context)
        {
          validateTheComponents(context);
        }

        private void validateTheComponents(WebComponentContext context)
        {
          // This reads the enclosing action's current model, not this instance's own field. The
          // two match only while this instance is that model.
          model.components.validate(context);
        }

        public WebComponentCollection getWebComponents()
        {
          return components;
        }
      }
  }

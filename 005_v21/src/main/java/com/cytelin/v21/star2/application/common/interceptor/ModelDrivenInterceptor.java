/*
 * Before an action runs, pushes a ModelDriven action's model onto the value stack, then, if the
 * model is Componentised, pushes its web components on top of it. A pre-result listener repeats
 * the same pushes after the action has executed, so the result is rendered against the model as it
 * stands at that point.
 */
package com.cytelin.v21.star2.application.common.interceptor;

import com.opensymphony.xwork2.ActionInvocation;
import com.opensymphony.xwork2.ModelDriven;
import com.opensymphony.xwork2.interceptor.AbstractInterceptor;
import com.opensymphony.xwork2.interceptor.PreResultListener;
import com.opensymphony.xwork2.util.ValueStack;
import com.cytelin.v21.star2.application.common.model.component.Componentised;

/**
 * Model-driven interceptor that also pushes the web components of a
 * componentised model onto the value stack, both before the action
 * executes and again before the result is rendered.
 *
 */
public class ModelDrivenInterceptor extends AbstractInterceptor {

    public String intercept(ActionInvocation invocation) throws Exception {
        // Actions that are not ModelDriven pass straight through, with nothing pushed and no
        // listener added.
        if(invocation.getAction() instanceof ModelDriven) {
            pushModelAndComponentsIntoValueStack(invocation, (ModelDriven) (invocation.getAction()));
            // Registered before invoke(), because pre-result listeners only fire once the action
            // has returned a result code. Without it, a model replaced during execution would be
            // missing from the stack when the result renders.
            repeatOperationAfterExcecuteMethod(invocation);
        }
        return invocation.invoke();
    }

    /**
     * @param invocation
     * @param modelDriven
     */
    private void pushModelAndComponentsIntoValueStack(ActionInvocation invocation, ModelDriven modelDriven) {
        Object model = modelDriven.getModel();
        // A null model is skipped entirely, so its components are not pushed either.
        if (model != null) {
            pushObjectOntoStack(invocation, model);
            pushComponentsOntoValueStack(invocation, model);
        }
    }

    /**
     * @param invocation
     * @param model
     */
    private void pushComponentsOntoValueStack(ActionInvocation invocation, Object model) {
        if(model instanceof Componentised) {
            Componentised componentisedModel = (Componentised) model;
            // Pushed after the model, so the components object sits above it and its properties
            // are found first by expressions evaluated on the stack.
            pushObjectOntoStack(invocation, componentisedModel.getWebComponents());
        }
    }

    /**
     * Pushes the object onto the value stack.
     * @param invocation
     * @param object
     */
    private void pushObjectOntoStack(ActionInvocation invocation, Object object) {
        ValueStack stack = invocation.getStack();
        stack.push(object);
    }

    private void repeatOperationAfterExcecuteMethod(ActionInvocation invocation) {
        invocation.addPreResultListener(buildNewListener());
    }

    private PreResultListener buildNewListener() {
        return new PreResultListener() {

            public void beforeResult(ActionInvocation invocation, String resultCode) {
                // The second push adds fresh entries above the ones pushed before execution, which
                // stay lower on the stack.
                if (invocation.getAction() instanceof ModelDriven) {
                    pushModelAndComponentsIntoValueStack(invocation, ((ModelDriven) invocation.getAction()));
                }
            }
            
        };
    }
}

package com.cytelin.v21.star.framework.presentation.tags.buttons;

import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.util.RequestUtils;

/**
 * Records a named button's state in the request map BUTTON_CONTAINER as an href String, TRUE or
 * FALSE. It has to run before the rendering tag with the same name in the same request.
 */
public class ButtonStatusTag extends TagSupport implements IButton {

    private static final long serialVersionUID = -2318649169117341162L;
    protected ILog log = LogFactory.getLog(this.getClass());
    private String name = null;
    private String enabled = null;
    private String condition = null;
    private String deletableDTO = null;
    private String target = null;
    private String targetModule = null;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEnabled() {
        return enabled;
    }

    public void setEnabled(String enabled) {
        this.enabled = enabled;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public String getDeletableDTO() {
        return deletableDTO;
    }

    public void setDeletableDTO(String deletableDTO) {
        this.deletableDTO = deletableDTO;
    }

    /**
     * @see com.cytelin.v21.star.framework.presentation.tags.buttons.IButton#getTarget()
     */
    public String getTarget() {
        return target;
    }

    /**
     * @see com.cytelin.v21.star.framework.presentation.tags.buttons.IButton#setTarget(java.lang.String)
     */
    public void setTarget(String target) {
        this.target = target;
    }

    /**
     * Sets the target from the message resource with the given key.
     */
    public void setTargetKey(String targetKey) throws JspException {
        String targetString = RequestUtils.message(pageContext, null /*bundle*/, null /*locale*/, targetKey);
        log.debug(targetString);
        setTarget(targetString);
    }

    public String getTargetModule() {
        return targetModule;
    }

    public void setTargetModule(String targetModule) {
        this.targetModule = targetModule;
    }

    /**
     * Nothing happens without a target. The parameter is joined with "?" or "&" depending on
     * whether a query is already present, and no value is URL-encoded.
     */
    public void addParameter(HttpServletRequest request, String key, String value) {
        if (target != null) {
            if (target.indexOf('?') >= 0) {
                target = target + "&" + key + "=" + value;
            } else {
                target = target + "?" + key + "=" + value;
            }

            HashMap container = (HashMap) request.getAttribute("BUTTON_CONTAINER");
            if (container == null) {
                // The first time a button is rendered, create a new map to store the buttons.
                container = new HashMap();
                request.setAttribute("BUTTON_CONTAINER", container);
            }

            // Only an entry that is already a link is rebuilt with the longer target; a Boolean
            // entry is left unchanged.
            if (container.get(this.name) instanceof java.lang.String) {
                setStatus(request, true);
            }
        }
    }

    protected void setStatus(HttpServletRequest request, boolean active) {
        // Set the status of the container (i.e. enabled true or false)
        HashMap container = (HashMap) request.getAttribute("BUTTON_CONTAINER");

        if (container == null) {
            // The first time a button is rendered, create a new map to store the buttons.
            container = new HashMap();
            request.setAttribute("BUTTON_CONTAINER", container);
        }

        if (active && target != null) {
            // A target starting with "javascript", in any case, is stored as given. Any other
            // target becomes a module URL. Example: context "/app", module "sales" and target
            // "list.do" give "/app/toModule.do?prefix=sales&page=/list.do". A blank module gives
            // "prefix=".
            if (target.regionMatches(true, 0, "javascript", 0, 10)) {
                container.put(name, target);
            } else {
                StringBuffer href = new StringBuffer(request.getContextPath());
                href.append("/toModule.do?prefix=" + (GenericValidator.isBlankOrNull(targetModule) ? "" : targetModule) + "&page=");

                if (!target.startsWith("/")) {
                    href.append("/");
                }
                href.append(target);
                container.put(name, href.toString());
            }
        } else {
            // An inactive button, or an active one without a target, is stored as a Boolean, so
            // the rendering tag draws the disabled image or an image button.
            container.put(name, Boolean.valueOf(active));
        }
    }

    /**
     * Default processing of the start tag, returning EVAL_BODY_INCLUDE.
     * 
     * @exception JspException
     *                if a JSP exception has occurred
     */
    public int doStartTag() throws JspException {
        // Set the enabled flag in the button name if it is marked as enabled.
        HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();

        // Evaluate what the status of the button is - work out whether it is enabled or disabled.
        if (enabled != null) {
            // enabled wins over condition, and condition wins over deletableDTO. Only "true", in
            // any case, counts as enabled.
            setStatus(request, (Boolean.valueOf(enabled)).booleanValue());
        } else if (condition != null) {
            Object conditionResult = SessionObject.retrieve(condition, (HttpServletRequest) this.pageContext.getRequest());
            // The button is enabled exactly when a session object exists under the condition name.
            setStatus(request, conditionResult == null ? false : true);
        } else if (deletableDTO != null) {
            try {
                Object dto = SessionObject.retrieve(deletableDTO, (HttpServletRequest) this.pageContext.getRequest());

                // If the object is missing or is not a PersistenceEntity, no entry is written, and
                // ButtonBarButtonTag then writes nothing for this name.
                if (dto instanceof PersistenceEntity) {
                    PersistenceEntity persist = (PersistenceEntity) dto;

                    // If the action is to delete (2), then the item can be deleted.
                    // If the action is "no action" (0), then the item can be deleted if it is persisted - this would include pointers to other persistence objects,
                    // which could be deleted if they are new, but not if they are persisted objects.
                    setStatus(request, persist.getAction() == 2 || (persist.getAction() == 0 && persist.isPersisted()));
                }
            } catch (Throwable t) {
                // Any failure is logged and not rethrown, so the page goes on rendering without a
                // status entry.
                log.error("Exception caught: ", t);
            }
        } else {
            throw new JspException("Must specifty either enabled or condition for button " + name);
        }
        return EVAL_BODY_INCLUDE;
    }
}

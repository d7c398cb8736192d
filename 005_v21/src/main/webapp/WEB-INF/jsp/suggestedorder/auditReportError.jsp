<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- The printed suggested order audit could not be run (the report runner logged why). --%>
<p class="error"><s:text name="label.suggestedorder.audit.reportError"/></p>
<p><a href="<s:url action="suggestedOrderAuditReport"/>"><s:text name="title.suggestedorder.audit"/></a></p>

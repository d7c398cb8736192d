<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- The suggested order was made (a purchase order in progress); Cancel goes back to a new form. --%>
<p><s:text name="label.suggestedorder.finished"/></p>
<s:form action="suggestedOrderFinished" method="post">
    <s:submit name="cancelButton" value="%{getText('button.cancel')}"/>
</s:form>

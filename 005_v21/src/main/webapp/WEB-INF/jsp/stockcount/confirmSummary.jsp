<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- Confirm the count, step 2: the form to be confirmed. --%>
<jsp:include page="header.jsp"/>
<p><s:text name="message.stockcount.confirm"/></p>
<s:form action="stockCountConfirmSummary" method="post">
    <s:submit name="cancelButton" value="%{getText('button.cancel')}"/>
    <s:submit name="nextButton" value="%{getText('button.next')}"/>
</s:form>

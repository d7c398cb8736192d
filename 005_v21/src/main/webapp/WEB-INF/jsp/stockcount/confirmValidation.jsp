<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- Confirm the count, step 1: the options when products are uncounted or lines are outside their tolerance. --%>
<jsp:include page="header.jsp"/>
<s:form action="stockCountConfirmValidation" method="post">
    <jsp:include page="confirmOptions.jsp"/>
    <s:submit name="prevButton" value="%{getText('button.previous')}"/>
    <s:submit name="nextButton" value="%{getText('button.next')}"/>
</s:form>

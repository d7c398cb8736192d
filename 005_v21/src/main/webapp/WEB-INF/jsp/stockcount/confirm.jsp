<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- Confirm the count, last step: next submits the count and adjusts the stock. --%>
<jsp:include page="header.jsp"/>
<s:form action="stockCountConfirm" method="post">
    <s:submit name="prevButton" value="%{getText('button.previous')}"/>
    <s:submit name="nextButton" value="%{getText('label.stockcount.submit')}"/>
</s:form>

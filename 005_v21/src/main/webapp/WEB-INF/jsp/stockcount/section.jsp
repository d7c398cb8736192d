<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- Count a section of the form: next goes to the count entry of a new session. --%>
<jsp:include page="header.jsp"/>
<s:form action="stockCountSection" method="post">
    <s:submit name="prevButton" value="%{getText('button.previous')}"/>
    <s:submit name="nextButton" value="%{getText('button.next')}"/>
</s:form>

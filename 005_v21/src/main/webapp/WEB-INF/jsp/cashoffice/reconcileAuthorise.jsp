<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- A second user (with the authorise-declaration permission) logs on here and gives the reason for the discrepancy. --%>
<s:actionerror/>
<s:form action="authoriseDiscrepancy" method="post">
    <s:textfield name="username" key="label.authoriser"/>
    <s:password name="password" key="label.password"/>
    <s:textarea name="reasonForDiscrepancy" key="label.discrepancyReason"/>
    <s:submit name="nextButton" value="%{getText('button.authorise')}"/>
</s:form>

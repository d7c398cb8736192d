<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- The value banked differs from the safe's: the reason for the difference. --%>
<s:actionerror/>
<s:form action="bankingDifferencesReasonCapture" method="post">
    <s:select name="reasonCode" label="%{getText('label.reason')}" list="reasonCodes" listKey="code" listValue="description"/>
    <s:submit name="nextButton" value="%{getText('button.next')}"/>
    <s:submit name="prevButton" value="%{getText('button.back')}"/>
</s:form>

<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- Validation code popup (auto reconcile 530, banking method 540, payment group 615); choosing one hands it back to the calling page. --%>
<s:if test="validationCodes == null || validationCodes.isEmpty()"><p><s:text name="popupSearch.notFound"/></p></s:if>
<s:else>
<table>
    <tr><th><s:text name="popupSearch.code"/></th><th><s:text name="popupSearch.name"/></th></tr>
    <s:iterator value="validationCodes">
    <tr><td><s:url id="choose" action="%{validationType == 530 ? 'processPopupSearchAutoReconcile' : (validationType == 540 ? 'processPopupSearchBankMethod' : 'processPopupSearchPaymGrp')}"><s:param name="selectedDeclarationType" value="rowId"/></s:url>
        <s:a href="%{choose}"><s:property value="code"/></s:a></td><td><s:property value="name"/></td></tr>
    </s:iterator>
</table>
</s:else>

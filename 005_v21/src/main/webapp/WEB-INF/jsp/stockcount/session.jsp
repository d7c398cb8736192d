<%@ taglib prefix="s" uri="/struts-tags" %>
<jsp:include page="rpc.jsp"/>
<%-- The count sessions of a form: tick sessions to confirm (update stock) or cancel them; count a new
     section, review variances or uncounted products, confirm the whole count. --%>
<jsp:include page="header.jsp"/>
<s:if test="unconfirmedStockCountsSelected == 'true'"><p class="error"><s:text name="message.stockcount.unconfirmedSessions"/></p></s:if>
<table border="1" id="sessions">
    <tr><th><s:text name="label.stockcount.session"/></th><th><s:text name="label.stockcount.device"/></th><th><s:text name="label.stockcount.countedBy"/></th>
        <th><s:text name="label.stockcount.started"/></th><th><s:text name="label.stockcount.status"/></th><th><s:text name="label.stockcount.select"/></th></tr>
    <s:iterator value="stockCountSessions">
    <tr><td><a href="<s:url action="stockCountEntry"><s:param name="primaryKey" value="primaryKey.stringRepresentation"/></s:url>"><s:property value="primaryKey.stringRepresentation"/></a></td>
        <td><s:property value="device"/></td><td><s:property value="countedBy"/></td><td><s:property value="dateSessionStart"/></td>
        <td><s:property value="countStatus"/></td>
        <td><input type="checkbox" name="select_<s:property value="primaryKey.stringRepresentation"/>" onclick="updateRow('<s:property value="primaryKey.stringRepresentation"/>', '' + this.checked, 'checkbox_delete')"/></td></tr>
    </s:iterator>
</table>
<s:form action="stockCountSession" method="post">
    <s:hidden name="sessionFormID"/>
    <s:submit name="nextButton" value="%{getText('label.stockcount.countSection')}"/>
    <s:submit name="updateStockButton" value="%{getText('label.stockcount.confirmSelected')}"/>
    <s:submit name="cancelSelectedButton" value="%{getText('label.stockcount.cancelSelected')}"/>
    <s:submit name="reviewVariancesButton" value="%{getText('label.stockcount.reviewVariances')}"/>
    <s:submit name="reviewUncountedProductsButton" value="%{getText('label.stockcount.reviewUncounted')}"/>
    <s:submit name="submitStockCountButton" value="%{getText('label.stockcount.submit')}"/>
    <s:submit name="cancelButton" value="%{getText('button.cancel')}"/>
    <s:select name="countFormIgnoreExpected" label="%{getText('label.stockcount.ignoreExpected')}" list="#{'false':getText('label.no'),'true':getText('label.yes')}"/>
    <s:submit name="printSelectedButton" value="%{getText('label.stockcount.printSelected')}"/>
    <s:submit name="printStockOrderFormButton" value="%{getText('label.stockcount.printForm')}"/>
</s:form>

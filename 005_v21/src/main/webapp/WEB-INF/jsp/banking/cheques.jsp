<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- The cheques of the deposit, one row each (the safe's cheques first): type or change a value, tick and
     Delete the cheques not banked, Add another row; Next takes the list back to the tenders page. --%>
<s:actionerror/>
<s:form action="processBankingCheque" method="post" theme="simple">
<table border="1">
    <tr><th></th><th><s:text name="label.cheque"/></th><th><s:text name="label.value"/></th></tr>
    <s:iterator value="chequeDisplayers" status="row">
    <tr><td><input type="checkbox" name="chequeDisplayers[<s:property value="#row.index"/>].selected" value="true"/></td>
        <td><s:property value="description"/> <s:property value="#row.count"/></td>
        <td><input type="text" name="chequeDisplayers[<s:property value="#row.index"/>].value" value="<s:property value="value"/>"/></td></tr>
    </s:iterator>
</table>
    <s:submit name="addButton" value="%{getText('button.add')}"/>
    <s:submit name="deleteButton" value="%{getText('button.delete')}"/>
    <s:submit name="nextButton" value="%{getText('button.next')}"/>
</s:form>

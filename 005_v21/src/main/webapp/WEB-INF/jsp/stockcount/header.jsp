<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- The chosen stock count form. --%>
<table>
    <tr><th><s:text name="label.stockcount.formId"/></th><td id="formId"><s:property value="sessionFormID"/></td>
        <th><s:text name="label.stockcount.formName"/></th><td id="formName"><s:property value="sessionFormName"/></td></tr>
    <tr><th><s:text name="label.stockcount.template"/></th><td><s:property value="sessionPITemplate"/></td>
        <th><s:text name="label.stockcount.created"/></th><td><s:property value="sessionDateCreated"/></td>
        <th><s:text name="label.stockcount.amended"/></th><td><s:property value="sessionLastAmended"/></td></tr>
</table>

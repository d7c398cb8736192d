<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- A new stock count form: choosing a template fills in its settings. --%>
<s:form action="stockCountCreate" method="post" id="createForm">
    <s:hidden name="refreshPageWithPITemplateValues" value="false" id="refreshTemplate"/>
    <s:textfield name="stockCountNewFormName" label="%{getText('label.stockcount.formName')}"/>
    <s:select name="stockCountPITemplate" label="%{getText('label.stockcount.template')}" list="stockCountDisplayer.PITemplates"
              listKey="listName" listValue="description" value="stockCountDisplayer.PITemplate"
              onchange="document.getElementById('refreshTemplate').value='true'; this.form.submit();"/>
    <s:select name="stockCountStockLocation" label="%{getText('label.stockcount.location')}" list="stockCountDisplayer.locations"
              listKey="id" listValue="description"/>
    <s:select name="stockCountType" label="%{getText('label.stockcount.type')}" list="stockCountDisplayer.types"
              listKey="code" listValue="description" value="stockCountDisplayer.type"/>
    <s:select name="stockCountDefaultCategory" label="%{getText('label.stockcount.category')}" list="stockCountDisplayer.categories"
              listKey="code" listValue="description" value="stockCountDisplayer.category"/>
    <s:select name="stockCountDefaultCondition" label="%{getText('label.stockcount.condition')}" list="stockCountDisplayer.conditions"
              listKey="code" listValue="description" value="stockCountDisplayer.condition"/>
    <s:select name="stockCountReason" label="%{getText('label.stockcount.reason')}" list="stockCountDisplayer.reasons"
              listKey="code" listValue="description" value="stockCountDisplayer.reason"/>
    <s:checkbox name="blindCount" label="%{getText('label.stockcount.blindCount')}"/>
    <s:checkbox name="countByStore" label="%{getText('label.stockcount.countByStore')}"/>
    <s:submit name="prevButton" value="%{getText('button.previous')}"/>
    <s:submit name="saveButton" value="%{getText('button.save')}"/>
    <s:submit name="nextButton" value="%{getText('button.next')}"/>
</s:form>

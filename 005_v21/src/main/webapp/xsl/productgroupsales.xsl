<?xml version="1.0" encoding="UTF-8"?>
<!-- Product group sales report (reports/productgroupsales.xml) as an HTML page. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html" encoding="ISO-8859-1"/>
  <xsl:template match="/Report">
    <xsl:variable name="h" select="Header/Parameters"/>
    <html>
      <head><title><xsl:value-of select="$h/Title"/></title></head>
      <body>
        <h2><xsl:value-of select="$h/Title"/></h2>
        <p>
          Store: <xsl:value-of select="$h/StoreCode"/> - <xsl:value-of select="$h/StoreName"/><br/>
          Level: <xsl:value-of select="$h/Level"/> (<xsl:value-of select="$h/LevelName"/>)<br/>
          Year: <xsl:value-of select="$h/Year"/>
          <xsl:if test="string($h/Week)"> Week: <xsl:value-of select="$h/Week"/></xsl:if>
          <xsl:if test="string($h/Month)"> Month: <xsl:value-of select="$h/Month"/></xsl:if>
          <xsl:if test="string($h/Quarter)"> Quarter: <xsl:value-of select="$h/Quarter"/></xsl:if>
          <xsl:if test="string($h/DateFrom)"> From: <xsl:value-of select="$h/DateFrom"/> To: <xsl:value-of select="$h/DateTo"/></xsl:if>
          <br/>Run by: <xsl:value-of select="$h/Operator"/>
        </p>
        <xsl:choose>
          <xsl:when test="Lines/Line">
            <table border="1">
              <tr><th>Group</th><th>Name</th><th>Quantity sold</th><th>Value sold</th><th>Value refunded</th></tr>
              <xsl:for-each select="Lines/Line">
                <tr>
                  <td><xsl:value-of select="GroupCode"/></td>
                  <td><xsl:value-of select="GroupName"/></td>
                  <td><xsl:value-of select="QtySold"/></td>
                  <td><xsl:value-of select="ValueSold"/></td>
                  <td><xsl:value-of select="ValueRefunded"/></td>
                </tr>
              </xsl:for-each>
              <tr>
                <th colspan="2">Total</th>
                <th><xsl:value-of select="Lines/Totals/QtySold"/></th>
                <th><xsl:value-of select="Lines/Totals/ValueSold"/></th>
                <th><xsl:value-of select="Lines/Totals/ValueRefunded"/></th>
              </tr>
            </table>
          </xsl:when>
          <xsl:otherwise><p>No product groups were found for these criteria.</p></xsl:otherwise>
        </xsl:choose>
      </body>
    </html>
  </xsl:template>
</xsl:stylesheet>

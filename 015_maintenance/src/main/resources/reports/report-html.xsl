<?xml version="1.0" encoding="UTF-8"?>
<!-- The HTML form of a report (the V21 reports asked for in format 1): the report name, then each section as a
     table whose columns are the fields of its rows, with its Totals as the last row. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html" encoding="UTF-8"/>
  <xsl:template match="/Report">
    <html><head><title><xsl:value-of select="@Name"/></title></head>
    <body>
      <h1><xsl:value-of select="@Name"/></h1>
      <xsl:for-each select="*">
        <h2><xsl:value-of select="name()"/></h2>
        <table border="1">
          <tr><xsl:for-each select="*[1]/*"><th><xsl:value-of select="name()"/></th></xsl:for-each></tr>
          <xsl:for-each select="*">
            <tr><xsl:for-each select="*"><td><xsl:value-of select="."/></td></xsl:for-each></tr>
          </xsl:for-each>
        </table>
      </xsl:for-each>
    </body></html>
  </xsl:template>
</xsl:stylesheet>

/*
 * Writes the body of a pie series object, without braces, from a PieSeries plus the centerX,
 * centerY and size attributes. The elements are listed through jslist.ssp, the legend and data
 * labels are turned off, and data grouping is disabled.
 */
package templates

import com.excilys.ebi.gatling.highcharts.series.PieSeries
import org.fusesource.scalate.DefaultRenderContext
import org.fusesource.scalate.RenderContext
import org.fusesource.scalate.Template

object $_scalate_$series_pie_ssp {

  def $_scalate_$render($_scalate_$_context: RenderContext): Unit = {
    val context: DefaultRenderContext = $_scalate_$_context.attribute("context")
    val serie: PieSeries = $_scalate_$_context.attribute("serie")
    val centerX: Int = $_scalate_$_context.attribute("centerX")
    val centerY: Int = $_scalate_$_context.attribute("centerY")
    val size: Int = $_scalate_$_context.attribute("size")

    $_scalate_$_context << """type: 'pie',
name: '"""
    $_scalate_$_context <<< serie.name
    $_scalate_$_context << """',
data: [
"""
    context.render("jslist.ssp", Map("seq" -> serie.elements))
    $_scalate_$_context << """],
center: ["""
    // The three integers are written unquoted, so centerX 820 and centerY -20 become center: [820,
    // -20], and size 70 becomes size: 70.
    $_scalate_$_context <<< centerX
    $_scalate_$_context << """, """
    $_scalate_$_context <<< centerY
    $_scalate_$_context << """],
size: """
    $_scalate_$_context <<< size
    $_scalate_$_context << """,
showInLegend: false,
dataLabels: { enabled: false },
dataGrouping: { enabled: false }"""
  }
}

class $_scalate_$series_pie_ssp extends Template {

  def render(context: RenderContext): Unit = $_scalate_$series_pie_ssp.$_scalate_$render(context)
}

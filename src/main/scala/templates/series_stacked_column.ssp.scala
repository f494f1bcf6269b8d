/*
 * Writes the body of a column series object, without braces, from a StackedColumnSeries: its first
 * colour, its name, its elements as data through jslist.ssp, and a tooltip with no decimals and an
 * ms suffix. Stacking is set by the chart, not here, and req_details_resp_time_distrib.js wraps
 * each output in braces.
 */
package templates

import com.excilys.ebi.gatling.highcharts.series.StackedColumnSeries
import org.fusesource.scalate.DefaultRenderContext
import org.fusesource.scalate.RenderContext
import org.fusesource.scalate.Template

object $_scalate_$series_stacked_column_ssp {

  def $_scalate_$render($_scalate_$_context: RenderContext): Unit = {
    val context: DefaultRenderContext = $_scalate_$_context.attribute("context")
    val serie: StackedColumnSeries = $_scalate_$_context.attribute("serie")

    $_scalate_$_context << """type: 'column'
, color: '"""
    $_scalate_$_context <<< serie.colors(0)
    $_scalate_$_context << """'
, name: '"""
    $_scalate_$_context <<< serie.name
    $_scalate_$_context << """'
, data: [
"""
    context.render("jslist.ssp", Map("seq" -> serie.elements))
    $_scalate_$_context << """]
, tooltip: { yDecimals: 0, ySuffix: 'ms' }"""
  }
}

class $_scalate_$series_stacked_column_ssp extends Template {

  def render(context: RenderContext): Unit = $_scalate_$series_stacked_column_ssp.$_scalate_$render(context)
}

/*
 * Writes the body of one series object, without braces, for a NumberPerSecondSeries. It contains
 * the first colour, the name, the elements as the data array through jslist.ssp, and a tooltip
 * with no decimals and no suffix. Callers wrap the output in braces and add any separator.
 */
package templates

import com.excilys.ebi.gatling.highcharts.series.NumberPerSecondSeries
import org.fusesource.scalate.DefaultRenderContext
import org.fusesource.scalate.RenderContext
import org.fusesource.scalate.Template

object $_scalate_$series_number_per_sec_ssp {

  def $_scalate_$render($_scalate_$_context: RenderContext): Unit = {
    val context: DefaultRenderContext = $_scalate_$_context.attribute("context")
    val serie: NumberPerSecondSeries = $_scalate_$_context.attribute("serie")

    $_scalate_$_context << """color: '"""
    $_scalate_$_context <<< serie.colors(0)
    $_scalate_$_context << """'
, name: '"""
    $_scalate_$_context <<< serie.name
    $_scalate_$_context << """'
, data: [
"""
    context.render("jslist.ssp", Map("seq" -> serie.elements))
    $_scalate_$_context << """]
, tooltip: { yDecimals: 0, ySuffix: '' }"""
  }
}

class $_scalate_$series_number_per_sec_ssp extends Template {

  def render(context: RenderContext): Unit = $_scalate_$series_number_per_sec_ssp.$_scalate_$render(context)
}

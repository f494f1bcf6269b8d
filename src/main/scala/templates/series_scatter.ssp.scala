/*
 * Writes the body of a scatter series object, without braces, from a ScatterSeries: type scatter,
 * its first colour, its name, and its elements as the data array through jslist.ssp. Unlike the
 * other series templates, it writes no tooltip option.
 */
package templates

import com.excilys.ebi.gatling.highcharts.series.ScatterSeries
import org.fusesource.scalate.DefaultRenderContext
import org.fusesource.scalate.RenderContext
import org.fusesource.scalate.Template

object $_scalate_$series_scatter_ssp {

  def $_scalate_$render($_scalate_$_context: RenderContext): Unit = {
    val context: DefaultRenderContext = $_scalate_$_context.attribute("context")
    val serie: ScatterSeries = $_scalate_$_context.attribute("serie")

    $_scalate_$_context << """type: 'scatter'
, color: '"""
    $_scalate_$_context <<< serie.colors(0)
    $_scalate_$_context << """'
, name: '"""
    $_scalate_$_context <<< serie.name
    $_scalate_$_context << """'
, data: [
"""
    context.render("jslist.ssp", Map("seq" -> serie.elements))
    $_scalate_$_context << """]"""
  }
}

class $_scalate_$series_scatter_ssp extends Template {

  def render(context: RenderContext): Unit = $_scalate_$series_scatter_ssp.$_scalate_$render(context)
}

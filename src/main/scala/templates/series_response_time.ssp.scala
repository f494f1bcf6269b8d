/*
 * Writes the body of an arearange series object, without braces, for a ResponseTimeSeries. It
 * contains the first colour, a 1000 ms point interval, the name, data from jslist.ssp, a tooltip
 * with an ms suffix, and yAxis 0. The optional marker attribute adds one more property.
 */
package templates

import com.excilys.ebi.gatling.highcharts.series.ResponseTimeSeries
import org.fusesource.scalate.DefaultRenderContext
import org.fusesource.scalate.RenderContext
import org.fusesource.scalate.Template

object $_scalate_$series_response_time_ssp {

  def $_scalate_$render($_scalate_$_context: RenderContext): Unit = {
    val context: DefaultRenderContext = $_scalate_$_context.attribute("context")
    val serie: ResponseTimeSeries = $_scalate_$_context.attribute("serie")
    val marker: Option[String] = $_scalate_$_context.attribute("marker")

    $_scalate_$_context << """color: '"""
    $_scalate_$_context <<< serie.colors(0)
    $_scalate_$_context << """'
, pointInterval: 1000
, name: '"""
    $_scalate_$_context <<< serie.name
    $_scalate_$_context << """'
, data: [
"""
    context.render("jslist.ssp", Map("seq" -> serie.elements))
    $_scalate_$_context << """]
, type: 'arearange'
, tooltip: { yDecimals: 0, ySuffix: 'ms' }
, yAxis: 0
"""
    // map is used only for its side effect: Some("radius: 3") appends , marker: { radius: 3 },
    // while None writes nothing, so the output then ends after yAxis: 0.
    marker.map { value =>
      $_scalate_$_context << """, marker: { """
      $_scalate_$_context <<< value
      $_scalate_$_context << """ }"""
    }
  }
}

class $_scalate_$series_response_time_ssp extends Template {

  def render(context: RenderContext): Unit = $_scalate_$series_response_time_ssp.$_scalate_$render(context)
}

/*
 * Defines the page-level JavaScript variable allSessionsData from the activeSessions series. It
 * reuses series_number_per_sec.ssp for the fields and adds yAxis: 1, the opposite "Active
 * Sessions" axis of the request, transaction and response-time charts.
 */
package templates

import com.excilys.ebi.gatling.highcharts.series.NumberPerSecondSeries
import org.fusesource.scalate.DefaultRenderContext
import org.fusesource.scalate.RenderContext
import org.fusesource.scalate.Template

object $_scalate_$all_sessions_js_ssp {

  def $_scalate_$render($_scalate_$_context: RenderContext): Unit = {
    val context: DefaultRenderContext = $_scalate_$_context.attribute("context")
    val activeSessions: NumberPerSecondSeries = $_scalate_$_context.attribute("activeSessions")

    $_scalate_$_context << """
allSessionsData = {
	"""
    context.render("series_number_per_sec.ssp", Map("serie" -> activeSessions))
    $_scalate_$_context << """	, yAxis: 1
};
"""
  }
}

class $_scalate_$all_sessions_js_ssp extends Template {

  def render(context: RenderContext): Unit = $_scalate_$all_sessions_js_ssp.$_scalate_$render(context)
}

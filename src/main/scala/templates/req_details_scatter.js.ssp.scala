/*
 * Builds the JavaScript for a scatter chart of response time against global requests per second.
 * It reads a title and two ScatterSeries from the render attributes, writes the Highcharts config
 * as literal text, and renders series_scatter.ssp once for each series to fill the two objects in
 * the series array. The literal chunks supply the opening brace and the braces around each nested
 * render, so the nested template must write only the inside of one series object. The real title
 * is set only after the chart exists.
 */
package templates

import com.excilys.ebi.gatling.highcharts.series.ScatterSeries
import org.fusesource.scalate.DefaultRenderContext
import org.fusesource.scalate.RenderContext
import org.fusesource.scalate.Template

object $_scalate_$req_details_scatter_js_ssp {

  def $_scalate_$render($_scalate_$_context: RenderContext): Unit = {
    val context: DefaultRenderContext = $_scalate_$_context.attribute("context")
    val chartTitle: String = $_scalate_$_context.attribute("chartTitle")
    val successes: ScatterSeries = $_scalate_$_context.attribute("successes")
    val failures: ScatterSeries = $_scalate_$_context.attribute("failures")

    // This chart does not read allSessionsData, so it does not depend on all_sessions.js.
    $_scalate_$_context << """
var scatterChart = new Highcharts.Chart({
	chart: {
		renderTo: 'container_dispersion', 
		defaultSeriesType: 'scatter',
		zoomType: 'xy'
	},
	credits: {
		enabled: false
	},
	xAxis: {
		title: {
			enabled: true,
			text: 'Global number of requests per second'
		},
		startOnTick: true,
		endOnTick: true,
		showLastLabel: true
	},
	title: {
		text: 'A title to let highcharts reserve the place for the title set later'
	},
	yAxis: {
		min: 0,
		title: {
			text: 'Response time'
		}
	},
	tooltip: {
		formatter: function() {
				 return ''+
			this.y +' ms at ' + this.x + ' allreq/s';
		}
	},
	legend: {
		enabled: false
	},
	plotOptions: {
		scatter: {
			marker: {
			radius: 3,
			states: {
				hover: {
					enabled: true,
					lineColor: 'rgb(100,100,100)'
				}
			}
		},
		states: {
			hover: {
				marker: {
				   enabled: false
				}
			}
			}
		}
	},
	series: [{
		"""
    // Both series are always written, unlike the time series charts, so an empty one becomes an
    // empty data array. Successes come first and failures second.
    context.render("series_scatter.ssp", Map("serie" -> successes))
    $_scalate_$_context << """		}, {
		"""
    context.render("series_scatter.ssp", Map("serie" -> failures))
    $_scalate_$_context << """	} ]
});

scatterChart.setTitle({
	text: '<span class="chart_title">"""
    // The title goes through <<<, the escaping output, unlike the literal chunks written with <<;
    // useHTML then lets the span and its chart_title class render as markup.
    $_scalate_$_context <<< chartTitle
    $_scalate_$_context << """</span>',
	useHTML: true
});
"""
  }
}

class $_scalate_$req_details_scatter_js_ssp extends Template {

  def render(context: RenderContext): Unit = $_scalate_$req_details_scatter_js_ssp.$_scalate_$render(context)
}

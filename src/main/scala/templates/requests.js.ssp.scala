/*
 * Emits a two-axis stock chart into container_requests, with request counts on the first axis,
 * active sessions on the opposite axis, and a small pie. Each NumberPerSecondSeries is written
 * through series_number_per_sec.ssp, followed by the shared allSessionsData object and then a pie
 * block from series_pie.ssp. Highcharts is first switched to local time, and after construction
 * setTitle replaces the placeholder title with chartTitle.
 */
package templates

import com.excilys.ebi.gatling.charts.util.Colors
import com.excilys.ebi.gatling.highcharts.series.NumberPerSecondSeries
import com.excilys.ebi.gatling.highcharts.series.PieSeries
import org.fusesource.scalate.DefaultRenderContext
import org.fusesource.scalate.RenderContext
import org.fusesource.scalate.Template

object $_scalate_$requests_js_ssp {

  def $_scalate_$render($_scalate_$_context: RenderContext): Unit = {
    val context: DefaultRenderContext = $_scalate_$_context.attribute("context")
    val yAxisTitle: String = $_scalate_$_context.attribute("yAxisTitle")
    val chartTitle: String = $_scalate_$_context.attribute("chartTitle")
    val series: List[NumberPerSecondSeries] = $_scalate_$_context.attribute("series")
    val pieSeries: PieSeries = $_scalate_$_context.attribute("pieSeries")

    $_scalate_$_context << """
Highcharts.setOptions({
	global: {
		useUTC: false
	}
});

var requestsChart = new Highcharts.StockChart({
	chart: {
		renderTo: 'container_requests',
		zoomType: 'x'
	},
	credits: {
		enabled: false
	},
	legend: {
		enabled: true,
		floating: true,
		y: -285,
		borderWidth: 0
	},
	title: {
		text: 'A title to let highcharts reserve the place for the title set later'
	},
	rangeSelector: {
			buttons : [{
			type : 'minute',
			count : 1,
			text : '1m'
		}, {
			type : 'minute',
			count : 10,
			text : '10m'
		}, {
			type : 'hour',
			count : 1,
			text : '1h'
		}, {
			type : 'all',
			count : 1,
			text : 'All'
		}],
		selected : 3,
		inputEnabled : false
	},
	xAxis: {
		type: 'datetime',
		ordinal: false,
		maxZoom: 10000 // three days
	},
	yAxis:[
	{
		min: 0,
		title: {
			text: 'Number of Requests',
			style: {
				color: '"""
    $_scalate_$_context <<< Colors.BLUE
    $_scalate_$_context << """'
			}
		}
	}, {
		min: 0,
		title: {
			text: 'Active Sessions',
			style: {
				color: '"""
    $_scalate_$_context <<< Colors.ORANGE
    $_scalate_$_context << """'
			}
		},
		opposite: true
	}],
	series:
	[
		"""
    // Each series block ends with "}," so the fixed allSessionsData entry can follow directly; an
    // empty series list leaves just allSessionsData and the pie.
    for (serie <- series) {
      $_scalate_$_context << """		{
			"""
      context.render("series_number_per_sec.ssp", Map("serie" -> serie))
      $_scalate_$_context << """		},
		"""
    }

    $_scalate_$_context << """		allSessionsData,
		{
			"""
    // series_pie.ssp writes these values unquoted, as center: [820, -20] and size: 70, so the
    // pie's position and size are fixed numbers rather than taken from the data.
    context.render("series_pie.ssp", Map("serie" -> pieSeries, "centerX" -> 820, "centerY" -> -20, "size" -> 70))
    $_scalate_$_context << """		}
	]
});

requestsChart.setTitle({
	text: '<span class="chart_title">"""
    $_scalate_$_context <<< chartTitle
    $_scalate_$_context << """</span>',
	useHTML: true
});"""
  }
}

class $_scalate_$requests_js_ssp extends Template {

  def render(context: RenderContext): Unit = $_scalate_$requests_js_ssp.$_scalate_$render(context)
}

/*
 * Emits a two-axis stock chart into container_latency, with latency on the left axis and active
 * sessions on the right. The success and failure series are written through
 * series_response_time.ssp only when their data is non-empty, and allSessionsData always closes
 * the series array. Once the chart exists, setTitle swaps the placeholder title for chartTitle
 * inside an HTML span.
 */
package templates

import com.excilys.ebi.gatling.charts.util.Colors
import com.excilys.ebi.gatling.highcharts.series.ResponseTimeSeries
import org.fusesource.scalate.DefaultRenderContext
import org.fusesource.scalate.RenderContext
import org.fusesource.scalate.Template

object $_scalate_$req_details_latency_js_ssp {

  def $_scalate_$render($_scalate_$_context: RenderContext): Unit = {
    val context: DefaultRenderContext = $_scalate_$_context.attribute("context")
    val chartTitle: String = $_scalate_$_context.attribute("chartTitle")
    val successSeries: ResponseTimeSeries = $_scalate_$_context.attribute("successSeries")
    val failureSeries: ResponseTimeSeries = $_scalate_$_context.attribute("failureSeries")

    $_scalate_$_context << """
var latencyChart = new Highcharts.StockChart({
	chart: {
		renderTo: 'container_latency',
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
			text: 'Latency (ms)',
			style: {
				color: '"""
    // Axis titles are coloured with Colors.BLUE and Colors.ORANGE; the series template pins
    // latency series to yAxis 0, while allSessionsData carries yAxis 1.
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
    plotOptions: {
        arearange: {
            lineWidth: 1
        }
    },
	series: [
	"""
    // Each included series block ends with "}," so dropping one leaves the array valid; with both
    // empty the array holds only allSessionsData.
    if (!successSeries.data.isEmpty) {
      $_scalate_$_context << """	{
		"""
      context.render("series_response_time.ssp", Map("serie" -> successSeries, "marker" -> None))
      $_scalate_$_context << """	},
	"""
    }

    $_scalate_$_context << """	"""
    if (!failureSeries.data.isEmpty) {
      $_scalate_$_context << """	{
		"""
      // Only the failure series gets a marker: series_response_time.ssp writes this Some value as
      // marker: { radius: 3, enabled: true }, while the success series, passed None, gets no
      // marker setting.
      context.render("series_response_time.ssp", Map("serie" -> failureSeries, "marker" -> Some("""radius: 3, enabled: true""")))
      $_scalate_$_context << """	},
	"""
    }

    $_scalate_$_context << """	allSessionsData
	]
});

latencyChart.setTitle({
	text: '<span class="chart_title chart_title_">"""
    $_scalate_$_context <<< chartTitle
    $_scalate_$_context << """</span>',
	useHTML: true
});
"""
  }
}

class $_scalate_$req_details_latency_js_ssp extends Template {

  def render(context: RenderContext): Unit = $_scalate_$req_details_latency_js_ssp.$_scalate_$render(context)
}

/*
 * Emits a two-axis stock chart into the element with id container: durations on the left axis and
 * active sessions on the right. The success and failure duration series are each written through
 * series_response_time.ssp only when their data is non-empty, both with no marker option, and
 * allSessionsData closes the series array. After the chart is built, setTitle replaces the
 * placeholder title with chartTitle wrapped in an HTML span.
 */
package templates

import com.excilys.ebi.gatling.charts.util.Colors
import com.excilys.ebi.gatling.highcharts.series.ResponseTimeSeries
import org.fusesource.scalate.DefaultRenderContext
import org.fusesource.scalate.RenderContext
import org.fusesource.scalate.Template

object $_scalate_$group_details_duration_js_ssp {

  def $_scalate_$render($_scalate_$_context: RenderContext): Unit = {
    val context: DefaultRenderContext = $_scalate_$_context.attribute("context")
    val chartTitle: String = $_scalate_$_context.attribute("chartTitle")
    val durationSeriesSuccess: ResponseTimeSeries = $_scalate_$_context.attribute("durationSeriesSuccess")
    val durationSeriesFailure: ResponseTimeSeries = $_scalate_$_context.attribute("durationSeriesFailure")

    $_scalate_$_context << """
var responseTimeChart = new Highcharts.StockChart({
	chart: {
		renderTo: 'container',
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
			text: 'Duration (ms)',
			style: {
				color: '"""
    // The left axis title takes Colors.BLUE and the opposite axis Colors.ORANGE;
    // series_response_time.ssp pins the duration series to yAxis 0, while allSessionsData carries
    // yAxis 1.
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
    // Every included series ends with "}," so skipping one leaves the array valid; with both
    // series empty the array holds only allSessionsData.
    if (!durationSeriesSuccess.data.isEmpty) {
      $_scalate_$_context << """	{
		"""
      // Passing None makes series_response_time.ssp write no marker setting at all.
      context.render("series_response_time.ssp", Map("serie" -> durationSeriesSuccess, "marker" -> None))
      $_scalate_$_context << """	},
	"""
    }

    $_scalate_$_context << """	"""
    if (!durationSeriesFailure.data.isEmpty) {
      $_scalate_$_context << """	{
		"""
      context.render("series_response_time.ssp", Map("serie" -> durationSeriesFailure, "marker" -> None))
      $_scalate_$_context << """	},
	"""
    }

    $_scalate_$_context << """	allSessionsData
	]
});

responseTimeChart.setTitle({
	text: '<span class="chart_title chart_title_">"""
    $_scalate_$_context <<< chartTitle
    $_scalate_$_context << """</span>',
	useHTML: true
});
"""
  }
}

class $_scalate_$group_details_duration_js_ssp extends Template {

  def render(context: RenderContext): Unit = $_scalate_$group_details_duration_js_ssp.$_scalate_$render(context)
}

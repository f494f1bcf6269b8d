/*
 * Emits the script for a stock chart of active sessions into container_active_sessions. Each entry
 * of series is written through series_number_per_sec.ssp. The shared allSessionsData object, which
 * all_sessions.js must have defined earlier on the page, is appended last. This chart has a single
 * y-axis, so that object's yAxis is set to 0 before the chart is built and set back to 1
 * afterwards for the charts that plot it on their second axis.
 */
package templates

import com.excilys.ebi.gatling.highcharts.series.NumberPerSecondSeries
import org.fusesource.scalate.DefaultRenderContext
import org.fusesource.scalate.RenderContext
import org.fusesource.scalate.Template

object $_scalate_$active_sessions_js_ssp {

  def $_scalate_$render($_scalate_$_context: RenderContext): Unit = {
    val context: DefaultRenderContext = $_scalate_$_context.attribute("context")
    val chartTitle: String = $_scalate_$_context.attribute("chartTitle")
    val series: Seq[NumberPerSecondSeries] = $_scalate_$_context.attribute("series")

    $_scalate_$_context << """
Highcharts.setOptions({
	global: {
		useUTC: false
	}
});

allSessionsData.yAxis = 0;

var allSessionsChart = new Highcharts.StockChart({
	chart: {
		renderTo: 'container_active_sessions',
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
	yAxis: {
		title: {
			text: 'Number of Active Sessions'
		}
	},
	series: [
		"""
    // Each series block is closed with "}," so allSessionsData can follow as the last array
    // element with no extra separator, even when series is empty.
    for (serie <- series) {
      $_scalate_$_context << """		{
			"""
      context.render("series_number_per_sec.ssp", Map("serie" -> serie))
      $_scalate_$_context << """		},
		"""
    }

    $_scalate_$_context << """		allSessionsData
	]
});


allSessionsChart.setTitle({
	text: '<span class="chart_title">"""
    $_scalate_$_context <<< chartTitle
    $_scalate_$_context << """</span>',
	useHTML: true
});

allSessionsData.yAxis = 1;"""
  }
}

class $_scalate_$active_sessions_js_ssp extends Template {

  def render(context: RenderContext): Unit = $_scalate_$active_sessions_js_ssp.$_scalate_$render(context)
}

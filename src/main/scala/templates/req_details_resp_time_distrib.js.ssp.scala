/*
 * Emits a column chart into container_distrib showing, for each response-time category, the
 * percentage of requests in each stacked series. The x-axis categories come from the categories
 * attribute, and each StackedColumnSeries is written through series_stacked_column.ssp. The chart
 * is drawn with a placeholder title that setTitle then swaps for chartTitle.
 */
package templates

import com.excilys.ebi.gatling.highcharts.series.StackedColumnSeries
import org.fusesource.scalate.DefaultRenderContext
import org.fusesource.scalate.RenderContext
import org.fusesource.scalate.Template

object $_scalate_$req_details_resp_time_distrib_js_ssp {

  def $_scalate_$render($_scalate_$_context: RenderContext): Unit = {
    val context: DefaultRenderContext = $_scalate_$_context.attribute("context")
    val chartTitle: String = $_scalate_$_context.attribute("chartTitle")
    val categories: Seq[String] = $_scalate_$_context.attribute("categories")
    val series: Seq[StackedColumnSeries] = $_scalate_$_context.attribute("series")

    $_scalate_$_context << """
var responseTimeDistributionChart = new Highcharts.Chart({
	chart: {
		renderTo: 'container_distrib',
		type: 'column'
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
	xAxis: {
		categories: ["""
    // mkString quotes each category and joins them, so Seq("100", "200") is written as '100',
    // '200' inside the brackets.
    $_scalate_$_context <<< categories.mkString("'", "', '", "'")
    $_scalate_$_context << """],
		tickInterval: 20
	},
	yAxis: {
		min: 0,
		title: {
			text: 'Percentage of Requests'
		}
	},
	tooltip: {
		formatter: function() {
			return '<b>'+ this.x +' ms</b><br/>'+
			this.series.name +': '+ this.y +' %<br/>'+
			'Total: '+ this.point.stackTotal + ' %';
		}
	},
	plotOptions: {
		series: {
			groupPadding: 0,
			stacking: 'normal'
		}
	},
	series: [
	"""
    // Commas go only between series blocks, because no fixed element such as allSessionsData
    // follows here; a single series yields one block with no comma.
    val it = series.iterator
    $_scalate_$_context << """	"""
    while (it.hasNext) {
      $_scalate_$_context << """	{
		"""
      context.render("series_stacked_column.ssp", Map("serie" -> it.next()))
      $_scalate_$_context << """	}"""
      if (it.hasNext) {
        $_scalate_$_context << ""","""
      }
      $_scalate_$_context << """	"""
    }

    $_scalate_$_context << """	]
});

responseTimeDistributionChart.setTitle({
	text: '<span class="chart_title">"""
    $_scalate_$_context <<< chartTitle
    $_scalate_$_context << """</span>',
	useHTML: true
});
"""
  }
}

class $_scalate_$req_details_resp_time_distrib_js_ssp extends Template {

  def render(context: RenderContext): Unit = $_scalate_$req_details_resp_time_distrib_js_ssp.$_scalate_$render(context)
}

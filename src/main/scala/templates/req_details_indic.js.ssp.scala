/*
 * Emits a script for a chart that compares four response-time groups read from the page-level
 * pageStats object, each with a name, count and percentage. Four column series show the counts and
 * one pie series shows the percentages, with the same colour order in both. Only chartTitle comes
 * from the render context, and setTitle puts it in place of the placeholder title once the chart
 * exists.
 */
package templates

import com.excilys.ebi.gatling.charts.util.Colors
import org.fusesource.scalate.DefaultRenderContext
import org.fusesource.scalate.RenderContext
import org.fusesource.scalate.Template

object $_scalate_$req_details_indic_js_ssp {

  def $_scalate_$render($_scalate_$_context: RenderContext): Unit = {
    val context: DefaultRenderContext = $_scalate_$_context.attribute("context")
    val chartTitle: String = $_scalate_$_context.attribute("chartTitle")

    // The tooltip formatter tells the two kinds of point apart by name. Pie points are given a
    // name, while column points are plain numbers and so get only the count followed by
    // "requests".
    $_scalate_$_context << """
Highcharts.setOptions({
	global: {
		useUTC: false
	}
});

var indicatorsChart = new Highcharts.Chart({
	chart: {
		renderTo: 'container_indicators',
		marginRight: 150
	},
	credits: {
		enabled: false
	},
	legend: {
		enabled: false
	},
	title: {
	 text: 'A title to let highcharts reserve the place for the title set later'
	},
	xAxis: {
		categories: [pageStats.group1.name,pageStats.group2.name,pageStats.group3.name,pageStats.group4.name]
	},
	yAxis: {
		title: {
			text: 'Number of Requests'
		}
	},
	tooltip: {
		formatter: function() {
			var s;
			if (this.point.name) { // the pie chart
				s = ''+ this.point.name +': '+ this.y +' requests';
			} else {
				s = ''+ this.y + ' requests';
			}
			return s;
		}
	},
	plotOptions: {
		series: {
			stacking: 'normal'
		}
	},
	series: [
		{
			type: 'column',
			color: '"""
    // Each column series puts its group's count at its own category index and zeros elsewhere, so
    // every category gets its own colour; with a group2 count of 40, the second series data is
    // [0,40,0,0]. Normal stacking adds the zeros without changing bar heights.
    $_scalate_$_context <<< Colors.GREEN
    $_scalate_$_context << """',
			data: [pageStats.group1.count,0,0,0],
			tooltip: { yDecimals: 0, ySuffix: 'ms' }
		},
		{
			type: 'column',
			color: '"""
    $_scalate_$_context <<< Colors.YELLOW
    $_scalate_$_context << """',
			data: [0,pageStats.group2.count,0,0],
			tooltip: { yDecimals: 0, ySuffix: 'ms' }
		},
		{
			type: 'column',
			color: '"""
    $_scalate_$_context <<< Colors.ORANGE
    $_scalate_$_context << """',
			data: [0,0,pageStats.group3.count,0],
			tooltip: { yDecimals: 0, ySuffix: 'ms' }
		},
		{
			type: 'column',
			color: '"""
    $_scalate_$_context <<< Colors.RED
    $_scalate_$_context << """',
			data: [0,0,0,pageStats.group4.count],
			tooltip: { yDecimals: 0, ySuffix: 'ms' }
		},
		{
			type: 'pie',
			name: 'Percentages',
			data: [
				{
					name: pageStats.group1.name,
					y: pageStats.group1.percentage,
					color: '"""
    $_scalate_$_context <<< Colors.GREEN
    $_scalate_$_context << """'
				},
				{
					name: pageStats.group2.name,
					y: pageStats.group2.percentage,
					color: '"""
    $_scalate_$_context <<< Colors.YELLOW
    $_scalate_$_context << """'
				},
				{
					name: pageStats.group3.name,
					y: pageStats.group3.percentage,
					color: '"""
    $_scalate_$_context <<< Colors.ORANGE
    $_scalate_$_context << """'
				},
				{
					name: pageStats.group4.name,
					y: pageStats.group4.percentage,
					color: '"""
    $_scalate_$_context <<< Colors.RED
    $_scalate_$_context << """'
				}
			],
			center: [500, 85],
			size: 100,
			showInLegend: false,
			dataLabels: { enabled: false }
		}
	]
});

indicatorsChart.setTitle({
	text: '<span class="chart_title">"""
    $_scalate_$_context <<< chartTitle
    $_scalate_$_context << """</span>',
	useHTML: true
});
"""
  }
}

class $_scalate_$req_details_indic_js_ssp extends Template {

  def render(context: RenderContext): Unit = $_scalate_$req_details_indic_js_ssp.$_scalate_$render(context)
}

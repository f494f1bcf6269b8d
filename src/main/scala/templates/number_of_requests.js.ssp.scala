/*
 * Emits a script that walks the page-level stats tree and draws a polar, stacked column chart of
 * OK and KO request counts per request. The Container.GROUP and Container.REQUEST values are
 * written into the script as string literals, so the browser-side code can compare each node's
 * type against them.
 */
package templates

import com.excilys.ebi.gatling.charts.report.Container
import org.fusesource.scalate.DefaultRenderContext
import org.fusesource.scalate.RenderContext
import org.fusesource.scalate.Template

object $_scalate_$number_of_requests_js_ssp {

  def $_scalate_$render($_scalate_$_context: RenderContext): Unit = {
    val context: DefaultRenderContext = $_scalate_$_context.attribute("context")

    $_scalate_$_context << """//"""
    $_scalate_$_context << """//"""
    // The function recurses into group nodes and concatenates their results, so nested requests
    // come out in depth-first order. For a request node it pushes the path and both counts, parsed
    // as integers, which keeps the names, oks and kos arrays index-aligned. Nodes of any other
    // type are skipped.
    $_scalate_$_context << """
function numberOfRequestsDataForGroup(group) {
	var data = {names: [], oks: [], kos: []};

	$.each(group.contents, function(contentName, content) {
		if (content.type == '"""
    $_scalate_$_context <<< Container.GROUP
    $_scalate_$_context << """') {
			var result = numberOfRequestsDataForGroup(content);
			data.names = data.names.concat(result.names);
			data.oks = data.oks.concat(result.oks);
			data.kos = data.kos.concat(result.kos);
		}
		else if (content.type == '"""
    $_scalate_$_context <<< Container.REQUEST
    $_scalate_$_context << """') {
			data.names.push(content.path);
			data.oks.push(parseInt(content.stats.numberOfRequests.ok));
			data.kos.push(parseInt(content.stats.numberOfRequests.ko));
		}
	});

	return data;
}

var numberOfRequestsData = numberOfRequestsDataForGroup(stats);

new Highcharts.Chart({

	chart:{
		renderTo:'container_number_of_requests',
		polar:true,
		type:'column',
		height:330
	},

	credits:{
		enabled:false
	},

	title:{
		text:'<span class="chart_title">Number of requests</span>',
		useHTML: true
	},

	xAxis:{
		tickmarkPlacement:'on',
		categories:numberOfRequestsData.names,
		labels:{enabled:false}
	},

	yAxis:{
		min:0
	},

	plotOptions:{
		series:{
			stacking:'normal',
			groupPadding:0,
			pointPlacement:'on'
		}
	},

	series:[
		{
			name:'KO',
			data:numberOfRequestsData.kos,
			color:"#FF0000"
		},
		{
			name:'OK',
			data:numberOfRequestsData.oks,
			color:"#4572A7"
		}
	]
});"""
  }
}

class $_scalate_$number_of_requests_js_ssp extends Template {

  def render(context: RenderContext): Unit = $_scalate_$number_of_requests_js_ssp.$_scalate_$render(context)
}

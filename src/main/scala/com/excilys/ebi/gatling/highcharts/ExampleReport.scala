/*
 * Writes three sample report pages (index.html, details.html and group.html) from fixed data by
 * rendering the chart templates with Scalate. main builds the series, then calls page once per
 * file. For each chart name, page renders the chart's html fragment with no attributes and its
 * script with the given attributes. It puts all_sessions.js ahead of the chart scripts and puts
 * the stats and pageStats globals ahead of both. It then writes the page as UTF-8 into the folder
 * named by the first argument.
 */
package com.excilys.ebi.gatling.highcharts

import java.nio.charset.StandardCharsets.UTF_8
import java.nio.file.{Files, Paths}

import com.excilys.ebi.gatling.charts.report.Container
import com.excilys.ebi.gatling.charts.util.Colors
import com.excilys.ebi.gatling.highcharts.series._
import org.fusesource.scalate.TemplateEngine

/**
 * Does the part of the report program that calls the templates: renders every chart from literal data
 * into index.html, details.html and group.html in the folder given as argument.
 */
object ExampleReport {

  /**
   * Gives six points one second apart: 1340000000000, 1340000001000, up to 1340000005000. Every
   * sample series is zipped against these, so a series with more than six values loses the extra
   * ones, and a series with fewer values gets fewer points.
   */
  private val times = (0 until 6).map(1340000000000L + 1000L * _)

  /**
   * Pairs each count with the timestamp of the same index; for example, counts 2, 4 gives
   * (1340000000000, 2) and (1340000001000, 4).
   */
  private def perSecond(name: String, color: String, counts: Int*) = new NumberPerSecondSeries(name, times.zip(counts), List(color))

  /**
   * Works like perSecond, but each point carries a (min, max) pair.
   */
  private def responseTimes(name: String, color: String, ranges: (Int, Int)*) = new ResponseTimeSeries(name, times.zip(ranges), List(color))

  // The globals that the host page defines for number_of_requests.js and req_details_indic.js.
  private val hostGlobals = s"""
var stats = {type: '${Container.GROUP}', path: '', contents: {
	home: {type: '${Container.REQUEST}', path: 'home', stats: {numberOfRequests: {ok: '40', ko: '2'}}},
	shop: {type: '${Container.GROUP}', path: 'shop', contents: {
		cart: {type: '${Container.REQUEST}', path: 'shop / cart', stats: {numberOfRequests: {ok: '25', ko: '5'}}},
		pay: {type: '${Container.REQUEST}', path: 'shop / pay', stats: {numberOfRequests: {ok: '18', ko: '0'}}}}}}};
var pageStats = {
	group1: {name: 't < 800 ms', count: 70, percentage: 77},
	group2: {name: '800 ms < t < 1200 ms', count: 10, percentage: 11},
	group3: {name: 't > 1200 ms', count: 4, percentage: 4},
	group4: {name: 'failed', count: 7, percentage: 8}};
"""

  /**
   * args(0) must be present or this throws; createDirectories accepts a folder that already
   * exists.
   */
  def main(args: Array[String]): Unit = {
    val folder = Paths.get(args(0))
    Files.createDirectories(folder)
    val engine = new TemplateEngine
    engine.packagePrefix = "templates"

    // Given only to all_sessions.js inside page, never to a chart's own attributes.
    val activeSessions = perSecond("Active Sessions", Colors.ORANGE, 2, 4, 6, 6, 5, 3)
    val scenarios = Seq(perSecond("Browse", Colors.GREEN, 1, 3, 4, 4, 3, 2), perSecond("Buy", Colors.YELLOW, 1, 1, 2, 2, 2, 1))
    val requests = List(perSecond("OK", Colors.BLUE, 10, 14, 20, 19, 12, 8), perSecond("KO", Colors.RED, 0, 1, 3, 2, 1, 0))
    val transactions = List(perSecond("OK", Colors.BLUE, 3, 5, 7, 6, 4, 2), perSecond("KO", Colors.RED, 0, 0, 1, 1, 0, 0))
    // The same pie goes to both the requests chart and the transactions chart; its slices take the
    // colours of the same index, so OK is BLUE and KO is RED.
    val pie = new PieSeries("Distribution", Seq("OK" -> 83, "KO" -> 7), List(Colors.BLUE, Colors.RED))
    val success = responseTimes("OK", Colors.BLUE, (110, 300), (120, 420), (150, 900), (140, 1250), (115, 600), (105, 350))
    val failure = responseTimes("KO", Colors.RED, (20, 40), (25, 60), (30, 80), (22, 70), (18, 50), (15, 45))
    val latency = responseTimes("OK", Colors.BLUE, (60, 150), (70, 200), (90, 500), (80, 700), (65, 300), (55, 180))

    // The chart name selects both templates: chart.html.ssp gives the div and chart.js.ssp gives
    // the script.
    def page(file: String, charts: (String, Map[String, Any])*): Unit = {
      val divs = charts.map { case (chart, _) => engine.layout(s"$chart.html.ssp") }
      // all_sessions comes first because the chart scripts read the allSessionsData it defines;
      // the tests run the scripts in this same order.
      val scripts = engine.layout("all_sessions.js.ssp", Map("activeSessions" -> activeSessions)) +:
        charts.map { case (chart, attributes) => engine.layout(s"$chart.js.ssp", attributes) }
      // The script paths are relative, so they resolve against the output folder. hostGlobals is
      // placed before the scripts because number_of_requests and req_details_indic read stats and
      // pageStats.
      val html = s"""<!DOCTYPE html>
<html>
<head>
<meta charset="utf-8">
<title>$file</title>
<script src="node_modules/jquery/dist/jquery.js"></script>
<script src="node_modules/highcharts/highstock.js"></script>
<script src="node_modules/highcharts/highcharts-more.js"></script>
</head>
<body>
${divs.mkString("\n")}
<script>
$hostGlobals
${scripts.mkString("\n")}
</script>
</body>
</html>
"""
      Files.write(folder.resolve(file), html.getBytes(UTF_8))
    }

    // number_of_requests gets no attributes; it draws from the stats global alone.
    page("index.html",
      "active_sessions" -> Map("chartTitle" -> "Active Sessions", "series" -> scenarios),
      "requests" -> Map("chartTitle" -> "Requests per second", "yAxisTitle" -> "Requests", "series" -> requests, "pieSeries" -> pie),
      "transactions" -> Map("chartTitle" -> "Transactions per second", "yAxisTitle" -> "Transactions", "series" -> transactions, "pieSeries" -> pie),
      "number_of_requests" -> Map())
    page("details.html",
      "req_details_indic" -> Map("chartTitle" -> "Indicators"),
      "req_details_resp_time" -> Map("chartTitle" -> "Response Time", "successSeries" -> success, "failureSeries" -> failure),
      "req_details_resp_time_distrib" -> Map("chartTitle" -> "Response Time Distribution", "categories" -> Seq("100", "300", "500", "700", "900", "1100", "1300"),
        "series" -> Seq(new StackedColumnSeries("OK", Seq(30, 25, 14, 10, 8, 3, 2), List(Colors.BLUE)), new StackedColumnSeries("KO", Seq(8, 0, 0, 0, 0, 0, 0), List(Colors.RED)))),
      "req_details_latency" -> Map("chartTitle" -> "Latency", "successSeries" -> latency, "failureSeries" -> failure),
      "req_details_scatter" -> Map("chartTitle" -> "Response Time against Global Throughput",
        "successes" -> new ScatterSeries("OK", Seq(10 -> 300, 14 -> 420, 20 -> 900, 19 -> 1250, 12 -> 600), List(Colors.BLUE)),
        "failures" -> new ScatterSeries("KO", Seq(14 -> 60, 20 -> 80, 19 -> 70), List(Colors.RED))))
    page("group.html",
      "group_details_duration" -> Map("chartTitle" -> "Group Duration", "durationSeriesSuccess" -> success, "durationSeriesFailure" -> failure))
  }
}

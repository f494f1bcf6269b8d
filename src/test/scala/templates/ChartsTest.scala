/*
 * Renders each chart template the way the report pages do, runs its script in Nashorn against a
 * fake host page, and checks the options that the fake Highcharts constructors captured. run
 * builds a fresh script engine, evaluates hostPage and then the given scripts in order, so
 * charts[0] is always the first chart the scripts create. chart adds the all_sessions script ahead
 * of the chart's own script and checks that renderTo names the div of the html fragment. json
 * reads any JavaScript expression back as a JSON string, and every assertion compares against that
 * string.
 */
package templates

import javax.script.ScriptEngine

import com.excilys.ebi.gatling.charts.util.Colors
import com.excilys.ebi.gatling.highcharts.series._
import org.fusesource.scalate.TemplateEngine
import org.junit.Assert.{assertEquals, assertFalse}
import org.junit.Test
import org.openjdk.nashorn.api.scripting.NashornScriptEngineFactory

/** Renders each chart as a caller does and reads its script as a browser would, with a fake Highcharts. */
class ChartsTest {

  /**
   * Shared by all tests; only the Nashorn engines are rebuilt for each check.
   */
  private val engine = new TemplateEngine
  engine.packagePrefix = "templates"

  // Chart and StockChart keep a copy of the options they get, as they were at that moment.
  private val hostPage = """
    var charts = [];
    function fakeChart(kind) {
      var chart = function(options) { this.kind = kind; this.options = JSON.parse(JSON.stringify(options)); charts.push(this); };
      chart.prototype.setTitle = function(title) { this.title = title.text; };
      return chart;
    }
    var Highcharts = {setOptions: function(options) {}, Chart: fakeChart('Chart'), StockChart: fakeChart('StockChart')};
    var $ = {each: function(object, callback) { for (var key in object) callback(key, object[key]); }};
    var stats = {type: 'GROUP', contents: {
      login: {type: 'REQUEST', path: 'login', stats: {numberOfRequests: {ok: '5', ko: '1'}}},
      shop: {type: 'GROUP', contents: {
        cart: {type: 'REQUEST', path: 'shop / cart', stats: {numberOfRequests: {ok: '7', ko: '0'}}},
        note: {type: 'COMMENT', path: 'note'}}}}};
    var pageStats = {group1: {name: 't < 800 ms', count: 1200, percentage: 80}, group2: {name: '800 ms < t < 1200 ms', count: 150, percentage: 10},
      group3: {name: 't > 1200 ms', count: 75, percentage: 5}, group4: {name: 'failed', count: 75, percentage: 5}};
  """

  /**
   * Uses the same start time as the report pages.
   */
  private val t0 = 1340000000000L
  private val sessions = new NumberPerSecondSeries("Active Sessions", Seq(t0 -> 1, (t0 + 1000) -> 2), List(Colors.ORANGE))
  /**
   * 1500, like the pie's 1503, is above a thousand, so the data assertions would catch a number
   * written with digit grouping instead of raw.
   */
  private val okPerSecond = new NumberPerSecondSeries("OK", Seq(t0 -> 3, (t0 + 1000) -> 1500), List(Colors.BLUE))
  private val koPerSecond = new NumberPerSecondSeries("KO", Seq(t0 -> 0, (t0 + 1000) -> 1), List(Colors.RED))
  private val pie = new PieSeries("Distribution", Seq("OK" -> 1503, "KO" -> 1), List(Colors.BLUE, Colors.RED))
  private val success = new ResponseTimeSeries("OK", Seq(t0 -> (120, 300), (t0 + 1000) -> (110, 2500)), List(Colors.BLUE))
  private val failure = new ResponseTimeSeries("KO", Seq(t0 -> (10, 20), (t0 + 1000) -> (15, 30)), List(Colors.RED))
  /**
   * Has no points; used to check that charts leave out empty series.
   */
  private val empty = new ResponseTimeSeries("KO", Nil, List(Colors.RED))

  /**
   * Turns the pairs into a map, so a repeated key keeps its last value.
   */
  private def render(uri: String, attributes: (String, Any)*): String = engine.layout(uri, attributes.toMap)

  /**
   * A new engine for each run keeps the charts array of one check out of the next; hostPage goes
   * first because it defines Highcharts, $, stats and pageStats.
   */
  private def run(scripts: String*): ScriptEngine = {
    val page = new NashornScriptEngineFactory().getScriptEngine
    (hostPage +: scripts).foreach(page.eval)
    page
  }

  /**
   * String() turns a missing property into the text "undefined" rather than a null result; the
   * marker assertions depend on this.
   */
  private def json(page: ScriptEngine, expression: String): String = page.eval(s"String(JSON.stringify($expression))").toString

  /** Runs all_sessions.js then the chart's script, and checks that the chart draws into its html fragment's div. */
  private def chart(name: String, attributes: (String, Any)*): ScriptEngine = {
    // The order matters: the chart script reads allSessionsData.
    val page = run(render("all_sessions.js.ssp", "activeSessions" -> sessions), render(s"$name.js.ssp", attributes: _*))
    // Takes the first id="..." in the fragment; .get throws if the fragment has none. The expected
    // value is then quoted, because JSON.stringify quotes strings.
    val div = """id="(\w+)"""".r.findFirstMatchIn(render(s"$name.html.ssp")).get.group(1)
    assertEquals(s""""$div"""", json(page, "charts[0].options.chart.renderTo"))
    page
  }

  private def seriesNames(page: ScriptEngine) = json(page, "charts[0].options.series.map(function(serie) { return serie.name; })")

  /**
   * The all_sessions series targets axis 1, the second axis of the charts that add it.
   */
  @Test def allSessionsDefinesTheActiveSessionsSeriesOnTheSecondAxis(): Unit = {
    val page = run(render("all_sessions.js.ssp", "activeSessions" -> sessions))
    assertEquals("""{"color":"#FF9916","name":"Active Sessions","data":[[1340000000000,1],[1340000001000,2]],"tooltip":{"yDecimals":0,"ySuffix":""},"yAxis":1}""",
      json(page, "allSessionsData"))
  }

  /**
   * The fake chart copies its options when it is built. The copy therefore shows yAxis 0, while
   * allSessionsData.yAxis being 1 afterwards shows that the script put the value back.
   */
  @Test def activeSessionsDrawsAllSessionsOnItsOnlyAxisThenSetsItBack(): Unit = {
    val page = chart("active_sessions", "chartTitle" -> "Active Sessions", "series" -> Seq(okPerSecond))
    assertEquals(""""StockChart"""", json(page, "charts[0].kind"))
    assertEquals("""["OK","Active Sessions"]""", seriesNames(page))
    assertEquals("0", json(page, "charts[0].options.series[1].yAxis"))
    assertEquals("1", json(page, "allSessionsData.yAxis"))
    assertEquals(""""<span class=\"chart_title\">Active Sessions</span>"""", json(page, "charts[0].title"))
  }

  /**
   * The expected series order is each given series, then Active Sessions, then the pie; the pie is
   * placed with center [820, -20].
   */
  @Test def requestsDrawsEachSeriesThenAllSessionsAndThePie(): Unit = {
    val page = chart("requests", "yAxisTitle" -> "Requests", "chartTitle" -> "Requests per second", "series" -> List(okPerSecond, koPerSecond), "pieSeries" -> pie)
    assertEquals("""["OK","KO","Active Sessions","Distribution"]""", seriesNames(page))
    assertEquals("[[1340000000000,3],[1340000001000,1500]]", json(page, "charts[0].options.series[0].data"))
    assertEquals("1", json(page, "charts[0].options.series[2].yAxis"))
    assertEquals("""[{"name":"OK","y":1503,"color":"#4572A7"},{"name":"KO","y":1,"color":"#FF0000"}]""", json(page, "charts[0].options.series[3].data"))
    assertEquals("[820,-20]", json(page, "charts[0].options.series[3].center"))
    assertEquals(""""<span class=\"chart_title\">Requests per second</span>"""", json(page, "charts[0].title"))
  }

  @Test def transactionsDrawsEachSeriesThenAllSessionsAndThePie(): Unit = {
    val page = chart("transactions", "yAxisTitle" -> "Transactions", "chartTitle" -> "Transactions per second", "series" -> List(okPerSecond, koPerSecond), "pieSeries" -> pie)
    assertEquals("""["OK","KO","Active Sessions","Distribution"]""", seriesNames(page))
    assertEquals("[[1340000000000,0],[1340000001000,1]]", json(page, "charts[0].options.series[1].data"))
    assertEquals("""[{"name":"OK","y":1503,"color":"#4572A7"},{"name":"KO","y":1,"color":"#FF0000"}]""", json(page, "charts[0].options.series[3].data"))
    assertEquals(""""<span class=\"chart_title\">Transactions per second</span>"""", json(page, "charts[0].title"))
  }

  /**
   * hostPage's tree yields login and shop / cart, while the COMMENT node is dropped. The ok and ko
   * strings become numbers, and the KO series comes before OK.
   */
  @Test def numberOfRequestsFlattensGroupsAndIgnoresOtherNodes(): Unit = {
    val page = chart("number_of_requests")
    assertEquals("""["login","shop / cart"]""", json(page, "charts[0].options.xAxis.categories"))
    assertEquals("""[{"name":"KO","data":[1,0],"color":"#FF0000"},{"name":"OK","data":[5,7],"color":"#4572A7"}]""", json(page, "charts[0].options.series"))
  }

  /**
   * For the failure series, the captured options have no marker property at all, which reads as
   * "undefined".
   */
  @Test def groupDurationDrawsBothSeriesWithoutFailureMarkers(): Unit = {
    val page = chart("group_details_duration", "chartTitle" -> "Group duration", "durationSeriesSuccess" -> success, "durationSeriesFailure" -> failure)
    assertEquals("""["OK","KO","Active Sessions"]""", seriesNames(page))
    assertEquals("[[1340000000000,120,300],[1340000001000,110,2500]]", json(page, "charts[0].options.series[0].data"))
    assertEquals(""""arearange"""", json(page, "charts[0].options.series[1].type"))
    assertEquals("undefined", json(page, "charts[0].options.series[1].marker"))
    assertEquals(""""<span class=\"chart_title chart_title_\">Group duration</span>"""", json(page, "charts[0].title"))
  }

  /**
   * Unlike group duration, the failure series here gets an enabled marker of radius 3, and the
   * success series gets none.
   */
  @Test def latencyMarksFailures(): Unit = {
    val page = chart("req_details_latency", "chartTitle" -> "Latency", "successSeries" -> success, "failureSeries" -> failure)
    assertEquals("""["OK","KO","Active Sessions"]""", seriesNames(page))
    assertEquals("[[1340000000000,10,20],[1340000001000,15,30]]", json(page, "charts[0].options.series[1].data"))
    assertEquals("undefined", json(page, "charts[0].options.series[0].marker"))
    assertEquals("""{"radius":3,"enabled":true}""", json(page, "charts[0].options.series[1].marker"))
    assertEquals(""""<span class=\"chart_title chart_title_\">Latency</span>"""", json(page, "charts[0].title"))
  }

  @Test def responseTimeMarksFailures(): Unit = {
    val page = chart("req_details_resp_time", "chartTitle" -> "Response time", "successSeries" -> success, "failureSeries" -> failure)
    assertEquals("""["OK","KO","Active Sessions"]""", seriesNames(page))
    assertEquals("[[1340000000000,120,300],[1340000001000,110,2500]]", json(page, "charts[0].options.series[0].data"))
    assertEquals("""{"radius":3,"enabled":true}""", json(page, "charts[0].options.series[1].marker"))
    assertEquals(""""<span class=\"chart_title chart_title_\">Response time</span>"""", json(page, "charts[0].title"))
  }

  /**
   * Nine cases: three templates, each with an empty success series, an empty failure series, or
   * both empty. Active Sessions must remain the last series in every case, and the template name
   * serves as the assertion message.
   */
  @Test def emptySeriesAreLeftOutAndAllSessionsStaysLast(): Unit = {
    for ((name, successKey, failureKey) <- Seq(("req_details_latency", "successSeries", "failureSeries"),
      ("req_details_resp_time", "successSeries", "failureSeries"), ("group_details_duration", "durationSeriesSuccess", "durationSeriesFailure"));
         (successSerie, failureSerie, names) <- Seq((empty, failure, """["KO","Active Sessions"]"""),
           (success, empty, """["OK","Active Sessions"]"""), (empty, empty, """["Active Sessions"]"""))) {
      val page = chart(name, "chartTitle" -> name, successKey -> successSerie, failureKey -> failureSerie)
      assertEquals(name, names, seriesNames(page))
    }
  }

  @Test def distributionStacksOneColumnPerSeriesOverTheCategories(): Unit = {
    val series = Seq(new StackedColumnSeries("OK", Seq(60, 30, 0), List(Colors.BLUE)), new StackedColumnSeries("KO", Seq(0, 4, 6), List(Colors.RED)))
    val page = chart("req_details_resp_time_distrib", "chartTitle" -> "Distribution", "categories" -> Seq("100", "200", "300"), "series" -> series)
    assertEquals(""""Chart"""", json(page, "charts[0].kind"))
    assertEquals("""["100","200","300"]""", json(page, "charts[0].options.xAxis.categories"))
    assertEquals("""[{"type":"column","color":"#4572A7","name":"OK","data":[60,30,0],"tooltip":{"yDecimals":0,"ySuffix":"ms"}},""" +
      """{"type":"column","color":"#FF0000","name":"KO","data":[0,4,6],"tooltip":{"yDecimals":0,"ySuffix":"ms"}}]""", json(page, "charts[0].options.series"))
    assertEquals(""""<span class=\"chart_title\">Distribution</span>"""", json(page, "charts[0].title"))
  }

  /**
   * Runs with zero, one and two series, so the separator is checked when there are no separators,
   * one series alone, and one separator between two.
   */
  @Test def distributionWritesCommasOnlyBetweenSeries(): Unit = {
    for (count <- 0 to 2) {
      val series = Seq.fill(count)(new StackedColumnSeries("OK", Seq(100), List(Colors.BLUE)))
      val script = render("req_details_resp_time_distrib.js.ssp", "chartTitle" -> "Distribution", "categories" -> Seq("100"), "series" -> series)
      // Once whitespace is removed, a comma must never follow "[", double up, or come before "]".
      assertFalse(script, script.replaceAll("\\s", "").matches("(?s).*(\\[,|,,|,\\]).*"))
      // Also checks that the script parses and yields exactly count series.
      assertEquals(count.toString, json(run(script), "charts[0].options.series.length"))
    }
  }

  @Test def scatterDrawsSuccessesThenFailures(): Unit = {
    val page = chart("req_details_scatter", "chartTitle" -> "Scatter",
      "successes" -> new ScatterSeries("OK", Seq(12 -> 250, 1400 -> 2600), List(Colors.BLUE)), "failures" -> new ScatterSeries("KO", Seq(13 -> 40), List(Colors.RED)))
    assertEquals("""[{"type":"scatter","color":"#4572A7","name":"OK","data":[[12,250],[1400,2600]]},{"type":"scatter","color":"#FF0000","name":"KO","data":[[13,40]]}]""",
      json(page, "charts[0].options.series"))
    assertEquals(""""<span class=\"chart_title\">Scatter</span>"""", json(page, "charts[0].title"))
  }

  /**
   * With hostPage's pageStats, each group becomes its own column series holding its count at its
   * own index and 0 elsewhere. A fifth series holds the pie of percentages in GREEN, YELLOW,
   * ORANGE and RED.
   */
  @Test def indicatorsDrawOneColumnAndOneSliceForEachGroup(): Unit = {
    val page = chart("req_details_indic", "chartTitle" -> "Indicators")
    assertEquals("""["t < 800 ms","800 ms < t < 1200 ms","t > 1200 ms","failed"]""", json(page, "charts[0].options.xAxis.categories"))
    assertEquals("[[1200,0,0,0],[0,150,0,0],[0,0,75,0],[0,0,0,75]]", json(page, "charts[0].options.series.slice(0, 4).map(function(serie) { return serie.data; })"))
    assertEquals("""[{"name":"t < 800 ms","y":80,"color":"#4DA74D"},{"name":"800 ms < t < 1200 ms","y":10,"color":"#FFDD00"},""" +
      """{"name":"t > 1200 ms","y":5,"color":"#FF9916"},{"name":"failed","y":5,"color":"#FF0000"}]""", json(page, "charts[0].options.series[4].data"))
    assertEquals(""""<span class=\"chart_title\">Indicators</span>"""", json(page, "charts[0].title"))
  }
}

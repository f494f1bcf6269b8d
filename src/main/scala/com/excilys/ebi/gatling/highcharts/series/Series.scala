package com.excilys.ebi.gatling.highcharts.series

/**
 * A series of one chart: its name, its points and its colours (colors(0) is the series colour).
 * elements are the points as JavaScript literals, written as they are by jslist.ssp: Scalate's <<<
 * would group the digits of a raw number and escape double quotes.
 */
abstract class Series[X](val name: String, val data: Seq[X], val colors: List[String]) {
  def elements: Seq[String]
}

/** (epoch millis, count) points on a datetime axis. */
class NumberPerSecondSeries(name: String, data: Seq[(Long, Int)], colors: List[String]) extends Series(name, data, colors) {
  def elements: Seq[String] = data.map { case (time, count) => s"[$time,$count]" }
}

/** (epoch millis, (min, max)) points of an 'arearange' series. */
class ResponseTimeSeries(name: String, data: Seq[(Long, (Int, Int))], colors: List[String]) extends Series(name, data, colors) {
  def elements: Seq[String] = data.map { case (time, (min, max)) => s"[$time,$min,$max]" }
}

/** (global requests per second, response time in ms) points. */
class ScatterSeries(name: String, data: Seq[(Int, Int)], colors: List[String]) extends Series(name, data, colors) {
  def elements: Seq[String] = data.map { case (requests, responseTime) => s"[$requests,$responseTime]" }
}

/** One percentage of requests per category, in the order of the chart's categories. */
class StackedColumnSeries(name: String, data: Seq[Int], colors: List[String]) extends Series(name, data, colors) {
  def elements: Seq[String] = data.map(_.toString)
}

/** (slice name, count) slices, each drawn in the colour of the same index. */
class PieSeries(name: String, data: Seq[(String, Int)], colors: List[String]) extends Series(name, data, colors) {
  def elements: Seq[String] = data.zip(colors).map { case ((slice, count), color) => s"{name: '$slice', y: $count, color: '$color'}" }
}

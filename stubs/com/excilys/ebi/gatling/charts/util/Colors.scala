// Stand-in for the colours of the report program that calls these templates, which can't be had here.
package com.excilys.ebi.gatling.charts.util

object Colors {
  val BLUE = "#4572A7"
  val ORANGE = "#FF9916"
  val GREEN = "#4DA74D"
  val YELLOW = "#FFDD00"
  val RED = "#FF0000"
}

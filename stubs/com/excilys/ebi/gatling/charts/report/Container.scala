// Stand-in for the container types of the report program that calls these templates, which can't be
// had here: the type tags of the nodes of its stats tree.
package com.excilys.ebi.gatling.charts.report

object Container {
  val GROUP = "GROUP"
  val REQUEST = "REQUEST"
}

/*
 * Writes a fixed HTML fragment: a div holding an anchor named active_sessions and an empty div
 * with id container_active_sessions, which active_sessions.js uses as the renderTo target of its
 * chart.
 */
package templates

import org.fusesource.scalate.DefaultRenderContext
import org.fusesource.scalate.RenderContext
import org.fusesource.scalate.Template

object $_scalate_$active_sessions_html_ssp {

  def $_scalate_$render($_scalate_$_context: RenderContext): Unit = {
    val context: DefaultRenderContext = $_scalate_$_context.attribute("context")
    $_scalate_$_context << """						<div class="schema geant">
							<a name="active_sessions"></a>
							<div id="container_active_sessions" class="geant"></div>
						</div>"""
  }
}

class $_scalate_$active_sessions_html_ssp extends Template {

  def render(context: RenderContext): Unit = $_scalate_$active_sessions_html_ssp.$_scalate_$render(context)
}

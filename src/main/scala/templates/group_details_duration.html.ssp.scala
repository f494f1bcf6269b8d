/*
 * Writes a fixed HTML fragment: a div of class schema geant that wraps one empty chart container.
 */
package templates

import org.fusesource.scalate.DefaultRenderContext
import org.fusesource.scalate.RenderContext
import org.fusesource.scalate.Template

object $_scalate_$group_details_duration_html_ssp {

  def $_scalate_$render($_scalate_$_context: RenderContext): Unit = {
    val context: DefaultRenderContext = $_scalate_$_context.attribute("context")
    // The id 'container' is the renderTo target of group_details_duration.js.
    // req_details_resp_time uses the same id.
    $_scalate_$_context << """						<div class="schema geant">
							<div id="container" class="geant"></div>
						</div>"""
  }
}

class $_scalate_$group_details_duration_html_ssp extends Template {

  /**
   * Render only forwards to the object, so each instance writes the same markup and keeps nothing
   * between calls.
   */
  def render(context: RenderContext): Unit = $_scalate_$group_details_duration_html_ssp.$_scalate_$render(context)
}

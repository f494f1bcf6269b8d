/*
 * Emits a static HTML fragment: a div of class schema demi that encloses an empty div, which a
 * script later fills with the indicators chart.
 */
package templates

import org.fusesource.scalate.DefaultRenderContext
import org.fusesource.scalate.RenderContext
import org.fusesource.scalate.Template

object $_scalate_$req_details_indic_html_ssp {

  def $_scalate_$render($_scalate_$_context: RenderContext): Unit = {
    val context: DefaultRenderContext = $_scalate_$_context.attribute("context")
    // The id must match renderTo 'container_indicators' in req_details_indic.js.
    $_scalate_$_context << """						<div class="schema demi">
							<div id="container_indicators" class="demi"></div>
						</div>"""
  }
}

class $_scalate_$req_details_indic_html_ssp extends Template {

  /**
   * Forwards to the object's render, so all instances write identical markup.
   */
  def render(context: RenderContext): Unit = $_scalate_$req_details_indic_html_ssp.$_scalate_$render(context)
}

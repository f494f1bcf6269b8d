/*
 * Writes a fixed HTML fragment holding the empty div container_number_of_requests, which
 * number_of_requests.js uses as the renderTo target of its polar chart; nothing here reads the
 * render context.
 */
package templates

import org.fusesource.scalate.DefaultRenderContext
import org.fusesource.scalate.RenderContext
import org.fusesource.scalate.Template

object $_scalate_$number_of_requests_html_ssp {

  def $_scalate_$render($_scalate_$_context: RenderContext): Unit = {
    val context: DefaultRenderContext = $_scalate_$_context.attribute("context")
    $_scalate_$_context << """						<div class="schema polar">
							<div id="container_number_of_requests"></div>
						</div>"""
  }
}

class $_scalate_$number_of_requests_html_ssp extends Template {

  def render(context: RenderContext): Unit = $_scalate_$number_of_requests_html_ssp.$_scalate_$render(context)
}

/*
 * Writes a fixed HTML fragment: an anchor named transactions and an empty div,
 * container_transactions, which transactions.js uses as the renderTo target of its stock chart.
 */
package templates

import org.fusesource.scalate.DefaultRenderContext
import org.fusesource.scalate.RenderContext
import org.fusesource.scalate.Template

object $_scalate_$transactions_html_ssp {

  def $_scalate_$render($_scalate_$_context: RenderContext): Unit = {
    val context: DefaultRenderContext = $_scalate_$_context.attribute("context")
    $_scalate_$_context << """						<div class="schema geant">
							<a name="transactions"></a>
							<div id="container_transactions" class="geant"></div>
						</div>"""
  }
}

class $_scalate_$transactions_html_ssp extends Template {

  def render(context: RenderContext): Unit = $_scalate_$transactions_html_ssp.$_scalate_$render(context)
}

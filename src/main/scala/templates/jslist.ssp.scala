/*
 * Writes the items of seq as a comma-separated list for use inside a JavaScript array literal. For
 * example, Seq(1, 2, 3) becomes 1,2,3, a single item gets no comma, and an empty seq writes
 * nothing, so callers produce [].
 */
package templates

import org.fusesource.scalate.DefaultRenderContext
import org.fusesource.scalate.RenderContext
import org.fusesource.scalate.Template

object $_scalate_$jslist_ssp {

  def $_scalate_$render($_scalate_$_context: RenderContext): Unit = {
    val context: DefaultRenderContext = $_scalate_$_context.attribute("context")
    val seq: Seq[Any] = $_scalate_$_context.attribute("seq")

    // comma-separated values, no trailing comma
    val it = seq.iterator
    while (it.hasNext) {
      $_scalate_$_context <<< it.next()
      if (it.hasNext) {
        $_scalate_$_context << ","
      }
    }
  }
}

class $_scalate_$jslist_ssp extends Template {

  def render(context: RenderContext): Unit = $_scalate_$jslist_ssp.$_scalate_$render(context)
}

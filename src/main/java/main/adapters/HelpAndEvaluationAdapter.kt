/*
 * Shows help and evaluation entries as a title, a description and an optional action link, with
 * the first row's description made clickable.
 */
package main.adapters

import android.graphics.Color
import android.widget.TextView
import androidx.annotation.LayoutRes
import butterknife.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import models.HelpAndEvaluationModel

class HelpAndEvaluationAdapter(
    @param:LayoutRes
    val layoutRes: Int,
    categories: MutableList<HelpAndEvaluationModel>?
) : BaseQuickAdapter<HelpAndEvaluationModel, BaseViewHolder>(layoutRes, categories) {


    override fun convert(viewHolder: BaseViewHolder?, item: HelpAndEvaluationModel?) {
        if (viewHolder == null || item == null) return
        viewHolder.setText(R.id.title, item.title)
        viewHolder.setText(com.selnerix.waseet.R.id.description, item.description)
        // Only the row at layout position 0 gets the blue link colour and linkify, which turns
        // URLs and similar text in the description into links.
        if (viewHolder.layoutPosition == 0) {
            viewHolder.getView<TextView>(com.selnerix.waseet.R.id.description)
                .setLinkTextColor(Color.parseColor("#2196f3"))
            viewHolder.linkify(com.selnerix.waseet.R.id.description)
        }
        // A null actionLink removes the view; any other value, even empty text, shows it.
        if (item.actionLink == null) {
            viewHolder.setGone(com.selnerix.waseet.R.id.actionLink, false)
        } else {
            viewHolder.setVisible(com.selnerix.waseet.R.id.actionLink, true)
            viewHolder.setText(com.selnerix.waseet.R.id.actionLink, item.actionLink)
        }


    }


}

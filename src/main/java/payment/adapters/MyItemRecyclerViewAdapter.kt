/*
 * Lists PaymentMethod rows, each with an image, a localized title and a border that marks the
 * selected row. Tapping a row reports its position and item to the listener. It then resets the
 * selection flags so that only that position is true, and redraws the list. Selection state lives
 * in listSelected, which matches mValues by index.
 */
package payment.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.selnerix.waseet.R
import com.selnerix.waseet.classified.enumeration.LanguageEnum
import com.selnerix.waseet.classified.utilities.Utils
import com.bumptech.glide.Glide
import com.cybefen.sdk.model.initiatepayment.PaymentMethod
import payment.helper.OnListFragmentInteractionListener

/**
 * [RecyclerView.Adapter] that can display a [PaymentMethod] and makes a call to the
 * specified [payment.helper.OnListFragmentInteractionListener].
 */
class MyItemRecyclerViewAdapter(
    private val mValues: ArrayList<PaymentMethod>,
    private val mListener: OnListFragmentInteractionListener?
) : RecyclerView.Adapter<MyItemRecyclerViewAdapter.ViewHolder>() {

    private var listSelected :ArrayList<Boolean>

    private val mOnClickListener: View.OnClickListener

    init {
        listSelected = ArrayList()
        // The inclusive range creates size + 1 flags, all false, so no row starts selected.
        for (i in 0..mValues.size) listSelected.add(false)

        // One listener serves every row; it reads the item from the view's tag and the position
        // from its id, both set in onBindViewHolder.
        mOnClickListener = View.OnClickListener { v ->
            // Notify the listener that an item has been selected.
            val item = v.tag as PaymentMethod
            mListener?.onListFragmentInteraction(v.id, item)
            // Runs after the listener call, so the highlight updates only once the listener
            // returns.
            changeSelected(v.id)
        }
    }

    /**
     * Marks position as true and every other flag as false; a position outside the range clears
     * all flags.
     */
    fun changeSelected(position: Int) {

        for (i in 0..mValues.size)
            listSelected.set(i,i==position)

        // A full refresh is needed so the previously selected row also has its border reset.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.fragment_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mValues[position]
        Glide.with(holder.mView.context).load(item.imageUrl).into(holder.mImage)
        // The border drawable follows the flag at this row's position.
        if(listSelected.get(position))
            holder.selector.background = ContextCompat.getDrawable(holder.selector.context, R.drawable.rectangle_boarder)
        else
            holder.selector.background = ContextCompat.getDrawable(holder.selector.context, R.drawable.rectangle_boarder_not_selected)

           // The row's id is replaced with the current position, which the shared click listener
           // later reads back as the selected index.
           with(holder.mView) {
            tag = item
            id = position
            setOnClickListener(mOnClickListener)
        }

        // Shows the Arabic title when the current language is Arabic, and the En title otherwise.
        if(Utils.getCurrentLanguage(holder.mView.context) == LanguageEnum.ARABIC_LANG )
            holder.paymentMethodTitle.text = mValues[position].paymentMethodAr
        else
            holder.paymentMethodTitle.text = mValues[position].paymentMethodEn

    }

    override fun getItemCount(): Int = mValues.size

    /**
     * Looks up the image, border and title views once per holder, so binds can reuse them.
     */
    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val mImage: ImageView = mView.findViewById(R.id.image)
        val selector: ImageView = mView.findViewById(R.id.selector)

        val paymentMethodTitle :TextView=mView.findViewById(R.id.paymentMethodTitle)

    }

    private fun dbToPx(dp: Int, context: Context): Int {
        val scale = context.resources.displayMetrics.density
        return (dp * scale).toInt()
    }

}

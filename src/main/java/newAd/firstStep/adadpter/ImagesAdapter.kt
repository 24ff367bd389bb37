package newAd.firstStep.adadpter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.selnerix.waseet.R
import com.selnerix.waseet.classified.model.AdImageItem

/**
 * The ad's chosen images on the first step, each shown from its local file while it has one, from
 * its uploaded address otherwise.
 */
class ImagesAdapter : RecyclerView.Adapter<ImagesAdapter.ViewHolder>() {

    private val images: MutableList<AdImageItem> = mutableListOf()

    fun setImages(list: List<AdImageItem>) {
        images.clear()
        images.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.preview_gallery_image_item, parent, false))

    override fun getItemCount(): Int = images.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = images[position]
        val file = item.file
        Glide.with(holder.image)
            .load(if (file != null && file.exists()) file else item.imageUrl)
            .into(holder.image)
        // A dimmed image is still uploading or failed to upload.
        holder.image.alpha = if (item.uploadStatus == com.selnerix.waseet.classified.enumeration.FileUpLoadStatus.UPLOAD_FINISHED) 1f else 0.5f
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.image)
    }
}

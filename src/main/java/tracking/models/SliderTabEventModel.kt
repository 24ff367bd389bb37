/*
 * Slider-tab event holding the slider's name and country, both optional and mapped by Gson.
 */
package tracking.models

import com.google.gson.annotations.SerializedName

data class SliderTabEventModel(
    @SerializedName("slider_name") val sliderName: String? = null,
    @SerializedName("slider_country") val sliderCountry: String? = null
)

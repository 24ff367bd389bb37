package com.selnerix.waseet.classified.postold

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import com.selnerix.waseet.R
import com.selnerix.waseet.classified.activity.CreateEditAdActivity
import com.selnerix.waseet.classified.adapter.CountryCodeSpinnerAdapter
import com.selnerix.waseet.classified.enumeration.CreateAdType
import com.selnerix.waseet.classified.fragment.CreateAdFirstStepFragment
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The old wizard opened on an ad type, as the app's post links open it, its first step filled with the title and details. */
fun openWizard(type: CreateAdType, title: String): ActivityController<CreateEditAdActivity> {
    val app = RuntimeEnvironment.getApplication()
    val intent = Intent(app, CreateEditAdActivity::class.java).putExtra("create_edit_ad_type_param", type.ordinal)
    return Robolectric.buildActivity(CreateEditAdActivity::class.java, intent).setup().also {
        val activity = it.get()
        activity.supportFragmentManager.fragments.filterIsInstance<CreateAdFirstStepFragment>().first().adTitle.setText(title)
        activity.findViewById<EditText>(R.id.ad_details).setText("In good condition, see the photo.")
    }
}

/** On to the second step: the [category] choice (the first unless given) and the first choice of each other list, a price or salary, the phone under its dialling code, the [email] (jobs ask for one while contact by e-mail is ticked), and send. */
fun sendWizard(activity: CreateEditAdActivity, dialCode: String, phone: String, category: Int = 1, email: String = "demo@example.com") {
    activity.findViewById<View>(R.id.next).performClick()
    for (spinner in listOf(R.id.category_spinner, R.id.sub_category_spinner, R.id.number_of_bedrooms_spinner, R.id.number_of_bathrooms_spinner,
            R.id.education_level_spinner, R.id.job_experience_spinner, R.id.city_spinner)) {
        activity.findViewById<Spinner>(spinner)?.takeIf { it.count > 1 }?.setSelection(if (spinner == R.id.category_spinner) category else 1)
        shadowOf(Looper.getMainLooper()).idle()
    }
    activity.findViewById<EditText>(R.id.price_edit_text).setText("5000")
    activity.findViewById<EditText>(R.id.salary_edit_text).setText("5000")
    val codes = activity.findViewById<Spinner>(R.id.country_code_spinner)
    codes.setSelection((codes.adapter as CountryCodeSpinnerAdapter).items.indexOfFirst { it.countryCode.endsWith(dialCode) })
    activity.findViewById<EditText>(R.id.phone_number_edit_text).setText(phone)
    activity.findViewById<EditText>(R.id.email_edit_text).setText(email)
    activity.findViewById<View>(R.id.next).performClick()
}

/** Once the wizard has sent its ad and finished: takes the success screen it opened, and closes the wizard as the system closes a finished screen. */
fun closeWizard(controller: ActivityController<CreateEditAdActivity>) {
    host.waitFor { controller.get().isFinishing }
    shadowOf(controller.get()).nextStartedActivity
    controller.pause().stop().destroy()
}

/*
 * Robolectric tests of the image screens, which need no server. In picker mode, the preview screen
 * deletes one image and returns the rest under "ImageList" and the removed one under
 * "DeletedList". The camera preview survives being recreated. The picker, closed with nothing
 * chosen, answers an empty "images" list. Each test builds its intent with parcelable lists and
 * reads the result through the activity's shadow.
 */
package com.selnerix.waseet.classified.postold

import android.app.Activity
import android.content.Intent
import com.selnerix.waseet.R
import com.selnerix.waseet.classified.activity.CameraPreviewActivity
import com.selnerix.waseet.classified.activity.SelectAndPreviewSelectedImagesActivity
import com.selnerix.waseet.classified.enumeration.ImageSelectionType
import com.selnerix.waseet.classified.model.AdImageItem
import com.selnerix.waseet.classified.uimodel.Image
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import host.assertShown
import host.assertToolbarFirst

/** The image previews: deleting one image hands back the rest and the deleted one; the camera's stays open through a rotation. */
@RunWith(RobolectricTestRunner::class)
class PreviewImagesTest {

    /**
     * The name is what follows the last slash: "/sdcard/a.jpg" gives "a.jpg".
     */
    private fun item(path: String) = AdImageItem().apply { imageUrl = path; imageName = path.substringAfterLast('/') }

    @Test
    fun deletedImageComesBackInTheDeletedList() {
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), SelectAndPreviewSelectedImagesActivity::class.java)
            .putExtra(SelectAndPreviewSelectedImagesActivity.SELECTION_TYPE, ImageSelectionType.PICKER.ordinal)
            .putParcelableArrayListExtra("ImageList", arrayListOf(item("/sdcard/a.jpg"), item("/sdcard/b.jpg")))
        val activity = Robolectric.buildActivity(SelectAndPreviewSelectedImagesActivity::class.java, intent).setup().get()
        assertToolbarFirst(activity)
        assertShown(activity, R.id.selected_images_grid_view, R.id.btn_save)
        // Selects the first image, a.jpg, so the delete menu item acts on it.
        activity.onImageSelect(0)
        shadowOf(activity).clickMenuItem(R.id.action_delete)
        // Save ends the screen with its result.
        activity.findViewById<android.view.View>(R.id.btn_save).performClick()

        val result = shadowOf(activity).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // Only b.jpg is kept, and a.jpg comes back in the deleted list.
        assertEquals(listOf("/sdcard/b.jpg"), result.getParcelableArrayListExtra<AdImageItem>("ImageList")!!.map { it.imageUrl })
        assertEquals(listOf("/sdcard/a.jpg"), result.getParcelableArrayListExtra<AdImageItem>("DeletedList")!!.map { it.imageUrl })
    }

    @Test
    fun theCameraPreviewStaysOpenThroughARotation() {
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), CameraPreviewActivity::class.java)
            .putParcelableArrayListExtra("ImageList", arrayListOf(Image(1, "a.jpg", "/sdcard/a.jpg", true)))
        val controller = Robolectric.buildActivity(CameraPreviewActivity::class.java, intent).setup()
        val rotated = controller.get()
        // recreate runs the activity through a configuration change; the first instance must not
        // be finishing.
        controller.recreate()
        assertFalse(rotated.isFinishing)
    }

    @Test
    fun pickerWithNothingChosenAnswersAnEmptyList() {
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), SelectAndPreviewSelectedImagesActivity::class.java)
            .putExtra("first_time", true).putExtra("Limit", 12)
        val activity = Robolectric.buildActivity(SelectAndPreviewSelectedImagesActivity::class.java, intent).setup().get()
        activity.findViewById<android.view.View>(R.id.select_images_done).performClick()
        // The list is present but holds nothing.
        assertEquals(0, shadowOf(activity).resultIntent.getParcelableArrayListExtra<Image>("images")!!.size)
    }
}

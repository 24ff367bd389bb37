package newAd

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import com.selnerix.waseet.R

/**
 * Asked on back from the first step when something was entered: save the draft, delete it, or go
 * on editing. The caller sets what each button does.
 */
class DraftsDialog(context: Context) : Dialog(context) {

    lateinit var savePostButton: View
    lateinit var deletePostButton: View
    lateinit var continueEditingButton: View

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_drafts)
        savePostButton = findViewById(R.id.save_post_button)
        deletePostButton = findViewById(R.id.delete_post_button)
        continueEditingButton = findViewById(R.id.continue_editing_button)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(true)
    }
}

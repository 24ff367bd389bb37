/*
 * Binds a data-binding layout to a view model. onCreate fills viewBinding and viewModel, so
 * subclasses may use them only after calling super.onCreate.
 */
package base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import com.selnerix.waseet.BR

/**
 * An activity whose content view is a data-binding layout bound to the view model it creates.
 */
abstract class BaseActivity<VM : ViewModel, B : ViewDataBinding> : AppCompatActivity() {

    lateinit var viewModel: VM

    lateinit var viewBinding: B

    abstract fun createViewModel(): VM

    abstract fun getLayoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = DataBindingUtil.setContentView(this, getLayoutId())
        viewModel = createViewModel()
        viewBinding.setVariable(BR.viewModel, viewModel)
        // Without a lifecycle owner, LiveData bound in the layout would not update the views.
        viewBinding.lifecycleOwner = this
    }
}

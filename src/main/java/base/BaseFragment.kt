package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.selnerix.waseet.BR

/**
 * A fragment whose layout is a data-binding layout bound to a view model. Subclasses name the
 * layout and create the view model (usually the host activity's, so screens share it).
 */
abstract class BaseFragment<VM : ViewModel, B : ViewDataBinding> : Fragment() {

    lateinit var viewModel: VM

    lateinit var viewBinding: B

    abstract fun createViewModel(): VM

    abstract fun getLayoutId(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        viewModel = createViewModel()
        viewBinding.setVariable(BR.viewModel, viewModel)
        viewBinding.lifecycleOwner = viewLifecycleOwner
        return viewBinding.root
    }

    /**
     * Called by the host when back is pressed while this fragment shows; by default it pops this
     * fragment's manager back stack, or lets the activity go back when nothing is stacked.
     */
    open fun onBackPressed() {
        val fm = parentFragmentManager
        if (fm.backStackEntryCount > 0) {
            fm.popBackStack()
        } else {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }
}

package ext

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * The view model of this fragment's activity, so every fragment of that activity shares it.
 */
fun <T : ViewModel> Fragment.obtainViewModelForActivity(viewModelClass: Class<T>): T =
    ViewModelProvider(requireActivity()).get(viewModelClass)

/**
 * The same activity-scoped view model, for callers that pass the fragment as an argument.
 */
@JvmName("obtainViewModelForActivityOf")
fun <T : ViewModel> obtainViewModelForActivity(fragment: Fragment, viewModelClass: Class<T>): T =
    fragment.obtainViewModelForActivity(viewModelClass)

/**
 * A view model that lives as long as this fragment only.
 */
fun <T : ViewModel> Fragment.obtainViewModelForFragment(viewModelClass: Class<T>): T =
    ViewModelProvider(this).get(viewModelClass)

/**
 * Shows [fragment] in [containerId] in place of what it holds, through the activity's fragment
 * manager unless another is given; with [addToBackStack] back returns to the previous one.
 */
fun Fragment.replaceFragment(
    fragment: Fragment,
    containerId: Int,
    addToBackStack: Boolean = false,
    fragmentManager: FragmentManager = requireActivity().supportFragmentManager
) {
    val transaction = fragmentManager.beginTransaction().replace(containerId, fragment)
    if (addToBackStack) {
        transaction.addToBackStack(fragment.javaClass.simpleName)
    }
    transaction.commit()
}

fun Fragment.getColorCompat(@ColorRes colorId: Int): Int = ContextCompat.getColor(requireContext(), colorId)
